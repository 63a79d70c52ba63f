/*
 * Signs the user in through Firebase, using the text typed into the account field as a Google ID
 * token or a Facebook access token. On success it stores the user's identity in runtime
 * properties, the Facebook mail among them, which RadiocoasterActivity later uses to choose its
 * account adapter. The radio service is then refreshed in the background, after which the main
 * window opens and this activity finishes.
 */
package com.jalrinor.radiocoaster.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.jalrinor.basic.utils.LogHelper;
import com.jalrinor.firebase.FirebaseRuntimeProperty;
import com.jalrinor.gui.material.MaterialFragment;
import com.jalrinor.radiocoaster.R;
import com.jalrinor.radiocoaster.RadiocoasterActivity;
import com.jalrinor.radiocoaster.RadiocoasterApplication;
import com.jalrinor.radiocoaster.RadiocoasterRuntimeProperty;

/**
 * Signs the user in with a Google or a Facebook account through Firebase, keeps the identity the
 * radio API reads, and opens the main window.
 */
public class LoginFragment extends MaterialFragment {

    private static final String TAG = LogHelper.makeLogTag(LoginFragment.class);

    /**
     * Holds the token text that is passed to the provider credential.
     */
    private EditText accountView;
    private TextView messageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        accountView = (EditText) rootView.findViewById(R.id.login_account);
        messageView = (TextView) rootView.findViewById(R.id.login_message);
        rootView.findViewById(R.id.login_google).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn(false);
            }
        });
        rootView.findViewById(R.id.login_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn(true);
            }
        });
        return rootView;
    }

    private void signIn(final boolean facebook) {
        // Input is trimmed first. Blank input shows a message and no request is sent.
        String account = accountView.getText().toString().trim();
        if (account.isEmpty()) {
            messageView.setText(R.string.login_no_account);
            return;
        }
        // Facebook takes the text as its access token. Google takes it as its ID token, with no
        // access token.
        AuthCredential credential = facebook ? FacebookAuthProvider.getCredential(account)
                : GoogleAuthProvider.getCredential(account, null);
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            signedIn(task.getResult().getUser(), facebook);
                        } else {
                            // When sign-in fails, the exception's message is shown and nothing is
                            // stored.
                            messageView.setText(task.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Keeps the identity validate and createCredential send, then reads the account's user info.
     */
    private void signedIn(FirebaseUser user, boolean facebook) {
        // A Facebook sign-in stores the mail, uid, name and token. A Google sign-in stores the
        // mail as both the Google mail and the account name.
        if (facebook) {
            RadiocoasterRuntimeProperty.FACEBOOK_MAIL.get().setString(user.getEmail());
            RadiocoasterRuntimeProperty.FACEBOOK_ID.get().setString(user.getUid());
            RadiocoasterRuntimeProperty.FACEBOOK_NAME.get().setString(user.getDisplayName());
            RadiocoasterRuntimeProperty.FACEBOOK_TOKEN.get().setString(user.getIdToken(false).getResult().getToken());
        } else {
            RadiocoasterRuntimeProperty.GOOGLE_MAIL.get().setString(user.getEmail());
            RadiocoasterRuntimeProperty.PREF_ACCOUNT_NAME.get().setString(user.getEmail());
        }
        // The Firebase ID token is stored for both providers.
        FirebaseRuntimeProperty.FIREBASE_ID_TOKEN.get().setString(user.getIdToken(false).getResult().getToken());
        // The activity is captured now, because the fragment may be detached from it by the time
        // the background work completes.
        final FragmentActivity activity = getActivity();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    RadiocoasterApplication application = (RadiocoasterApplication) activity.getApplicationContext();
                    // Credentials are updated before the user info is read, so that the read uses
                    // the new identity.
                    application.getRadioService().onCredentialUpdate();
                    application.getRadioService().updateUserInfo();
                } catch (Throwable t) {
                    Log.e(TAG, t.getMessage(), t);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                activity.startActivity(new Intent(activity, RadiocoasterActivity.class));
                // Finishing the activity keeps it out of the back stack behind the main window.
                activity.finish();
            }
        }.execute();
    }
}
