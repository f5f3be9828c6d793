// Stand-in for Realm Java's io.realm.DynamicRealmObject (migration API): one stored row, read and written by field name.
package io.realm;

import org.json.JSONObject;

import java.util.Date;

public class DynamicRealmObject {

    private final JSONObject row;

    DynamicRealmObject(JSONObject row) {
        this.row = row;
    }

    public int getInt(String fieldName) {
        return row.optInt(fieldName);
    }

    public String getString(String fieldName) {
        return row.isNull(fieldName) ? null : row.optString(fieldName);
    }

    public void setFloat(String fieldName, float value) {
        RealmObjectSchema.set(row, fieldName, (double) value);
    }

    public void setDate(String fieldName, Date value) {
        RealmObjectSchema.set(row, fieldName, value == null ? null : value.getTime());
    }
}
