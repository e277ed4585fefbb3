// Stand-in for FirebaseApp (com.google.firebase), for this project's local runs and tests.
package com.google.firebase;

import android.content.Context;

/** The single default app. Its context is the current Application. */
public final class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    private FirebaseApp() { }

    public static FirebaseApp getInstance() { return INSTANCE; }

    public String getName() { return DEFAULT_APP_NAME; }

    /** android.app.ActivityThread.currentApplication(), looked up on each call. */
    public Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application context", e);
        }
    }
}
