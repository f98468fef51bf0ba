/*
 * Defines a diamond-tier sword whose static tool material is applied through the sword preset in
 * the constructor.
 */
package net.mcreator.thirtydaysaftertheapocalypse.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class BloodyDiamondSwordItem extends Item {
	/**
	 * Durability is 1000, mining speed 10 and enchantment value 15, and the item tag named by id
	 * lists its anvil repair items.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1000, 10f, 0f, 15,
			TagKey.create(Registries.ITEM, Identifier.parse("thirty_days_after_the_apocalypse:bloody_diamond_sword_repair_items")));

	public BloodyDiamondSwordItem(Item.Properties properties) {
		// 6 damage plus the player's base 1 gives 7; speed 4 − 2 gives 2 swings per second.
		super(properties.sword(TOOL_MATERIAL, 6, -2f));
	}
}
