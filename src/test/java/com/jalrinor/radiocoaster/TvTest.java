/*
 * Runs the Eurocast television screens under Robolectric against the local servers. The UI mode is
 * forced to television, an account mail is preset and the music service is left unbindable.
 * Screens are reached by following started-activity intents through next. Their text is read by
 * walking the view tree with texts and AppStart.find, and service starts are checked with
 * lastStarted. The recommendation test runs the update service's intent handler on its own thread
 * while await pumps the main looper.
 */
package com.jalrinor.radiocoaster;

import static com.jalrinor.radiocoaster.EurocastTest.await;
import static com.jalrinor.start.AppStart.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.radiocoaster.tv.RadiocoasterTVActivity;
import com.jalrinor.radiocoaster.tv.RadiocoasterTVStationDetailActivity;
import com.jalrinor.radiocoaster.tv.recommendation.UpdateRecommendationsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class TvTest extends RadioApiServers {

	private RadiocoasterApplication application;

	@Before
	public void setUp() {
		application = (RadiocoasterApplication) RuntimeEnvironment.getApplication();
		// As in EurocastTest, the root and mail are set before onCredentialUpdate so that call
		// sees them.
		RadiocoasterRuntimeProperty.API_ROOT_URL.get().setString(root);
		RadiocoasterRuntimeProperty.GOOGLE_MAIL.get().setString("listener@example.org");
		application.getRadioService().onCredentialUpdate();
		shadowOf(application).declareComponentUnbindable(new ComponentName(application, MusicService.class));
		// Television mode is set for every test; the first test expects the splash to lead to the
		// television home because of it.
		shadowOf((UiModeManager) application.getSystemService(Context.UI_MODE_SERVICE))
				.setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
	}

	/**
	 * Appends the text of every TextView under view, depth first in child order, and returns the
	 * same list. Hidden views are included, unlike in AppStart.print.
	 */
	private static List<String> texts(View view, List<String> texts) {
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
		return texts;
	}

	/**
	 * Takes whatever from has started so far and builds it through setup, without waiting as
	 * AppStart.next does, so the start must already have happened.
	 */
	private static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void theSplashOpensTheTvHomeWhoseCardsOpenAStationToPlayAndStop() throws Exception {
		Activity splash = Robolectric.buildActivity(RadiocoasterSplashActivity.class).setup().get();
		// No wait comes first: the splash must start the home during its own setup.
		Activity home = next(splash);
		assertTrue(home instanceof RadiocoasterTVActivity);
		View root = home.getWindow().getDecorView();
		await(() -> texts(root, new ArrayList<>()).contains("Your stations"));
		assertTrue(texts(root, new ArrayList<>()).contains("Most heard"));

		// find returns the station's title TextView; its grandparent is taken as the clickable
		// card.
		View card = find(root, "Welle Wien");
		((View) card.getParent().getParent()).performClick();
		Activity detail = next(home);
		assertTrue(detail instanceof RadiocoasterTVStationDetailActivity);
		View details = detail.getWindow().getDecorView();
		await(() -> find(details, "Play") != null);
		assertTrue(texts(details, new ArrayList<>()).contains("Welle Wien"));

		((Button) find(details, "Play")).performClick();
		// lastStarted empties the queue of started services, so the Stop check below sees only
		// starts made after this one.
		assertEquals(MusicService.ACTION_PLAY, lastStarted(MusicService.class).getAction());
		((Button) find(details, "Stop")).performClick();
		assertEquals(MusicService.ACTION_STOP, lastStarted(MusicService.class).getAction());
	}

	/**
	 * Drains every service-start intent recorded so far and returns the last one aimed at the
	 * given class, or null. Since the queue is emptied, a later call sees only starts made after
	 * this call.
	 */
	private Intent lastStarted(Class<?> service) {
		Intent last = null;
		for (Intent intent; (intent = shadowOf(application).getNextStartedService()) != null;) {
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(service.getName())) {
				last = intent;
			}
		}
		return last;
	}

	@Test
	public void theTvHomePostsRecommendationsThatOpenTheirStations() throws Exception {
		// Setting up the home is expected to start the recommendation update service; its intent
		// is taken and the service is created by hand from it.
		Robolectric.buildActivity(RadiocoasterTVActivity.class).setup();
		Intent update = lastStarted(UpdateRecommendationsService.class);
		UpdateRecommendationsService service = Robolectric.buildService(UpdateRecommendationsService.class, update).create().get();
		// The service's worker thread; its image loads are answered on the main thread.
		java.util.concurrent.Future<Object> worker = Executors.newSingleThreadExecutor().submit(() -> {
			// getDeclaredMethod with setAccessible reaches the handler even when it is not public.
			java.lang.reflect.Method handle = UpdateRecommendationsService.class.getDeclaredMethod("onHandleIntent", Intent.class);
			handle.setAccessible(true);
			return handle.invoke(service, update);
		});
		// await pumps the looper while the worker runs; worker.get then rethrows anything the
		// handler threw.
		await(worker::isDone);
		worker.get();

		NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(notifications).getAllNotifications();
		assertEquals(2, posted.size());
		// The first notification's content intent is read back from its PendingIntent and used to
		// open that station's detail screen.
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		Activity detail = Robolectric.buildActivity(RadiocoasterTVStationDetailActivity.class, open).setup().get();
		await(() -> find(detail.getWindow().getDecorView(), "Welle Wien") != null);
	}
}
