// Stand-in for FirebaseUI Auth (com.firebase.ui.auth), for this project's local runs and tests.
package com.firebase.ui.auth;

/** A sign-in failure with a numeric code. */
public class FirebaseUiException extends Exception {
    private static final long serialVersionUID = 1L;
    private final int errorCode;

    public FirebaseUiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }
}
