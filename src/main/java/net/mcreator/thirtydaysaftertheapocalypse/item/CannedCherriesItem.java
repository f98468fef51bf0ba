/*
 * Food restoring 15 hunger; a modifier of 2.4 works out to saturation 15 × 2.4 × 2 = 72.
 */
package net.mcreator.thirtydaysaftertheapocalypse.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class CannedCherriesItem extends Item {
	public CannedCherriesItem(Item.Properties properties) {
		super(properties.food((new FoodProperties.Builder()).nutrition(15).saturationModifier(2.4f).build()));
	}
}
