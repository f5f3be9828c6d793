/*
 * Realm-only record of a clinic's last sync time, not mapped to DynamoDB and keyed by clinic_id.
 */
package us.veltador.drpadapp.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * When a clinic's data was last synchronised; one row per clinic.
 */
@RealmClass
public class LastSyncDate extends RealmObject {

    @PrimaryKey
    private String clinic_id;
    /**
     * Text, not Date, so comparing two values compares strings.
     */
    private String last_sync_date;

    public LastSyncDate() {
    }

    public void setClinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    public String getLast_sync_date() {
        return last_sync_date;
    }

    public void setLast_sync_date(String last_sync_date) {
        this.last_sync_date = last_sync_date;
    }
}
