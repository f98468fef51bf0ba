// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
	/**
	 * Only seven of Minecraft's codes are defined.
	 */
	DARK_GREEN(0x00AA00), GRAY(0xAAAAAA), BLUE(0x5555FF), GREEN(0x55FF55), RED(0xFF5555), LIGHT_PURPLE(0xFF55FF), GOLD(0xFFAA00);

	public final int color;

	ChatFormatting(int color) {
		this.color = color;
	}
}
