/*
 * Keeps one Realm row per user_id, holding the chosen sync time as text. It is stored only on the
 * device, with no DynamoDB mapping.
 */
package us.veltador.drpadapp.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * The daily sync time a user chose.
 */
@RealmClass
public class SyncAlarmTime extends RealmObject {

    @PrimaryKey
    private String user_id;
    private String sync_time;

    public SyncAlarmTime() {
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSync_time() {
        return sync_time;
    }

    public void setSync_time(String sync_time) {
        this.sync_time = sync_time;
    }
}
