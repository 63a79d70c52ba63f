// Stand-in for play-services-auth, which no registry here serves: only the members that
// google-api-client-android's GoogleAccountCredential reaches. It signs in a local user: the
// token names the account and is good for any scope.
package com.google.android.gms.auth;

import android.content.Context;

public final class GoogleAuthUtil {

    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("No account selected");
        }
        return "local-token:" + accountName;
    }

    public static void invalidateToken(Context context, String token) {
    }
}
