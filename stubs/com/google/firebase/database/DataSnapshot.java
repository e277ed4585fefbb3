// Stand-in for Firebase Realtime Database (com.google.firebase.database), for this project's local runs and tests.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** An immutable copy of the data at a location when an event fired. */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public boolean exists() { return node != null; }

    /** Map&lt;String,Object&gt;, List&lt;Object&gt;, String, Long, Double, Boolean, or null if missing. */
    public Object getValue() { return ValueMapper.plain(node); }

    /** The data converted to the class (its no-argument constructor and setters for a bean); null if missing. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) { return (T) ValueMapper.convert(node, valueType); }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), FirebaseDatabase.nodeAt(node, FirebaseDatabase.parsePath(path)));
    }

    /** Direct children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (!(node instanceof Map)) return children;
        for (Map.Entry<String, Object> e : ValueMapper.asMap(node).entrySet()) {
            children.add(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
        }
        return children;
    }

    public String getKey() { return ref.getKey(); }

    public DatabaseReference getRef() { return ref; }

    @Override
    public String toString() { return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }"; }
}
