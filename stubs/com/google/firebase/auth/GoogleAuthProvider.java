// Stand-in for Firebase Auth (see FirebaseAuth): Google sign-in. The stand-in's id token is the
// Google account's mail.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // The access token is ignored.
        return new AuthCredential(idToken);
    }
}
