/*
 * Fills the station info screen for station id gid. initContent places the detail fragment with
 * gid under extra_gid, and initData fetches the station in the background into mStation and sets
 * the toolbar title. createMediaServiceInfo tags the playback info with a pending suggestion
 * category. The fragment is committed allowing state loss, so a commit after the state is saved is
 * not rejected.
 */
package com.jalrinor.radiocoaster;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.media.radio.MediaServiceInfo;
import com.jalrinor.media.radio.sql.StationEntity;
import com.jalrinor.radio.base.StationInfoActivity;
import com.jalrinor.radio.base.fragments.StationInfoDetailFragment;
import com.jalrinor.radio.base.service.Station;
import com.jalrinor.radiocoaster.fragment.RadiocoasterStationInfoDetailFragment;
import com.jalrinor.radiocoaster.service.RadiocoasterRemoteService;

public class RadiocoasterStationInfoActivity extends StationInfoActivity {


    private static final String TAG = LogHelper.makeLogTag(RadiocoasterStationInfoActivity.class);

    @Override
    protected void initContent() {

        StationInfoDetailFragment fragment = new RadiocoasterStationInfoDetailFragment();

        Bundle args = new Bundle();
        args.putLong("extra_gid", gid);

        fragment.setArguments(args);


        Logger.d(TAG, "showFragment:" + fragment.getClass());

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, fragment);

        transaction.commitAllowingStateLoss();
    }


    protected void initData() {
        // The long gid is narrowed to int for the remote call.
        final int stationID = (int) gid;
        new AsyncTask<Integer, Void, StationEntity>() {

            @Override
            protected StationEntity doInBackground(Integer... params) {
                try {

                    RadiocoasterApplication app = (RadiocoasterApplication) getApplicationContext();
                    RadiocoasterRemoteService radioRemoteService = app.getRadioService();
                    Integer stationID = params[0];

                    final Station station = radioRemoteService.getStation(stationID);

                    // mStation is written on the worker thread; doInBackground returns it, and
                    // onPostExecute receives it.
                    mStation = station;
                } catch (Throwable e) {
                    Log.e(TAG, e.getMessage(), e);
                }
                // If the fetch fails, the error is logged and whatever mStation held before is
                // returned.
                return mStation;
            }

            @Override
            protected void onPostExecute(StationEntity stationEntity) {
                super.onPostExecute(stationEntity);
                // the station stays null when loading it failed
                if (stationEntity != null) {
                    String title = stationEntity.getName();
                    collapsingToolbar.setTitle(title);
                }
            }

        }.execute(stationID);
    }

    @NonNull
    @Override
    protected MediaServiceInfo createMediaServiceInfo(StationEntity entity, String streamURL) {


        MediaServiceInfo mServiceInfo = super.createMediaServiceInfo(entity, streamURL);

        // A stored category of 0 or more, such as 3, is attached once and then reset to -1, so
        // only the next station started carries it; -1 adds nothing.
        int lastCategory = RadiocoasterRuntimeProperty.LAST_CATEGORY.get().getInt();
        if (lastCategory >= 0) {
            mServiceInfo.setCategoryID(lastCategory);
            RadiocoasterRuntimeProperty.LAST_CATEGORY.get().setInt(-1);
        }
        return mServiceInfo;
    }


}
