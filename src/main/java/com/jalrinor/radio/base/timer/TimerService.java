/*
 * Counts down one CountDownTimer at a time, controlled by start, stop, pause and resume intents
 * that arrive through onStartCommand. Bound clients reach the instance through LocalBinder to read
 * isRunning and getDuration and to register the single callback. That callback receives each
 * one-second tick and the finish. When the countdown ends, the service sends an analytics stop
 * event and stops the radio service. The static startTimer and stopTimer helpers build the
 * intents, converting hours, minutes and seconds to milliseconds.
 */
package com.jalrinor.radio.base.timer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.gui.analytics.AnalyticsManager;
import com.jalrinor.media.radio.service.MusicService;

public class TimerService extends Service {

	private static final String TAG = Logger.makeLogTag(TimerService.class);


	public static String EXTRA_DURATION = "extra_duration";
	public static String ACTION_START = "action_start";
	public static String ACTION_STOP = "action_stop";
	public static String ACTION_PAUSE = "action_pause";
	public static String ACTION_RESUME = "action_resume";

	/**
	 * Class used for the client Binder.
	 */
	public class LocalBinder extends Binder {
		public TimerService getService() {
			return TimerService.this;
		}
	}
	/**
	 * Callback interface used by the timer
	 */
	interface TimerServiceCallback {
		void onTick(long timer);
		void onFinish();
	}

	/**
	 * Binder given to clients
	 */
	private final IBinder mBinder = new LocalBinder();

	/**
	 * Only one listener is held; setTimerCallback replaces it, and null detaches it.
	 */
	private TimerServiceCallback mTimerCallback;

	private long duration;

	/** The time left at the last tick, where a resumed timer goes on from. */
	private long remaining;

	private CountDownTimer timer;

	/**
	 * Set on start, cleared on stop, pause and finish; clients use it to choose the button icon.
	 */
	private boolean mRunning;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	public void setTimerCallback(TimerServiceCallback callback) {
		this.mTimerCallback = callback;
	}


    public long getDuration() {
        return duration;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	LogHelper.d(TAG,"onStartCommand");
        // A null intent is ignored; START_STICKY restarts can deliver one.
        if(intent != null) {
        	String action = intent.getAction();
        	if(action !=null) {
        		if(action.equals(ACTION_START)) {
        			// Restarting while running cancels the old timer first, so only one countdown
        			// ever ticks.
        			if(isRunning()) {
        				if(timer !=null) {
        					timer.cancel();
        				}
        				mRunning = false;
        			}
        			duration = intent.getLongExtra(EXTRA_DURATION, 0);
        			// Ticks every 1000 ms; a missing extra gives a zero duration.
        			timer = new CountDownTimer(duration,1000) {

        				public void onTick(long millisUntilFinished) {
        					Logger.d(TAG, "onTick");
        					// Saved on every tick so ACTION_RESUME can continue from the last
        					// reported time.
        					remaining = millisUntilFinished;
        					if(mTimerCallback !=null) {
        						mTimerCallback.onTick(millisUntilFinished);
        					}
        				}
        				public void onFinish() {
        					Logger.d(TAG,"onFinish");
        					// Cleared before the callback, so a client checking isRunning inside
        					// onFinish sees the timer as stopped.
        					mRunning = false;
        					Context context = TimerService.this;
        					AnalyticsManager.initializeAnalyticsTracker(getApplicationContext());
        					AnalyticsManager.sendEvent("Timer", "Stop", null);
        					MusicService.stopRadioService(context);
        					if(mTimerCallback !=null) {
        						mTimerCallback.onFinish();
        					}
        				}
        			};
        			timer.start();
        			mRunning = true;
        		}
        		else if(action.equals(ACTION_STOP)) {
        			// Stop and pause do the same thing here; timer stays assigned, so a later
        			// resume continues from remaining in either case.
        			if(timer !=null) {
        				timer.cancel();
        				mRunning = false;
        			}
        		}
        		else if(action.equals(ACTION_PAUSE)) {
        			if(timer !=null) {
        				timer.cancel();
        				mRunning = false;
        			}
        		}
        		else if(action.equals(ACTION_RESUME)) {
        			if(timer !=null) {
        				// A CountDownTimer starts again from the duration it was built with, so a
        				// new one counts down the time left; the full duration stays for progress.
        				long full = duration;
        				onStartCommand(new Intent(ACTION_START).putExtra(EXTRA_DURATION, remaining), flags, startId);
        				duration = full;
        			}
        		}
	    	}
	    }

        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

	public boolean isRunning() {
		return mRunning;
	}
	
	public static void startTimer(Context context,int hour,int minute,int second) {
        Intent intent = new Intent(context, TimerService.class);
        intent.setAction(TimerService.ACTION_START);
        // For example, 1 h 2 min 5 s gives 3725 seconds; the 1000L factor then yields 3725000 as a
        // long.
        int seconds = second + minute * 60 + hour * 60 * 60;
        long millisecond = 1000L * seconds;
        intent.putExtra(TimerService.EXTRA_DURATION, millisecond);
        context.startService(intent);
	}
	public static void stopTimer(Context context) {
        Intent intent = new Intent(context, TimerService.class);
        intent.setAction(TimerService.ACTION_STOP);
        context.startService(intent);
	}
}
