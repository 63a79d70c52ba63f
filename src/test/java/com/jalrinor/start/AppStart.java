/*
 * Launches a whole app under Robolectric the way the system would and dumps what the user sees,
 * meant for running by hand. Each entry method starts the needed local servers and writes their
 * addresses into the app's settings, registers in-process binders for the app's services and
 * starts the manifest's launcher activity. It then follows each started activity through next and
 * lets background work run with settle. show prints the visible text tree and renders the decor
 * view to a PNG; find and bind are also used by the tests.
 */
package com.jalrinor.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrinor.gui.material.MaterialActivity;
import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.media.radio.service.RecordService;
import com.jalrinor.radio.base.BaseFunkApplication;
import com.jalrinor.radio.base.BaseRadioActivity;
import com.jalrinor.radio.base.lastfm.LastFMApiAdapter;
import com.jalrinor.radio.base.network.RadioAustriaMySqlConnector;
import com.jalrinor.radio.base.timer.TimerService;
import com.jalrinor.radiocoaster.RadiocoasterRuntimeProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.LastFmServer;
import server.RadioApiServer;
import server.StationBackendServer;
import server.StreamServer;

/**
 * Starts a program as Android starts it, with the server replacements on 127.0.0.1, goes on as a
 * user would to its main screen, prints that screen as text and saves it as a PNG under target/.
 * -Dopen=NAME opens the drawer item of that title, or the base library's fragment of that class
 * name, next; -Daccount=MAIL is the account the Eurocast app is signed in with. Run as:
 * mvn -q test -Dtest=AppStart#eurocast, #tv or #radioBase (not a test: its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

	/**
	 * Set at the start of each entry method; the helpers read it, so they must not run before it
	 * is set.
	 */
	private Application application;

	@Test
	public void eurocast() throws Exception {
		startServers();
		bindServices();

		Activity activity = launch();
		show(activity, "splash");
		((EditText) activity.findViewById(com.jalrinor.radiocoaster.R.id.login_account))
				.setText(System.getProperty("account", "listener@example.org"));
		activity.findViewById(com.jalrinor.radiocoaster.R.id.login_google).performClick();
		activity = next(activity);
		openAndShow(activity);
	}

	/** Eurocast on a television: the manifest's leanback launcher activity; -Dopen=NAME opens that station's card. */
	@Test
	@Config(qualifiers = "w960dp-h540dp-land-television")
	public void tv() throws Exception {
		startServers();
		bindServices();
		// The UI mode is set before the leanback launch intent is resolved and its activity
		// started.
		shadowOf((UiModeManager) application.getSystemService(Context.UI_MODE_SERVICE))
				.setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
		Activity activity = start(application.getPackageManager().getLeanbackLaunchIntentForPackage(application.getPackageName()));
		show(activity, "tv");
		String open = System.getProperty("open");
		if (open != null) {
			View card = find(activity.getWindow().getDecorView(), open);
			// Climbs from the matching TextView to the first clickable ancestor, which is the
			// card. If open names no text on screen, find returns null and this loop fails.
			while (!card.isClickable()) {
				card = (View) card.getParent();
			}
			card.performClick();
			show(next(activity), open);
		}
	}

	/** The base library's own program: BaseFunkApplication with BaseRadioActivity. */
	@Test
	@Config(application = BaseFunkStart.class)
	public void radioBase() throws Exception {
		// The application is BaseFunkStart, whose onCreate has already started the stream and
		// station backend servers, so only last.fm is started here.
		application = RuntimeEnvironment.getApplication();
		startLastFm();
		bindServices();
		openAndShow(start(new Intent(application, BaseRadioActivity.class)));
	}

	/** BaseFunkApplication, with its station backend setting pointed at the replacement first. */
	public static class BaseFunkStart extends BaseFunkApplication {
		@Override
		public void onCreate() {
			try {
				// Runs before super.onCreate so the backend setting is in place by the time the
				// base application starts.
				startStationBackend(this);
			} catch (IOException e) {
				// onCreate cannot throw the checked IOException, so it is wrapped.
				throw new IllegalStateException(e);
			}
			super.onCreate();
		}
	}

	/** The radio API, stream, station backend and last.fm replacements, with the app's settings pointed at them. */
	private void startServers() throws Exception {
		application = RuntimeEnvironment.getApplication();
		StreamServer streams = startStationBackend(application);
		// The API server is given the stream server's root so station media point at the local
		// streams; start returns the API's root URL, which becomes API_ROOT_URL.
		RadiocoasterRuntimeProperty.API_ROOT_URL.get().setString(new RadioApiServer(RadioApiServer.DATA_FILE, streams.getRoot()).start());
		startLastFm();
	}

	/** The stream and station backend replacements, with the backend setting pointed at the latter; returns the streams. */
	private static StreamServer startStationBackend(Context context) throws IOException {
		StreamServer streams = new StreamServer();
		streams.start();
		String backend = new StationBackendServer(RadioApiServer.DATA_FILE, streams.getRoot()).start();
		// commit returns only after the write, so the setting is in place before the caller goes
		// on.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(RadioAustriaMySqlConnector.HOST_URL, backend).commit();
		return streams;
	}

	private void startLastFm() throws Exception {
		String lastFm = new LastFmServer(LastFmServer.DATA_FILE).start();
		PreferenceManager.getDefaultSharedPreferences(application).edit().putString(LastFMApiAdapter.API_ROOT_URL, lastFm).commit();
	}

	/** Each service the app binds answers its own intent with its own binder, as Android binds it. */
	private void bindServices() {
		// Lists the app's package for this process's uid, so lookups of the calling uid's
		// packages, such as those MediaBrowserServiceCompat makes, find the app.
		shadowOf(application.getPackageManager()).setPackagesForUid(android.os.Process.myUid(), application.getPackageName());
		// The shadow looks bindings up by intent, so each intent must match the one the app binds
		// with: the media browser action plus class for the music service, and a plain class
		// intent for the others.
		bind(application, new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setClass(application, MusicService.class), MusicService.class);
		bind(application, new Intent(application, TimerService.class), TimerService.class);
		bind(application, new Intent(application, RecordService.class), RecordService.class);
	}

	/** Binds the intent to a new service's own binder, as Android binds it; the tests use it too. */
	public static <T extends Service> T bind(Application application, Intent intent, Class<T> type) {
		// setupService creates the service. Its onBind result is registered as the binder the
		// shadow application returns for that intent, so bindService connects to this in-process
		// instance.
		T service = Robolectric.setupService(type);
		shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
		return service;
	}

	/** The launcher activity of the manifest, started as the launcher starts it. */
	private Activity launch() throws Exception {
		// The manifest's launcher intent; an app without a launcher activity gives null, and start
		// then fails.
		Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		return start(intent);
	}

	private Activity start(Intent intent) throws Exception {
		// Builds the activity class named by the intent's component and runs it through setup with
		// that intent, then settles 40 steps, about 0.4 s.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		settle(40);
		return activity;
	}

	/** The activity the given one went on to, once it started one. */
	private Activity next(Activity activity) throws Exception {
		// Polls up to 300 times, settling one 10 ms step between tries (about 3 s in all), and
		// starts the first activity found. Otherwise it throws, naming the activity that started
		// nothing.
		for (int i = 0; i < 300; i++) {
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null) {
				return start(intent);
			}
			settle(1);
		}
		throw new IllegalStateException(activity.getClass().getSimpleName() + " started nothing");
	}

	private void openAndShow(Activity activity) throws Exception {
		show(activity, "main");
		String open = System.getProperty("open");
		// Only a BaseRadioActivity has its drawer searched; any other screen is shown just once as
		// main.
		if (open != null && activity instanceof BaseRadioActivity) {
			android.view.Menu menu = ((NavigationView) activity.findViewById(com.jalrinor.gui.R.id.nav_view)).getMenu();
			// Titles match case-insensitively, and the PNG is named in lower case with
			// underscores, so "My Stations" gives my_stations. If no title matches, open is taken
			// as a simple class name in the base library's fragments package and that fragment is
			// switched in; a name that is neither throws ClassNotFoundException.
			for (int i = 0; i < menu.size(); i++) {
				MenuItem item = menu.getItem(i);
				if (item.getTitle().toString().equalsIgnoreCase(open)) {
					menu.performIdentifierAction(item.getItemId(), 0);
					settle(300);
					show(activity, open.toLowerCase().replace(' ', '_'));
					return;
				}
			}
			((MaterialActivity) activity).switchFragment((android.support.v4.app.Fragment) Class.forName(
					"com.jalrinor.radio.base.fragments." + open).newInstance(), false);
			settle(300);
			show(activity, open);
		}
	}

	/** Lets the screen's background work end, up to the given number of 10 ms steps. */
	private static void settle(int steps) throws InterruptedException {
		// Always runs the full count, even when nothing is pending.
		for (int i = 0; i < steps; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	private void show(Activity activity, String name) throws Exception {
		// Every show first waits 200 steps, about 2 s plus looper work, before reading the screen.
		settle(200);
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName() + " (" + name + "): " + activity.getTitle());
		print(root, 0);
		// The decor view must have been laid out, since a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Written relative to the working directory, for example
		// com.jalrinor.radiocoaster-main.png under target.
		File file = new File("target", activity.getPackageName() + "-" + name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("-> " + file.getAbsolutePath());
	}

	/** The text view showing the text, or null; the tests use it too. */
	public static View find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void print(View view, int depth) {
		// A view that is not shown is skipped together with all its children; empty TextViews
		// print nothing, but their children are still walked.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// An app resource id has 0x7f in its top byte, so 0x7f0a0012 >>> 24 gives 0x7f and the
			// entry name is printed. Framework ids (top byte 0x01) and generated ids are printed
			// without a name.
			String id = view.getId() >>> 24 == 0x7f ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
			System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + id + ": "
					+ ((TextView) view).getText().toString().replace('\n', ' '));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), depth + 1);
			}
		}
	}
}
