/*
 * Routes app start by device and sign-in state. The TV check runs first, so a TV never reaches
 * login. Each redirect finishes the splash screen so that Back does not return to it.
 */
package com.jalrinor.radiocoaster;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.jalrinor.basic.utils.Logger;
import com.jalrinor.gui.material.FullscreenActivity;
import com.jalrinor.gui.utils.ApplicationUtils;
import com.jalrinor.radiocoaster.fragment.LoginFragment;
import com.jalrinor.radiocoaster.tv.RadiocoasterTVActivity;

/**
 * Starts the TV activity on TV devices; otherwise opens the main activity for a signed-in
 * Firebase user or shows the {@link LoginFragment}.
 */
public class RadiocoasterSplashActivity extends FullscreenActivity
{

    private static final String TAG = Logger.makeLogTag(RadiocoasterSplashActivity.class);

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (ApplicationUtils.isGoogleTV(this) || ApplicationUtils.isTVDevice(this))
        {
            Intent intent = new Intent(this, RadiocoasterTVActivity.class);
            startActivity(intent);
            finish();
        }
        else
        {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            // Only a current Firebase user skips login; a missing auth instance counts as signed
            // out.
            if (auth != null && auth.getCurrentUser() != null)
            {
                Intent intent = new Intent(this, RadiocoasterActivity.class);
                startActivity(intent);
                finish();
            }
            else
            {
                LoginFragment fragment = new LoginFragment();
                // Login is shown in place, and this activity stays open under it.
                switchFragment(fragment, false);
            }


        }


    }


}
