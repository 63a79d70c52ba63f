/*
 * Lists the recordings stored in an external-storage folder named after the app, and drives the
 * record service through one action button. When the inherited mService exists and is not
 * recording, a click asks for write-storage permission, then shows a station picker whose choice
 * becomes a MediaServiceInfo passed to RecordService.startRecordService. In every other case,
 * including a null mService, the click stops the service. Clicks on files play them, and long
 * clicks offer play or delete. Every action, and every record state change, ends in
 * updateListView, which rebuilds the adapter from a fresh directory listing.
 */
package com.jalrinor.radio.base.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import basic.radio.base.R;

import com.jalrinor.basic.utils.Logger;
import com.jalrinor.gui.analytics.AnalyticsManager;
import com.jalrinor.gui.material.MaterialActivity;
import com.jalrinor.gui.material.PermissionCallback;
import com.jalrinor.media.MediaRecordFragment;
import com.jalrinor.media.radio.MediaServiceInfo;
import com.jalrinor.media.radio.fragment.RecordListAdapter;
import com.jalrinor.media.radio.service.RecordService;
import com.jalrinor.radio.base.alarm.SelectStationDialog;
import com.jalrinor.radio.base.service.Station;

import java.io.File;

public class RecordFragment extends MediaRecordFragment {

    private final static String TAG = Logger.makeLogTag(RecordFragment.class);

    private ListView mListView;
    private ImageView actionView;
    /**
     * Replaced wholesale on each successful updateListView, so item lookups always read the most
     * recent listing.
     */
    protected RecordListAdapter recordListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_record_material, container, false);
        mListView = (ListView) rootView.findViewById(R.id.record_file_list);
        View emptyView = rootView.findViewById(R.id.record_file_list_empty);
        mListView.setEmptyView(emptyView);
        actionView = (ImageView) rootView.findViewById(R.id.record_action);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = getActivity();
                // Only an existing, idle service starts a new recording. When mService is null or
                // already recording, control goes to the stop branch.
                if(mService != null && !mService.isRecording()) {
                    MaterialActivity activity = (MaterialActivity) RecordFragment.this.getActivity();
                    activity.requestPermission(new PermissionCallback() {
                        @Override
                        public void permissionGranted() {
                            Logger.d(TAG, "permissionGranted");
                            // Inside the permission callback the activity is fetched again rather
                            // than reusing the outer local, because the callback can fire after
                            // the click returns.
                            FragmentActivity activity = RecordFragment.this.getActivity();
                            FragmentManager fm = activity.getSupportFragmentManager();
                            SelectStationDialog selectStationDialog = new SelectStationDialog();
                            selectStationDialog.setSelectionCallback(new SelectStationDialog.StationSelectionCallback() {
                                @Override
                                public void onStationSelected(Station station) {
                                    // The station's medium is used as the stream URL, and its name
                                    // and icon URL are copied unchanged into the info passed to
                                    // the service.
                                    MediaServiceInfo info = new MediaServiceInfo();
                                    String name = station.getName();
                                    String medium = station.getMedium();
                                    String iconurl = station.getIconurl();
                                    info.setName(name);
                                    info.setStreamUrl(medium);
                                    info.setIconUrl(iconurl);
                                    RecordService.startRecordService(context, info);
                                }
                            });
                            selectStationDialog.show(fm);
                        }

                        @Override
                        public void permissionDenied() {
                            Logger.d(TAG, "permissionDenied");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                }
                else {
                    RecordService.stopRecordService(context);
                }
                // Runs as soon as the permission request is issued, before any station is chosen.
                // The listing that includes a new recording comes later, from
                // onRecordStateChanged.
                updateListView();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into the adapter built by the last updateListView.
                File selectedFile = recordListAdapter.getItem(position);
                playFile(selectedFile);
                // Refreshes after playing so the list reflects the folder's current contents.
                updateListView();
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder
                        .setTitle(R.string.app_name)
                        .setItems(R.array.record_choice, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The file is looked up when a choice is made, not when the long
                                // click happened, so it comes from whichever adapter is current at
                                // that moment.
                                File selectedFile = recordListAdapter.getItem(position);
                                // Choice 0 plays and choice 1 deletes. Any other index only
                                // refreshes the list.
                                switch(which) {
                                    case 0: playFile(selectedFile); break;
                                    case 1:
                                        boolean deleted = selectedFile.delete();
                                        if(deleted) {
                                            Logger.d(TAG, "File deleted");
                                        }
                                        else {
                                            Logger.w(TAG, "Unable to delete file");
                                        }
                                        break;
                                }
                                updateListView();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
                // Returning true consumes the long click, so the item-click listener does not also
                // start playback.
                return true;
            }
        });
        updateListView();
        return rootView;
    }

    private void playFile(File selectedFile) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        // The file Uri with the wildcard audio type lets any installed audio app handle the view
        // intent.
        intent.setDataAndType(Uri.fromFile(selectedFile), "audio/*");
        getActivity().startActivity(intent);
        // Each playback is reported under category Record, action Play, with the bare file name as
        // the label.
        AnalyticsManager.sendEvent("Record", "Play", selectedFile.getName());
    }


    public File getFolderStorageDir(String folderName) {
        // Folder of the given name in the root of the external storage.
        String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + folderName;
        // For a folder name "Rec", the path is the external storage root followed by "/Rec".
        File file = new File(folderPath);
        if (!file.mkdirs()) {//if dir is already created it will return false
            Logger.e(TAG, "Directory not created");
        }
        // The File is returned even when mkdirs fails, so callers must cope with a missing
        // directory.
        return file;
    }

    protected void updateListView() {
        String folderName = getString(R.string.app_name);
        File directory = getFolderStorageDir(folderName);
        // listFiles returns null when the path is not a readable directory.
        File[] files = directory.listFiles();
        // On a null listing the previous adapter stays in place, so the view keeps the last known
        // files.
        if(files != null) {
            FragmentActivity activity = getActivity();
            recordListAdapter = new RecordListAdapter(activity, R.layout.record_list_item, files);
            mListView.setAdapter(recordListAdapter);
            // A zero cache color hint is transparent, so the list background shows through while
            // scrolling.
            mListView.setCacheColorHint(0);
        }
    }

    @Override
    protected void onRecordStateChanged(RecordService.RecordState state) {
        Logger.d(TAG, "onRecordStateChanged");
        // Buffering and recording both show the pause icon, since a click in either state stops
        // the service. Every other state shows the play icon.
        switch (state) {
            case STATE_BUFFERING :
            case STATE_RECORDING :
                actionView.setImageResource(R.drawable.ic_pause_white_24dp);
                break;
            default:
               actionView.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        }
        // Refreshes on each state change so a file being written, or just finished, appears in the
        // list.
        updateListView();
    }

    @Override
    public String getAnalyticsId() {
        // Screen name reported to analytics, taken from a string resource.
        return getString(R.string.analytics_screen_record);
    }

    @Override
    protected String getTitle() {
        // Title shown for this screen, taken from the navigation drawer's record entry string.
        return getString(R.string.navdrawer_item_record);
    }

}
