// Stand-in for Realm Java's io.realm.RealmObjectSchema (migration API): changes a class's stored rows field by field.
package io.realm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class RealmObjectSchema {

    private final List<JSONObject> rows;

    RealmObjectSchema(List<JSONObject> rows) {
        this.rows = rows;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    /** Existing rows get null (the model's default takes over when a primitive field is null). */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        // The type and attributes are ignored here, and rows that already hold the field keep
        // their value, while Realm throws for a field that already exists.
        return put(fieldName, JSONObject.NULL);
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return put(fieldName, JSONObject.NULL);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        for (JSONObject row : rows) {
            set(row, fieldName, new JSONArray());
        }
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        for (JSONObject row : rows) {
            // A field that does not exist is skipped here, while Realm throws for it.
            row.remove(fieldName);
        }
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        for (JSONObject row : rows) {
            set(row, newFieldName, row.remove(currentFieldName));
        }
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (JSONObject row : rows) {
            function.apply(new DynamicRealmObject(row));
        }
        return this;
    }

    private RealmObjectSchema put(String fieldName, Object value) {
        for (JSONObject row : rows) {
            if (!row.has(fieldName)) {
                set(row, fieldName, value);
            }
        }
        return this;
    }

    static void set(JSONObject row, String fieldName, Object value) {
        try {
            row.put(fieldName, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(fieldName, e);
        }
    }
}
