// Stand-in for FirebaseUI Auth (com.firebase.ui.auth), for this project's local runs and tests.
package com.firebase.ui.auth;

import android.content.Intent;

/** The outcome of a sign-in flow, carried in the result Intent of KickoffActivity. */
public class IdpResponse {
    private static final String EXTRA_PROVIDER = "com.firebase.ui.auth.provider";
    private static final String EXTRA_ERROR_CODE = "com.firebase.ui.auth.error_code";
    private static final String EXTRA_ERROR_MESSAGE = "com.firebase.ui.auth.error_message";

    private final FirebaseUiException error;

    private IdpResponse(FirebaseUiException error) {
        this.error = error;
    }

    /** Null when there is no Intent or it carries no response (e.g. the user backed out). */
    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null) return null;
        if (resultIntent.hasExtra(EXTRA_ERROR_CODE)) {
            return new IdpResponse(new FirebaseUiException(
                    resultIntent.getIntExtra(EXTRA_ERROR_CODE, 0), resultIntent.getStringExtra(EXTRA_ERROR_MESSAGE)));
        }
        String provider = resultIntent.getStringExtra(EXTRA_PROVIDER);
        return provider == null ? null : new IdpResponse(null);
    }

    /** A successful sign-in result (stand-in addition). */
    public static Intent successIntent(String providerType) {
        return new Intent().putExtra(EXTRA_PROVIDER, providerType);
    }

    /** Null on success. */
    public FirebaseUiException getError() { return error; }
}
