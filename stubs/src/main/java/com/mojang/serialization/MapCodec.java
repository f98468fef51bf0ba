// Stand-in for DataFixerUpper's MapCodec: here only a named factory of a value.
package com.mojang.serialization;

import java.util.function.Function;

public final class MapCodec<A> {
	private final Function<?, A> factory;

	public MapCodec(Function<?, A> factory) {
		this.factory = factory;
	}

	public Function<?, A> factory() {
		return factory;
	}
}
