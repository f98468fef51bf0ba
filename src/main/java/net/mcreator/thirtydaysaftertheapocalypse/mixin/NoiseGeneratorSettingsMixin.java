/*
 * Lets each noise generator settings object carry a dimension type and rewrites its surface rule
 * for that dimension. The setter from the mod's biome interface stores the holder. The wrapped
 * surfaceRule then passes the original rule through adaptSurfaceRule whenever a holder is present.
 */
package net.mcreator.thirtydaysaftertheapocalypse.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModBiomes;
import net.minecraft.core.Holder;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(NoiseGeneratorSettings.class)
public class NoiseGeneratorSettingsMixin implements ThirtyDaysAfterTheApocalypseModBiomes.ThirtyDaysAfterTheApocalypseModNoiseGeneratorSettings {

    @Unique
	private Holder<DimensionType> thirty_days_after_the_apocalypse_dimensionTypeReference;

	@WrapMethod(method = "surfaceRule")
	public SurfaceRules.RuleSource surfaceRule(Operation<SurfaceRules.RuleSource> original) {
		SurfaceRules.RuleSource retval = original.call();
		if (thirty_days_after_the_apocalypse_dimensionTypeReference != null)
			retval = ThirtyDaysAfterTheApocalypseModBiomes.adaptSurfaceRule(retval, thirty_days_after_the_apocalypse_dimensionTypeReference);
		return retval;
	}

	@Override
	public void setthirty_days_after_the_apocalypseDimensionTypeReference(Holder<DimensionType> dimensionType) {
		thirty_days_after_the_apocalypse_dimensionTypeReference = dimensionType;
	}
}
