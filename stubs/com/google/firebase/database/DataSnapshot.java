// Stand-in for Firebase Realtime Database (com.google.firebase.database), for this project's local runs and tests.
package com.google.firebase.database;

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

    public DatabaseReference getRef() { return ref; }
}
