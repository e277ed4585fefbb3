// Stand-in for Firebase Realtime Database (com.google.firebase.database), for this project's local runs and tests.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * One in-memory JSON tree per process. Inner nodes are TreeMaps (ordered like Firebase keys),
 * leaves are String, Long, Double or Boolean, and a missing node is null. The tree is never
 * changed in place: a write copies the maps along its path, so snapshots can share nodes.
 * Every write re-evaluates all registered listeners and posts their callbacks to the main looper.
 * Not in the real API: {@link #load}, {@link #loadJson}, {@link #reset} and {@link #peek}.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Object lock = new Object();
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;

    /** A listener attached to a query; {@code last} is the view it was last told about. */
    private static final class Registration {
        final Query query;
        final Object listener; // a ValueEventListener, or a ChildEventListener if isChild
        final boolean isChild;
        Object last;
        volatile boolean active = true;

        Registration(Query query, Object listener, boolean isChild) {
            this.query = query;
            this.listener = listener;
            this.isChild = isChild;
        }
    }

    private FirebaseDatabase() { }

    public static FirebaseDatabase getInstance() { return INSTANCE; }

    public DatabaseReference getReference(String path) { return new DatabaseReference(parsePath(path)); }

    /** No-op: the local tree is always reachable (the real client also applies writes while offline). */
    public void goOnline() { }

    /** No-op, see {@link #goOnline()}. */
    public void goOffline() { }

    // ---- stand-in extras for start programs and tests ----

    /** Replaces the whole tree with the JSON document in the given file; listeners are notified. */
    public static void load(String jsonPath) {
        try {
            loadJson(new String(Files.readAllBytes(new File(jsonPath).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Replaces the whole tree with the given JSON text; listeners are notified. */
    public static void loadJson(String json) {
        try {
            Object tree = ValueMapper.toTree(new JSONTokener(json).nextValue());
            INSTANCE.write(Collections.<String>emptyList(), tree, null);
        } catch (JSONException e) {
            throw new DatabaseException("Invalid JSON: " + e.getMessage(), e);
        }
    }

    /** Empties the tree and drops every listener without notifying anyone. */
    public static void reset() {
        synchronized (INSTANCE.lock) {
            INSTANCE.registrations.forEach(r -> r.active = false);
            INSTANCE.registrations.clear();
            INSTANCE.root = null;
        }
    }

    /** Synchronous read of the plain value (Map / List / leaf, or null) at a '/'-separated path. */
    public static Object peek(String path) {
        synchronized (INSTANCE.lock) {
            return ValueMapper.plain(nodeAt(INSTANCE.root, parsePath(path)));
        }
    }

    // ---- used by Query / DatabaseReference ----

    static List<String> parsePath(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (s.isEmpty()) continue;
            if (s.matches(".*[.#$\\[\\]].*")) {
                throw new DatabaseException("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            segments.add(s);
        }
        return segments;
    }

    static Object nodeAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Stores an already converted tree value (null removes) and notifies listeners. */
    void write(List<String> path, Object value, Runnable afterWrite) {
        synchronized (lock) {
            root = replace(root, path, 0, value);
            for (Registration r : new ArrayList<>(registrations)) {
                Object view = view(r.query);
                if (r.isChild) {
                    postChildChanges(r, r.last, view);
                } else if (!Objects.equals(r.last, view)) {
                    postValue(r, view);
                }
                r.last = view;
            }
            if (afterWrite != null) post(afterWrite);
        }
    }

    void addValueListener(Query query, ValueEventListener listener, boolean once) {
        synchronized (lock) {
            Registration r = new Registration(query, listener, false);
            r.last = view(query);
            if (!once) registrations.add(r); // a single-value read is delivered once and not kept
            postValue(r, r.last);
        }
    }

    void addChildListener(Query query, ChildEventListener listener) {
        synchronized (lock) {
            Registration r = new Registration(query, listener, true);
            r.last = view(query);
            registrations.add(r);
            postChildChanges(r, null, r.last);
        }
    }

    /** A query without limit removes the listener from every query at its path, like the real client. */
    void removeListener(Query query, Object listener) {
        synchronized (lock) {
            for (Registration r : new ArrayList<>(registrations)) {
                if (r.listener == listener && r.query.path.equals(query.path)
                        && (query.limit == 0 || query.limit == r.query.limit)) {
                    r.active = false;
                    registrations.remove(r);
                }
            }
        }
    }

    private static Object replace(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> copy = ValueMapper.newMap();
        if (node instanceof Map) copy.putAll(ValueMapper.asMap(node));
        Object child = replace(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            copy.remove(path.get(i));
        } else {
            copy.put(path.get(i), child);
        }
        return copy.isEmpty() ? null : copy;
    }

    /** The node a query sees: the node at its path, cut to the last n children for limitToLast(n). */
    private Object view(Query query) {
        Object node = nodeAt(root, query.path);
        if (query.limit == 0 || !(node instanceof Map)) return node;
        TreeMap<String, Object> all = ValueMapper.asMap(node);
        TreeMap<String, Object> last = ValueMapper.newMap();
        for (String key : all.descendingKeySet()) {
            if (last.size() == query.limit) break;
            last.put(key, all.get(key));
        }
        return last;
    }

    private void postValue(Registration r, Object view) {
        DataSnapshot snapshot = new DataSnapshot(r.query.getRef(), view);
        post(() -> {
            if (r.active) ((ValueEventListener) r.listener).onDataChange(snapshot);
        });
    }

    /** Removed children first, then added and changed ones in key order (keys never move). */
    private void postChildChanges(Registration r, Object before, Object after) {
        TreeMap<String, Object> old = before instanceof Map ? ValueMapper.asMap(before) : ValueMapper.newMap();
        TreeMap<String, Object> now = after instanceof Map ? ValueMapper.asMap(after) : ValueMapper.newMap();
        DatabaseReference ref = r.query.getRef();
        for (Map.Entry<String, Object> e : old.entrySet()) {
            if (!now.containsKey(e.getKey())) {
                DataSnapshot s = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                post(() -> {
                    if (r.active) ((ChildEventListener) r.listener).onChildRemoved(s);
                });
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> e : now.entrySet()) {
            boolean added = !old.containsKey(e.getKey());
            if (added || !Objects.equals(old.get(e.getKey()), e.getValue())) {
                DataSnapshot s = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                String prev = previous;
                post(() -> {
                    ChildEventListener listener = (ChildEventListener) r.listener;
                    if (r.active && added) {
                        listener.onChildAdded(s, prev);
                    } else if (r.active) {
                        listener.onChildChanged(s, prev);
                    }
                });
            }
            previous = e.getKey();
        }
    }

    private static void post(Runnable event) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            event.run(); // plain JVM without a prepared main looper
        } else {
            new Handler(main).post(event);
        }
    }
}
