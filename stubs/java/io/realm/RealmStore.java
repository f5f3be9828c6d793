// Part of the Realm stand-in (see io.realm.Realm): the data of one file. Objects are kept by primary key in one table
// per model class (by simple name, as Realm names them) and read and written by reflection on the model's fields.
// The file is JSON: {"version": n, "tables": {"Class": [row, ...]}}; a row holds each field by name (dates as
// milliseconds, a link as the row index of its object in the linked class, a list as an array of row indices).
// A class's rows become objects when the class is first used.
package io.realm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

final class RealmStore {

    final File file;
    final ReentrantLock lock = new ReentrantLock();
    volatile Thread writer;
    Snapshot snapshot;
    int openCount;
    private long version;
    /** Rows read from the file, by class name; a class's rows are turned into objects in table(). */
    private final Map<String, List<JSONObject>> raw = new LinkedHashMap<>();
    private final Map<String, Table> tables = new LinkedHashMap<>();

    private RealmStore(File file) {
        this.file = file;
    }

    /** Reads the file (a missing or empty file is an empty store) and runs the migration if its version is older. */
    static RealmStore open(RealmConfiguration config) {
        RealmStore store = new RealmStore(config.file);
        try {
            byte[] bytes = config.file.exists() ? Files.readAllBytes(config.file.toPath()) : new byte[0];
            store.version = config.schemaVersion;
            if (bytes.length > 0) {
                JSONObject root = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
                store.version = root.getLong("version");
                JSONObject tables = root.getJSONObject("tables");
                for (Iterator<String> names = tables.keys(); names.hasNext(); ) {
                    String name = names.next();
                    JSONArray rows = tables.getJSONArray(name);
                    List<JSONObject> list = new ArrayList<>();
                    for (int i = 0; i < rows.length(); i++) {
                        list.add(rows.getJSONObject(i));
                    }
                    store.raw.put(name, list);
                }
            }
        } catch (java.io.IOException | JSONException e) {
            throw new RealmException("Could not open " + config.file, e);
        }
        if (store.version > config.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + config.schemaVersion
                    + " is less than last set version " + store.version + ".");
        }
        // Only the version numbers are compared, so models changed without a version bump load
        // without error, while Realm throws RealmMigrationNeededException when the models and the
        // file's schema differ.
        if (store.version < config.schemaVersion) {
            if (config.migration == null) {
                throw new RealmException("Migration is required from schema version " + store.version);
            }
            config.migration.migrate(new DynamicRealm(store.raw), store.version, config.schemaVersion);
            store.version = config.schemaVersion;
        }
        store.save();
        return store;
    }

    /** One model class: its persisted fields, its primary key field (or none) and its objects. */
    static final class Table {
        final String name;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field primaryKey;
        final LinkedHashMap<Object, Object> rows = new LinkedHashMap<>();
        private List<Object> loaded;

        Table(Class<?> type) {
            name = type.getSimpleName();
            for (Class<?> c = type; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Fields marked with Realm's @Ignore annotation are still persisted here,
                    // while Realm leaves them out. Only static, transient and synthetic fields are
                    // skipped.
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                    byName.put(f.getName(), f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = f;
                    }
                }
            }
        }

        /** The key the object is kept under: its primary key, or the object itself for a class without one. */
        Object key(Object o) {
            return primaryKey == null ? o : get(primaryKey, o);
        }
    }

    synchronized Table table(Class<?> type) {
        Table table = tables.get(type.getSimpleName());
        if (table != null) {
            return table;
        }
        table = new Table(type);
        tables.put(table.name, table);
        List<JSONObject> rows = raw.get(table.name);
        if (rows != null) {
            table.loaded = new ArrayList<>();
            for (JSONObject row : rows) {
                Object o = newInstance(type);
                for (Field f : table.fields) {
                    if (!isList(f) && !isLink(f) && row.has(f.getName())) {
                        Object value = plain(row.opt(f.getName()), f.getType());
                        if (value != null || !f.getType().isPrimitive()) {
                            set(f, o, value);
                        }
                    }
                }
                table.loaded.add(o);
                table.rows.put(table.key(o), o);
            }
            for (int i = 0; i < rows.size(); i++) {
                Object o = table.loaded.get(i);
                for (Field f : table.fields) {
                    if (isLink(f) && !rows.get(i).isNull(f.getName())) {
                        set(f, o, table(f.getType()).loaded.get(rows.get(i).optInt(f.getName())));
                    } else if (isList(f)) {
                        RealmList<Object> list = new RealmList<>();
                        JSONArray indices = rows.get(i).optJSONArray(f.getName());
                        for (int j = 0; indices != null && j < indices.length(); j++) {
                            list.add(table(elementType(f)).loaded.get(indices.optInt(j)));
                        }
                        set(f, o, list);
                    }
                }
            }
        }
        return table;
    }

    boolean isManaged(Object o) {
        Table table = tables.get(o.getClass().getSimpleName());
        return table != null && table.rows.get(table.key(o)) == o;
    }

    Object upsert(Object source, Map<Object, Object> done) {
        Table table = table(source.getClass());
        Object key = table.key(source);
        if (table.rows.get(key) == source) {
            return source;
        }
        Object target = done.get(source);
        if (target != null) {
            return target;
        }
        target = table.primaryKey == null ? null : table.rows.get(key);
        if (target == null) {
            target = newInstance(source.getClass());
        }
        done.put(source, target);
        for (Field f : table.fields) {
            Object value = get(f, source);
            if (value instanceof RealmModel) {
                value = upsert(value, done);
            } else if (isList(f)) {
                List<Object> copy = new ArrayList<>();
                for (Object e : value == null ? new ArrayList<>() : (List<?>) value) {
                    copy.add(e instanceof RealmModel ? upsert(e, done) : e);
                }
                @SuppressWarnings("unchecked")
                List<Object> list = (List<Object>) get(f, target);
                value = list != null ? list : new RealmList<>();
                list = (List<Object>) value;
                list.clear();
                list.addAll(copy);
            }
            set(f, target, value);
        }
        table.rows.put(key, target);
        return target;
    }

    Object detach(Object o, Map<Object, Object> done) {
        Object copy = done.get(o);
        if (copy != null) {
            return copy;
        }
        copy = newInstance(o.getClass());
        done.put(o, copy);
        for (Field f : table(o.getClass()).fields) {
            Object value = get(f, o);
            if (value instanceof RealmModel) {
                value = detach(value, done);
            } else if (value instanceof List) {
                RealmList<Object> list = new RealmList<>();
                for (Object e : (List<?>) value) {
                    list.add(e instanceof RealmModel ? detach(e, done) : e);
                }
                value = list;
            }
            set(f, copy, value);
        }
        return copy;
    }

    /** Removes the object and every link to it, as Realm does. */
    void delete(Object o) {
        Table table = tables.get(o.getClass().getSimpleName());
        table.rows.remove(table.key(o));
        for (Table other : tables.values()) {
            for (Field f : other.fields) {
                boolean link = isLink(f) && f.getType().isInstance(o);
                if (link || isList(f) && elementType(f).isInstance(o)) {
                    for (Object row : other.rows.values()) {
                        Object value = get(f, row);
                        if (link && value == o) {
                            set(f, row, null);
                        } else if (!link && value != null) {
                            ((List<?>) value).removeIf(e -> e == o);
                        }
                    }
                }
            }
        }
    }

    /** createOrUpdateAllFromJson for one object: only the keys present change; a nested list is replaced. */
    Object fromJson(Class<?> type, JSONObject json) throws JSONException {
        Table table = table(type);
        // Nested objects also go through this method, so a linked or listed class without a
        // primary key throws here, while Realm's JSON import creates a new object for it.
        if (table.primaryKey == null || !json.has(table.primaryKey.getName())) {
            throw new IllegalArgumentException("JSON object of " + table.name + " lacks its primary key");
        }
        Object key = plain(json.get(table.primaryKey.getName()), table.primaryKey.getType());
        Object o = table.rows.get(key);
        if (o == null) {
            o = newInstance(type);
            for (Field f : table.fields) {
                if (isList(f)) {
                    set(f, o, new RealmList<>());
                }
            }
            table.rows.put(key, o);
        }
        for (Field f : table.fields) {
            if (!json.has(f.getName())) {
                continue;
            }
            Object value = json.get(f.getName());
            if (isList(f)) {
                RealmList<Object> list = new RealmList<>();
                JSONArray array = value == JSONObject.NULL ? new JSONArray() : (JSONArray) value;
                for (int i = 0; i < array.length(); i++) {
                    list.add(fromJson(elementType(f), array.getJSONObject(i)));
                }
                value = list;
            } else if (isLink(f)) {
                value = value == JSONObject.NULL ? null : fromJson(f.getType(), (JSONObject) value);
            } else {
                value = plain(value, f.getType());
                if (value == null && f.getType().isPrimitive()) {
                    throw new IllegalArgumentException("Field " + f.getName() + " of " + table.name + " cannot be null");
                }
            }
            set(f, o, value);
        }
        return o;
    }

    /** Writes every table to the file. */
    void save() {
        try {
            JSONObject tablesJson = new JSONObject();
            for (Map.Entry<String, List<JSONObject>> entry : raw.entrySet()) {
                if (!tables.containsKey(entry.getKey())) {
                    tablesJson.put(entry.getKey(), new JSONArray(entry.getValue()));
                }
            }
            Map<Object, Integer> index = new IdentityHashMap<>();
            for (Table table : tables.values()) {
                int i = 0;
                for (Object o : table.rows.values()) {
                    index.put(o, i++);
                }
            }
            for (Table table : tables.values()) {
                JSONArray rows = new JSONArray();
                for (Object o : table.rows.values()) {
                    JSONObject row = new JSONObject();
                    for (Field f : table.fields) {
                        row.put(f.getName(), toJson(get(f, o), index));
                    }
                    rows.put(row);
                }
                tablesJson.put(table.name, rows);
            }
            JSONObject root = new JSONObject().put("version", version).put("tables", tablesJson);
            Files.write(file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        } catch (java.io.IOException | JSONException e) {
            throw new RealmException("Could not write " + file, e);
        }
    }

    private static Object toJson(Object value, Map<Object, Integer> index) {
        if (value instanceof Date) {
            return ((Date) value).getTime();
        } else if (value instanceof RealmModel) {
            return index.containsKey(value) ? index.get(value) : JSONObject.NULL;
        } else if (value instanceof List) {
            JSONArray array = new JSONArray();
            // Only elements that are objects in the store are written, so a RealmList of strings
            // or numbers, which Realm can store, is saved as an empty array here.
            for (Object e : (List<?>) value) {
                if (index.containsKey(e)) {
                    array.put(index.get(e));
                }
            }
            return array;
        }
        return value == null ? JSONObject.NULL : value;
    }

    /** A field value from a JSON value, by the field's type. */
    private static Object plain(Object v, Class<?> type) {
        if (v == null || v == JSONObject.NULL) {
            return null;
        } else if (type == String.class) {
            return v.toString();
        } else if (type == Date.class) {
            return new Date(((Number) v).longValue());
        } else if (type == int.class || type == Integer.class) {
            return ((Number) v).intValue();
        } else if (type == long.class || type == Long.class) {
            return ((Number) v).longValue();
        } else if (type == float.class || type == Float.class) {
            return ((Number) v).floatValue();
        } else if (type == double.class || type == Double.class) {
            return ((Number) v).doubleValue();
        } else if (type == boolean.class || type == Boolean.class) {
            return (Boolean) v;
        }
        // Field types that Realm stores, such as byte, short or byte[], throw here.
        throw new IllegalArgumentException("Unsupported field type " + type);
    }

    static boolean isList(Field f) {
        return List.class.isAssignableFrom(f.getType());
    }

    static boolean isLink(Field f) {
        return RealmModel.class.isAssignableFrom(f.getType());
    }

    static Class<?> elementType(Field f) {
        return (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create " + type.getSimpleName(), e);
        }
    }

    /** The state at beginTransaction: the objects of each table, their field values and the contents of their lists. */
    final class Snapshot {
        private final Map<String, Map<Object, Object>> rows = new HashMap<>();
        private final Map<Object, Object[]> values = new IdentityHashMap<>();
        private final Map<List<Object>, List<Object>> lists = new IdentityHashMap<>();

        @SuppressWarnings("unchecked")
        Snapshot() {
            for (Table table : tables.values()) {
                rows.put(table.name, new LinkedHashMap<>(table.rows));
                for (Object o : table.rows.values()) {
                    Object[] fieldValues = new Object[table.fields.size()];
                    for (int i = 0; i < fieldValues.length; i++) {
                        fieldValues[i] = get(table.fields.get(i), o);
                        if (fieldValues[i] instanceof List) {
                            lists.put((List<Object>) fieldValues[i], new ArrayList<>((List<Object>) fieldValues[i]));
                        }
                    }
                    values.put(o, fieldValues);
                }
            }
        }

        void restore() {
            tables.keySet().retainAll(rows.keySet());
            for (Table table : tables.values()) {
                table.rows.clear();
                table.rows.putAll(rows.get(table.name));
                for (Object o : table.rows.values()) {
                    for (int i = 0; i < table.fields.size(); i++) {
                        set(table.fields.get(i), o, values.get(o)[i]);
                    }
                }
            }
            for (Map.Entry<List<Object>, List<Object>> entry : lists.entrySet()) {
                entry.getKey().clear();
                entry.getKey().addAll(entry.getValue());
            }
        }
    }
}
