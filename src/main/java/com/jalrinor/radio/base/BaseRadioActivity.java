/*
 * Hosts the radio screen: a sliding-up panel with station info and volume, a banner ad, a
 * navigation drawer that swaps content fragments, and a playback-controls fragment that is shown
 * or hidden from the media session state. onCreate can start playback at once from name and stream
 * extras in the launching intent, then shows the dashboard fragment. When the base class hands
 * over a session token, connectToSession builds a MediaControllerCompat and registers a callback;
 * each later playback-state or metadata change runs shouldShowControls and shows or hides the
 * controls. Show and hide work on the fragment that onStart looks up, and onStop unregisters the
 * callback. onResume and onPause pair the stream-status receiver registration with resume and
 * pause of the ad view.
 */
package com.jalrinor.radio.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.session.MediaController;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import basic.radio.base.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.jalrinor.basic.registry.InjectionRegistry;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.gui.ad.InterstitialManager;
import com.jalrinor.gui.material.PermissionCallback;
import com.jalrinor.gui.rate.AppRater;
import com.jalrinor.gui.utils.ApplicationUtils;
import com.jalrinor.gui.utils.DisclaimerUtils;
import com.jalrinor.gui.utils.NetworkUtils;
import com.jalrinor.gui.utils.VersionUtils;
import com.jalrinor.media.MediaMaterialActivity;
import com.jalrinor.media.radio.BaseRadioAdapter;
import com.jalrinor.media.radio.IRadioActivity;
import com.jalrinor.media.radio.MediaServiceInfo;
import com.jalrinor.media.radio.VolumeSeekBarListener;
import com.jalrinor.media.radio.service.MusicService;
import com.jalrinor.radio.base.adapter.DashboardFragment;
import com.jalrinor.radio.base.alarm.AlarmClockFragment;
import com.jalrinor.radio.base.fragments.AboutFragment;
import com.jalrinor.radio.base.fragments.ChartsFragment;
import com.jalrinor.radio.base.fragments.EqualizerFragment;
import com.jalrinor.radio.base.fragments.FavouriteFragment;
import com.jalrinor.radio.base.fragments.HistoryFragment;
import com.jalrinor.radio.base.fragments.MediaControllerFragment;
import com.jalrinor.radio.base.fragments.PlayerFragment;
import com.jalrinor.radio.base.fragments.RecordFragment;
import com.jalrinor.radio.base.fragments.StationsFragment;
import com.jalrinor.radio.base.gui.StationInfoView;
import com.jalrinor.radio.base.timer.TimerFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Base activity of the radio app, hosting the fragments.
 */
public class BaseRadioActivity extends MediaMaterialActivity implements IRadioActivity {
	
	/** Initialize Logger instance. */
	private static final String TAG = Logger.makeLogTag(BaseRadioActivity.class);

    // Navigation drawer menu items
	/** The Constant NAVDRAWER_ITEM_PLAYER. */
	protected static final int NAVDRAWER_ITEM_PLAYER = 0;
	
	/** The Constant NAVDRAWER_ITEM_HISTORY. */
	protected static final int NAVDRAWER_ITEM_HISTORY = 1;
	
	/** The Constant NAVDRAWER_ITEM_STATIONS. */
	protected static final int NAVDRAWER_ITEM_STATIONS = 2;
	
	/** The Constant NAVDRAWER_ITEM_CHARTS. */
	protected static final int NAVDRAWER_ITEM_CHARTS = 3;
	
	/** The Constant NAVDRAWER_ITEM_ALARM. */
	protected static final int NAVDRAWER_ITEM_ALARM = 4;
	
	/** The Constant NAVDRAWER_ITEM_RECORD. */
	protected static final int NAVDRAWER_ITEM_RECORD = 5;
	
	/** The Constant NAVDRAWER_ITEM_ABOUT. */
	protected static final int NAVDRAWER_ITEM_ABOUT = 6;
	
	/** The Constant NAVDRAWER_ITEM_SETTINGS. */
	protected static final int NAVDRAWER_ITEM_SETTINGS = 7;
	
	/** The Constant NAVDRAWER_ITEM_FAVOURITES. */
	protected static final int NAVDRAWER_ITEM_FAVOURITES = 8;
	
	/** The Constant NAVDRAWER_ITEM_EQUALIZER. */
	protected static final int NAVDRAWER_ITEM_EQUALIZER = 9;
	
	/** The Constant NAVDRAWER_ITEM_SIGN_IN. */
	protected static final int NAVDRAWER_ITEM_SIGN_IN = 10;
	
	/** The Constant NAVDRAWER_ITEM_ALL. */
    protected static final int NAVDRAWER_ITEM_ALL = 11;
	
    /** The Constant MODE_EXPLORE. */
    private static final int MODE_EXPLORE = 0;
    
    /** The Constant MODE_TIME_FIT. */
    private static final int MODE_TIME_FIT = 1;
    
    /** The Constant EXTRA_NAME. */
    public static final String EXTRA_NAME = "extra_name";
    
    /** The Constant EXTRA_STREAM. */
    public static final String EXTRA_STREAM= "extra_stream";
    
    /** The current mode. */
    private final int mMode = MODE_EXPLORE;
    
    /** The m controls fragment. */
    private MediaControllerFragment mControlsFragment;

    /** Posts the deferred hides of the controls on the main looper. */
    private final Handler mHideHandler = new Handler();
    
    /** The m layout. */
    private SlidingUpPanelLayout mLayout;
    
    /** The ad view. */
	private AdView adView;
    
	/** The station info view. */
	private StationInfoView stationInfoView;
	
	/**
	 * {@inheritDoc}
	 *
	 * @see android.support.v7.app.ActionBarActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initSlideUpPanel, initAdvertisement and onStart, because
		// each of them looks up its views and fragments in it.
		setContentView(R.layout.activity_radio_base);
		initializeToolbar();

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Any extras bundle starts the radio service, even one without these keys. A missing key
		// makes getString return null, and that null goes into the MediaServiceInfo field.
		if (extras != null) {
			String name = extras.getString(EXTRA_NAME);
			String stream = extras.getString(EXTRA_STREAM);
			
			// The stream is started with history recording and a notification enabled, and
			// startRadioService hands this info to MusicService.
			MediaServiceInfo info = new MediaServiceInfo();
			info.setName(name);
			info.setStreamUrl(stream);
			info.setHistory(true);
			info.setNotification(true);
			MusicService.startRadioService(this, info);
		}
		
		// Ads
		initAdvertisement();
		
		// Must run after setContentView; it returns without effect when the layout has no sliding
		// panel.
		initSlideUpPanel();
		
		// The start screen comes from the injection registry, the same lookup the player entries
		// of both drawer handlers use.
		Fragment fragment = InjectionRegistry.get(DashboardFragment.class);
		switchFragment(fragment, false);
		
        // Load Disclaimer information
        DisclaimerUtils.showDisclaimer(this);
        
        // RATE and COMMENTS dialog
        AppRater.app_launched(this);
        
	    // Initialize Permission Callback
	    PermissionCallback radioPermissionCallback = new PermissionCallback() {
            // The callback only logs the outcome of the location permission request made below.
            @Override
            public void permissionGranted() {
                Logger.d(TAG, "permissionGranted");
            }
            @Override
            public void permissionDenied() {
                Logger.d(TAG, "permissionDenied");
            }
	    };
	    
	    // Request Permission
        requestPermission(radioPermissionCallback, 
        				  Manifest.permission.ACCESS_FINE_LOCATION);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 * @see com.jalrinor.gui.material.MaterialNavigationDrawerActivity#onPostCreate(android.os.Bundle)
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	/**
	 * Inits the slide up panel.
	 */
	protected void initSlideUpPanel() {
		// Initialize the SlidingUpPanel
		mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

		// A layout without the sliding panel skips the station info view and the volume seek bar.
		// stationInfoView then stays null, which the status receiver checks for.
		if (mLayout != null) {
			stationInfoView = (StationInfoView) mLayout.findViewById(R.id.station_info_view);
			// The slide listener only logs panel transitions. onBackPressed reads the panel state
			// directly rather than relying on these events.
			mLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
				@Override
				public void onPanelSlide(View panel, float slideOffset) {
					Logger.d(TAG, "onPanelSlide, offset " + slideOffset);
				}

				@Override
				public void onPanelExpanded(View panel) {
					Logger.d(TAG, "onPanelExpanded");
				}

				@Override
				public void onPanelCollapsed(View panel) {
					Logger.d(TAG, "onPanelCollapsed");
				}

				@Override
				public void onPanelAnchored(View panel) {
					Logger.d(TAG, "onPanelAnchored");
				}

				@Override
				public void onPanelHidden(View panel) {
					Logger.i(TAG, "onPanelHidden");
				}
			});


			// The VolumeSeekBarListener is not kept in a field; its constructor receives both the
			// activity and the seek bar.
			SeekBar volumeSeekbar = (SeekBar) mLayout.findViewById(R.id.volume_seekbar);
			new VolumeSeekBarListener(this, volumeSeekbar);
		}
	}
	
	/**
	 * {@inheritDoc}
	 *
	 * @see com.jalrinor.gui.material.MaterialNavigationDrawerActivity#getSelfNavDrawerItem()
	 */
	@Override
    protected int getSelfNavDrawerItem() {
        // Reports 11, a value outside the 0–10 range of the single drawer entries handled in
        // goToNavDrawerItem.
        return NAVDRAWER_ITEM_ALL;
    }

	/**
	 * Inits the advertisement.
	 */
    protected void initAdvertisement() {
        adView = (AdView) findViewById(R.id.adView);
        if (adView != null) {
            // The banner starts hidden and becomes visible only when the app is not the pro
            // package. Pro builds load neither the banner nor the interstitial.
            adView.setVisibility(View.GONE);
            boolean removeAds = VersionUtils.isProPackage(this);
            if (!removeAds) {
                // VISIBLE is set before loading and set again in onAdLoaded, so the banner is
                // shown in both cases.
                adView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adView.setVisibility(View.VISIBLE);
                    }
                });
                // The interstitial is preloaded here; onNavigationItemSelected calls
                // InterstitialManager.show on every drawer selection.
                InterstitialManager.load(getApplicationContext());
            }
        }
    }

    /**
     * Shows the playback control.
     */
    protected void showPlaybackControls() {
        LogHelper.d(TAG, "showPlaybackControls");
        // While offline the whole show is skipped, so a hide that is still pending is not
        // cancelled and still runs.
        if(NetworkUtils.isOnline(this)) {
            // A hide posted before this show is dropped, so it can't undo the show.
            mHideHandler.removeCallbacksAndMessages(null);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // commitAllowingStateLoss lets the show run even after onSaveInstanceState, at the
            // cost of the change being lost if the state is restored. An IllegalStateException
            // from the transaction is logged and does not crash the activity.
            try {
                fragmentManager.beginTransaction()
                        .setCustomAnimations(
                                R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                        .show(mControlsFragment).commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Hides the player controls.
     */
    protected void hidePlaybackControls() {
        LogHelper.d(TAG, "hidePlaybackControls");

        // The hide is deferred while show commits immediately; a show drops a hide still pending.
        mHideHandler.post(new Runnable() {
			@Override
			public void run() {
				// The hide acts on whatever mControlsFragment holds when the runnable runs, not
				// when it was posted; onStart assigns the field before posting its own hide.
				try {
					FragmentManager fragmentManager = getSupportFragmentManager();
					fragmentManager.beginTransaction()
							.hide(mControlsFragment)
							.commitAllowingStateLoss();
				} catch (IllegalStateException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
    }

    /**
     * Checks if the media controller should be displayed, i.e. metadata and
     * a playback state exist and the playback is not none, stopped or in error.
     * 
     * @return true, if successful
     */
    protected boolean shouldShowControls() {
        // Example: a PAUSED or BUFFERING session with metadata shows the controls. STOPPED, NONE
        // or ERROR, or a missing controller, metadata or playback state, hides them.
        MediaControllerCompat mediaController = getSupportMediaController();
        if (mediaController == null ||
            mediaController.getMetadata() == null ||
            mediaController.getPlaybackState() == null) {
            return false;
        }
        switch (mediaController.getPlaybackState().getState()) {
            case PlaybackStateCompat.STATE_ERROR:
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
                return false;
            default:
                return true;
        }
    }
    
    /**
     * Can be implemented, to do some stuff on connected.
     */
    protected void onMediaControllerConnected() {}
    
    /**
     * Obtain the MediaController for the service that has been started and
     * registers a Callback on the session token.
     *
     * @param token the token
     * @see com.jalrinor.gui.material.MaterialMediaActivity#connectToSession(android.support.v4.media.session.MediaSessionCompat.Token)
     */
    @SuppressLint("NewApi")
	@Override
    protected void connectToSession(MediaSessionCompat.Token token) {
        // Errors are handled as a unit: a RemoteException from building the controller is logged
        // and skips every later step, so no callback is registered and the controls keep their
        // current visibility.
        try {
            MediaControllerCompat mediaController = new MediaControllerCompat(this, token);
            // Save the controller
            
            if (ApplicationUtils.hasLollipop()) {
                // On Lollipop and later, the framework MediaController wrapped by the compat
                // controller is also set on the activity, so the framework sends media key and
                // volume events from this activity to the session.
                MediaController controller = (MediaController)mediaController.getMediaController();
                setMediaController(controller);
            }
            
            // The compat controller must be stored before shouldShowControls runs, because that
            // method reads it back through getSupportMediaController.
            setSupportMediaController(mediaController);
            mediaController.registerCallback(mMediaControllerCallback);

            // Sets the starting visibility from the session's current state, because the callback
            // only reports later changes.
            if (shouldShowControls()) {
                showPlaybackControls();
            } else {
                LogHelper.d(TAG, "connectionCallback.onConnected: " +
                        "hiding controls because metadata is null");
                hidePlaybackControls();
            }

            // The null check covers a connection that arrives before onStart has looked the
            // fragment up.
            if (mControlsFragment != null) {
                mControlsFragment.onConnected();
            }

            // The subclass hook runs last, after the controller is stored, the callback is
            // registered and the controls are updated.
            onMediaControllerConnected();
        } catch (RemoteException e) {
        	Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Media controller callback.
     */
    private final MediaControllerCompat.Callback mMediaControllerCallback = new MediaControllerCompat.Callback() {
        
    	/**
    	 * {@inheritDoc}
    	 *
    	 * @see android.support.v4.media.session.MediaControllerCompat.Callback#onPlaybackStateChanged(android.support.v4.media.session.PlaybackStateCompat)
    	 */
    	@Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // Each change checks all the conditions again, not only the new state. For example, a
            // switch to STATE_STOPPED hides the controls even while metadata is present.
            if (shouldShowControls()) {
                showPlaybackControls();
            } else {
                LogHelper.d(TAG, "mediaControllerCallback.onPlaybackStateChanged: " +
                        "hiding controls because state is ", state.getState());
                hidePlaybackControls();
            }
        }

    	/**
    	 * {@inheritDoc}
    	 *
    	 * @see android.support.v4.media.session.MediaControllerCompat.Callback#onMetadataChanged(android.support.v4.media.MediaMetadataCompat)
    	 */
    	@Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // Metadata changes use the same rule, so the controls appear once both metadata and a
            // playing-type state exist, whichever of the two arrives last.
            if (shouldShowControls()) {
                showPlaybackControls();
            } else {
                LogHelper.d(TAG, "mediaControllerCallback.onMetadataChanged: " +
                        "hiding controls because metadata is null");
                hidePlaybackControls();
            }
        }
    };

    /** Receives the stream status updates for the station info view. */
    private final BroadcastReceiver streamStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        	// Without the sliding panel there is no station info view, and the status intent is
        	// dropped.
        	if(stationInfoView != null) {
        		stationInfoView.statusChanged(intent);
        	}
        }
    };

	/**
	 * {@inheritDoc}
	 *
	 * @see android.support.v7.app.ActionBarActivity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
        // adView is null when the layout has none. In pro builds it exists but stays hidden, and
        // it still receives resume, pause and destroy.
        if(adView != null) {
			adView.resume();
        }

		// Register for status changes
		IntentFilter filter = new IntentFilter("com.jalrinor.media.StreamService.action.MEDIA_UPDATE");
		// The filter matches only the stream service's MEDIA_UPDATE action. SYSTEM_HIGH_PRIORITY
		// affects only the delivery order of ordered broadcasts.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		// The receiver is registered here and removed in onPause, so status updates reach the view
		// only while the activity is in the foreground. Unregistering a receiver that is not
		// registered throws IllegalArgumentException, so the two calls must stay paired.
		registerReceiver(streamStatusReceiver, filter);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see android.support.v7.app.ActionBarActivity#onPause()
	 */
	@Override
	protected void onPause() {
		if(adView != null) {
	        adView.pause();
        }
		
		// unregister radio status
		unregisterReceiver(streamStatusReceiver);
        // The receiver is removed before super.onPause, the reverse order of onResume, where it is
        // registered after super.onResume.
        super.onPause();
	}
	
	/**
	 * {@inheritDoc}
	 *
	 * @see android.support.v7.app.ActionBarActivity#onStart()
	 */
	@Override
    protected void onStart() {
        super.onStart();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The controls fragment is declared in the layout. Without it the activity fails here
        // instead of at a later show or hide.
        mControlsFragment = (MediaControllerFragment) fragmentManager.findFragmentById(R.id.fragment_playback_controls);
        if (mControlsFragment == null) {
            throw new IllegalStateException("Missing fragment with id 'controls'. Cannot continue.");
        }
        // Every start begins with the controls hidden; a later connectToSession or controller
        // callback can show them again.
        hidePlaybackControls();
    }
	
	/**
	 * {@inheritDoc}
	 *
	 * @see android.support.v7.app.ActionBarActivity#onStop()
	 */
	@Override
    protected void onStop() {
        MediaControllerCompat controller = getSupportMediaController();
        if (controller != null) {
            // Only the callback is removed and the controller stays set. In the code here, only
            // connectToSession registers the callback again.
            controller.unregisterCallback(mMediaControllerCallback);
        }
        super.onStop();
    }

	/**
	 * {@inheritDoc}
	 *
	 * @see android.support.v7.app.ActionBarActivity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		if(adView != null) {
	        // The ad view is destroyed before the activity's own teardown in super.onDestroy.
	        adView.destroy();
        }
        super.onDestroy();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see android.app.Activity#finish()
	 */
	@Override
	public void finish() {
		super.finish();
	}
	
	/**
	 * {@inheritDoc}
	 *
	 * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent)
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	    // Adjust the volume on both the cast and local devices
	    if (VideoCastManager.getInstance().onDispatchVolumeKeyEvent(event, 0.05)) {
	        // Volume keys go to the cast manager first with a step of 0.05 of the cast volume
	        // range. When it reports the key as handled, it is consumed and the local handling is
	        // skipped.
	        return true;
	    }
	    // Keys the cast manager did not handle get the default dispatch, including local volume.
	    return super.dispatchKeyEvent(event);
	}
	
	/**
	 * {@inheritDoc}
	 *
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    super.onCreateOptionsMenu(menu);

	    MenuInflater menuInflater = getMenuInflater();
	    // Besides the inflated menu, the cast route button is added only when mCastManager exists.
	    menuInflater.inflate(R.menu.menu_radio_base, menu);
	    if (mCastManager != null) {
	        mMediaRouteMenuItem = mCastManager.addMediaRouterButton(menu, R.id.media_route_menu_item);
	    }

	    MenuItem item = menu.findItem(R.id.action_share);
        ShareActionProvider provider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
        // getActionProvider returns null when the item has no provider, so the share intent is set
        // only when a provider is present. This runs each time the menu is created or invalidated.
        if (provider != null) {
            provider.setShareIntent(createShareIntent());
        }
	    
	    // Returning true makes the menu visible.
	    return true;
	}
	
	/**
	 * {@inheritDoc}
	 *
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
	    // Back first collapses an expanded or anchored panel. Only a collapsed or hidden panel, or
	    // a layout without a panel, lets the default back behaviour run.
	    if (mLayout != null && (mLayout.isPanelExpanded() || mLayout.isPanelAnchored())) {
	        mLayout.collapsePanel();
	    } else {
	    	super.onBackPressed();
	    }
	}
	
	/**
	 * {@inheritDoc}
	 *
	 * @see com.jalrinor.media.radio.IRadioActivity#getRadioAdapter()
	 */
	@Override
	public BaseRadioAdapter getRadioAdapter() {
		return null;
	}
	
    /**
     * {@inheritDoc}
     *
     * @see com.jalrinor.gui.material.MaterialNavigationDrawerActivity#onNavigationItemSelected(android.view.MenuItem)
     */
    @Override
    protected void onNavigationItemSelected(MenuItem item) {
        // Each selection creates a new fragment instance, except for the player entry, which takes
        // the dashboard from the injection registry.
        Fragment fragment = null;
        final int itemId = item.getItemId();
        if (itemId == R.id.navigation_item_player) {
        	fragment = InjectionRegistry.get(DashboardFragment.class);
        } else if (itemId == R.id.navigation_item_history) {
        	fragment = new HistoryFragment();
        } else if (itemId == R.id.navigation_item_record) {
        	fragment = new RecordFragment();
        } else if (itemId == R.id.navigation_item_stations) {
        	fragment = new StationsFragment();
        } else if (itemId == R.id.navigation_item_charts) {
        	fragment = new ChartsFragment();
        } else if (itemId == R.id.navigation_item_favourites) {
        	fragment = new FavouriteFragment();
        } else if (itemId == R.id.navigation_item_timer) {
        	fragment = new TimerFragment();
        } else if (itemId == R.id.navigation_item_about) {
        	fragment = new AboutFragment();
        } else if (itemId == R.id.navigation_item_alarm) {
        	fragment = new AlarmClockFragment();
        } else if (itemId == R.id.navigation_item_equalizer) {
        	fragment = new EqualizerFragment();
        }

        // The interstitial preloaded in initAdvertisement for non-pro builds is shown before the
        // fragment switch, on every drawer selection.
        InterstitialManager.show();
        switchFragment(fragment, false);
        // Invalidating the options menu makes onCreateOptionsMenu run again for the new fragment,
        // which also sets the share intent again.
        supportInvalidateOptionsMenu();
        mDrawerLayout.closeDrawers();
    }
    
    /**
     * {@inheritDoc}
     *
     * @see com.jalrinor.gui.material.EnhancedNavigationDrawerActivity#goToNavDrawerItem(int)
     */
    @Override
    protected void goToNavDrawerItem(int item) {
        // Maps the NAVDRAWER_ITEM_* constants to the same fragments as onNavigationItemSelected,
        // but shows no interstitial. NAVDRAWER_ITEM_SETTINGS (7) opens PlayerFragment, and
        // NAVDRAWER_ITEM_SIGN_IN (10) starts sign-in instead of choosing a fragment.
        Fragment f = null;
        switch (item) {
            case NAVDRAWER_ITEM_PLAYER:
            	f = InjectionRegistry.get(DashboardFragment.class);
                break;
            case NAVDRAWER_ITEM_HISTORY:
            	f = new HistoryFragment();
                break;
            case NAVDRAWER_ITEM_STATIONS:
            	f = new StationsFragment();
                break;
            case NAVDRAWER_ITEM_CHARTS:
            	f = new ChartsFragment();
                break;
            case NAVDRAWER_ITEM_ALARM:
            	f = new AlarmClockFragment();
                break;
            case NAVDRAWER_ITEM_RECORD:
            	f = new RecordFragment();
            	break;
            case NAVDRAWER_ITEM_ABOUT:
            	f = new AboutFragment();
            	break;
            case NAVDRAWER_ITEM_SETTINGS:
                f = new PlayerFragment();
                break;
            case NAVDRAWER_ITEM_FAVOURITES:
            	f = new FavouriteFragment();
            	break;
            case NAVDRAWER_ITEM_EQUALIZER:
            	f = new EqualizerFragment();
            	break;
            case NAVDRAWER_ITEM_SIGN_IN:
            	signInOrCreateAnAccount();
            	break;
        }
        
        // Fragment is initialized
        switchFragment(f, false);
        supportInvalidateOptionsMenu();
        mDrawerLayout.closeDrawers();
    }

	/**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Headset hook and play/pause keys both send the same toggle intent to MusicService,
		// whatever the current playback state.
		boolean handled = false;
		switch(keyCode) {
			case KeyEvent.KEYCODE_HEADSETHOOK:
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
				// The explicit class sends the intent to MusicService; the action string names the
				// toggle command.
				Intent notificationIntent = new Intent("com.jalrinor.stream.action.TOGGLE_PLAYBACK");
				notificationIntent.setClass(this, MusicService.class);
				startService(notificationIntent);
				handled = true;
				break;
			}
		}
		// Returns true for the two media keys; every other key goes to the default handling in
		// super.
		return (handled ? handled : super.onKeyDown(keyCode, event));
	}
    
}
