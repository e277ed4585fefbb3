// Stand-in for Firebase Realtime Database (com.google.firebase.database), for this project's local runs and tests.
package com.google.firebase.database;

/** An error passed to onCancelled / onComplete. The in-memory stand-in never produces one itself. */
public class DatabaseError {
    private final String message;

    public DatabaseError(int code, String message) {
        this.message = message;
    }

    public String getMessage() { return message; }

    @Override
    public String toString() { return "DatabaseError: " + message; }
}
