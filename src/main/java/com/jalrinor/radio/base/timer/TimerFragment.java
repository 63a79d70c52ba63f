/*
 * Runs a countdown screen whose hour, minute and second fields serve both as input and as the live
 * display, with a donut ring and a play/stop button, all driven by TimerService. onCreate builds
 * the tick/finish callback and starts the service; onStart binds to it, and once connected the
 * callback is registered and the button icon refreshed. onStop removes the callback and unbinds,
 * while the started service keeps counting. Pressing the button either sends a stop or parses the
 * three fields into a start request. The service's ticks then rewrite those same fields.
 */
package com.jalrinor.radio.base.timer;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import basic.radio.base.R;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.jalrinor.basic.utils.ApplicationUtils;
import com.jalrinor.basic.utils.TextUtils;
import com.jalrinor.gui.analytics.AnalyticsManager;
import com.jalrinor.gui.material.MaterialFragment;
import com.jalrinor.gui.utils.ActivityUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class TimerFragment extends MaterialFragment {

	private TextView progressHour;

	private TextView progressMinute;

	private TextView progressSecond;

	private DonutProgress progressView;

	private ImageView actionView;

	/**
	 * Null until the first connection, so the click handler and updateAction check it before use.
	 */
	private TimerService mService;

	private boolean mBound;

	private TimerService.TimerServiceCallback mTimerCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called from the service's CountDownTimer while registered. It writes straight into this
		// fragment's views, which is why onStop unregisters it.
		mTimerCallback = new TimerService.TimerServiceCallback() {

			@Override
			public void onTick(long timer) {
				// Splits the milliseconds left into clock parts, e.g. 3725000 ms gives 1 h, 2 min
				// and 5 s, shown as "01", "02", "05".
				long timeHour = timer / 1000 / 60 / 60;
				long timeMinute = timer / 1000 / 60 % 60;
				long timeSecond = timer / 1000 % 60;
				NumberFormat formatter = new DecimalFormat("00");
				progressHour.setText(formatter.format(timeHour));
				progressMinute.setText(formatter.format(timeMinute));
				progressSecond.setText(formatter.format(timeSecond));
				long duration = mService.getDuration();
				// Multiplying by 100 before dividing keeps the long math from truncating to zero,
				// e.g. 30000 ms left of 60000 gives 50; the ring shows the share of time still
				// left.
				int progress = (int) (100 * timer / duration);
				progressView.setProgress(progress);
			}

			@Override
			public void onFinish() {
				NumberFormat formatter = new DecimalFormat("00");
				progressHour.setText(formatter.format(0));
				progressMinute.setText(formatter.format(0));
				progressSecond.setText(formatter.format(0));
				progressView.setProgress(100);
				// The service clears its running flag before calling onFinish, so this refresh
				// switches the icon back to play.
				updateAction();
				Context context = getActivity();
				// Vibration is attempted only when the app holds the VIBRATE permission.
				if (ApplicationUtils.hasPermission(
						context,
						Manifest.permission.VIBRATE)) {
					Vibrator v = (Vibrator) context
							.getSystemService(Context.VIBRATOR_SERVICE);
					// Vibrate for 500 milliseconds
					v.vibrate(500);
				}

			}
		};
		// Starting the service, not only binding it, keeps it alive after onStop unbinds, so a
		// countdown goes on with this screen gone.
		FragmentActivity activity = getActivity();
		Intent intent = new Intent(activity, TimerService.class);
		activity.startService(intent);
	}

	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// We've bound to TimerService, cast the IBinder and get
			// the TimerService instance
			TimerService.LocalBinder binder = (TimerService.LocalBinder) service;
			mService = binder.getService();
			// Registering here, not in onStart, means ticks only arrive once the binder is in
			// hand; the icon is then synced to whatever the service was already doing.
			mService.setTimerCallback(mTimerCallback);
			mBound = true;
			updateAction();
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			mService.setTimerCallback(null);
			mBound = false;
		}
	};

	@Override
	public void onStart() {
		super.onStart();
		FragmentActivity activity = getActivity();
		Intent intent = new Intent(activity, TimerService.class);
		// BIND_AUTO_CREATE creates the service if it is not already running.
		activity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mBound) {
			// A timer that ends with this screen gone has no views to update.
			mService.setTimerCallback(null);
			FragmentActivity activity = getActivity();
			activity.unbindService(mConnection);
			mBound = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_timer, container,
				false);
		progressHour = (TextView) layout.findViewById(R.id.timer_progress_hour);
		progressMinute = (TextView) layout
				.findViewById(R.id.timer_progress_minute);
		progressSecond = (TextView) layout
				.findViewById(R.id.timer_progress_second);
		actionView = (ImageView) layout.findViewById(R.id.timer_action);
		progressView = (DonutProgress) layout
				.findViewById(R.id.timer_progress);
		actionView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap before the service connects does nothing.
				if (mService != null) {
					boolean running = mService.isRunning();
					FragmentActivity activity = getActivity();
					if (running) {
						TimerService.stopTimer(activity);
						actionView
								.setImageResource(R.drawable.ic_play_arrow_white_24dp);
						AnalyticsManager.initializeAnalyticsTracker(getActivity().getApplicationContext());

						AnalyticsManager.sendEvent(
								"Timer",
								"Stop", null);
					} else {
						// The fields hold either what the user typed or the last tick's values, so
						// a stopped countdown restarts from where it was shown.
						String hourString = progressHour.getText().toString();
						String minuteString = progressMinute.getText()
								.toString();
						String secondString = progressSecond.getText()
								.toString();
						int hour = 0;
						// An empty field counts as zero.
						if (!TextUtils.isEmpty(hourString)) {
							hour = Integer.parseInt(hourString);
						}
						int minute = 0;
						if (!TextUtils.isEmpty(minuteString)) {
							minute = Integer.parseInt(minuteString);
						}
						int second = 0;
						if (!TextUtils.isEmpty(secondString)) {
							second = Integer.parseInt(secondString);
						}
						// The three values are sent as a start intent; the service converts them
						// to milliseconds.
						TimerService.startTimer(activity, hour, minute, second);
						actionView
								.setImageResource(R.drawable.ic_stop_white_24dp);
						ActivityUtils.hideKeyboard(activity);
						AnalyticsManager.initializeAnalyticsTracker(getActivity().getApplicationContext());

						AnalyticsManager.sendEvent(
								"Timer",
								"Start", hourString + "-" + minuteString + "-"
										+ secondString);
					}
					updateAction();
				}
			}
		});
		// Pressing the keyboard's Go key in any of the three fields calls startProgress.
		initAction(progressHour);
		initAction(progressMinute);
		initAction(progressSecond);
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		updateAction();
	}

	/**
	 * Picks the icon from the service's own running flag rather than local state; before binding
	 * the icon is left as it is.
	 */
	protected void updateAction() {
		if (mService != null) {
			boolean running = mService.isRunning();
			if (running) {
				actionView.setImageResource(R.drawable.ic_stop_white_24dp);
			} else {
				actionView.setImageResource(R.drawable.ic_play_arrow_white_24dp);
			}
		}
	}

	protected void initAction(TextView editText) {
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// Only IME_ACTION_GO is consumed; any other action returns false so the default
				// handling still runs.
				if (actionId == EditorInfo.IME_ACTION_GO) {
					startProgress();
					handled = true;
				}
				return handled;
			}
		});
	}

	protected void startProgress() {
	}

	@Override
	public String getAnalyticsId() {
		return "Timer";
	}

	@Override
	protected String getTitle() {
		return getString(R.string.navdrawer_item_timer);
	}

}
