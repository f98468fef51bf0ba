/*
 * Defines an axe-type tool, so it keeps vanilla axe behaviour such as stripping logs and faster
 * mining of axe blocks. Its diamond-tier static tool material is passed straight to the axe
 * constructor.
 */
package net.mcreator.thirtydaysaftertheapocalypse.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;

public class ChainsawItem extends AxeItem {
	/**
	 * Durability is 17000, mining speed 10 on axe-mineable blocks and enchantment value 10.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 17000, 10f, 0f, 10,
			TagKey.create(Registries.ITEM, Identifier.parse("thirty_days_after_the_apocalypse:chainsaw_repair_items")));

	public ChainsawItem(Item.Properties properties) {
		// 19 damage plus the base 1 gives 20 per hit; speed 0 leaves the player's base 4 swings
		// per second. EPIC rarity recolours its name.
		super(TOOL_MATERIAL, 19, 0f, properties.rarity(Rarity.EPIC));
	}
}
