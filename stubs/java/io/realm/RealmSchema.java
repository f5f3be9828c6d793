// Stand-in for Realm Java's io.realm.RealmSchema (migration API): the classes of a file by simple name.
package io.realm;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RealmSchema {

    private final Map<String, List<JSONObject>> tables;

    RealmSchema(Map<String, List<JSONObject>> tables) {
        this.tables = tables;
    }

    /** The class, or null if the file has none of that name. */
    public RealmObjectSchema get(String className) {
        List<JSONObject> rows = tables.get(className);
        return rows == null ? null : new RealmObjectSchema(rows);
    }

    public boolean contains(String className) {
        return tables.containsKey(className);
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        List<JSONObject> rows = new ArrayList<>();
        tables.put(className, rows);
        return new RealmObjectSchema(rows);
    }
}
