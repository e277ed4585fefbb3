// Stand-in for Firebase Realtime Database (com.google.firebase.database), for this project's local runs and tests.
package com.google.firebase.database;

import java.util.List;

/** A location in the local tree, optionally limited to its last n children (ordered by key). */
public class Query {
    final List<String> path;
    final int limit; // 0 = no limit

    Query(List<String> path, int limit) {
        this.path = path;
        this.limit = limit;
    }

    /** Called now with the current value, then after every change; returns the listener. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().addValueListener(this, listener, false);
        return listener;
    }

    /** Called once with the current value. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        FirebaseDatabase.getInstance().addValueListener(this, listener, true);
    }

    /** onChildAdded for each existing child in key order, then for later changes; returns the listener. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        FirebaseDatabase.getInstance().addChildListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().removeListener(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        FirebaseDatabase.getInstance().removeListener(this, listener);
    }

    public Query limitToLast(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        return new Query(path, limit);
    }

    public DatabaseReference getRef() { return new DatabaseReference(path); }
}
