// Stand-in for Firebase Realtime Database (com.google.firebase.database), for this project's local runs and tests.
package com.google.firebase.database;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A location in the local tree; reads come from {@link Query}, writes are applied at once. */
public class DatabaseReference extends Query {
    /** 64 characters in ASCII order, so push ids sort by creation time. */
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandom = new int[12];

    /** Called (on the main looper) once a write has been applied. */
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(List<String> path) {
        super(Collections.unmodifiableList(path), 0);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.parsePath(pathString));
        return new DatabaseReference(childPath);
    }

    /** A child with a new unique key: 8 characters of time, then 12 random ones (incremented within a millisecond). */
    public DatabaseReference push() { return child(nextPushId()); }

    /** The last path segment, or null for the root. */
    public String getKey() { return path.isEmpty() ? null : path.get(path.size() - 1); }

    public void setValue(Object value) {
        setValue(value, null);
    }

    public void setValue(Object value, CompletionListener listener) {
        Runnable done = listener == null ? null : () -> listener.onComplete(null, this);
        FirebaseDatabase.getInstance().write(path, ValueMapper.toTree(value), done);
    }

    public void removeValue() {
        setValue(null, null);
    }

    @Override
    public String toString() { return "local-database:/" + String.join("/", path); }

    private static synchronized String nextPushId() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        if (now == lastPushTime) {
            for (int i = 11; i >= 0 && ++lastRandom[i] == 64; i--) {
                lastRandom[i] = 0;
            }
        } else {
            for (int i = 0; i < 12; i++) {
                lastRandom[i] = RANDOM.nextInt(64);
            }
        }
        lastPushTime = now;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--, now /= 64) {
            id[i] = PUSH_CHARS.charAt((int) (now % 64));
        }
        for (int i = 0; i < 12; i++) {
            id[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        }
        return new String(id);
    }
}
