/*
 * Shows a title-less, transparent loading screen with an animated GIF while an AdMob interstitial
 * loads, and finishes itself as soon as loading succeeds or fails. finish then shows the ad if it
 * is loaded. The unit ID arrives in the intent extra that showAdd sets, and key presses are held
 * back with a toast until the third one. When VersionUtils.isProVersion returns true, no ad is
 * requested.
 */
package com.jalrinor.gui.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jalrinor.gui.R;
import com.jalrinor.gui.utils.VersionUtils;
import com.jalrinor.gui.views.GifView;

public class AdvertismentActivity extends Activity {

    public static final String EXTRA_ADMOB_PUBLISHER_ID = "extra_publisher_id";

    /**
     * Number of key presses before keys reach the default Activity handling; it is also the count
     * at which finish stops showing the ad.
     */
    private static final int MAX_HIT_COUNT = 3;
    private static final String TAG = "AdvertismentActivity";

    protected String publisherId;

    protected boolean adLoaded;
    protected InterstitialAd interstitial;
    /**
     * Raised by onKeyDown and read by finish.
     */
    protected int hitCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        loadAddUnitID();

        final GifView gifDrawer = new GifView(this);
        gifDrawer.setAnimatedDrawable(R.drawable.windows_loading_white);
        gifDrawer.setDuration(20);

        LinearLayout box = new LinearLayout(this);
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        box.setBackgroundColor(1212312);

        setContentView(gifDrawer);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if(!VersionUtils.isProVersion(this))
            loadAd();
    }

    protected void loadAddUnitID(){
        // Expects the intent to carry extras, as showAdd builds it; without this key publisherId
        // is null, and loadAd then finishes at once.
        publisherId = getIntent().getExtras().getString(EXTRA_ADMOB_PUBLISHER_ID);
    }

    protected void loadAd() {
        // With no unit ID no ad is requested and the screen closes immediately.
        if (publisherId == null) {
            Log.w(TAG, "no publisherID set");
            if(!isFinishing())
                finish();
        } else {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(publisherId);

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);

            // Both outcomes, loaded or failed, end the activity through finish, which decides
            // whether the ad is shown.
            interstitial.setAdListener(new AdListenerAdapter(){

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    AdvertismentActivity.this.adLoaded = true;
                    if(!isFinishing())
                        finish();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdvertismentActivity.this.adLoaded = true;
                    if(!isFinishing())
                        finish();
                }
            });
        }
    }



    @Override
    public void finish() {
        if (interstitial != null) {
            // The ad is shown just before super.finish, so it appears as this screen closes; it is
            // skipped if loading failed or after three key presses.
            if (interstitial.isLoaded()) {
                if(hitCount < MAX_HIT_COUNT){
                    interstitial.show();
                }
            }
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean val = false;

        // Example: the first and second presses give hitCount 1 and 2, show the toast and return
        // false without default handling; the third gives 3, passes to super.onKeyDown, and finish
        // then skips the ad because 3 is not below 3.
        hitCount++;
        if(hitCount >= MAX_HIT_COUNT){
            val = super.onKeyDown(keyCode, event);
        }else{
            Toast.makeText(this, "Please wait while advertisement is loading", Toast.LENGTH_SHORT).show();
        }
        return val;
    }


    public static void showAdd(Context context, String adMobPublisherID, int requestcode){
        Intent intent = new Intent(context, AdvertismentActivity.class);
        intent.putExtra(EXTRA_ADMOB_PUBLISHER_ID, adMobPublisherID);
        // -1 means no result is wanted; any other code requires context to be an Activity,
        // otherwise the cast throws ClassCastException.
        if(requestcode != -1){
            ((Activity)context).startActivityForResult(intent, requestcode);
        }else{
            context.startActivity(intent);
        }
    }

    public static void showAdd(Context context, String adMobPublisherID){
        showAdd(context, adMobPublisherID, -1);
    }
}
