// Stand-in for Minecraft's CompoundTag: named booleans (as bytes) and ints.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class CompoundTag {
	/**
	 * Holds only bytes and ints, unlike the real class's many tag types.
	 */
	final Map<String, Object> values = new LinkedHashMap<>();

	public void putBoolean(String key, boolean value) {
		values.put(key, (byte) (value ? 1 : 0));
	}

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public Optional<Boolean> getBoolean(String key) {
		return values.get(key) instanceof Byte b ? Optional.of(b != 0) : Optional.empty();
	}

	public Optional<Integer> getInt(String key) {
		return values.get(key) instanceof Integer i ? Optional.of(i) : Optional.empty();
	}

	public CompoundTag merge(CompoundTag other) {
		values.putAll(other.values);
		return this;
	}
}
