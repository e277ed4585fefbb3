// Stand-in for FirebaseUI Auth (com.firebase.ui.auth), for this project's local runs and tests.
package com.firebase.ui.auth;

import com.google.firebase.FirebaseApp;
import java.io.Serializable;

/** Entry point of the sign-in UI for one FirebaseApp. */
public final class AuthUI {
    private static AuthUI instance;
    private final FirebaseApp app;

    private AuthUI(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized AuthUI getInstance(FirebaseApp app) {
        if (instance == null || instance.app != app) instance = new AuthUI(app);
        return instance;
    }

    public FirebaseApp getApp() { return app; }

    /** A sign-in provider; equal when the provider ids are equal. */
    public static class IdpConfig implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() { return providerId; }

        @Override
        public boolean equals(Object other) {
            return other instanceof IdpConfig && ((IdpConfig) other).providerId.equals(providerId);
        }

        @Override
        public int hashCode() { return providerId.hashCode(); }

        public static class GoogleBuilder {
            public IdpConfig build() { return new IdpConfig("google.com"); }
        }

        public static class EmailBuilder {
            public IdpConfig build() { return new IdpConfig("password"); }
        }
    }
}
