// Stand-in for Firebase Realtime Database (com.google.firebase.database), for this project's local runs and tests.
package com.google.firebase.database;

/** Thrown for invalid paths and for values that cannot be stored or converted. */
public class DatabaseException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
