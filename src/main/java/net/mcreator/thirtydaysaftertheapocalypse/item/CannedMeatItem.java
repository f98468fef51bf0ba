/*
 * Food restoring 20 hunger, a full bar; a modifier of 3.5 gives saturation 20 × 3.5 × 2 = 140.
 */
package net.mcreator.thirtydaysaftertheapocalypse.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class CannedMeatItem extends Item {
	public CannedMeatItem(Item.Properties properties) {
		super(properties.food((new FoodProperties.Builder()).nutrition(20).saturationModifier(3.5f).build()));
	}
}
