// Stand-in for Firebase Auth, which no registry here serves: it signs in a local user from the
// account of a provider's credential and keeps them signed in, in the app's preferences. No one is signed in until someone signs in; an empty account is refused.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;
    private final SharedPreferences preferences;

    private FirebaseAuth(Context context) {
        preferences = context.getSharedPreferences("firebase_auth", Context.MODE_PRIVATE);
    }

    /** The Firebase app of the process is the one of FirebaseApp.initializeApp's context. */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            // Needs no FirebaseApp.initializeApp here, while the library throws as long as no
            // default app exists.
            instance = new FirebaseAuth(FirebaseApp.getApplicationContext());
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        String uid = preferences.getString("uid", null);
        return uid == null ? null : new FirebaseUser(uid, preferences.getString("email", null));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String account = credential.getAccount();
        if (account == null || account.trim().isEmpty()) {
            return new Task<>(null, new IllegalArgumentException("No account given"));
        }
        preferences.edit().putString("uid", UUID.nameUUIDFromBytes(account.getBytes()).toString())
                .putString("email", account.trim()).apply();
        // Already complete when returned, while the library's task completes only after its
        // servers answer.
        return new Task<>(new AuthResult(getCurrentUser()), null);
    }
}
