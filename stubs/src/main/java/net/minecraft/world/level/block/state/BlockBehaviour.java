// Stand-in for Minecraft's BlockBehaviour: the block properties the game reads back.
package net.minecraft.world.level.block.state;

import java.util.function.Function;

import com.mojang.serialization.MapCodec;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
	public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
		return new MapCodec<>(factory);
	}

	public static class Properties {
		public ResourceKey<Block> id;
		public float destroyTime;
		public float explosionResistance;
		public SoundType soundType = SoundType.STONE;
		public MapColor mapColor = MapColor.NONE;
		public boolean hasCollision = true;
		public boolean air;
		public int lightEmission;
		public FluidState fluid = FluidState.EMPTY;

		public static Properties of() {
			return new Properties();
		}

		public Properties setId(ResourceKey<Block> id) {
			this.id = id;
			return this;
		}

		public Properties strength(float destroyTime, float explosionResistance) {
			this.destroyTime = destroyTime;
			this.explosionResistance = explosionResistance;
			return this;
		}

		public Properties sound(SoundType soundType) {
			this.soundType = soundType;
			return this;
		}

		public Properties noCollision() {
			this.hasCollision = false;
			return this;
		}

		/**
		 * Also turns off collision; Minecraft's air() only marks the block as air.
		 */
		public Properties air() {
			this.air = true;
			return noCollision();
		}

		public Properties lightLevel(int lightEmission) {
			this.lightEmission = lightEmission;
			return this;
		}

		public Properties liquid(FluidState fluid) {
			this.fluid = fluid;
			return noCollision();
		}
	}
}
