/*
 * Binds the MedicationRealm model to one row of a Realm table: the proxy's getters and setters
 * read and write that row's columns through a ProxyState and a table of column indices built from
 * the open file's schema. Static helpers move data in the other direction, creating or updating
 * rows from org.json objects, Android JSON streams, unmanaged instances and iterators, and copying
 * managed rows back into plain objects. In every create-or-update path here, the primary key
 * medication_id picks the row, and the key cannot change once construction has finished. Callers
 * that build a proxy set BaseRealm.objectContext for the target row, then construct the proxy,
 * then clear the context in a finally block.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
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

import us.veltador.drpadapp.realm.model.MedicationRealm;

/**
 * Subclass of MedicationRealm whose accessors are redirected to a database row instead of Java
 * fields. The static helpers below create instances only after putting the target row into the
 * object context.
 */
public class MedicationRealmRealmProxy extends MedicationRealm
    implements RealmObjectProxy, MedicationRealmRealmProxyInterface {

    /**
     * Maps each of the 14 persisted properties to its column index in the open file. Getters and
     * setters take their indices from here, so nothing depends on a fixed column order.
     */
    static final class MedicationRealmColumnInfo extends ColumnInfo {
        /**
         * Each index field is filled by name in the constructor and read by every accessor and by
         * the native insert paths.
         */
        long medication_idIndex;
        long appointment_idIndex;
        long clinic_idIndex;
        long medicationIndex;
        long morningIndex;
        long afternoonIndex;
        long nightIndex;
        long created_dateIndex;
        long modified_dateIndex;
        long is_deleteIndex;
        long is_testdataIndex;
        long IsSyncIndex;
        long adviceIndex;
        long otherTimeIndex;

        /**
         * Looks up each property by name in the MedicationRealm object schema. The 14 passed to
         * super matches the number of addColumnDetails calls, so adding a property means changing
         * this count, FIELD_NAMES and the expected schema together.
         */
        MedicationRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MedicationRealm");
            this.medication_idIndex = addColumnDetails("medication_id", objectSchemaInfo);
            this.appointment_idIndex = addColumnDetails("appointment_id", objectSchemaInfo);
            this.clinic_idIndex = addColumnDetails("clinic_id", objectSchemaInfo);
            this.medicationIndex = addColumnDetails("medication", objectSchemaInfo);
            this.morningIndex = addColumnDetails("morning", objectSchemaInfo);
            this.afternoonIndex = addColumnDetails("afternoon", objectSchemaInfo);
            this.nightIndex = addColumnDetails("night", objectSchemaInfo);
            this.created_dateIndex = addColumnDetails("created_date", objectSchemaInfo);
            this.modified_dateIndex = addColumnDetails("modified_date", objectSchemaInfo);
            this.is_deleteIndex = addColumnDetails("is_delete", objectSchemaInfo);
            this.is_testdataIndex = addColumnDetails("is_testdata", objectSchemaInfo);
            this.IsSyncIndex = addColumnDetails("IsSync", objectSchemaInfo);
            this.adviceIndex = addColumnDetails("advice", objectSchemaInfo);
            this.otherTimeIndex = addColumnDetails("otherTime", objectSchemaInfo);
        }

        /**
         * Copies every index from one instance to another. Both casts throw ClassCastException if
         * either argument is a ColumnInfo of another model.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MedicationRealmColumnInfo src = (MedicationRealmColumnInfo) rawSrc;
            final MedicationRealmColumnInfo dst = (MedicationRealmColumnInfo) rawDst;
            dst.medication_idIndex = src.medication_idIndex;
            dst.appointment_idIndex = src.appointment_idIndex;
            dst.clinic_idIndex = src.clinic_idIndex;
            dst.medicationIndex = src.medicationIndex;
            dst.morningIndex = src.morningIndex;
            dst.afternoonIndex = src.afternoonIndex;
            dst.nightIndex = src.nightIndex;
            dst.created_dateIndex = src.created_dateIndex;
            dst.modified_dateIndex = src.modified_dateIndex;
            dst.is_deleteIndex = src.is_deleteIndex;
            dst.is_testdataIndex = src.is_testdataIndex;
            dst.IsSyncIndex = src.IsSyncIndex;
            dst.adviceIndex = src.adviceIndex;
            dst.otherTimeIndex = src.otherTimeIndex;
        }
    }

    /**
     * Set once by realm$injectObjectContext. Every accessor reads its column indices from here, so
     * a proxy used before injection fails with a NullPointerException.
     */
    private MedicationRealmColumnInfo columnInfo;
    /**
     * Holds the Realm instance, the bound row, the accept-default flag, the excluded fields and
     * the under-construction flag that every setter branches on.
     */
    private ProxyState<MedicationRealm> proxyState;
    /**
     * Built once, when the class is loaded, by createExpectedObjectSchemaInfo and returned by
     * getExpectedObjectSchemaInfo. It must list the same properties as FIELD_NAMES.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Property names in the same order as the column info and the expected schema. The static
     * block below wraps them in an unmodifiable list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>(14);
        fieldNames.add("medication_id");
        fieldNames.add("appointment_id");
        fieldNames.add("clinic_id");
        fieldNames.add("medication");
        fieldNames.add("morning");
        fieldNames.add("afternoon");
        fieldNames.add("night");
        fieldNames.add("created_date");
        fieldNames.add("modified_date");
        fieldNames.add("is_delete");
        fieldNames.add("is_testdata");
        fieldNames.add("IsSync");
        fieldNames.add("advice");
        fieldNames.add("otherTime");
        // Wrapping the list makes any add or remove by a caller throw
        // UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Requires proxyState to be non-null already, filled in by realm$injectObjectContext from the
     * object context. Until this line runs, every setter takes its under-construction branch.
     */
    MedicationRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row, column info and flags that the caller placed in
     * BaseRealm.objectContext just before calling new.
     */
    @Override
    public void realm$injectObjectContext() {
        // The early return keeps a second call from replacing the state, so the row bound at
        // construction stays bound.
        if (this.proxyState !=  null) {
            return;
        }
        // The callers in this class fill this context with objectContext.set immediately before
        // construction and clear it in a finally block immediately after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MedicationRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MedicationRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The setters check this flag while construction is still running, to decide whether
        // writes made during construction reach the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the owning Realm first, so a read on a closed or invalid instance fails, and then
     * returns the column's string. The String getters do no null test of their own.
     */
    public String realmGet$medication_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.medication_idIndex);
    }

    /**
     * Changing the key is refused after construction, and the validity check runs before the
     * RealmException. During construction this setter writes nothing, because the key is already
     * given to createObjectInternal when the row is made.
     */
    public void realmSet$medication_id(String value) {
        // Primary Key
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'medication_id' cannot be changed after object was created.");
        }
    }

    public String realmGet$appointment_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.appointment_idIndex);
    }

    /**
     * This setter has two paths, and the other non-key setters follow the same pattern. During
     * construction it writes through the table only if the context accepts default values. After
     * construction it checks validity and writes through the row, storing null as a column null.
     */
    public void realmSet$appointment_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // copy and the update lookups pass false for this flag. Values assigned while the
            // proxy is being constructed are therefore dropped, and the explicit setter calls made
            // afterwards decide the row's contents.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appointment_idIndex, row.getIndex(), true);
                return;
            }
            // During construction the table is addressed by column and row index with a trailing
            // true, unlike the plain row setter used after construction.
            row.getTable().setString(columnInfo.appointment_idIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction, each write first confirms that the Realm is still valid.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appointment_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.appointment_idIndex, value);
    }

    /**
     * Reads the column the same way as the other String getters.
     */
    public String realmGet$clinic_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.clinic_idIndex);
    }

    public void realmSet$clinic_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.clinic_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.clinic_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.clinic_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.clinic_idIndex, value);
    }

    /**
     * Reads the column the same way as the other String getters.
     */
    public String realmGet$medication() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.medicationIndex);
    }

    public void realmSet$medication(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.medicationIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.medicationIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.medicationIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.medicationIndex, value);
    }

    /**
     * Tests for a null cell first, so an unset morning comes back as null instead of a primitive
     * float.
     */
    public Float realmGet$morning() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.morningIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.morningIndex);
    }

    /**
     * Follows the construction and post-construction pattern of the String setters, with float
     * storage.
     */
    public void realmSet$morning(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.morningIndex, row.getIndex(), true);
                return;
            }
            // The Float is unboxed here. The null case has already returned above, so unboxing
            // cannot throw.
            row.getTable().setFloat(columnInfo.morningIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.morningIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.morningIndex, value);
    }

    /**
     * Same null-first read as morning.
     */
    public Float realmGet$afternoon() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.afternoonIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.afternoonIndex);
    }

    public void realmSet$afternoon(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.afternoonIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.afternoonIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.afternoonIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.afternoonIndex, value);
    }

    /**
     * Same null-first read as morning.
     */
    public Float realmGet$night() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.nightIndex)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.nightIndex);
    }

    public void realmSet$night(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nightIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setFloat(columnInfo.nightIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nightIndex);
            return;
        }
        proxyState.getRow$realm().setFloat(columnInfo.nightIndex, value);
    }

    /**
     * Returns null for an empty cell before calling getDate, matching the nullable DATE column
     * declared in the expected schema.
     */
    public Date realmGet$created_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.created_dateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.created_dateIndex);
    }

    /**
     * Dates follow the same two paths as the other setters; null clears the column.
     */
    public void realmSet$created_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.created_dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.created_dateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.created_dateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.created_dateIndex, value);
    }

    /**
     * Same null-first read as created_date.
     */
    public Date realmGet$modified_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.modified_dateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.modified_dateIndex);
    }

    public void realmSet$modified_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.modified_dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.modified_dateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.modified_dateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.modified_dateIndex, value);
    }

    /**
     * The column holds a 64-bit long, and the int cast keeps its low 32 bits. A value written
     * through realmSet$is_delete starts as an Integer, so it comes back unchanged, e.g. 1 is
     * stored as 1L and read back as 1.
     */
    public Integer realmGet$is_delete() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.is_deleteIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_deleteIndex);
    }

    public void realmSet$is_delete(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_deleteIndex, row.getIndex(), true);
                return;
            }
            // The Integer is widened to long for storage.
            row.getTable().setLong(columnInfo.is_deleteIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_deleteIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.is_deleteIndex, value);
    }

    /**
     * Same null-first long-to-int read as is_delete.
     */
    public Integer realmGet$is_testdata() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.is_testdataIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_testdataIndex);
    }

    public void realmSet$is_testdata(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_testdataIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.is_testdataIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_testdataIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.is_testdataIndex, value);
    }

    /**
     * Tests for a null cell first, so the three-state Boolean (true, false or unset) survives the
     * read.
     */
    public Boolean realmGet$IsSync() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.IsSyncIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.IsSyncIndex);
    }

    public void realmSet$IsSync(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.IsSyncIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.IsSyncIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.IsSyncIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.IsSyncIndex, value);
    }

    /**
     * Same read path as the other String getters. A null cell reaches the caller as returned by
     * getString.
     */
    public String realmGet$advice() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.adviceIndex);
    }

    public void realmSet$advice(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.adviceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.adviceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.adviceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.adviceIndex, value);
    }

    /**
     * Same read path as the other String getters.
     */
    public String realmGet$otherTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.otherTimeIndex);
    }

    public void realmSet$otherTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.otherTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.otherTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.otherTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.otherTimeIndex, value);
    }

    // Flags per property: primary key, indexed, required
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 14 must equal the number of addPersistedProperty calls below. medication_id is the
        // only property flagged as primary key and indexed. No property is flagged required, so
        // every column accepts null.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MedicationRealm", 14, 0);
        // Because the key column is nullable, the lookups below search for a null key with
        // findFirstNull.
        builder.addPersistedProperty("medication_id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("appointment_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("clinic_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("medication", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("morning", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("afternoon", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("night", RealmFieldType.FLOAT, false, false, false);
        builder.addPersistedProperty("created_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("modified_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("is_delete", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("is_testdata", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("IsSync", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("advice", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("otherTime", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the schema built at class load, for checks against the schema actually stored in the
     * file.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column-index table from the file's schema. The indices are read by name, so
     * they follow the file's actual layout.
     */
    public static MedicationRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MedicationRealmColumnInfo(schemaInfo);
    }

    /**
     * Returns the model name used for the table and in error messages.
     */
    public static String getSimpleClassName() {
        return "MedicationRealm";
    }

    /**
     * Applies one JSONObject to a managed row. With update on, an existing row with the same key
     * is reused; otherwise a new row is made with createObjectInternal. Only the fields present in
     * the JSON are written.
     */
    @SuppressWarnings("cast")
    public static MedicationRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Nothing is excluded when a row is created from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        MedicationRealm obj = null;
        if (update) {
            Table table = realm.getTable(MedicationRealm.class);
            MedicationRealmColumnInfo columnInfo = (MedicationRealmColumnInfo) realm.getSchema().getColumnInfo(MedicationRealm.class);
            long pkColumnIndex = columnInfo.medication_idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent. So with update on, an object
            // without medication_id matches a row whose key is null, if one exists, and no
            // exception is raised.
            if (json.isNull("medication_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("medication_id"));
            }
            // Table.NO_MATCH marks a failed lookup. A found row gets a proxy by setting the object
            // context, constructing, and clearing the context in finally, so a failed construction
            // leaves no context behind.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // False blocks writes made during construction, so the existing row keeps its
                    // values until the JSON fields below are applied.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MedicationRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.MedicationRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is off or no row matched. The key is passed to createObjectInternal
        // so that the row has it from creation, because the key setter refuses changes later.
        if (obj == null) {
            if (json.has("medication_id")) {
                if (json.isNull("medication_id")) {
                    // True lets writes made during construction reach the new row before the JSON
                    // fields are applied.
                    obj = (io.realm.MedicationRealmRealmProxy) realm.createObjectInternal(MedicationRealm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.MedicationRealmRealmProxy) realm.createObjectInternal(MedicationRealm.class, json.getString("medication_id"), true, excludeFields);
                }
            } else {
                // With no matching row, a JSON object that lacks the key field cannot become a row
                // and is rejected.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'medication_id'.");
            }
        }
        // Each field is written only if its name is present. An explicit JSON null clears the
        // column, while an absent name leaves the row's current value, which matters when
        // updating.
        if (json.has("appointment_id")) {
            if (json.isNull("appointment_id")) {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$appointment_id(null);
            } else {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$appointment_id((String) json.getString("appointment_id"));
            }
        }
        if (json.has("clinic_id")) {
            if (json.isNull("clinic_id")) {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$clinic_id(null);
            } else {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$clinic_id((String) json.getString("clinic_id"));
            }
        }
        if (json.has("medication")) {
            if (json.isNull("medication")) {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$medication(null);
            } else {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$medication((String) json.getString("medication"));
            }
        }
        // The number is read as a double and narrowed to float, so extra precision is lost; e.g.
        // 0.1 is stored as the nearest float, about 0.100000001.
        if (json.has("morning")) {
            if (json.isNull("morning")) {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$morning(null);
            } else {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$morning((float) json.getDouble("morning"));
            }
        }
        if (json.has("afternoon")) {
            if (json.isNull("afternoon")) {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$afternoon(null);
            } else {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$afternoon((float) json.getDouble("afternoon"));
            }
        }
        if (json.has("night")) {
            if (json.isNull("night")) {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$night(null);
            } else {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$night((float) json.getDouble("night"));
            }
        }
        // A string value is parsed with JsonUtils.stringToDate. Any other value is read as a long
        // and taken as milliseconds since the epoch, e.g. 1000 becomes one second after the epoch.
        if (json.has("created_date")) {
            if (json.isNull("created_date")) {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$created_date(null);
            } else {
                Object timestamp = json.get("created_date");
                if (timestamp instanceof String) {
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$created_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$created_date(new Date(json.getLong("created_date")));
                }
            }
        }
        if (json.has("modified_date")) {
            if (json.isNull("modified_date")) {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$modified_date(null);
            } else {
                Object timestamp = json.get("modified_date");
                if (timestamp instanceof String) {
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$modified_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$modified_date(new Date(json.getLong("modified_date")));
                }
            }
        }
        // getInt gives an int, which is boxed for the nullable setter.
        if (json.has("is_delete")) {
            if (json.isNull("is_delete")) {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$is_delete(null);
            } else {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$is_delete((int) json.getInt("is_delete"));
            }
        }
        if (json.has("is_testdata")) {
            if (json.isNull("is_testdata")) {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$is_testdata(null);
            } else {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$is_testdata((int) json.getInt("is_testdata"));
            }
        }
        // A JSON boolean sets true or false, and an explicit null leaves the column unset.
        if (json.has("IsSync")) {
            if (json.isNull("IsSync")) {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$IsSync(null);
            } else {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$IsSync((boolean) json.getBoolean("IsSync"));
            }
        }
        if (json.has("advice")) {
            if (json.isNull("advice")) {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$advice(null);
            } else {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$advice((String) json.getString("advice"));
            }
        }
        if (json.has("otherTime")) {
            if (json.isNull("otherTime")) {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$otherTime(null);
            } else {
                ((MedicationRealmRealmProxyInterface) obj).realmSet$otherTime((String) json.getString("otherTime"));
            }
        }
        // Returns the managed proxy, new or existing, after every present field has been written.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged MedicationRealm and then copies it in with
     * copyToRealm. Unlike the JSONObject path, it never looks up an existing row by key.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static MedicationRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Values are collected in a plain object first, so nothing touches the Realm until the
        // whole object has been read.
        MedicationRealm obj = new MedicationRealm();
        // Records whether medication_id appeared at all; an explicit null counts as present.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("medication_id")) {
                // peek does not consume the token, so a null can be skipped with skipValue and the
                // reader stays aligned on the next name.
                if (reader.peek() != JsonToken.NULL) {
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$medication_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$medication_id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("appointment_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$appointment_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$appointment_id(null);
                }
            } else if (name.equals("clinic_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$clinic_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$clinic_id(null);
                }
            } else if (name.equals("medication")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$medication((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$medication(null);
                }
            } else if (name.equals("morning")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$morning((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$morning(null);
                }
            } else if (name.equals("afternoon")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$afternoon((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$afternoon(null);
                }
            } else if (name.equals("night")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$night((float) reader.nextDouble());
                } else {
                    reader.skipValue();
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$night(null);
                }
            } else if (name.equals("created_date")) {
                // Three shapes are accepted. Null clears the date, a number is read as epoch
                // milliseconds, and anything else is read as a string and parsed with
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$created_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // A numeric timestamp is applied only if it is above -1. For example, -5 is
                    // consumed from the stream but leaves created_date unset, while 0 sets the
                    // epoch start.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((MedicationRealmRealmProxyInterface) obj).realmSet$created_date(new Date(timestamp));
                    }
                } else {
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$created_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("modified_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$modified_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same rule as created_date: a negative number is consumed without setting the
                    // field.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((MedicationRealmRealmProxyInterface) obj).realmSet$modified_date(new Date(timestamp));
                    }
                } else {
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$modified_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("is_delete")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$is_delete((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$is_delete(null);
                }
            } else if (name.equals("is_testdata")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$is_testdata((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$is_testdata(null);
                }
            } else if (name.equals("IsSync")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$IsSync((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$IsSync(null);
                }
            } else if (name.equals("advice")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$advice((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$advice(null);
                }
            } else if (name.equals("otherTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$otherTime((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((MedicationRealmRealmProxyInterface) obj).realmSet$otherTime(null);
                }
            } else {
                // Unknown names are skipped along with their whole value, nested values included,
                // so extra JSON fields do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs only after the whole object has been consumed, so a missing key is
        // reported with the reader positioned past the object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'medication_id'.");
        }
        // copyToRealm turns the filled unmanaged object into a managed row and returns the managed
        // result.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed MedicationRealm for the given object. An object that is already managed in
     * the same file is returned as it is. Otherwise, with update on, a row with the same key is
     * updated; if there is no such row, or update is off, a new row is created.
     */
    public static MedicationRealm copyOrUpdate(Realm realm, MedicationRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A managed object tied to a Realm on another thread is rejected, because its row
                // cannot be read from this thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file means the object already lives here, so it is returned
                // unchanged. A managed object from another file falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies made in this pass, so an object reached
        // twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MedicationRealm) cachedRealmObject;
        }
        MedicationRealm realmObject = null;
        boolean canUpdate = update;
        // The lookup mirrors the JSON path: a null key is searched with findFirstNull, any other
        // key with findFirstString.
        if (canUpdate) {
            Table table = realm.getTable(MedicationRealm.class);
            long pkColumnIndex = ((MedicationRealmColumnInfo) realm.getSchema().getColumnInfo(MedicationRealm.class)).medication_idIndex;
            long rowIndex = Table.NO_MATCH;
            String value = ((MedicationRealmRealmProxyInterface) object).realmGet$medication_id();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // False blocks writes made during construction, so the row keeps its stored
                    // values until update() overwrites them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MedicationRealm.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.MedicationRealmRealmProxy();
                    // The proxy is cached before update() runs, so another reference to the same
                    // source object gets this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this key, so the call falls back to creating one.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by newObject's medication_id and copies every other field onto it
     * through the proxy setters.
     */
    public static MedicationRealm copy(Realm realm, MedicationRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MedicationRealm) cachedRealmObject;
        }
        // False drops writes made while the proxy is being constructed, so the row holds only what
        // the following setters copy.
        MedicationRealm realmObject = realm.createObjectInternal(MedicationRealm.class, ((MedicationRealmRealmProxyInterface) newObject).realmGet$medication_id(), false, Collections.<String>emptyList());
        // The new proxy is registered before its fields are copied, so any later reference to
        // newObject in the same pass resolves to this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$appointment_id(((MedicationRealmRealmProxyInterface) newObject).realmGet$appointment_id());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$clinic_id(((MedicationRealmRealmProxyInterface) newObject).realmGet$clinic_id());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$medication(((MedicationRealmRealmProxyInterface) newObject).realmGet$medication());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$morning(((MedicationRealmRealmProxyInterface) newObject).realmGet$morning());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$afternoon(((MedicationRealmRealmProxyInterface) newObject).realmGet$afternoon());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$night(((MedicationRealmRealmProxyInterface) newObject).realmGet$night());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$created_date(((MedicationRealmRealmProxyInterface) newObject).realmGet$created_date());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$modified_date(((MedicationRealmRealmProxyInterface) newObject).realmGet$modified_date());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$is_delete(((MedicationRealmRealmProxyInterface) newObject).realmGet$is_delete());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$is_testdata(((MedicationRealmRealmProxyInterface) newObject).realmGet$is_testdata());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$IsSync(((MedicationRealmRealmProxyInterface) newObject).realmGet$IsSync());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$advice(((MedicationRealmRealmProxyInterface) newObject).realmGet$advice());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$otherTime(((MedicationRealmRealmProxyInterface) newObject).realmGet$otherTime());
        // The returned proxy is fully populated and already in the cache.
        return realmObject;
    }

    /**
     * Writes one object straight through native table calls, without building a proxy, and returns
     * its row index. The cache records each source object against the row it ended up in.
     */
    public static long insert(Realm realm, MedicationRealm object, Map<RealmModel, Long> cache) {
        // An object already managed by this same file is not written again; its current row index
        // is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MedicationRealm.class);
        long tableNativePtr = table.getNativePtr();
        MedicationRealmColumnInfo columnInfo = (MedicationRealmColumnInfo) realm.getSchema().getColumnInfo(MedicationRealm.class);
        long pkColumnIndex = columnInfo.medication_idIndex;
        String primaryKeyValue = ((MedicationRealmRealmProxyInterface) object).realmGet$medication_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new key gets a row created with that key. A key that already exists raises the
        // duplicate-key exception, so insert never overwrites a row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recording the row before the fields are written lets callers map this object to its row.
        cache.put(object, rowIndex);
        // Only non-null values are written, so a null field leaves the new row's cell as it was
        // created.
        String realmGet$appointment_id = ((MedicationRealmRealmProxyInterface) object).realmGet$appointment_id();
        if (realmGet$appointment_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appointment_idIndex, rowIndex, realmGet$appointment_id, false);
        }
        String realmGet$clinic_id = ((MedicationRealmRealmProxyInterface) object).realmGet$clinic_id();
        if (realmGet$clinic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
        }
        String realmGet$medication = ((MedicationRealmRealmProxyInterface) object).realmGet$medication();
        if (realmGet$medication != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.medicationIndex, rowIndex, realmGet$medication, false);
        }
        Float realmGet$morning = ((MedicationRealmRealmProxyInterface) object).realmGet$morning();
        if (realmGet$morning != null) {
            // The value comes from a second getter call and is unboxed there. The null check above
            // keeps that unboxing from throwing.
            Table.nativeSetFloat(tableNativePtr, columnInfo.morningIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$morning(), false);
        }
        Float realmGet$afternoon = ((MedicationRealmRealmProxyInterface) object).realmGet$afternoon();
        if (realmGet$afternoon != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.afternoonIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$afternoon(), false);
        }
        Float realmGet$night = ((MedicationRealmRealmProxyInterface) object).realmGet$night();
        if (realmGet$night != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.nightIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$night(), false);
        }
        java.util.Date realmGet$created_date = ((MedicationRealmRealmProxyInterface) object).realmGet$created_date();
        if (realmGet$created_date != null) {
            // Dates are stored as epoch milliseconds from getTime, e.g. a Date of 1000 ms is
            // written as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
        }
        java.util.Date realmGet$modified_date = ((MedicationRealmRealmProxyInterface) object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
        }
        Integer realmGet$is_delete = ((MedicationRealmRealmProxyInterface) object).realmGet$is_delete();
        if (realmGet$is_delete != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$is_delete(), false);
        }
        Integer realmGet$is_testdata = ((MedicationRealmRealmProxyInterface) object).realmGet$is_testdata();
        if (realmGet$is_testdata != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$is_testdata(), false);
        }
        Boolean realmGet$IsSync = ((MedicationRealmRealmProxyInterface) object).realmGet$IsSync();
        if (realmGet$IsSync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$IsSync(), false);
        }
        String realmGet$advice = ((MedicationRealmRealmProxyInterface) object).realmGet$advice();
        if (realmGet$advice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adviceIndex, rowIndex, realmGet$advice, false);
        }
        String realmGet$otherTime = ((MedicationRealmRealmProxyInterface) object).realmGet$otherTime();
        if (realmGet$otherTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otherTimeIndex, rowIndex, realmGet$otherTime, false);
        }
        // The index of the newly created row.
        return rowIndex;
    }

    /**
     * Batch form of insert. It follows the same rules per object: an existing key raises the
     * duplicate-key exception, and null fields are left unwritten.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, native pointer and column indices are fetched once and reused for every
        // object in the batch.
        Table table = realm.getTable(MedicationRealm.class);
        long tableNativePtr = table.getNativePtr();
        MedicationRealmColumnInfo columnInfo = (MedicationRealmColumnInfo) realm.getSchema().getColumnInfo(MedicationRealm.class);
        long pkColumnIndex = columnInfo.medication_idIndex;
        MedicationRealm object = null;
        while (objects.hasNext()) {
            object = (MedicationRealm) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this file is recorded with its existing row index and
                    // not written.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((MedicationRealmRealmProxyInterface) object).realmGet$medication_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // The key check sees both stored rows and rows written earlier in this batch,
                    // so two distinct objects with the same key raise the duplicate-key exception
                    // at the second one.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$appointment_id = ((MedicationRealmRealmProxyInterface) object).realmGet$appointment_id();
                if (realmGet$appointment_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appointment_idIndex, rowIndex, realmGet$appointment_id, false);
                }
                String realmGet$clinic_id = ((MedicationRealmRealmProxyInterface) object).realmGet$clinic_id();
                if (realmGet$clinic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
                }
                String realmGet$medication = ((MedicationRealmRealmProxyInterface) object).realmGet$medication();
                if (realmGet$medication != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.medicationIndex, rowIndex, realmGet$medication, false);
                }
                Float realmGet$morning = ((MedicationRealmRealmProxyInterface) object).realmGet$morning();
                if (realmGet$morning != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.morningIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$morning(), false);
                }
                Float realmGet$afternoon = ((MedicationRealmRealmProxyInterface) object).realmGet$afternoon();
                if (realmGet$afternoon != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.afternoonIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$afternoon(), false);
                }
                Float realmGet$night = ((MedicationRealmRealmProxyInterface) object).realmGet$night();
                if (realmGet$night != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.nightIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$night(), false);
                }
                java.util.Date realmGet$created_date = ((MedicationRealmRealmProxyInterface) object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
                }
                java.util.Date realmGet$modified_date = ((MedicationRealmRealmProxyInterface) object).realmGet$modified_date();
                if (realmGet$modified_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
                }
                Integer realmGet$is_delete = ((MedicationRealmRealmProxyInterface) object).realmGet$is_delete();
                if (realmGet$is_delete != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$is_delete(), false);
                }
                Integer realmGet$is_testdata = ((MedicationRealmRealmProxyInterface) object).realmGet$is_testdata();
                if (realmGet$is_testdata != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$is_testdata(), false);
                }
                Boolean realmGet$IsSync = ((MedicationRealmRealmProxyInterface) object).realmGet$IsSync();
                if (realmGet$IsSync != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$IsSync(), false);
                }
                String realmGet$advice = ((MedicationRealmRealmProxyInterface) object).realmGet$advice();
                if (realmGet$advice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.adviceIndex, rowIndex, realmGet$advice, false);
                }
                String realmGet$otherTime = ((MedicationRealmRealmProxyInterface) object).realmGet$otherTime();
                if (realmGet$otherTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otherTimeIndex, rowIndex, realmGet$otherTime, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused instead of rejected, and every non-key
     * column is written, nulls included.
     */
    public static long insertOrUpdate(Realm realm, MedicationRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MedicationRealm.class);
        long tableNativePtr = table.getNativePtr();
        MedicationRealmColumnInfo columnInfo = (MedicationRealmColumnInfo) realm.getSchema().getColumnInfo(MedicationRealm.class);
        long pkColumnIndex = columnInfo.medication_idIndex;
        String primaryKeyValue = ((MedicationRealmRealmProxyInterface) object).realmGet$medication_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; otherwise the found row is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$appointment_id = ((MedicationRealmRealmProxyInterface) object).realmGet$appointment_id();
        if (realmGet$appointment_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appointment_idIndex, rowIndex, realmGet$appointment_id, false);
        } else {
            // Null is written explicitly so that a value left in the stored row is cleared and the
            // row matches the object field by field, e.g. an object with null advice erases the
            // stored advice.
            Table.nativeSetNull(tableNativePtr, columnInfo.appointment_idIndex, rowIndex, false);
        }
        String realmGet$clinic_id = ((MedicationRealmRealmProxyInterface) object).realmGet$clinic_id();
        if (realmGet$clinic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, false);
        }
        String realmGet$medication = ((MedicationRealmRealmProxyInterface) object).realmGet$medication();
        if (realmGet$medication != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.medicationIndex, rowIndex, realmGet$medication, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.medicationIndex, rowIndex, false);
        }
        Float realmGet$morning = ((MedicationRealmRealmProxyInterface) object).realmGet$morning();
        if (realmGet$morning != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.morningIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$morning(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.morningIndex, rowIndex, false);
        }
        Float realmGet$afternoon = ((MedicationRealmRealmProxyInterface) object).realmGet$afternoon();
        if (realmGet$afternoon != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.afternoonIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$afternoon(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.afternoonIndex, rowIndex, false);
        }
        Float realmGet$night = ((MedicationRealmRealmProxyInterface) object).realmGet$night();
        if (realmGet$night != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.nightIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$night(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nightIndex, rowIndex, false);
        }
        java.util.Date realmGet$created_date = ((MedicationRealmRealmProxyInterface) object).realmGet$created_date();
        if (realmGet$created_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
        }
        java.util.Date realmGet$modified_date = ((MedicationRealmRealmProxyInterface) object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, false);
        }
        Integer realmGet$is_delete = ((MedicationRealmRealmProxyInterface) object).realmGet$is_delete();
        if (realmGet$is_delete != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$is_delete(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, false);
        }
        Integer realmGet$is_testdata = ((MedicationRealmRealmProxyInterface) object).realmGet$is_testdata();
        if (realmGet$is_testdata != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$is_testdata(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, false);
        }
        Boolean realmGet$IsSync = ((MedicationRealmRealmProxyInterface) object).realmGet$IsSync();
        if (realmGet$IsSync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$IsSync(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, false);
        }
        String realmGet$advice = ((MedicationRealmRealmProxyInterface) object).realmGet$advice();
        if (realmGet$advice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adviceIndex, rowIndex, realmGet$advice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.adviceIndex, rowIndex, false);
        }
        String realmGet$otherTime = ((MedicationRealmRealmProxyInterface) object).realmGet$otherTime();
        if (realmGet$otherTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otherTimeIndex, rowIndex, realmGet$otherTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.otherTimeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. The table and column indices are looked up once, and cached or
     * already-managed objects are skipped as in the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MedicationRealm.class);
        long tableNativePtr = table.getNativePtr();
        MedicationRealmColumnInfo columnInfo = (MedicationRealmColumnInfo) realm.getSchema().getColumnInfo(MedicationRealm.class);
        long pkColumnIndex = columnInfo.medication_idIndex;
        MedicationRealm object = null;
        while (objects.hasNext()) {
            object = (MedicationRealm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((MedicationRealmRealmProxyInterface) object).realmGet$medication_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A row matching the key is reused, including one written by an earlier object in
                // this batch, so when several objects share a key the last one wins.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$appointment_id = ((MedicationRealmRealmProxyInterface) object).realmGet$appointment_id();
                if (realmGet$appointment_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appointment_idIndex, rowIndex, realmGet$appointment_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appointment_idIndex, rowIndex, false);
                }
                String realmGet$clinic_id = ((MedicationRealmRealmProxyInterface) object).realmGet$clinic_id();
                if (realmGet$clinic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, false);
                }
                String realmGet$medication = ((MedicationRealmRealmProxyInterface) object).realmGet$medication();
                if (realmGet$medication != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.medicationIndex, rowIndex, realmGet$medication, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.medicationIndex, rowIndex, false);
                }
                Float realmGet$morning = ((MedicationRealmRealmProxyInterface) object).realmGet$morning();
                if (realmGet$morning != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.morningIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$morning(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.morningIndex, rowIndex, false);
                }
                Float realmGet$afternoon = ((MedicationRealmRealmProxyInterface) object).realmGet$afternoon();
                if (realmGet$afternoon != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.afternoonIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$afternoon(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.afternoonIndex, rowIndex, false);
                }
                Float realmGet$night = ((MedicationRealmRealmProxyInterface) object).realmGet$night();
                if (realmGet$night != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.nightIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$night(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nightIndex, rowIndex, false);
                }
                java.util.Date realmGet$created_date = ((MedicationRealmRealmProxyInterface) object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
                }
                java.util.Date realmGet$modified_date = ((MedicationRealmRealmProxyInterface) object).realmGet$modified_date();
                if (realmGet$modified_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, false);
                }
                Integer realmGet$is_delete = ((MedicationRealmRealmProxyInterface) object).realmGet$is_delete();
                if (realmGet$is_delete != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$is_delete(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, false);
                }
                Integer realmGet$is_testdata = ((MedicationRealmRealmProxyInterface) object).realmGet$is_testdata();
                if (realmGet$is_testdata != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$is_testdata(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, false);
                }
                Boolean realmGet$IsSync = ((MedicationRealmRealmProxyInterface) object).realmGet$IsSync();
                if (realmGet$IsSync != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, ((MedicationRealmRealmProxyInterface) object).realmGet$IsSync(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, false);
                }
                String realmGet$advice = ((MedicationRealmRealmProxyInterface) object).realmGet$advice();
                if (realmGet$advice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.adviceIndex, rowIndex, realmGet$advice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.adviceIndex, rowIndex, false);
                }
                String realmGet$otherTime = ((MedicationRealmRealmProxyInterface) object).realmGet$otherTime();
                if (realmGet$otherTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otherTimeIndex, rowIndex, realmGet$otherTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.otherTimeIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed row into a new unmanaged MedicationRealm, honouring the depth limit and
     * reusing copies already made in the same pass through the cache.
     */
    public static MedicationRealm createDetachedCopy(MedicationRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null past maxDepth or for a null source, e.g. currentDepth 3 with maxDepth 2
        // gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MedicationRealm unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MedicationRealm();
            // A first visit records the depth at which the object was reached, so a later visit
            // can tell whether it came by a shorter path.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy cached at the same or a smaller depth is returned as it is. Reaching it at a
            // smaller depth refills it and lowers minDepth; e.g. cached at 2 and seen at 1, the
            // test 1 >= 2 fails, the fields are copied again and minDepth becomes 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (MedicationRealm)cachedObject.object;
            }
            unmanagedObject = (MedicationRealm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((MedicationRealmRealmProxyInterface) unmanagedObject).realmSet$medication_id(((MedicationRealmRealmProxyInterface) realmObject).realmGet$medication_id());
        ((MedicationRealmRealmProxyInterface) unmanagedObject).realmSet$appointment_id(((MedicationRealmRealmProxyInterface) realmObject).realmGet$appointment_id());
        ((MedicationRealmRealmProxyInterface) unmanagedObject).realmSet$clinic_id(((MedicationRealmRealmProxyInterface) realmObject).realmGet$clinic_id());
        ((MedicationRealmRealmProxyInterface) unmanagedObject).realmSet$medication(((MedicationRealmRealmProxyInterface) realmObject).realmGet$medication());
        ((MedicationRealmRealmProxyInterface) unmanagedObject).realmSet$morning(((MedicationRealmRealmProxyInterface) realmObject).realmGet$morning());
        ((MedicationRealmRealmProxyInterface) unmanagedObject).realmSet$afternoon(((MedicationRealmRealmProxyInterface) realmObject).realmGet$afternoon());
        ((MedicationRealmRealmProxyInterface) unmanagedObject).realmSet$night(((MedicationRealmRealmProxyInterface) realmObject).realmGet$night());
        ((MedicationRealmRealmProxyInterface) unmanagedObject).realmSet$created_date(((MedicationRealmRealmProxyInterface) realmObject).realmGet$created_date());
        ((MedicationRealmRealmProxyInterface) unmanagedObject).realmSet$modified_date(((MedicationRealmRealmProxyInterface) realmObject).realmGet$modified_date());
        ((MedicationRealmRealmProxyInterface) unmanagedObject).realmSet$is_delete(((MedicationRealmRealmProxyInterface) realmObject).realmGet$is_delete());
        ((MedicationRealmRealmProxyInterface) unmanagedObject).realmSet$is_testdata(((MedicationRealmRealmProxyInterface) realmObject).realmGet$is_testdata());
        ((MedicationRealmRealmProxyInterface) unmanagedObject).realmSet$IsSync(((MedicationRealmRealmProxyInterface) realmObject).realmGet$IsSync());
        ((MedicationRealmRealmProxyInterface) unmanagedObject).realmSet$advice(((MedicationRealmRealmProxyInterface) realmObject).realmGet$advice());
        ((MedicationRealmRealmProxyInterface) unmanagedObject).realmSet$otherTime(((MedicationRealmRealmProxyInterface) realmObject).realmGet$otherTime());
        // The key is copied as well, unlike in update(), because the target is a plain
        // MedicationRealm and not a proxy bound to a row.
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with newObject's values, nulls
     * included. The key is left out: both objects already share it from the lookup, and the
     * proxy's key setter throws once construction has finished.
     */
    static MedicationRealm update(Realm realm, MedicationRealm realmObject, MedicationRealm newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$appointment_id(((MedicationRealmRealmProxyInterface) newObject).realmGet$appointment_id());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$clinic_id(((MedicationRealmRealmProxyInterface) newObject).realmGet$clinic_id());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$medication(((MedicationRealmRealmProxyInterface) newObject).realmGet$medication());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$morning(((MedicationRealmRealmProxyInterface) newObject).realmGet$morning());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$afternoon(((MedicationRealmRealmProxyInterface) newObject).realmGet$afternoon());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$night(((MedicationRealmRealmProxyInterface) newObject).realmGet$night());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$created_date(((MedicationRealmRealmProxyInterface) newObject).realmGet$created_date());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$modified_date(((MedicationRealmRealmProxyInterface) newObject).realmGet$modified_date());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$is_delete(((MedicationRealmRealmProxyInterface) newObject).realmGet$is_delete());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$is_testdata(((MedicationRealmRealmProxyInterface) newObject).realmGet$is_testdata());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$IsSync(((MedicationRealmRealmProxyInterface) newObject).realmGet$IsSync());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$advice(((MedicationRealmRealmProxyInterface) newObject).realmGet$advice());
        ((MedicationRealmRealmProxyInterface) realmObject).realmSet$otherTime(((MedicationRealmRealmProxyInterface) newObject).realmGet$otherTime());
        return realmObject;
    }

    /**
     * Two proxies are equal when they point at the same row, meaning the same Realm file path, the
     * same table name and the same row index.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // Comparing exact classes means a plain unmanaged MedicationRealm never equals a proxy,
        // even with identical field values.
        if (o == null || MedicationRealmRealmProxy.class != o.getClass()) { return false; }

        MedicationRealmRealmProxy aMedicationRealm = (MedicationRealmRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMedicationRealm.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, and one null path against a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) { return false; }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMedicationRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) { return false; }

        if (proxyState.getRow$realm().getIndex() != aMedicationRealm.proxyState.getRow$realm().getIndex()) { return false; }

        return true;
    }

    /**
     * Combines the same three parts that equals compares, so equal proxies produce the same hash.
     */
    @Override
    public int hashCode() {
        String path = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by xoring its high and low halves, e.g. row 5
        // contributes 5 because its high half is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Produces text such as MedicationRealm =
     * proxy[{medication_id:abc},{appointment_id:null},...]. Each getter runs twice per field, once
     * for the null test and once for the value.
     */
    @Override
    public String toString() {
        // An invalid object is reported without reading any column, since each getter starts with
        // a validity check that would fail.
        if (!RealmObject.isValid(this)) { return "Invalid object"; }
        StringBuilder stringBuilder = new StringBuilder("MedicationRealm = proxy[");
        stringBuilder.append("{medication_id:");
        stringBuilder.append(realmGet$medication_id() != null ? realmGet$medication_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appointment_id:");
        stringBuilder.append(realmGet$appointment_id() != null ? realmGet$appointment_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{clinic_id:");
        stringBuilder.append(realmGet$clinic_id() != null ? realmGet$clinic_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medication:");
        stringBuilder.append(realmGet$medication() != null ? realmGet$medication() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{morning:");
        stringBuilder.append(realmGet$morning() != null ? realmGet$morning() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{afternoon:");
        stringBuilder.append(realmGet$afternoon() != null ? realmGet$afternoon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{night:");
        stringBuilder.append(realmGet$night() != null ? realmGet$night() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created_date:");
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
        stringBuilder.append("{is_testdata:");
        stringBuilder.append(realmGet$is_testdata() != null ? realmGet$is_testdata() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{IsSync:");
        stringBuilder.append(realmGet$IsSync() != null ? realmGet$IsSync() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{advice:");
        stringBuilder.append(realmGet$advice() != null ? realmGet$advice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{otherTime:");
        stringBuilder.append(realmGet$otherTime() != null ? realmGet$otherTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state so that copyOrUpdate, insert and insertOrUpdate can tell which Realm and
     * row another proxy belongs to.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Returns the shared unmodifiable list, in schema order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }
}
