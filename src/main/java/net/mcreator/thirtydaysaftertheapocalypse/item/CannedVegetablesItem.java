/*
 * Food restoring 7 hunger; a modifier of 1.4 works out to saturation 7 × 1.4 × 2 = 19.6.
 */
package net.mcreator.thirtydaysaftertheapocalypse.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class CannedVegetablesItem extends Item {
	public CannedVegetablesItem(Item.Properties properties) {
		super(properties.food((new FoodProperties.Builder()).nutrition(7).saturationModifier(1.4f).build()));
	}
}
