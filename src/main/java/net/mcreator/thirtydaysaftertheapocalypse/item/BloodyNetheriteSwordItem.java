/*
 * Defines the strongest sword in this set: a netherite-tier static tool material applied through
 * the sword preset, with extra item properties chained on.
 */
package net.mcreator.thirtydaysaftertheapocalypse.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;

public class BloodyNetheriteSwordItem extends Item {
	/**
	 * Durability is 20000, mining speed 20 and enchantment value 20, the highest values among
	 * these swords.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 20000, 20f, 0f, 20,
			TagKey.create(Registries.ITEM,
					Identifier.parse("thirty_days_after_the_apocalypse:bloody_netherite_sword_repair_items")));

	public BloodyNetheriteSwordItem(Item.Properties properties) {
		// 9 damage plus the base 1 gives 10, and speed 4 − 1 gives 3 swings per second.
		// fireResistant keeps a dropped copy from burning in fire or lava, and EPIC rarity
		// recolours its name.
		super(properties.sword(TOOL_MATERIAL, 9, -1f).rarity(Rarity.EPIC).fireResistant());
	}
}
