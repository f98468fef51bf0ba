/*
 * Food restoring 5 hunger; a modifier of 1 works out to saturation 5 × 1 × 2 = 10.
 */
package net.mcreator.thirtydaysaftertheapocalypse.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class CannedBeansItem extends Item {
	public CannedBeansItem(Item.Properties properties) {
		super(properties.food((new FoodProperties.Builder()).nutrition(5).saturationModifier(1f).build()));
	}
}
