// Stand-in for Firebase Realtime Database (com.google.firebase.database), for this project's local runs and tests.
package com.google.firebase.database;

/** Receives changes to the direct children of a location (or query). */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
