/*
 * Defines a heavy melee weapon built as a sword from an iron-tier static tool material.
 */
package net.mcreator.thirtydaysaftertheapocalypse.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class HammerItem extends Item {
	/**
	 * Durability is 1000, mining speed 10 and enchantment value 2; anvil repair items come from
	 * the item tag named by id.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL, 1000, 10f, 0f, 2,
			TagKey.create(Registries.ITEM, Identifier.parse("thirty_days_after_the_apocalypse:hammer_repair_items")));

	public HammerItem(Item.Properties properties) {
		// 13 damage plus the base 1 gives 14, and speed 4 − 1 gives 3 swings per second.
		super(properties.sword(TOOL_MATERIAL, 13, -1f));
	}
}
