package com.jalrinor.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jalrinor.gui.material.MaterialFragment;
import com.jalrinor.media.radio.service.RecordService;

/**
 * A screen on the recordings: mService is the running RecordService, if any, and each change of
 * the recording's state reaches onRecordStateChanged.
 */
public class MediaRecordFragment extends MaterialFragment {

	protected RecordService mService;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			mService = RecordService.getInstance();
			onRecordStateChanged((RecordService.RecordState) intent.getSerializableExtra(RecordService.EXTRA_STATE));
		}
	};

	@Override
	public void onStart() {
		super.onStart();
		mService = RecordService.getInstance();
		getActivity().registerReceiver(receiver, new IntentFilter(RecordService.ACTION_RECORD_UPDATE));
		onRecordStateChanged(mService == null ? RecordService.RecordState.STATE_STOPPED : mService.getState());
	}

	@Override
	public void onStop() {
		getActivity().unregisterReceiver(receiver);
		super.onStop();
	}

	protected void onRecordStateChanged(RecordService.RecordState state) {
	}
}
