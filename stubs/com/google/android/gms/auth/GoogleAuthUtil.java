// Stand-in for play-services-auth, which no registry here serves: only the members that
// google-api-client-android's GoogleAccountCredential reaches. It signs in a local user: the
// token names the account chosen, if any, and is good for any scope.
package com.google.android.gms.auth;

import android.content.Context;

public final class GoogleAuthUtil {

    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        return "local-token:" + accountName;
    }

    /**
     * Does nothing here, where Play services drops the token from its cache.
     */
    public static void invalidateToken(Context context, String token) {
    }
}
