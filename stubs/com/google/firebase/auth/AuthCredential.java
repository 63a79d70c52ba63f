// Stand-in for Firebase Auth (see FirebaseAuth): a credential of a sign-in provider.
package com.google.firebase.auth;

public class AuthCredential {

    private final String provider;
    private final String account;

    AuthCredential(String provider, String account) {
        this.provider = provider;
        this.account = account;
    }

    public String getProvider() {
        return provider;
    }

    String getAccount() {
        return account;
    }
}
