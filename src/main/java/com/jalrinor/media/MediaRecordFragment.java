/*
 * Registers for record-state broadcasts and binds RecordService for as long as the fragment is
 * started. On binding it passes the service's current state to onRecordStateChanged, so subclasses
 * start in step; later changes arrive through the broadcast. onStop undoes both steps in reverse
 * order.
 */
package com.jalrinor.media;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.jalrinor.gui.material.MaterialFragment;
import com.jalrinor.media.radio.service.RecordService;

/**
 * A screen on the recordings: mService is the RecordService, once bound, and each change of the
 * recording's state reaches onRecordStateChanged.
 */
public class MediaRecordFragment extends MaterialFragment {

	protected RecordService mService;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The state arrives as a serializable extra under EXTRA_STATE.
			onRecordStateChanged((RecordService.RecordState) intent.getSerializableExtra(RecordService.EXTRA_STATE));
		}
	};

	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			mService = ((RecordService.LocalBinder) binder).getService();
			// Reports the current state at once, since no broadcast may come until the next
			// change.
			onRecordStateChanged(mService.getState());
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// The platform calls this only when the connection is lost, not on unbind.
			mService = null;
		}
	};

	@Override
	public void onStart() {
		super.onStart();
		// Registered before binding, so no broadcast sent while the binding completes is missed.
		getActivity().registerReceiver(receiver, new IntentFilter(RecordService.ACTION_RECORD_UPDATE));
		// BIND_AUTO_CREATE creates the service if it is not already running.
		getActivity().bindService(new Intent(getActivity(), RecordService.class), connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onStop() {
		getActivity().unbindService(connection);
		getActivity().unregisterReceiver(receiver);
		super.onStop();
	}

	protected void onRecordStateChanged(RecordService.RecordState state) {
	}
}
