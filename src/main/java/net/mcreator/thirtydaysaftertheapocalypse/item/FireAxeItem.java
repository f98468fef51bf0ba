/*
 * Defines an iron-tier axe, so it keeps vanilla axe behaviour such as stripping logs, and its
 * static tool material is passed to the axe constructor.
 */
package net.mcreator.thirtydaysaftertheapocalypse.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class FireAxeItem extends AxeItem {
	/**
	 * Durability of only 100 despite the iron tier, with mining speed 7 on axe-mineable blocks and
	 * enchantment value 2.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL, 100, 7f, 0f, 2,
			TagKey.create(Registries.ITEM, Identifier.parse("thirty_days_after_the_apocalypse:fire_axe_repair_items")));

	public FireAxeItem(Item.Properties properties) {
		// 9 damage plus the base 1 gives 10 per hit, and speed 4 − 2 gives 2 swings per second.
		super(TOOL_MATERIAL, 9, -2f, properties);
	}
}
