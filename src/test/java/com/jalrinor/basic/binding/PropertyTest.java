/*
 * Checks that preference-backed properties read what the app's runtime properties wrote under the
 * same keys, and that a default fills a key only while the key is absent.
 */
package com.jalrinor.basic.binding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.jalrinor.radiocoaster.RadiocoasterRuntimeProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PropertyTest {

	@Test
	public void valueSurvivesANewReadOfThePreferences() {
		Context context = RuntimeEnvironment.getApplication();
		RadiocoasterRuntimeProperty.initialize(context);
		RadiocoasterRuntimeProperty.LAST_CATEGORY.get().setInt(8);
		RadiocoasterRuntimeProperty.FACEBOOK_MAIL.get().setString("listener@example.org");

		// New instances on the same keys show the values reached shared storage and not just the
		// first objects; applyDefaultValue must not overwrite the stored 8 with -1.
		IntegerProperty category = new IntegerProperty("suggestion_category", -1);
		category.setContext(context);
		category.applyDefaultValue();
		StringProperty mail = new StringProperty("facebook_mail", "");
		mail.setContext(context);

		assertEquals(8, category.getInt());
		assertEquals("listener@example.org", mail.getString());
	}

	@Test
	public void defaultIsAppliedOnlyToAnAbsentKey() {
		IntegerProperty category = new IntegerProperty("suggestion_category", -1);
		category.setContext(RuntimeEnvironment.getApplication());
		category.applyDefaultValue();
		assertEquals(-1, category.getInt());

		// Once a value is stored, a second applyDefaultValue leaves it alone: 8 stays 8.
		category.setInt(8);
		category.applyDefaultValue();
		assertEquals(8, category.getInt());
	}
}
