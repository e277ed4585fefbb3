// Stand-in for Firebase Realtime Database (com.google.firebase.database), for this project's local runs and tests.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts Java values to tree nodes (TreeMap / String / Long / Double / Boolean, null = absent)
 * and back. Beans are written through public getters (getX / isX) and public fields, and read
 * through a no-argument constructor and setters, public fields, or the private field behind a
 * getter-only (Kotlin val) property. Unknown stored properties are ignored.
 */
final class ValueMapper {
    /** Keys that are 32-bit integers come first, numerically; then the rest, as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a);
        Integer ib = asInt(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        return ia != null ? -1 : ib != null ? 1 : a.compareTo(b);
    };

    private ValueMapper() { }

    static TreeMap<String, Object> newMap() {
        return new TreeMap<>(KEY_ORDER);
    }

    @SuppressWarnings("unchecked")
    static TreeMap<String, Object> asMap(Object node) {
        return (TreeMap<String, Object>) node;
    }

    private static Integer asInt(String key) {
        try {
            int value = Integer.parseInt(key);
            return String.valueOf(value).equals(key) ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- Java value -> tree ----

    static Object toTree(Object value) {
        if (value == null || value == JSONObject.NULL) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) { // integral values are stored as Long, like Firebase
            double d = ((Number) value).doubleValue();
            boolean fractional = value instanceof Double || value instanceof Float;
            return !fractional || (d == Math.rint(d) && Math.abs(d) < 9e18) ? (Object) ((Number) value).longValue() : d;
        }
        TreeMap<String, Object> map = newMap();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                putChild(map, String.valueOf(e.getKey()), e.getValue());
            }
        } else if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                putChild(map, key, ((JSONObject) value).opt(key));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                putChild(map, String.valueOf(i), ((JSONArray) value).opt(i));
            }
        } else if (value instanceof Collection) { // lists are stored as maps keyed "0", "1", ...
            int i = 0;
            for (Object element : (Collection<?>) value) {
                putChild(map, String.valueOf(i++), element);
            }
        } else {
            writeBean(map, value);
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(TreeMap<String, Object> map, String key, Object value) {
        if (key.isEmpty() || key.matches(".*[/.#$\\[\\]].*")) {
            throw new DatabaseException("Invalid key: " + key + ". Keys must not contain '/', '.', '#', '$', '[' or ']'");
        }
        Object child = toTree(value);
        if (child != null) map.put(key, child);
    }

    private static void writeBean(TreeMap<String, Object> map, Object bean) {
        Set<String> seen = new HashSet<>();
        try {
            for (Method m : bean.getClass().getMethods()) {
                String name = getterProperty(m);
                if (name != null && seen.add(name)) putChild(map, name, m.invoke(bean));
            }
            for (Field f : bean.getClass().getFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && seen.add(f.getName())) {
                    putChild(map, f.getName(), f.get(bean));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not serialize " + bean.getClass().getName(), e);
        }
    }

    private static String getterProperty(Method m) {
        Class<?> r = m.getReturnType();
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0 || m.isBridge()
                || m.getDeclaringClass() == Object.class || r == void.class) {
            return null;
        }
        if (m.getName().startsWith("get")) return property(m.getName(), 3);
        boolean isBoolean = r == boolean.class || r == Boolean.class;
        return isBoolean && m.getName().startsWith("is") ? property(m.getName(), 2) : null;
    }

    /** "getNow_playing" -> "now_playing", "getSecureID" -> "secureID", "getURL" -> "url"; null if no property. */
    private static String property(String methodName, int prefix) {
        if (methodName.length() == prefix || Character.isLowerCase(methodName.charAt(prefix))) return null;
        char[] c = methodName.substring(prefix).toCharArray();
        for (int i = 0; i < c.length && Character.isUpperCase(c[i]); i++) {
            c[i] = Character.toLowerCase(c[i]);
        }
        return new String(c);
    }

    // ---- tree -> Java value ----

    /** Maps become LinkedHashMaps, maps keyed 0..n (densely enough) become Lists. */
    static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        return asList(node) != null ? toList(node, List.class, Object.class) : toMap(node, Map.class, Object.class);
    }

    /** The children of a map keyed by non-negative integers with max key &lt; 2 * count, gaps as null; else null. */
    private static List<Object> asList(Object node) {
        TreeMap<String, Object> map = asMap(node);
        Integer min = asInt(map.firstKey());
        Integer max = asInt(map.lastKey());
        if (min == null || max == null || min < 0 || max >= 2 * map.size()) return null;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i <= max; i++) {
            list.add(map.get(String.valueOf(i)));
        }
        return list;
    }

    static Object convert(Object node, Type type) {
        if (node == null) return null;
        if (type instanceof WildcardType) return convert(node, ((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof ParameterizedType) {
            Class<?> raw = (Class<?>) ((ParameterizedType) type).getRawType();
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (Collection.class.isAssignableFrom(raw)) return toList(node, raw, args[0]);
            return Map.class.isAssignableFrom(raw) ? toMap(node, raw, args[1]) : convert(node, raw);
        }
        if (!(type instanceof Class) || type == Object.class) return plain(node); // Object or a type variable
        Class<?> c = (Class<?>) type;
        if (c == String.class && node instanceof String) return node;
        if ((c == Boolean.class || c == boolean.class) && node instanceof Boolean) return node;
        if (node instanceof Number && (c.isPrimitive() || Number.class.isAssignableFrom(c))) {
            Number n = (Number) node;
            if (c == Integer.class || c == int.class) {
                if (n.doubleValue() < Integer.MIN_VALUE || n.doubleValue() > Integer.MAX_VALUE) {
                    throw new DatabaseException("Numeric value out of 32-bit integer range: " + node);
                }
                return n.intValue();
            }
            if (c == Long.class || c == long.class) return n.longValue();
            if (c == Double.class || c == double.class) return n.doubleValue();
            if (c == Float.class || c == float.class) return n.floatValue();
        }
        if (Map.class.isAssignableFrom(c)) return toMap(node, c, Object.class);
        if (Collection.class.isAssignableFrom(c)) return toList(node, c, Object.class);
        // Enum targets are not converted here and fall through to fail, whereas the real Firebase
        // mapper reads an enum from its stored name string.
        if (node instanceof Map && !c.isPrimitive() && !c.isArray() && !c.isEnum() && !c.isInterface()
                && !c.getName().startsWith("java.")) {
            return readBean(asMap(node), c);
        }
        throw fail(node, c);
    }

    private static List<Object> toList(Object node, Class<?> c, Type elementType) {
        List<Object> list = node instanceof Map ? asList(node) : null;
        if (list == null) throw fail(node, c);
        List<Object> out = new ArrayList<>();
        for (Object element : list) {
            out.add(convert(element, elementType));
        }
        return out;
    }

    private static Map<String, Object> toMap(Object node, Class<?> c, Type valueType) {
        if (!(node instanceof Map)) throw fail(node, c);
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : asMap(node).entrySet()) {
            out.put(e.getKey(), convert(e.getValue(), valueType));
        }
        return out;
    }

    private static DatabaseException fail(Object node, Class<?> c) {
        String from = node instanceof Map ? "Map" : node.getClass().getName();
        return new DatabaseException("Failed to convert value of type " + from + " to " + c.getName());
    }

    private static Object readBean(TreeMap<String, Object> node, Class<?> c) {
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<String, Object> e : node.entrySet()) {
                setProperty(bean, e.getKey(), e.getValue());
            }
            return bean;
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not deserialize " + c.getName(), e);
        }
    }

    /** Through a setter, else a public field, else the private field of a getter-only property; else ignored. */
    private static void setProperty(Object bean, String name, Object node) throws ReflectiveOperationException {
        boolean hasGetter = false;
        for (Method m : bean.getClass().getMethods()) {
            if (!Modifier.isStatic(m.getModifiers()) && m.getParameterTypes().length == 1
                    && m.getName().startsWith("set") && name.equals(property(m.getName(), 3))) {
                m.invoke(bean, convert(node, m.getGenericParameterTypes()[0]));
                return;
            }
            hasGetter |= name.equals(getterProperty(m));
        }
        // A key that matches no setter and no usable field is silently ignored here, whereas the
        // real Firebase mapper logs a warning for it unless the class carries
        // @IgnoreExtraProperties.
        for (Class<?> k = bean.getClass(); k != null; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                boolean usable = Modifier.isPublic(mod) ? !Modifier.isFinal(mod) : hasGetter;
                if (f.getName().equals(name) && !Modifier.isStatic(mod) && usable) {
                    f.setAccessible(true);
                    f.set(bean, convert(node, f.getGenericType()));
                    return;
                }
            }
        }
    }
}
