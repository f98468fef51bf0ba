// Stand-in for Minecraft's SurfaceRules: rules that pick a block for a surface position, evaluated directly.
package net.minecraft.world.level.levelgen;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

public final class SurfaceRules {
	public static final ConditionSource ON_FLOOR = context -> context.depth() == 0;
	public static final ConditionSource UNDER_FLOOR = context -> context.depth() > 0;

	/** Where a rule is asked: the biome and the depth below the floor (0 is the floor block itself). */
	public record Context(ResourceKey<Biome> biome, int depth) {
	}

	public interface ConditionSource {
		boolean test(Context context);
	}

	public interface RuleSource {
		/** The block for this position, or null when the rule doesn't apply. */
		BlockState tryApply(Context context);
	}

	@SafeVarargs
	public static ConditionSource isBiome(ResourceKey<Biome>... biomes) {
		return context -> List.of(biomes).contains(context.biome());
	}

	public static RuleSource ifTrue(ConditionSource condition, RuleSource rule) {
		return context -> condition.test(context) ? rule.tryApply(context) : null;
	}

	public static RuleSource state(BlockState state) {
		return context -> state;
	}

	public static RuleSource sequence(RuleSource... rules) {
		return context -> {
			for (RuleSource rule : rules) {
				BlockState state = rule.tryApply(context);
				if (state != null)
					return state;
			}
			return null;
		};
	}
}
