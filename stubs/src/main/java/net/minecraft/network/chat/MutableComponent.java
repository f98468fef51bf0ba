// Stand-in for Minecraft's MutableComponent: literal text with a style.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String text;
	private Style style = Style.EMPTY;

	MutableComponent(String text) {
		this.text = text;
	}

	/**
	 * Only the format's colour is applied, unlike Minecraft, which also applies bold, italic and
	 * the rest.
	 */
	public MutableComponent withStyle(ChatFormatting format) {
		return withStyle(style -> style.withColor(TextColor.fromRgb(format.color)));
	}

	public MutableComponent withStyle(UnaryOperator<Style> change) {
		style = change.apply(style);
		return this;
	}

	@Override
	public String getString() {
		return text;
	}

	@Override
	public Style getStyle() {
		return style;
	}
}
