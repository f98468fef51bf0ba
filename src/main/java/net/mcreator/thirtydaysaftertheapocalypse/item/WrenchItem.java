/*
 * Builds a melee tool item from a fixed diamond-tier material with 5000 durability, repairable
 * with items from a mod item tag.
 */
package net.mcreator.thirtydaysaftertheapocalypse.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class WrenchItem extends Item {
    private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL,
            5000, 
            4.0F, 
            0.0F, 
            8, 
            TagKey.create(Registries.ITEM, Identifier.parse("thirty_days_after_the_apocalypse:wrench_repair_items"))
    );

    public WrenchItem(Item.Properties properties) {
        // The 16 and 0 are sword()'s attack damage and attack speed values, applied together with
        // the material.
        super(properties.sword(TOOL_MATERIAL, 16f, 0f));
    }
}
