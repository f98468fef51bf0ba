/*
 * Food restoring 20 hunger that can be eaten even when full; saturation 20 × 15 × 2 = 600,
 * although vanilla caps saturation at the food level.
 */
package net.mcreator.thirtydaysaftertheapocalypse.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class CookedRottenFleshItem extends Item {
	public CookedRottenFleshItem(Item.Properties properties) {
		super(properties.food(
				(new FoodProperties.Builder()).nutrition(20).saturationModifier(15f).alwaysEdible().build()));
	}
}
