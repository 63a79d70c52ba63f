/*
 * A process-wide singleton that maps base classes to implementation classes and creates instances
 * through their public constructors by reflection. getRegisteredClass falls back to the base class
 * itself, so an unregistered concrete class can be created directly. Registration and lookup are
 * synchronized, but instance creation reads the context without a lock.
 */
package com.jalrinor.basic.registry;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps a base class to the class registered for it and makes instances of it. A class with no
 * registration stands for itself.
 */
public class InjectionRegistry {

	private static final InjectionRegistry INSTANCE = new InjectionRegistry();

	private final Map<Class<?>, Class<?>> registry = new HashMap<>();
	private Context context;

	public static InjectionRegistry get() {
		return INSTANCE;
	}

	public static <T> T get(Class<T> cls) {
		return INSTANCE.getInstance(cls);
	}

	public static <T> T get(Class<T> cls, Context context) {
		return INSTANCE.getInstance(cls, context);
	}

	public void setContext(Context context) {
		// Only the application context is kept, so an Activity passed here is not held.
		this.context = context.getApplicationContext();
	}

	public synchronized <T> void registerClass(Class<T> base, Class<? extends T> implementation) {
		registry.put(base, implementation);
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> Class<T> getRegisteredClass(Class<T> base) {
		Class<?> registered = registry.get(base);
		return (Class<T>) (registered == null ? base : registered);
	}

	/**
	 * Makes an instance of the class registered for the given one, through the constructor that
	 * takes the given arguments. Without arguments a constructor taking a Context gets the
	 * registry's context, if one is set; else the no-arg constructor is used.
	 */
	public <T> T getInstance(Class<T> base, Object... args) {
		Class<T> cls = getRegisteredClass(base);
		try {
			// With no arguments and a context set, a constructor taking a Context is used before
			// the no-arg one; with no context set, this first loop is skipped.
			if (args.length == 0 && context != null) {
				// getConstructors returns only public constructors, in no fixed order, so when two
				// accept a Context either one may be chosen.
				for (Constructor<?> constructor : cls.getConstructors()) {
					if (accepts(constructor, context)) {
						return cls.cast(constructor.newInstance(context));
					}
				}
			}
			for (Constructor<?> constructor : cls.getConstructors()) {
				if (accepts(constructor, args)) {
					return cls.cast(constructor.newInstance(args));
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create " + cls.getName(), e);
		}
		// Reached when no public constructor matches, e.g. a String argument for a class whose
		// only constructor takes a Context.
		throw new IllegalArgumentException("No constructor of " + cls.getName() + " takes the arguments given");
	}

	private static boolean accepts(Constructor<?> constructor, Object... args) {
		Class<?>[] types = constructor.getParameterTypes();
		if (types.length != args.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			// A null argument passes any parameter type. A boxed value never passes a primitive
			// parameter, because isInstance is false for primitive classes.
			if (args[i] != null && !types[i].isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}
}
