/*
 * Defines a gold-tier sword from a static tool material, which the constructor applies through the
 * sword preset.
 */
package net.mcreator.thirtydaysaftertheapocalypse.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class BloodyGoldSwordItem extends Item {
	/**
	 * Durability is 500, mining speed 6 and enchantment value 6; blocks in the gold-incorrect tag
	 * drop nothing when broken with it.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_GOLD_TOOL, 500, 6f, 0f, 6,
			TagKey.create(Registries.ITEM, Identifier.parse("thirty_days_after_the_apocalypse:bloody_gold_sword_repair_items")));

	public BloodyGoldSwordItem(Item.Properties properties) {
		// 5 damage plus the base 1 gives 6 per hit, and speed 4 − 3 gives 1 swing per second.
		super(properties.sword(TOOL_MATERIAL, 5, -3f));
	}
}
