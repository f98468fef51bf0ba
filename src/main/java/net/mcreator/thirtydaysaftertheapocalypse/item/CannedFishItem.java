/*
 * Food restoring 12 hunger; a modifier of 2.1 works out to saturation 12 × 2.1 × 2 = 50.4.
 */
package net.mcreator.thirtydaysaftertheapocalypse.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class CannedFishItem extends Item {
	public CannedFishItem(Item.Properties properties) {
		super(properties.food((new FoodProperties.Builder()).nutrition(12).saturationModifier(2.1f).build()));
	}
}
