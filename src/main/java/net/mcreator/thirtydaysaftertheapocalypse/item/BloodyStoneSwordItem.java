/*
 * Defines a stone-tier sword from a static tool material, which the constructor applies through
 * the sword preset.
 */
package net.mcreator.thirtydaysaftertheapocalypse.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class BloodyStoneSwordItem extends Item {
	/**
	 * Durability is 200, mining speed 5.5 and enchantment value 4; blocks in the stone-incorrect
	 * tag drop nothing when broken with it.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_STONE_TOOL, 200, 5.5f, 0f, 4,
			TagKey.create(Registries.ITEM,
					Identifier.parse("thirty_days_after_the_apocalypse:bloody_stone_sword_repair_items")));

	public BloodyStoneSwordItem(Item.Properties properties) {
		// 4 damage plus the base 1 gives 5 per hit, and speed 4 − 3 gives 1 swing per second.
		super(properties.sword(TOOL_MATERIAL, 4, -3f));
	}
}
