// Stand-in for play-services-auth (see GoogleAuthUtil): the exception its sign-in throws.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
