/*
 * Drives the Eurocast phone screens end to end under Robolectric, against the local radio API and
 * stream servers that RadioApiServers starts once per class. setUp points the API root setting at
 * that server and refreshes the radio service's credentials. Each test then builds activities,
 * pumps the main looper until lists fill, clicks through views and checks counts and titles. await
 * is the shared polling helper, which TvTest also imports. signedIn, categories and filled chain
 * together to reach a filled category list from the drawer without passing through the splash.
 */
package com.jalrinor.radiocoaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.radio.base.service.Station;
import com.jalrinor.radiocoaster.adapter.HorizontalStationAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class EurocastTest extends RadioApiServers {

	private RadiocoasterApplication application;

	@Before
	public void setUp() {
		// The root is set before onCredentialUpdate is called, so that call sees the local
		// server's address rather than whatever the setting held before.
		application = (RadiocoasterApplication) RuntimeEnvironment.getApplication();
		RadiocoasterRuntimeProperty.API_ROOT_URL.get().setString(root);
		application.getRadioService().onCredentialUpdate();
		// These screens are tried without the playback service.
		shadowOf(application).declareComponentUnbindable(new ComponentName(application, MusicService.class));
	}

	/**
	 * Checks the condition before each of up to 300 rounds. Each round drains the main looper and
	 * sleeps 10 ms, so results posted to the main thread get delivered, with about 3 s of sleep at
	 * most. The final assertTrue checks once more, so the condition runs up to 301 times and a
	 * condition still false then fails the test.
	 */
	public static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 300 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.call());
	}

	@Test
	public void aNewUserSignsInAndReachesTheHomeWithItsSuggestions() throws Exception {
		RadiocoasterSplashActivity splash = Robolectric.buildActivity(RadiocoasterSplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		splash.findViewById(R.id.login_google).performClick();
		// The looper is drained so the click's handling has run before the message is read; no
		// account has been entered yet, so the no-account text is expected.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(application.getString(R.string.login_no_account),
				((TextView) splash.findViewById(R.id.login_message)).getText().toString());

		((EditText) splash.findViewById(R.id.login_account)).setText("listener@example.org");
		splash.findViewById(R.id.login_google).performClick();
		// Finishing is awaited rather than checked once, because it happens only after later
		// looper work.
		await(() -> splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(RadiocoasterActivity.class.getName(), next.getComponent().getClassName());
		// Checks that sign-in stored the account's display name in the runtime property.
		assertEquals("Lena Maier", RadiocoasterRuntimeProperty.ACCOUNT_DISPLAYNAME.get().getString());

		// The main activity is built from the captured intent, so it receives whatever the splash
		// put into it.
		RadiocoasterActivity main = Robolectric.buildActivity(RadiocoasterActivity.class, next).setup().get();
		await(() -> {
			RecyclerView home = (RecyclerView) main.findViewById(R.id.home_list);
			return home != null && home.getAdapter() != null && home.getAdapter().getItemCount() > 0;
		});
		RecyclerView home = (RecyclerView) main.findViewById(R.id.home_list);
		// Once the home list is non-empty, it must hold exactly nine items, not merely some.
		assertEquals(9, home.getAdapter().getItemCount());
	}

	/**
	 * Presets GOOGLE_MAIL before the main activity is built, then drains the looper only once;
	 * callers wait for content themselves through filled.
	 */
	private RadiocoasterActivity signedIn() throws Exception {
		RadiocoasterRuntimeProperty.GOOGLE_MAIL.get().setString("listener@example.org");
		RadiocoasterActivity main = Robolectric.buildActivity(RadiocoasterActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/**
	 * Waits until the list with this id has an adapter with items, then measures it and lays it
	 * out at 1000 by 4000 px. Without a layout pass a RecyclerView creates no view holders, and
	 * findViewHolderForAdapterPosition would return null. The list is looked up again after
	 * waiting because the id may by then belong to a new view.
	 */
	private static RecyclerView filled(RadiocoasterActivity main, int id) throws Exception {
		await(() -> {
			RecyclerView list = (RecyclerView) main.findViewById(id);
			return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
		});
		RecyclerView list = (RecyclerView) main.findViewById(id);
		list.measure(0, 0);
		list.layout(0, 0, 1000, 4000);
		return list;
	}

	/** The category grid that the drawer item opens, once filled. */
	private static RecyclerView categories(RadiocoasterActivity main, int item) throws Exception {
		// Calls the activity's drawer handler directly with the menu item instead of opening the
		// drawer and clicking it.
		main.onNavigationItemSelected(((android.support.design.widget.NavigationView) main.findViewById(R.id.nav_view))
				.getMenu().findItem(item));
		return filled(main, R.id.category_list);
	}

	@Test
	public void countriesLeadToACountrysStationsAndToAStationsDetail() throws Exception {
		RadiocoasterActivity main = signedIn();
		RecyclerView countries = categories(main, R.id.navigation_item_countries);
		assertEquals(5, countries.getAdapter().getItemCount());

		// Clicking the third country (position 2) refills the same category_list id with that
		// country's stations, so filled waits on that id again and expects 4 items.
		countries.findViewHolderForAdapterPosition(2).itemView.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView stations = filled(main, R.id.category_list);
		assertEquals(4, stations.getAdapter().getItemCount());

		stations.findViewHolderForAdapterPosition(0).itemView.performClick();
		// The shadow records the started detail activity instead of launching it, so the activity
		// is built by hand from that intent.
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(RadiocoasterStationInfoActivity.class.getName(), detail.getComponent().getClassName());
		RadiocoasterStationInfoActivity info = Robolectric.buildActivity(RadiocoasterStationInfoActivity.class, detail).setup().get();
		await(() -> "Radio Limmat".equals(String.valueOf(((android.support.design.widget.CollapsingToolbarLayout)
				info.findViewById(R.id.collapsing_toolbar)).getTitle())));
	}

	@Test
	public void friendsListTheirStationsAndASearchWithoutHitsEmptiesTheList() throws Exception {
		RadiocoasterActivity main = signedIn();
		RecyclerView stations = categories(main, R.id.navigation_item_friends);
		assertEquals(4, stations.getAdapter().getItemCount());
		assertEquals("Radio Donau", ((TextView) stations.findViewHolderForAdapterPosition(0).itemView
				.findViewById(R.id.category_title)).getText().toString());

		// A detached MenuBuilder lets the fragment inflate its options menu without a toolbar; the
		// search view is expected as item 0.
		android.view.Menu menu = new android.support.v7.view.menu.MenuBuilder(main);
		main.getSupportFragmentManager().findFragmentById(R.id.content_frame).onCreateOptionsMenu(menu, main.getMenuInflater());
		((android.support.v7.widget.SearchView) menu.getItem(0).getActionView()).setQuery("Nowhere", true);
		// stations is still the list captured above; a query with no hits must leave it with a
		// null adapter, not an empty one.
		await(() -> stations.getAdapter() == null);
	}

	@Test
	public void aStripRowReusedForAnUnratedStationShowsNoStars() {
		// Only a context for the adapter is needed, so a bare Activity serves.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Station rated = new Station();
		rated.setRating(4f);
		HorizontalStationAdapter strip = new HorizontalStationAdapter(activity, List.of(rated, new Station()));
		// One view holder is bound twice to mimic recycling: first to a station rated 4, then to
		// one whose rating was never set. The bar must then read 0 and not keep the earlier 4.
		HorizontalStationAdapter.ViewHolder row = strip.onCreateViewHolder(new FrameLayout(activity), 0);

		strip.onBindViewHolder(row, 0);
		strip.onBindViewHolder(row, 1);

		assertEquals(0f, row.mRatingBar.getRating(), 0f);
	}
}
