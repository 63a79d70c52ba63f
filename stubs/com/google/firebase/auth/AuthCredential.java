// Stand-in for Firebase Auth (see FirebaseAuth): a credential of a sign-in provider.
package com.google.firebase.auth;

public class AuthCredential {

    private final String account;

    AuthCredential(String account) {
        this.account = account;
    }

    String getAccount() {
        return account;
    }
}
