// Stand-in for Firebase Auth (see FirebaseAuth): Facebook sign-in. The stand-in's access token is
// the Facebook account's mail.
package com.google.firebase.auth;

public class FacebookAuthProvider {

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(accessToken);
    }
}
