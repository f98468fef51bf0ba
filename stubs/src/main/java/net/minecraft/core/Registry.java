// Stand-in for Minecraft's Registry: ids to values, in registration order.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new LinkedHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	@SafeVarargs
	public final Holder.Reference<T> register(Identifier id, T value, TagKey<T>... tags) {
		if (byId.containsKey(id))
			throw new IllegalStateException("Duplicate registration " + id + " in " + key.identifier());
		Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value, Set.of(tags));
		byId.put(id, holder);
		byValue.put(value, holder);
		return holder;
	}

	public Identifier getKey(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder == null ? null : holder.key().identifier();
	}

	public T getValue(Identifier id) {
		Holder.Reference<T> holder = byId.get(id);
		return holder == null ? null : holder.value();
	}

	public T getValue(ResourceKey<T> key) {
		return getValue(key.identifier());
	}

	public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
		Holder.Reference<T> holder = byId.get(key.identifier());
		if (holder == null)
			throw new IllegalStateException("Missing key in " + this.key.identifier() + ": " + key.identifier());
		return holder;
	}

	public Holder<T> wrapAsHolder(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		// An unregistered value gets a reference with a null key here, where the real method gives
		// a direct holder.
		return holder != null ? holder : new Holder.Reference<>(null, value, Set.of());
	}

	@Override
	public Iterator<T> iterator() {
		return byValue.keySet().iterator();
	}
}
