/*
 * Food restoring 18 hunger; a modifier of 2.8 works out to saturation 18 × 2.8 × 2 = 100.8.
 */
package net.mcreator.thirtydaysaftertheapocalypse.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class CannedStewItem extends Item {
	public CannedStewItem(Item.Properties properties) {
		super(properties.food((new FoodProperties.Builder()).nutrition(18).saturationModifier(2.8f).build()));
	}
}
