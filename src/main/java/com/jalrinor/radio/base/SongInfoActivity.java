/*
 * Shows one entry of the track history, picked by the gid extra. onCreate sets up the detail
 * layout with its play button hidden. It then looks up the song through the remote service to
 * title the collapsing toolbar, and puts SongInfoDetailFragment with the same gid into the content
 * frame. showSong is the entry point that supplies that extra.
 */
package com.jalrinor.radio.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import basic.radio.base.R;

import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.media.MediaMaterialActivity;
import com.jalrinor.media.radio.sql.TrackHistoryEntity;
import com.jalrinor.radio.base.fragments.SongInfoDetailFragment;
import com.jalrinor.radio.base.service.IRadioRemoteService;
import com.jalrinor.radio.base.service.RadioRemoteService;

public class SongInfoActivity extends MediaMaterialActivity {
	private static final String TAG = LogHelper
			.makeLogTag(SongInfoActivity.class);

	public static final String EXTRA_GID = "extra_gid";

	protected long gid;

	protected CollapsingToolbarLayout collapsingToolbar;
	protected ImageView backdrop;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		initializeToolbar();
		collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
		backdrop = (ImageView) findViewById(R.id.backdrop);
		ImageView btn_start = (ImageView) findViewById(R.id.fab);
		btn_start.setVisibility(View.GONE);

		Intent intent = getIntent();
		// A missing extra gives -1, which is passed on unchanged to getSong and to the fragment.
		gid = intent.getExtras().getLong(EXTRA_GID, -1);
		// initData runs first in the same try, so if the lookup throws, the fragment is never
		// added; the error is only logged and the activity stays open.
		try {
			initData();
			initContent();
		} catch (Throwable throwable) {
			Logger.error(TAG, throwable.getMessage(), throwable);
		}

		// Hides the soft keyboard for whichever view holds focus; a failure here is logged and
		// ignored.
		try {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			View v = getCurrentFocus();
			if (v != null) {
				IBinder binder = v.getWindowToken();
				inputManager.hideSoftInputFromWindow(binder,
						InputMethodManager.RESULT_UNCHANGED_SHOWN);
			}
		} catch (Throwable t) {
			Log.e(TAG, t.getMessage(), t);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		// The toolbar's up arrow behaves like the back key; every other item goes to the
		// superclass.
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	protected void initContent() {
		SongInfoDetailFragment fragment = new SongInfoDetailFragment();
		Bundle args = new Bundle();
		args.putLong(EXTRA_GID, gid);
		fragment.setArguments(args);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.content_frame, fragment);
		transaction.commit();
	}

	/**
	 * Runs on the calling thread, here the UI thread from onCreate, so getSong blocks it. The cast
	 * needs the registry to return a RadioRemoteService or a subclass; anything else throws
	 * ClassCastException, which onCreate catches. A null song leaves the toolbar title unchanged.
	 */
	protected void initData() {
		InjectionRegistry instance = InjectionRegistry.get();
		Context context = this;
		RadioRemoteService remote = (RadioRemoteService) instance
				.getInstance(IRadioRemoteService.class, context);
		final TrackHistoryEntity trackHistory = remote.getSong(gid);
		if (trackHistory != null) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					String title = trackHistory.getTitle();
					collapsingToolbar.setTitle(title);
				}
			});
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_radio_base, menu);

		// Keeps the cast route button in the inherited mMediaRouteMenuItem field.
		mMediaRouteMenuItem = mCastManager.addMediaRouterButton(menu,
				R.id.media_route_menu_item);

		MenuItem menuItem = menu.findItem(R.id.action_share);

		// Fetch the Share Action Provider
		ShareActionProvider shareActionProvider = (ShareActionProvider) MenuItemCompat
				.getActionProvider(menuItem);
		// Set the Share intent
		if (shareActionProvider != null) {
			Intent createShareIntent = createShareIntent();
			shareActionProvider.setShareIntent(createShareIntent);
		}

		return true;
	}

	/**
	 * Starts whatever class the registry maps to SongInfoActivity, so a registered subclass opens
	 * instead, with gid under EXTRA_GID.
	 */
	public static void showSong(Context context, long gid) {
		Class<SongInfoActivity> mappedClass = InjectionRegistry.get()
				.getRegisteredClass(SongInfoActivity.class);
		Intent intent = new Intent(context, mappedClass);
		intent.putExtra(EXTRA_GID, gid);
		context.startActivity(intent);
	}
}
