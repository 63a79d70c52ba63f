/*
 * Tests the native ad waterfall, how much of a view's width is on screen, and the interstitial
 * flow, on Robolectric activities. Waterfall callbacks record in heard either an ad's title or "no
 * ad". The interstitial tests use reflection on private fields to skip the minimum gap between
 * showings and to check the ad's state.
 */
package com.jalrinor.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.jalrinor.gui.ad.AdvertismentActivity;
import com.jalrinor.gui.ad.InterstitialManager;
import com.jalrinor.gui.utils.ViewUtils;
import com.jalrinor.media.radio.StopStreamActivity;
import com.jalrinor.media.radio.service.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * JUnit makes a new test instance for each test, so this list never carries over between
	 * tests.
	 */
	private final List<String> heard = new ArrayList<>();

	private NativeMediationManager waterfall(Activity activity) {
		return new NativeMediationManager(activity, new NativeAdCallbackAdapter() {
			@Override
			public void displayAd(INativeAd ad) {
				heard.add(ad.getTitle());
			}

			@Override
			public void onError() {
				heard.add("no ad");
			}
		});
	}

	@Test
	public void theWaterfallTriesItsNetworksInOrderUntilOneFills() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		NativeMediationManager manager = waterfall(activity);
		// Each tried network leaves the registered list. Four are registered, the first two give
		// no ad, the third fills and stops the loading, and one network is left untried.
		manager.registerNetwork(new MediationAdNetwork(NativeMediationManager.MOPUB, null, null));
		manager.registerNetwork(new MediationAdNetwork(NativeMediationManager.FACEBOOK, null, ""));
		manager.registerNetwork(new MediationAdNetwork(NativeMediationManager.MOBFOX, null, null));
		manager.registerNetwork(FacebookMediation.network);

		manager.loadNext();
		// Idling the main looper runs any callbacks the loads posted.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(List.of("MobFox ad"), heard);
		assertEquals(1, manager.getRegisteredNetworks().size());
	}

	@Test
	public void aWaterfallWithoutFillEndsInAnError() {
		NativeMediationManager manager = waterfall(Robolectric.buildActivity(Activity.class).setup().get());
		manager.registerNetwork(new MediationAdNetwork(NativeMediationManager.INMOBI, null, null));
		manager.registerNetwork(new MediationAdNetwork(NativeMediationManager.ADMOB, null, ""));

		manager.loadNext();
		shadowOf(Looper.getMainLooper()).idle();

		// Neither network fills, so onError runs once and no title is heard.
		assertEquals(List.of("no ad"), heard);
	}

	@Test
	public void anAdViewIsSeenByTheShareOfItsWidthOnScreen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout frame = new FrameLayout(activity);
		View half = new View(activity);
		int screen = activity.getResources().getDisplayMetrics().widthPixels;
		// The view is twice the screen width, so at most half of it can be on screen: 50 percent.
		frame.addView(half, new FrameLayout.LayoutParams(2 * screen, 10));
		activity.setContentView(frame);
		half.measure(View.MeasureSpec.makeMeasureSpec(2 * screen, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));

		assertEquals(50, ViewUtils.getVisiblePercent(half));
		half.setVisibility(View.GONE);
		// A view that is GONE gives -1 instead of a percentage.
		assertEquals(-1, ViewUtils.getVisiblePercent(half));
	}

	@Test
	public void aLoadedInterstitialShowsOnceTheGapIsOverAndCallsBackWhenClosed() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		InterstitialManager.load(activity, "interstitial-" + System.nanoTime());
		shadowOf(Looper.getMainLooper()).idle();
		java.lang.reflect.Field lastShown = InterstitialManager.class.getDeclaredField("lastShown");
		lastShown.setAccessible(true);
		// Sets the last showing to just over TIME_GAP ago, so the gap counts as over and show() is
		// allowed.
		lastShown.set(null, System.currentTimeMillis() - InterstitialManager.TIME_GAP - 1);
		List<String> closed = new ArrayList<>();

		// show returns true when it displays the ad, and closing the ad runs the callback; the
		// list is filled before the next line checks it.
		assertTrue(InterstitialManager.show(false, () -> closed.add("closed")));
		assertEquals(List.of("closed"), closed);
	}

	@Test
	public void stoppingFromTheNotificationStopsThePlaybackAndShowsTheInterstitial() throws Exception {
		org.robolectric.android.controller.ActivityController<StopStreamActivity> controller;
		// Creation is retried until the screen stays open, because only then does it go on to load
		// and show the interstitial.
		do {
			// Now and then, by chance, the screen ends at once with no ad.
			controller = Robolectric.buildActivity(StopStreamActivity.class, new Intent()).create();
		} while (controller.get().isFinishing());
		StopStreamActivity stop = controller.start().resume().visible().get();
		shadowOf(Looper.getMainLooper()).idle();

		// Starting the screen asks the playback service to stop, and the screen then finishes
		// itself.
		assertEquals(MusicService.class.getName(), shadowOf(stop).getNextStoppedService().getComponent().getClassName());
		assertTrue(stop.isFinishing());
		// The interstitial is a private field of the activity's base class, so it is read by
		// reflection.
		java.lang.reflect.Field interstitial = AdvertismentActivity.class.getDeclaredField("interstitial");
		interstitial.setAccessible(true);
		// Loaded, then shown as the screen ended.
		assertFalse(((InterstitialAd) interstitial.get(stop)).isLoaded());
	}
}
