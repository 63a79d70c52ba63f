/*
 * Exercises the shared registry returned by InjectionRegistry.get(). The tests cover mapping an
 * interface to an implementation and falling back to the requested class. They also cover picking
 * a constructor by the arguments given and passing in the registry's context when no arguments are
 * given. Registrations stay in place for later tests in the same process.
 */
package com.jalrinor.basic.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ContextWrapper;

import com.jalrinor.basic.binding.Property;
import com.jalrinor.basic.binding.StringProperty;
import com.jalrinor.basic.network.entity.ObjectChangeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InjectionRegistryTest {

	@Test
	public void registeredClassIsMadeThroughTheConstructorOfTheGivenArguments() {
		InjectionRegistry registry = InjectionRegistry.get();
		registry.registerClass(Property.class, StringProperty.class);

		// The two strings select StringProperty's constructor that takes a key and a default
		// value.
		Property<?> property = registry.getInstance(Property.class, "key", "value");

		assertSame(StringProperty.class, property.getClass());
		assertEquals("key", property.getKey());
		assertEquals("value", property.getDefaultValue());
	}

	@Test
	public void unregisteredClassStandsForItself() {
		InjectionRegistry registry = InjectionRegistry.get();

		assertSame(ObjectChangeEvent.class, registry.getRegisteredClass(ObjectChangeEvent.class));
		assertSame(ObjectChangeEvent.class, InjectionRegistry.get(ObjectChangeEvent.class).getClass());
	}

	@Test
	public void withoutArgumentsAContextConstructorGetsTheRegistryContext() {
		InjectionRegistry.get().setContext(RuntimeEnvironment.getApplication());

		// ContextWrapper has a Context constructor, so with no arguments the registry passes in
		// the context set just above.
		assertSame(RuntimeEnvironment.getApplication(), InjectionRegistry.get(ContextWrapper.class).getBaseContext());
	}

	@Test(expected = IllegalArgumentException.class)
	public void argumentsNoConstructorTakesAreRefused() {
		// ObjectChangeEvent has no constructor taking one String, so the lookup is refused.
		InjectionRegistry.get().getInstance(ObjectChangeEvent.class, "unexpected");
	}
}
