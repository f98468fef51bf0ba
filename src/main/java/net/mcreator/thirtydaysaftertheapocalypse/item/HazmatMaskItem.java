/*
 * Defines a head-only armor item built on one shared armor material. The material's tag names the
 * repair items and its asset key selects the equipment model. The private constructor means
 * Helmet, nested here, is the only way to create the item.
 */
package net.mcreator.thirtydaysaftertheapocalypse.item;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;

/**
 * Only classes nested in this one can extend it, because the constructor is private. Helmet passes
 * in properties already set up as humanoid helmet armor.
 */
public abstract class HazmatMaskItem extends Item {
	public static ArmorMaterial ARMOR_MATERIAL = new ArmorMaterial(15,
			Map.of(ArmorType.BOOTS, 10, ArmorType.LEGGINGS, 10, ArmorType.CHESTPLATE, 10, ArmorType.HELMET, 10,
					ArmorType.BODY, 10),
			9, BuiltInRegistries.SOUND_EVENT.wrapAsHolder(SoundEvents.EMPTY), 3, 0f,
			TagKey.create(Registries.ITEM,
					Identifier.parse("thirty_days_after_the_apocalypse:hazmat_mask_repair_items")),
			ResourceKey.create(EquipmentAssets.ROOT_ID,
					Identifier.parse("thirty_days_after_the_apocalypse:hazmat_mask")));

	private HazmatMaskItem(Item.Properties properties) {
		super(properties);
	}

	public static class Helmet extends HazmatMaskItem {
		public Helmet(Item.Properties properties) {
			super(properties.humanoidArmor(ARMOR_MATERIAL, ArmorType.HELMET));
		}
	}
}
