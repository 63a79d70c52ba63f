/*
 * startProgressIndicator runs before the work and stopProcessIndicator runs after it; both do
 * nothing until overridden.
 */
package com.jalrinor.gui.progress;

import android.content.Context;
import android.os.AsyncTask;

import com.jalrinor.basic.utils.Logger;

/**
 * A background task that shows progress while it runs. The work is performProgress; an error it
 * throws goes to onError, and the result to onPostExecute.
 */
public abstract class ProgressTask<T> extends AsyncTask<Object, Void, T> {

	private static final String TAG = Logger.makeLogTag(ProgressTask.class);

	private final Context context;

	public ProgressTask(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public abstract T performProgress(Object... params) throws Throwable;

	protected void startProgressIndicator() {
	}

	protected void stopProcessIndicator() {
	}

	/**
	 * Runs on the background thread because doInBackground calls it, so views must not be touched
	 * here.
	 */
	protected void onError(Throwable error) {
		Logger.e(TAG, error.getMessage(), error);
	}

	@Override
	protected void onPreExecute() {
		startProgressIndicator();
	}

	@Override
	protected final T doInBackground(Object... params) {
		try {
			return performProgress(params);
		} catch (final Throwable error) {
			onError(error);
			// After an error the result is null, and onPostExecute still receives it.
			return null;
		}
	}

	@Override
	protected void onPostExecute(T result) {
		// A subclass that overrides onPostExecute must call super, or the indicator never stops.
		stopProcessIndicator();
	}
}
