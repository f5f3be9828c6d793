/*
 * Binds the PatientDocumentRealm model to a Realm table of ten columns keyed by the string
 * document_id, so that every field read or write on a managed instance goes straight to the
 * underlying row. Column indexes are resolved once per schema in the nested column-info class and
 * shared by every accessor and static helper. Objects enter the table by several routes: JSON
 * objects or streams, copy or update of a model instance, and bulk insert or insertOrUpdate that
 * write native columns directly; createDetachedCopy goes the other way and builds an unmanaged
 * copy. A managed proxy must be given its Realm, row and column info through the thread's object
 * context before its constructor body runs. Identity in equals and hashCode rests on Realm path,
 * table name and row index, never on field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import us.veltador.drpadapp.realm.model.PatientDocumentRealm;

/**
 * Managed subclass of the model. Every realmGet$ and realmSet$ override bypasses the inherited
 * fields and reads or writes the bound row instead. It uses columnInfo to find each column and
 * proxyState to reach the Realm and the row, so both must be set before any accessor is called.
 */
public class PatientDocumentRealmRealmProxy extends PatientDocumentRealm implements RealmObjectProxy, PatientDocumentRealmRealmProxyInterface {

    /**
     * Caches the column index of each of the ten persisted fields for one schema, so accessors
     * address row cells by number instead of by name. The indexes hold only for the schema they
     * were looked up in.
     */
    static final class PatientDocumentRealmColumnInfo extends ColumnInfo {
        long document_idIndex;
        long clinic_idIndex;
        long patient_idIndex;
        long notesIndex;
        long note_statusIndex;
        long notes_dateIndex;
        long created_dateIndex;
        long modified_dateIndex;
        long is_deleteIndex;
        long Is_syncIndex;

        /**
         * super(10) sizes the base for the ten columns registered below. Each addColumnDetails
         * call looks the named property up in the PatientDocumentRealm object schema and returns
         * its column index. The names must match the ones passed to the schema builder in
         * createExpectedObjectSchemaInfo, or the lookup cannot find the column.
         */
        PatientDocumentRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PatientDocumentRealm");
            document_idIndex = addColumnDetails("document_id", objectSchemaInfo);
            clinic_idIndex = addColumnDetails("clinic_id", objectSchemaInfo);
            patient_idIndex = addColumnDetails("patient_id", objectSchemaInfo);
            notesIndex = addColumnDetails("notes", objectSchemaInfo);
            note_statusIndex = addColumnDetails("note_status", objectSchemaInfo);
            notes_dateIndex = addColumnDetails("notes_date", objectSchemaInfo);
            created_dateIndex = addColumnDetails("created_date", objectSchemaInfo);
            modified_dateIndex = addColumnDetails("modified_date", objectSchemaInfo);
            is_deleteIndex = addColumnDetails("is_delete", objectSchemaInfo);
            Is_syncIndex = addColumnDetails("Is_sync", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final PatientDocumentRealmColumnInfo srcInfo = (PatientDocumentRealmColumnInfo) src;
            final PatientDocumentRealmColumnInfo dstInfo = (PatientDocumentRealmColumnInfo) dst;
            dstInfo.document_idIndex = srcInfo.document_idIndex;
            dstInfo.clinic_idIndex = srcInfo.clinic_idIndex;
            dstInfo.patient_idIndex = srcInfo.patient_idIndex;
            dstInfo.notesIndex = srcInfo.notesIndex;
            dstInfo.note_statusIndex = srcInfo.note_statusIndex;
            dstInfo.notes_dateIndex = srcInfo.notes_dateIndex;
            dstInfo.created_dateIndex = srcInfo.created_dateIndex;
            dstInfo.modified_dateIndex = srcInfo.modified_dateIndex;
            dstInfo.is_deleteIndex = srcInfo.is_deleteIndex;
            dstInfo.Is_syncIndex = srcInfo.Is_syncIndex;
        }
    }

    /**
     * Built once at class load and handed out by getExpectedObjectSchemaInfo; it describes the
     * table layout that the column indexes above are looked up against.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for the schema of the row this proxy is bound to. It is assigned only in
     * realm$injectObjectContext and read by every accessor, so it is null until injection.
     */
    private PatientDocumentRealmColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the construction flag, the acceptDefaultValue setting and the
     * excluded fields for this instance. A null value means the proxy has not been bound yet,
     * which is exactly what realm$injectObjectContext tests.
     */
    private ProxyState<PatientDocumentRealm> proxyState;
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("document_id");
        fieldNames.add("clinic_id");
        fieldNames.add("patient_id");
        fieldNames.add("notes");
        fieldNames.add("note_status");
        fieldNames.add("notes_date");
        fieldNames.add("created_date");
        fieldNames.add("modified_date");
        fieldNames.add("is_delete");
        fieldNames.add("Is_sync");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so instances come from the static helpers below, which set the thread's
     * object context first. proxyState must already be non-null when this body runs, or the call
     * throws NullPointerException. Marking construction finished moves later setter calls off the
     * under-construction branch and onto the normal write path.
     */
    PatientDocumentRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Binds this proxy to the Realm, row, column info and flags that the caller stored in the
        // thread-local object context. The early return makes repeated calls harmless: only the
        // first binding is kept.
        if (this.proxyState != null) {
            return;
        }
        // Injection depends on the caller having filled this context beforehand. copyOrUpdate and
        // createOrUpdateUsingJsonObject do that with objectContext.set just before calling new,
        // and clear it in a finally block afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PatientDocumentRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PatientDocumentRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$document_id() {
        // Each getter first checks that the owning Realm is still valid and only then reads the
        // cell at the cached column index from the bound row. A String column with a null cell
        // comes back as null.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.document_idIndex);
    }

    @Override
    public void realmSet$document_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Outside construction every call throws, even when value equals the current key. The
        // validity check runs first, so a closed or invalid Realm is reported before the
        // primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'document_id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$clinic_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.clinic_idIndex);
    }

    @Override
    public void realmSet$clinic_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // copyOrUpdate and createOrUpdateUsingJsonObject bind existing rows with
            // acceptDefaultValue false, so values assigned while such a proxy is being built are
            // discarded and cannot overwrite what the row already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row's own table is addressed with the row index here because the default-value
            // write is only offered by the table setter with the extra flag.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.clinic_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.clinic_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        // The normal path is taken once construction is finished; the validity check keeps writes
        // off a closed Realm.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.clinic_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.clinic_idIndex, value);
        }
    }

    @Override
    public String realmGet$patient_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.patient_idIndex);
    }

    @Override
    public void realmSet$patient_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.patient_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.patient_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.patient_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.patient_idIndex, value);
        }
    }

    @Override
    public String realmGet$notes() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.notesIndex);
    }

    @Override
    public void realmSet$notes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.notesIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.notesIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.notesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.notesIndex, value);
        }
    }

    @Override
    public Integer realmGet$note_status() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.note_statusIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.note_statusIndex);
    }

    @Override
    public void realmSet$note_status(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.note_statusIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.note_statusIndex, row.getIndex(), value.longValue(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.note_statusIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.note_statusIndex, value);
        }
    }

    @Override
    public String realmGet$notes_date() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.notes_dateIndex);
    }

    @Override
    public void realmSet$notes_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.notes_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.notes_dateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.notes_dateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.notes_dateIndex, value);
        }
    }

    @Override
    public Date realmGet$created_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.created_dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.created_dateIndex);
    }

    @Override
    public void realmSet$created_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.created_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.created_dateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.created_dateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.created_dateIndex, value);
        }
    }

    @Override
    public Date realmGet$modified_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.modified_dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.modified_dateIndex);
    }

    @Override
    public void realmSet$modified_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modified_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.modified_dateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modified_dateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.modified_dateIndex, value);
        }
    }

    @Override
    public Integer realmGet$is_delete() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.is_deleteIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_deleteIndex);
    }

    @Override
    public void realmSet$is_delete(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_deleteIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.is_deleteIndex, row.getIndex(), value.longValue(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_deleteIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.is_deleteIndex, value);
        }
    }

    @Override
    public Boolean realmGet$Is_sync() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.Is_syncIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.Is_syncIndex);
    }

    @Override
    public void realmSet$Is_sync(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.Is_syncIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.Is_syncIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.Is_syncIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.Is_syncIndex, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares ten persisted and zero computed properties for the PatientDocumentRealm class.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PatientDocumentRealm", 10, 0);
        // Only document_id is flagged as primary key and indexed. No property is flagged as
        // required, so every column accepts null, the key included. The null branches in the
        // setters and the findFirstNull lookups below rely on that.
        builder.addPersistedProperty("document_id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("clinic_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("patient_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("notes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("note_status", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("notes_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("created_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("modified_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("is_delete", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("Is_sync", RealmFieldType.BOOLEAN, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load; no new schema object is created per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new instance whose indexes are looked up in the given schema; the constructor reads
     * the PatientDocumentRealm object schema out of it.
     */
    public static PatientDocumentRealmColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new PatientDocumentRealmColumnInfo(osSchemaInfo);
    }

    /**
     * The class name used by the schema builder and by the column-info lookup; the three strings
     * must stay identical.
     */
    public static String getSimpleClassName() {
        return "PatientDocumentRealm";
    }

    /**
     * Returns the shared unmodifiable list; its order matches the schema declaration.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static PatientDocumentRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded when a new object is created here.
        final List<String> excludeFields = Collections.<String> emptyList();
        PatientDocumentRealm obj = null;
        if (update) {
            Table table = realm.getTable(PatientDocumentRealm.class);
            PatientDocumentRealmColumnInfo columnInfo = (PatientDocumentRealmColumnInfo) realm.getSchema().getColumnInfo(PatientDocumentRealm.class);
            long pkColumnIndex = columnInfo.document_idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key, so a JSON
            // without document_id searches for the row whose key is null when update is set.
            if (json.isNull("document_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("document_id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The proxy wraps the found row with acceptDefaultValue false, so values
                    // assigned while it is being constructed do not overwrite the stored row. The
                    // finally block clears the context even if construction throws, so the next
                    // object built on this thread is not bound to this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(PatientDocumentRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.PatientDocumentRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no row matched. A missing key is an error here,
            // while an explicit JSON null creates a row with a null key.
            if (!json.has("document_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'document_id'.");
            }
            // Creation passes acceptDefaultValue true, so values assigned during construction of
            // the new proxy are written to the new row. A non-null key is read with getString,
            // which also turns a numeric JSON key into its text.
            obj = json.isNull("document_id") ? (io.realm.PatientDocumentRealmRealmProxy) realm.createObjectInternal(PatientDocumentRealm.class, null, true, excludeFields) : (io.realm.PatientDocumentRealmRealmProxy) realm.createObjectInternal(PatientDocumentRealm.class, json.getString("document_id"), true, excludeFields);
        }
        if (json.has("clinic_id")) {
            if (json.isNull("clinic_id")) {
                ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$clinic_id(null);
            } else {
                ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$clinic_id((String) json.getString("clinic_id"));
            }
        }
        if (json.has("patient_id")) {
            if (json.isNull("patient_id")) {
                ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$patient_id(null);
            } else {
                ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$patient_id((String) json.getString("patient_id"));
            }
        }
        if (json.has("notes")) {
            if (json.isNull("notes")) {
                ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$notes(null);
            } else {
                ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$notes((String) json.getString("notes"));
            }
        }
        if (json.has("note_status")) {
            // getInt throws JSONException when the value cannot be read as an int. The exception
            // propagates out of this method after any earlier fields have already been set.
            if (json.isNull("note_status")) {
                ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$note_status(null);
            } else {
                ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$note_status((int) json.getInt("note_status"));
            }
        }
        if (json.has("notes_date")) {
            if (json.isNull("notes_date")) {
                ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$notes_date(null);
            } else {
                ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$notes_date((String) json.getString("notes_date"));
            }
        }
        if (json.has("created_date")) {
            if (json.isNull("created_date")) {
                ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$created_date(null);
            } else {
                // A date accepts two forms: a string, which is parsed by JsonUtils.stringToDate,
                // or any other value, which is read as a long number of milliseconds since the
                // epoch. For example, 86400000 becomes a Date 24 hours after the epoch.
                Object timestamp = json.get("created_date");
                if (timestamp instanceof String) {
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$created_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$created_date(new Date(json.getLong("created_date")));
                }
            }
        }
        if (json.has("modified_date")) {
            if (json.isNull("modified_date")) {
                ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$modified_date(null);
            } else {
                // Same two forms as created_date: a string is parsed, and anything else is read as
                // epoch milliseconds.
                Object timestamp = json.get("modified_date");
                if (timestamp instanceof String) {
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$modified_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$modified_date(new Date(json.getLong("modified_date")));
                }
            }
        }
        if (json.has("is_delete")) {
            if (json.isNull("is_delete")) {
                ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$is_delete(null);
            } else {
                ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$is_delete((int) json.getInt("is_delete"));
            }
        }
        if (json.has("Is_sync")) {
            if (json.isNull("Is_sync")) {
                ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$Is_sync(null);
            } else {
                ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$Is_sync((boolean) json.getBoolean("Is_sync"));
            }
        }
        // The result is either a proxy over the existing row or the newly created managed object,
        // in both cases with the JSON values applied.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static PatientDocumentRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        PatientDocumentRealm obj = new PatientDocumentRealm();
        // Records that the key name appeared at all, whether its value was a string or null. The
        // check happens only after the loop has finished.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("document_id")) {
                // peek decides the branch. A NULL token must still be consumed with skipValue
                // before moving on, or the next nextName call would find the reader still
                // positioned on the value.
                if (reader.peek() != JsonToken.NULL) {
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$document_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$document_id(null);
                }
                // Set after either branch, so a JSON null key still counts as present and leads to
                // a row with a null key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("clinic_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$clinic_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$clinic_id(null);
                }
            } else if (name.equals("patient_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$patient_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$patient_id(null);
                }
            } else if (name.equals("notes")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$notes((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$notes(null);
                }
            } else if (name.equals("note_status")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$note_status((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$note_status(null);
                }
            } else if (name.equals("notes_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$notes_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$notes_date(null);
                }
            } else if (name.equals("created_date")) {
                // Date tokens come in two forms: NUMBER is read as epoch milliseconds, and any
                // other token is read as a string for JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$created_date(null);
                } else {
                    if (reader.peek() == JsonToken.NUMBER) {
                        long timestamp = reader.nextLong();
                        // Only non-negative numbers are applied. For example, -1 or -5000 is
                        // consumed but leaves created_date as the new instance had it, whereas 0
                        // sets the epoch itself.
                        if (timestamp > -1) {
                            ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$created_date(new Date(timestamp));
                        }
                    } else {
                        ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$created_date(JsonUtils.stringToDate(reader.nextString()));
                    }
                }
            } else if (name.equals("modified_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$modified_date(null);
                } else {
                    if (reader.peek() == JsonToken.NUMBER) {
                        long timestamp = reader.nextLong();
                        // Same filter as for created_date: a negative number is read and
                        // discarded, and modified_date keeps whatever the unmanaged instance held.
                        if (timestamp > -1) {
                            ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$modified_date(new Date(timestamp));
                        }
                    } else {
                        ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$modified_date(JsonUtils.stringToDate(reader.nextString()));
                    }
                }
            } else if (name.equals("is_delete")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$is_delete((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$is_delete(null);
                }
            } else if (name.equals("Is_sync")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$Is_sync((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    ((PatientDocumentRealmRealmProxyInterface) obj).realmSet$Is_sync(null);
                }
            } else {
                // Unrecognized names are skipped together with their whole value, including any
                // nested object or array, so extra keys in the input do no harm.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs after endObject, so a JSON object missing document_id is fully
        // consumed from the stream before the exception is thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'document_id'.");
        }
        // copyToRealm creates the managed row from the unmanaged instance. The caller gets the
        // managed object it returns, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given instance. That is the instance itself if it is
     * already managed by a Realm with this file path, or a result already cached during the same
     * operation. When update is set and the key exists, the existing row is updated in place;
     * otherwise a new row is copied from the instance.
     */
    public static PatientDocumentRealm copyOrUpdate(Realm realm, PatientDocumentRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Objects managed by another thread's Realm are rejected before anything else. On the same
        // thread with the same file path, no copy is needed and the object is returned as is.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed result already produced, so an object
        // reached twice in one operation maps to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PatientDocumentRealm) cachedRealmObject;
        }

        PatientDocumentRealm realmObject = null;
        // canUpdate drops to false when no row carries the key, which turns the update into a
        // plain copy; copy still receives the original update flag.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(PatientDocumentRealm.class);
            long pkColumnIndex = ((PatientDocumentRealmColumnInfo) realm.getSchema().getColumnInfo(PatientDocumentRealm.class)).document_idIndex;
            String value = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$document_id();
            long rowIndex = Table.NO_MATCH;
            // A null key searches for the row whose key is null, since the key column accepts
            // null.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The existing row is bound with acceptDefaultValue false and cached before
                    // update fills it in. The context is cleared in finally whatever happens.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(PatientDocumentRealm.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.PatientDocumentRealmRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Update writes the source values into the wrapped existing row; copy creates a new row
        // with the source's key.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates the row with the source's key and acceptDefaultValue false, then copies the nine
     * other fields through the proxy setters. If the key already exists in the table, creation
     * fails instead of reusing that row.
     */
    public static PatientDocumentRealm copy(Realm realm, PatientDocumentRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PatientDocumentRealm) cachedRealmObject;
        }

        PatientDocumentRealm realmObject = realm.createObjectInternal(PatientDocumentRealm.class, ((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$document_id(), false, Collections.<String>emptyList());
        // The object is cached before its fields are copied, so a later visit of newObject during
        // the same operation returns this row instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((PatientDocumentRealmRealmProxyInterface) realmObject).realmSet$clinic_id(((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$clinic_id());
        ((PatientDocumentRealmRealmProxyInterface) realmObject).realmSet$patient_id(((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$patient_id());
        ((PatientDocumentRealmRealmProxyInterface) realmObject).realmSet$notes(((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$notes());
        ((PatientDocumentRealmRealmProxyInterface) realmObject).realmSet$note_status(((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$note_status());
        ((PatientDocumentRealmRealmProxyInterface) realmObject).realmSet$notes_date(((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$notes_date());
        ((PatientDocumentRealmRealmProxyInterface) realmObject).realmSet$created_date(((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$created_date());
        ((PatientDocumentRealmRealmProxyInterface) realmObject).realmSet$modified_date(((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$modified_date());
        ((PatientDocumentRealmRealmProxyInterface) realmObject).realmSet$is_delete(((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$is_delete());
        ((PatientDocumentRealmRealmProxyInterface) realmObject).realmSet$Is_sync(((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$Is_sync());
        return realmObject;
    }

    public static long insert(Realm realm, PatientDocumentRealm object, Map<RealmModel,Long> cache) {
        // Writes the object straight into native columns without producing a managed proxy, and
        // returns the row index. An object already managed by a Realm at the same path is not
        // rewritten; its own row index is returned.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PatientDocumentRealm.class);
        // The native table pointer is read once and reused for every lookup and column write
        // below.
        long tableNativePtr = table.getNativePtr();
        PatientDocumentRealmColumnInfo columnInfo = (PatientDocumentRealmColumnInfo) realm.getSchema().getColumnInfo(PatientDocumentRealm.class);
        long pkColumnIndex = columnInfo.document_idIndex;
        String primaryKeyValue = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$document_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new row is created only when the key is absent. An existing key raises the
        // duplicate-key exception instead of overwriting; insertOrUpdate is the variant that
        // reuses the row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache records which row index each source object went to, so later lookups in the
        // same operation can find it.
        cache.put(object, rowIndex);
        // Only non-null values are written, because the row was just created and its other cells
        // keep their initial content. The trailing false marks these as explicit values, not
        // defaults.
        String realmGet$clinic_id = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$clinic_id();
        if (realmGet$clinic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
        }
        String realmGet$patient_id = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$patient_id();
        if (realmGet$patient_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, realmGet$patient_id, false);
        }
        String realmGet$notes = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
        }
        Integer realmGet$note_status = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$note_status();
        if (realmGet$note_status != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.note_statusIndex, rowIndex, realmGet$note_status, false);
        }
        String realmGet$notes_date = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$notes_date();
        if (realmGet$notes_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notes_dateIndex, rowIndex, realmGet$notes_date, false);
        }
        java.util.Date realmGet$created_date = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$created_date();
        if (realmGet$created_date != null) {
            // The Date is stored as its getTime value, in milliseconds since the epoch.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
        }
        java.util.Date realmGet$modified_date = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
        }
        Integer realmGet$is_delete = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$is_delete();
        if (realmGet$is_delete != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
        }
        Boolean realmGet$Is_sync = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$Is_sync();
        if (realmGet$Is_sync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.Is_syncIndex, rowIndex, realmGet$Is_sync, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Table, column info and key index are looked up once for the whole iterator. Objects
        // already in the cache are skipped, and managed objects at the same path are only recorded
        // with their existing row index, without being rewritten.
        Table table = realm.getTable(PatientDocumentRealm.class);
        long tableNativePtr = table.getNativePtr();
        PatientDocumentRealmColumnInfo columnInfo = (PatientDocumentRealmColumnInfo) realm.getSchema().getColumnInfo(PatientDocumentRealm.class);
        long pkColumnIndex = columnInfo.document_idIndex;
        PatientDocumentRealm object = null;
        while (objects.hasNext()) {
            object = (PatientDocumentRealm) objects.next();
            // A repeated reference to the same object is skipped here. Two distinct objects with
            // the same key still reach the duplicate check, and the second one throws.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$document_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // As in the single-object insert, a new row is created with the key, and any
                    // key already stored raises the duplicate exception.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // Only non-null fields are written, since the row is new; the trailing false marks
                // explicit values.
                String realmGet$clinic_id = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$clinic_id();
                if (realmGet$clinic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
                }
                String realmGet$patient_id = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$patient_id();
                if (realmGet$patient_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, realmGet$patient_id, false);
                }
                String realmGet$notes = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$notes();
                if (realmGet$notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
                }
                Integer realmGet$note_status = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$note_status();
                if (realmGet$note_status != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.note_statusIndex, rowIndex, realmGet$note_status, false);
                }
                String realmGet$notes_date = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$notes_date();
                if (realmGet$notes_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notes_dateIndex, rowIndex, realmGet$notes_date, false);
                }
                java.util.Date realmGet$created_date = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
                }
                java.util.Date realmGet$modified_date = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$modified_date();
                if (realmGet$modified_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
                }
                Integer realmGet$is_delete = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$is_delete();
                if (realmGet$is_delete != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
                }
                Boolean realmGet$Is_sync = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$Is_sync();
                if (realmGet$Is_sync != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.Is_syncIndex, rowIndex, realmGet$Is_sync, false);
                }
            }
        }
    }

    public static long insertOrUpdate(Realm realm, PatientDocumentRealm object, Map<RealmModel,Long> cache) {
        // Uses the same lookup as insert, but an existing key reuses that row instead of failing.
        // For example, inserting a document whose key is already stored rewrites every non-key
        // column of that row.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PatientDocumentRealm.class);
        long tableNativePtr = table.getNativePtr();
        PatientDocumentRealmColumnInfo columnInfo = (PatientDocumentRealmColumnInfo) realm.getSchema().getColumnInfo(PatientDocumentRealm.class);
        long pkColumnIndex = columnInfo.document_idIndex;
        String primaryKeyValue = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$document_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A row is created only when no row carries the key; otherwise rowIndex keeps the found
        // row, and no exception is raised.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // Nulls are written explicitly here, unlike in insert, so a field that is null on the
        // object clears whatever value the reused row held before.
        String realmGet$clinic_id = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$clinic_id();
        if (realmGet$clinic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, false);
        }
        String realmGet$patient_id = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$patient_id();
        if (realmGet$patient_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, realmGet$patient_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.patient_idIndex, rowIndex, false);
        }
        String realmGet$notes = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex, false);
        }
        Integer realmGet$note_status = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$note_status();
        if (realmGet$note_status != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.note_statusIndex, rowIndex, realmGet$note_status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.note_statusIndex, rowIndex, false);
        }
        String realmGet$notes_date = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$notes_date();
        if (realmGet$notes_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notes_dateIndex, rowIndex, realmGet$notes_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notes_dateIndex, rowIndex, false);
        }
        java.util.Date realmGet$created_date = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$created_date();
        if (realmGet$created_date != null) {
            // Dates go in as epoch milliseconds; a null Date clears the cell rather than leaving
            // the old timestamp in place.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
        }
        java.util.Date realmGet$modified_date = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, false);
        }
        Integer realmGet$is_delete = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$is_delete();
        if (realmGet$is_delete != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, false);
        }
        Boolean realmGet$Is_sync = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$Is_sync();
        if (realmGet$Is_sync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.Is_syncIndex, rowIndex, realmGet$Is_sync, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.Is_syncIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The bulk form of insertOrUpdate: shared lookups are done once, cached objects are
        // skipped, and managed objects at the same path only record their row index.
        Table table = realm.getTable(PatientDocumentRealm.class);
        long tableNativePtr = table.getNativePtr();
        PatientDocumentRealmColumnInfo columnInfo = (PatientDocumentRealmColumnInfo) realm.getSchema().getColumnInfo(PatientDocumentRealm.class);
        long pkColumnIndex = columnInfo.document_idIndex;
        PatientDocumentRealm object = null;
        while (objects.hasNext()) {
            object = (PatientDocumentRealm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$document_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Existing keys are reused, so two objects with the same key both write into one
                // row, and the later object's values win.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // Every non-key column is written, with nulls included, so the row ends up
                // matching the object exactly.
                String realmGet$clinic_id = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$clinic_id();
                if (realmGet$clinic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, false);
                }
                String realmGet$patient_id = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$patient_id();
                if (realmGet$patient_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, realmGet$patient_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.patient_idIndex, rowIndex, false);
                }
                String realmGet$notes = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$notes();
                if (realmGet$notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex, false);
                }
                Integer realmGet$note_status = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$note_status();
                if (realmGet$note_status != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.note_statusIndex, rowIndex, realmGet$note_status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.note_statusIndex, rowIndex, false);
                }
                String realmGet$notes_date = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$notes_date();
                if (realmGet$notes_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notes_dateIndex, rowIndex, realmGet$notes_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.notes_dateIndex, rowIndex, false);
                }
                java.util.Date realmGet$created_date = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
                }
                java.util.Date realmGet$modified_date = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$modified_date();
                if (realmGet$modified_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, false);
                }
                Integer realmGet$is_delete = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$is_delete();
                if (realmGet$is_delete != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, false);
                }
                Boolean realmGet$Is_sync = ((PatientDocumentRealmRealmProxyInterface) object).realmGet$Is_sync();
                if (realmGet$Is_sync != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.Is_syncIndex, rowIndex, realmGet$Is_sync, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.Is_syncIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object. It returns null past maxDepth or for null
     * input. The cache keeps, for each source object, its copy and the smallest depth at which it
     * was reached.
     */
    public static PatientDocumentRealm createDetachedCopy(PatientDocumentRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PatientDocumentRealm unmanagedObject;
        // First visit: a fresh unmanaged instance is cached with the current depth before its
        // fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new PatientDocumentRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // For example, a copy made at depth 2 is returned unchanged when the object is met
                // again at depth 2 or 3.
                return (PatientDocumentRealm)cachedObject.object;
            }
            // Met at a shallower depth, the same instance is refilled and minDepth lowered. For
            // example, a copy cached at depth 2 and met again at depth 1 now has minDepth 1.
            unmanagedObject = (PatientDocumentRealm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // All ten fields are plain values with no links, so depth does not change what is copied.
        // The calls on unmanagedObject run the model class's own methods, not this proxy's,
        // because it is a plain PatientDocumentRealm.
        unmanagedObject.realmSet$document_id(((PatientDocumentRealmRealmProxyInterface) realmObject).realmGet$document_id());
        unmanagedObject.realmSet$clinic_id(((PatientDocumentRealmRealmProxyInterface) realmObject).realmGet$clinic_id());
        unmanagedObject.realmSet$patient_id(((PatientDocumentRealmRealmProxyInterface) realmObject).realmGet$patient_id());
        unmanagedObject.realmSet$notes(((PatientDocumentRealmRealmProxyInterface) realmObject).realmGet$notes());
        unmanagedObject.realmSet$note_status(((PatientDocumentRealmRealmProxyInterface) realmObject).realmGet$note_status());
        unmanagedObject.realmSet$notes_date(((PatientDocumentRealmRealmProxyInterface) realmObject).realmGet$notes_date());
        unmanagedObject.realmSet$created_date(((PatientDocumentRealmRealmProxyInterface) realmObject).realmGet$created_date());
        unmanagedObject.realmSet$modified_date(((PatientDocumentRealmRealmProxyInterface) realmObject).realmGet$modified_date());
        unmanagedObject.realmSet$is_delete(((PatientDocumentRealmRealmProxyInterface) realmObject).realmGet$is_delete());
        unmanagedObject.realmSet$Is_sync(((PatientDocumentRealmRealmProxyInterface) realmObject).realmGet$Is_sync());
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with the values from newObject,
     * nulls included. The key is left alone because its setter would throw. The cache argument is
     * not consulted.
     */
    static PatientDocumentRealm update(Realm realm, PatientDocumentRealm realmObject, PatientDocumentRealm newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((PatientDocumentRealmRealmProxyInterface) realmObject).realmSet$clinic_id(((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$clinic_id());
        ((PatientDocumentRealmRealmProxyInterface) realmObject).realmSet$patient_id(((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$patient_id());
        ((PatientDocumentRealmRealmProxyInterface) realmObject).realmSet$notes(((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$notes());
        ((PatientDocumentRealmRealmProxyInterface) realmObject).realmSet$note_status(((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$note_status());
        ((PatientDocumentRealmRealmProxyInterface) realmObject).realmSet$notes_date(((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$notes_date());
        ((PatientDocumentRealmRealmProxyInterface) realmObject).realmSet$created_date(((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$created_date());
        ((PatientDocumentRealmRealmProxyInterface) realmObject).realmSet$modified_date(((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$modified_date());
        ((PatientDocumentRealmRealmProxyInterface) realmObject).realmSet$is_delete(((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$is_delete());
        ((PatientDocumentRealmRealmProxyInterface) realmObject).realmSet$Is_sync(((PatientDocumentRealmRealmProxyInterface) newObject).realmGet$Is_sync());
        // Returns the same managed object it was given, now holding newObject's values.
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid proxy returns a fixed string instead of reading a row that can no longer be
        // accessed.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces, for example, PatientDocumentRealm =
        // proxy[{document_id:a1},{clinic_id:null},...,{Is_sync:true}], with each field wrapped in
        // braces and separated by commas.
        StringBuilder stringBuilder = new StringBuilder("PatientDocumentRealm = proxy[");
        stringBuilder.append("{document_id:");
        stringBuilder.append(realmGet$document_id() != null ? realmGet$document_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinic_id:");
        stringBuilder.append(realmGet$clinic_id() != null ? realmGet$clinic_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{patient_id:");
        stringBuilder.append(realmGet$patient_id() != null ? realmGet$patient_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notes:");
        stringBuilder.append(realmGet$notes() != null ? realmGet$notes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{note_status:");
        stringBuilder.append(realmGet$note_status() != null ? realmGet$note_status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notes_date:");
        stringBuilder.append(realmGet$notes_date() != null ? realmGet$notes_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created_date:");
        // Dates are appended through Date's own toString, not in the format that
        // JsonUtils.stringToDate parses.
        stringBuilder.append(realmGet$created_date() != null ? realmGet$created_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modified_date:");
        stringBuilder.append(realmGet$modified_date() != null ? realmGet$modified_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_delete:");
        stringBuilder.append(realmGet$is_delete() != null ? realmGet$is_delete() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Is_sync:");
        stringBuilder.append(realmGet$Is_sync() != null ? realmGet$Is_sync() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from the binding, not from the field values, so two proxies over the
        // same row hash alike whatever they hold.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the 17 and 31 combining scheme over path, table name and row index.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the high and low 32 bits folds the long into an int. For example, rowIndex 5
        // contributes 5, because 5 >>> 32 is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of exactly this proxy class can be equal, so an unmanaged
        // PatientDocumentRealm never equals a proxy, even with the same field values.
        if (o == null || o.getClass() != PatientDocumentRealmRealmProxy.class) return false;

        PatientDocumentRealmRealmProxy aPatientDocumentRealm = (PatientDocumentRealmRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPatientDocumentRealm.proxyState.getRealm$realm().getPath();
        // A null-safe comparison: two null paths count as equal, while null against a non-null
        // path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPatientDocumentRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equality finally needs the same row index, which together with the path and table name
        // identifies one stored object.
        if (proxyState.getRow$realm().getIndex() != aPatientDocumentRealm.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
