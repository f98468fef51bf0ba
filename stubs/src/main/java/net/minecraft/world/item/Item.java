// Stand-in for Minecraft's Item: its properties are kept and read back.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
	private final Properties properties;

	public Item(Properties properties) {
		if (properties.id == null)
			throw new IllegalStateException("Item id not set");
		this.properties = properties;
	}

	public Properties properties() {
		return properties;
	}

	@Override
	public Item asItem() {
		return this;
	}

	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// Always PASS here, while the game's default starts eating food and equips wearable items.
		return InteractionResult.PASS;
	}

	public InteractionResult useOn(UseOnContext context) {
		return InteractionResult.PASS;
	}

	@Override
	public String toString() {
		return "Item{" + properties.id.identifier() + "}";
	}

	public static class Properties {
		public ResourceKey<Item> id;
		public int maxStackSize = 64;
		public FoodProperties food;
		public float attackDamage;
		public float attackSpeed;
		public int durability;
		public Rarity rarity = Rarity.COMMON;
		public boolean fireResistant;
		public EquipmentSlot equipSlot;
		public ArmorMaterial armorMaterial;
		public EntityType<?> spawnEgg;

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		public Properties food(FoodProperties food) {
			this.food = food;
			return this;
		}

		/** A weapon: the material's damage bonus plus this damage, the swing speed, the material's durability. */
		public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
			this.attackDamage = material.attackDamageBonus() + attackDamage;
			this.attackSpeed = attackSpeed;
			this.durability = material.durability();
			this.maxStackSize = 1;
			return this;
		}

		public Properties rarity(Rarity rarity) {
			this.rarity = rarity;
			return this;
		}

		public Properties fireResistant() {
			this.fireResistant = true;
			return this;
		}

		public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
			this.armorMaterial = material;
			this.equipSlot = type.getSlot();
			// Takes the material's durability as it is, while the game multiplies it by a factor
			// for each armor piece.
			this.durability = material.durability();
			this.maxStackSize = 1;
			return this;
		}

		public Properties spawnEgg(EntityType<?> type) {
			this.spawnEgg = type;
			return this;
		}
	}
}
