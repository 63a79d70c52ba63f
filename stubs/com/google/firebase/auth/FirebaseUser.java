// Stand-in for Firebase Auth (see FirebaseAuth): the signed-in user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {

    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // A plain prefixed uid here, not the signed token Firebase issues.
        return new Task<>(new GetTokenResult("local-id-token:" + uid), null);
    }
}
