// Stand-in for NeoForge's IEventBus: static @SubscribeEvent methods and typed listeners, called in registration order.
package net.neoforged.bus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.neoforged.fml.event.IModBusEvent;

public interface IEventBus {
	void register(Object target);

	<T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

	<T extends Event> T post(T event);

	/** A bus for mod-bus events (IModBusEvent) or for game events; register(Class) takes the static methods whose event fits it. */
	static IEventBus create(boolean modBus) {
		return new IEventBus() {
			private final List<Listener> listeners = new CopyOnWriteArrayList<>();
			private final Set<Method> methods = new LinkedHashSet<>();

			record Listener(Class<?> type, Consumer<Event> consumer) {
			}

			@Override
			public void register(Object target) {
				// Only a Class is accepted and only static methods taken; NeoForge also registers
				// an object's instance methods.
				for (Method method : ((Class<?>) target).getDeclaredMethods())
					if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
							&& IModBusEvent.class.isAssignableFrom(method.getParameterTypes()[0]) == modBus)
						registerMethod(method);
			}

			/** Registering the same method twice is harmless. */
			void registerMethod(Method method) {
				if (!methods.add(method))
					return;
				method.setAccessible(true);
				listeners.add(new Listener(method.getParameterTypes()[0], event -> {
					try {
						method.invoke(null, event);
					} catch (InvocationTargetException e) {
						throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}));
			}

			@Override
			@SuppressWarnings("unchecked")
			public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
				listeners.add(new Listener(eventType, (Consumer<Event>) listener));
			}

			@Override
			public <T extends Event> T post(T event) {
				// Calls every matching listener even after cancellation; NeoForge skips listeners
				// not receiving canceled events.
				for (Listener listener : listeners)
					if (listener.type().isInstance(event))
						listener.consumer().accept(event);
				return event;
			}
		};
	}
}
