// Stand-in for Firebase Auth (com.google.firebase.auth), for this project's local runs and tests.
package com.google.firebase.auth;

import java.security.SecureRandom;

/**
 * Holds the current user in memory (nobody is signed in at start). Not in the real API:
 * {@link #signInLocalUser} and {@link #signInNewLocalUser}, used by the FirebaseUI stand-in and tests.
 */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final String UID_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() { }

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public FirebaseUser getCurrentUser() { return currentUser; }

    public void signOut() { currentUser = null; }

    /** Signs in the user with this uid, replacing any current user. */
    public FirebaseUser signInLocalUser(String uid) {
        FirebaseUser user = new FirebaseUser(uid);
        currentUser = user;
        return user;
    }

    /** Signs in a new user with a random 28-character uid. */
    public FirebaseUser signInNewLocalUser() {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARS.charAt(RANDOM.nextInt(UID_CHARS.length())));
        }
        return signInLocalUser(uid.toString());
    }
}
