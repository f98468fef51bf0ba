/*
 * Defines a melee weapon built as a sword from an iron-tier static tool material with very high
 * durability.
 */
package net.mcreator.thirtydaysaftertheapocalypse.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class CrowbarItem extends Item {
	/**
	 * Durability is 10000, mining speed 4 and enchantment value 7; anvil repair items come from
	 * the item tag named by id.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL, 10000, 4f, 0f, 7,
			TagKey.create(Registries.ITEM, Identifier.parse("thirty_days_after_the_apocalypse:crowbar_repair_items")));

	public CrowbarItem(Item.Properties properties) {
		// 5 damage plus the base 1 gives 6, and speed 4 − 2.3 gives 1.7 swings per second.
		super(properties.sword(TOOL_MATERIAL, 5, -2.3f));
	}
}
