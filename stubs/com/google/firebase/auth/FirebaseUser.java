// Stand-in for Firebase Auth (com.google.firebase.auth), for this project's local runs and tests.
package com.google.firebase.auth;

/** A signed-in local user. */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() { return uid; }
}
