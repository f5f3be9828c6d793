// Stand-in for Realm Java's io.realm.DynamicRealm and its schema classes: the migration API, working on a file's rows
// (JSON objects, by class and field name) before the store turns them into model objects.
package io.realm;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(Map<String, List<JSONObject>> tables) {
        schema = new RealmSchema(tables);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
