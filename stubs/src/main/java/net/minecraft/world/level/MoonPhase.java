// Stand-in for Minecraft's MoonPhase: the eight phases, in the order of the moon-phase sheet.
package net.minecraft.world.level;

public enum MoonPhase {
	FULL_MOON, WANING_GIBBOUS, THIRD_QUARTER, WANING_CRESCENT, NEW_MOON, WAXING_CRESCENT, FIRST_QUARTER, WAXING_GIBBOUS;

	public int index() {
		return ordinal();
	}
}
