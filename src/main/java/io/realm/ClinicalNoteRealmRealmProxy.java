/*
 * Maps the ClinicalNoteRealm model onto a database row: each realmGet$/realmSet$ accessor reads or
 * writes one column of the row held in proxyState, using column indices resolved once per schema
 * in ClinicalNoteRealmColumnInfo. Static helpers move data into the database along several routes:
 * JSON objects and streams, copyOrUpdate with copy and update for object graphs, and
 * insert/insertOrUpdate, which write straight to the native table by primary key. Each route
 * threads one identity cache map through its calls, so an object reached twice maps to a single
 * row. createDetachedCopy goes the other way, building unmanaged copies down to a depth limit. A
 * proxy works only after realm$injectObjectContext has filled proxyState from the object context,
 * which callers set just before construction and clear straight after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.veltador.drpadapp.realm.model.ClinicalMedia;
import us.veltador.drpadapp.realm.model.ClinicalNoteRealm;

/**
 * Subclass of the model whose persisted properties live in the row referenced by proxyState rather
 * than in Java fields. The three instance fields below are all the per-object state it keeps, and
 * the static methods need no instance at all.
 */
public class ClinicalNoteRealmRealmProxy extends ClinicalNoteRealm
        implements RealmObjectProxy, ClinicalNoteRealmRealmProxyInterface {

    /**
     * Holds, for one opened schema, the column index of each of the 14 persisted properties.
     * Accessors pass these longs to Row and Table calls, so a stale or wrong index silently reads
     * or writes a different column.
     */
    static final class ClinicalNoteRealmColumnInfo extends ColumnInfo {
        /**
         * Primary key column. Besides the accessors, every key lookup in the JSON, copyOrUpdate
         * and insert paths reads this index.
         */
        long clinical_note_idIndex;
        long clinic_idIndex;
        long patient_idIndex;
        long appointment_idIndex;
        long notesIndex;
        long notes_dateIndex;
        long note_statusIndex;
        long created_dateIndex;
        long modified_dateIndex;
        long is_deleteIndex;
        long is_testdataIndex;
        long media_note_idIndex;
        long IsSyncIndex;
        /**
         * Column holding links to ClinicalMedia rows. It is read through getModelList as an OsList
         * rather than with a scalar getter.
         */
        long arrClinicalMediaIndex;

        /**
         * Resolves every index by property name against the ClinicalNoteRealm object schema. The
         * capacity 14 passed to super matches the number of addColumnDetails calls.
         */
        ClinicalNoteRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            // The names looked up here must be the ones registered in
            // createExpectedObjectSchemaInfo, or the property cannot be found in the schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ClinicalNoteRealm");
            this.clinical_note_idIndex = addColumnDetails("clinical_note_id", objectSchemaInfo);
            this.clinic_idIndex = addColumnDetails("clinic_id", objectSchemaInfo);
            this.patient_idIndex = addColumnDetails("patient_id", objectSchemaInfo);
            this.appointment_idIndex = addColumnDetails("appointment_id", objectSchemaInfo);
            this.notesIndex = addColumnDetails("notes", objectSchemaInfo);
            this.notes_dateIndex = addColumnDetails("notes_date", objectSchemaInfo);
            this.note_statusIndex = addColumnDetails("note_status", objectSchemaInfo);
            this.created_dateIndex = addColumnDetails("created_date", objectSchemaInfo);
            this.modified_dateIndex = addColumnDetails("modified_date", objectSchemaInfo);
            this.is_deleteIndex = addColumnDetails("is_delete", objectSchemaInfo);
            this.is_testdataIndex = addColumnDetails("is_testdata", objectSchemaInfo);
            this.media_note_idIndex = addColumnDetails("media_note_id", objectSchemaInfo);
            this.IsSyncIndex = addColumnDetails("IsSync", objectSchemaInfo);
            this.arrClinicalMediaIndex = addColumnDetails("arrClinicalMedia", objectSchemaInfo);
        }

        /**
         * Overwrites every index in dst with the one from src. Both arguments must be
         * ClinicalNoteRealmColumnInfo, or the casts throw ClassCastException. A column added to
         * the class needs a matching line here, or dst keeps its old index for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ClinicalNoteRealmColumnInfo src = (ClinicalNoteRealmColumnInfo) rawSrc;
            final ClinicalNoteRealmColumnInfo dst = (ClinicalNoteRealmColumnInfo) rawDst;
            dst.clinical_note_idIndex = src.clinical_note_idIndex;
            dst.clinic_idIndex = src.clinic_idIndex;
            dst.patient_idIndex = src.patient_idIndex;
            dst.appointment_idIndex = src.appointment_idIndex;
            dst.notesIndex = src.notesIndex;
            dst.notes_dateIndex = src.notes_dateIndex;
            dst.note_statusIndex = src.note_statusIndex;
            dst.created_dateIndex = src.created_dateIndex;
            dst.modified_dateIndex = src.modified_dateIndex;
            dst.is_deleteIndex = src.is_deleteIndex;
            dst.is_testdataIndex = src.is_testdataIndex;
            dst.media_note_idIndex = src.media_note_idIndex;
            dst.IsSyncIndex = src.IsSyncIndex;
            dst.arrClinicalMediaIndex = src.arrClinicalMediaIndex;
        }
    }

    /**
     * Built at class load by the builder method further down. Static initialisers run in textual
     * order, so this runs before the FIELD_NAMES block, and the builder does not read FIELD_NAMES.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Property names in the same order as the columns. They are wrapped unmodifiable, so callers
     * of getFieldNames share one list and cannot alter it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>(14);
        fieldNames.add("clinical_note_id");
        fieldNames.add("clinic_id");
        fieldNames.add("patient_id");
        fieldNames.add("appointment_id");
        fieldNames.add("notes");
        fieldNames.add("notes_date");
        fieldNames.add("note_status");
        fieldNames.add("created_date");
        fieldNames.add("modified_date");
        fieldNames.add("is_delete");
        fieldNames.add("is_testdata");
        fieldNames.add("media_note_id");
        fieldNames.add("IsSync");
        fieldNames.add("arrClinicalMedia");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Per-schema column indices, taken from the object context in realm$injectObjectContext and
     * used by every accessor.
     */
    private ClinicalNoteRealmColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm and row. It is null until realm$injectObjectContext runs, and
     * every accessor, hashCode and equals dereference it.
     */
    private ProxyState<ClinicalNoteRealm> proxyState;
    /**
     * Lazily built wrapper around this row's link list. realmGet$arrClinicalMedia creates it on
     * first use and returns the same instance afterwards.
     */
    private RealmList<ClinicalMedia> arrClinicalMediaRealmList;

    /**
     * The body dereferences proxyState, and realm$injectObjectContext is the only place in this
     * class that assigns it, so injection must have happened by now. setConstructionFinished ends
     * the phase in which setters take their construction branch.
     */
    ClinicalNoteRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies columnInfo, the Realm, the row, the default-value flag and the excluded field list
     * from BaseRealm.objectContext. copyOrUpdate and createOrUpdateUsingJsonObject fill that
     * context with set(...) just before constructing a proxy and empty it with clear() in a
     * finally block. The early return makes a repeated call a no-op, so state from the first
     * injection is never replaced.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ClinicalNoteRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ClinicalNoteRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The setters read this flag while construction is under way. When it is false, every
        // value they receive in that phase is dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The list setter checks this during construction. createOrUpdateUsingJsonObject adds
        // arrClinicalMedia when the JSON carries that key.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the key straight from the row. checkIfValid runs first, so a closed Realm fails there
     * rather than inside the row read, and a null key comes back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$clinical_note_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.clinical_note_idIndex);
    }

    /**
     * The key reaches a row only through the createObjectInternal and createRowWithPrimaryKey
     * calls in this class. That is why a value passed during construction can be dropped, and any
     * later call ends in RealmException.
     */
    @Override
    public void realmSet$clinical_note_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        // checkIfValid runs before the throw, so on a closed Realm the validity error surfaces
        // instead of the key message.
        throw new RealmException("Primary key field 'clinical_note_id' cannot be changed after object was created.");

    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$clinic_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.clinic_idIndex);
    }

    /**
     * Every nullable scalar setter follows this pattern. During construction, a value is written
     * only when default values are accepted, going through the Table with a trailing true that
     * marks it as a default. Afterwards the Realm is checked and the value goes through the Row.
     * In both phases null clears the column.
     */
    @Override
    public void realmSet$clinic_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // With defaults refused, the construction-time value is discarded and the row keeps
            // its initial content until a later setter call.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // In this phase the write goes through the row's Table with the row index, so that the
            // default flag can be passed.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.clinic_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.clinic_idIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction the Realm must pass checkIfValid before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // Null takes the setNull branch. Every column here is nullable, so no empty-string
        // substitute is needed.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.clinic_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.clinic_idIndex, value);
    }

    /**
     * String getters return whatever the row holds, including null, with no isNull check because
     * getString can yield null itself.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$patient_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.patient_idIndex);
    }

    /**
     * Same two-phase write as realmSet$clinic_id, applied to the patient_id column.
     */
    @Override
    public void realmSet$patient_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.patient_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.patient_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.patient_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.patient_idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$appointment_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appointment_idIndex);
    }

    /**
     * Same two-phase write as realmSet$clinic_id, applied to the appointment_id column.
     */
    @Override
    public void realmSet$appointment_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appointment_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.appointment_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appointment_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.appointment_idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$notes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.notesIndex);
    }

    /**
     * Same two-phase write as realmSet$clinic_id, applied to the notes column. Any string length
     * is passed through unchanged.
     */
    @Override
    public void realmSet$notes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.notesIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.notesIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.notesIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.notesIndex, value);
    }

    /**
     * Checks isNull before getDate, because the Date column is nullable and only a filled cell is
     * read as a Date.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$notes_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.notes_dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.notes_dateIndex);
    }

    /**
     * Stores the Date through setDate and clears the column on null. Apart from the value type,
     * the branch structure matches the string setters.
     */
    @Override
    public void realmSet$notes_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.notes_dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.notes_dateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.notes_dateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.notes_dateIndex, value);
    }

    /**
     * note_status is a plain string column. Any value is stored as given, and nothing here
     * restricts it to a set of states.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$note_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.note_statusIndex);
    }

    @Override
    public void realmSet$note_status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.note_statusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.note_statusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.note_statusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.note_statusIndex, value);
    }

    /**
     * created_date is stored as a string column, unlike notes_date and modified_date, which are
     * Date columns. No parsing happens on read.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$created_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.created_dateIndex);
    }

    /**
     * Writes created_date as text with the same two-phase pattern. JSON input reaches it through
     * getString or nextString, never as a Date.
     */
    @Override
    public void realmSet$created_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.created_dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.created_dateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.created_dateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.created_dateIndex, value);
    }

    /**
     * Same null-aware Date read as realmGet$notes_date, for the modified_date column.
     */
    @Override
    @SuppressWarnings("cast")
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
     * The column is stored as a long and narrowed to int here. isNull is tested first, so an empty
     * cell comes back as null rather than 0; a stored 1 returns Integer 1.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$is_delete() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.is_deleteIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_deleteIndex);
    }

    /**
     * The null branch runs before setLong. The Integer is unboxed only on the non-null path, so a
     * null never reaches the unboxing.
     */
    @Override
    public void realmSet$is_delete(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_deleteIndex, row.getIndex(), true);
                return;
            }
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
     * Same null-aware integer read as realmGet$is_delete, for the is_testdata column.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$is_testdata() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.is_testdataIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_testdataIndex);
    }

    /**
     * Same null-first order as realmSet$is_delete, so a null Integer is stored as an empty cell
     * rather than unboxed.
     */
    @Override
    public void realmSet$is_testdata(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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
     * Plain nullable string read for media_note_id. Nothing here ties it to the arrClinicalMedia
     * links.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$media_note_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.media_note_idIndex);
    }

    @Override
    public void realmSet$media_note_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.media_note_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.media_note_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.media_note_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.media_note_idIndex, value);
    }

    /**
     * Three possible results: null for an empty cell, otherwise the stored true or false.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$IsSync() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.IsSyncIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.IsSyncIndex);
    }

    /**
     * Null is handled before setBoolean, because the Boolean is unboxed there.
     */
    @Override
    public void realmSet$IsSync(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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
     * Builds the RealmList once per proxy over the row's OsList and caches it. Later calls skip
     * getModelList, and changes made through the returned list act on the row's links.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<ClinicalMedia> realmGet$arrClinicalMedia() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (arrClinicalMediaRealmList != null) {
            return arrClinicalMediaRealmList;
        } else {
            // getModelList returns the native list of link targets stored in this row's
            // arrClinicalMedia column.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.arrClinicalMediaIndex);
            arrClinicalMediaRealmList = new RealmList<ClinicalMedia>(ClinicalMedia.class, osList, proxyState.getRealm$realm());
            return arrClinicalMediaRealmList;
        }
    }

    /**
     * Replaces the row's links with the items of value, in order. Every item must end up as a
     * managed ClinicalMedia of this Realm, because only its row index is stored.
     */
    @Override
    public void realmSet$arrClinicalMedia(RealmList<ClinicalMedia> value) {
        // The construction-phase block only prepares value. Unlike the scalar setters it does not
        // return after preparing, so the link writing below runs in both phases unless a guard
        // returns early.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // When the list is excluded, for instance because JSON input will fill it later,
            // construction leaves the links untouched.
            if (proxyState.getExcludeFields$realm().contains("arrClinicalMedia")) {
                return;
            }
            // An unmanaged list is rebuilt into a fresh list and the caller's list is left
            // unchanged. A managed list skips this step.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ClinicalMedia> original = value;
                value = new RealmList<ClinicalMedia>();
                for (ClinicalMedia item : original) {
                    // Null entries and already managed entries are kept as they are. Every other
                    // item is copied into the Realm with copyToRealm, and the managed copy is
                    // linked in its place.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here on, every element must pass checkValidObject before its row index is read.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.arrClinicalMediaIndex);
        // Equal sizes let the existing link slots be overwritten in place. For example, links
        // holding rows [4, 9] and a value resolving to rows [9, 2] become [9, 2] through two
        // setRow calls, with no removal.
        if (value != null && value.size() == links.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ClinicalMedia linkedObject = value.get(i);
                // Throws for an object that is not valid in this Realm, before its cast to
                // RealmObjectProxy and the row index lookup.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A different size or a null value clears every link first, then appends the items in
            // order. Passing null therefore empties the list rather than leaving it as it was.
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ClinicalMedia linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Describes the expected table: 14 persisted properties and no computed ones. For
     * addPersistedProperty the three booleans are primary key, indexed and required, so
     * clinical_note_id is an indexed primary key and no column is required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ClinicalNoteRealm", 14, 0);
        builder.addPersistedProperty("clinical_note_id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("clinic_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("patient_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("appointment_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("notes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("notes_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("note_status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("created_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("modified_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("is_delete", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("is_testdata", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("media_note_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("IsSync", RealmFieldType.BOOLEAN, false, false, false);
        // The list column links to the table of the ClinicalMedia class by that class name.
        builder.addPersistedLinkProperty("arrClinicalMedia", RealmFieldType.LIST, "ClinicalMedia");
        return builder.build();
    }

    /**
     * Returns the single instance built at class load. Every call yields the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns the shared unmodifiable name list, in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Each call builds a fresh ColumnInfo by looking up every column in the given schema.
     */
    public static ClinicalNoteRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ClinicalNoteRealmColumnInfo(schemaInfo);
    }

    /**
     * The model's table-facing name. It is the same string used by the schema builder and by the
     * ColumnInfo lookup.
     */
    public static String getSimpleClassName() {
        return "ClinicalNoteRealm";
    }

    /**
     * Applies one JSONObject to a note row. With update true it first looks for a row with the
     * same clinical_note_id and reuses it; otherwise, or when none matches, it creates a row with
     * that key. Only keys present in the JSON are written, so absent keys keep the row's current
     * values, and an explicit JSON null clears the field.
     */
    public static ClinicalNoteRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Listing arrClinicalMedia here stops the creation step from writing a default list that
        // the JSON below replaces anyway.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("arrClinicalMedia")) {
            excludeFields.add("arrClinicalMedia");
        }
        ClinicalNoteRealm obj = null;
        // Only the update path searches for an existing row. With update false a new row is always
        // created.
        if (update) {
            Table table = realm.getTable(ClinicalNoteRealm.class);
            ClinicalNoteRealmColumnInfo columnInfo = (ClinicalNoteRealmColumnInfo) realm.getSchema().getColumnInfo(ClinicalNoteRealm.class);
            long pkColumnIndex = columnInfo.clinical_note_idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for an absent key. JSON without clinical_note_id
            // therefore searches for the row whose key is null.
            if (json.isNull("clinical_note_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("clinical_note_id"));
            }
            // A match is wrapped in a proxy by filling the object context, running the constructor
            // and clearing the context in finally. This way a failing constructor cannot leave
            // stale context behind for the next object built on this thread.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ClinicalNoteRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ClinicalNoteRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row matched the key.
        if (obj == null) {
            // The key must be present, even if its value is null. JSON without it cannot create a
            // row.
            if (!json.has("clinical_note_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'clinical_note_id'.");
            }
            // A JSON null key creates the row with a null primary key. Any other value is read
            // with getString, so a numeric key such as 42 becomes the string "42".
            obj = json.isNull("clinical_note_id") ? (ClinicalNoteRealmRealmProxy) realm.createObjectInternal(ClinicalNoteRealm.class, null, true, excludeFields) : (ClinicalNoteRealmRealmProxy) realm.createObjectInternal(ClinicalNoteRealm.class, json.getString("clinical_note_id"), true, excludeFields);
        }

        // Every scalar below follows one rule: untouched if the key is absent, null if the JSON
        // value is null, otherwise converted with the matching JSONObject getter and passed to the
        // proxy setter.
        if (json.has("clinic_id")) {
            if (json.isNull("clinic_id")) {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$clinic_id(null);
            } else {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$clinic_id((String) json.getString("clinic_id"));
            }
        }
        if (json.has("patient_id")) {
            if (json.isNull("patient_id")) {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$patient_id(null);
            } else {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$patient_id((String) json.getString("patient_id"));
            }
        }
        if (json.has("appointment_id")) {
            if (json.isNull("appointment_id")) {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$appointment_id(null);
            } else {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$appointment_id((String) json.getString("appointment_id"));
            }
        }
        if (json.has("notes")) {
            if (json.isNull("notes")) {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$notes(null);
            } else {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$notes((String) json.getString("notes"));
            }
        }
        // notes_date accepts either a date string or a number.
        if (json.has("notes_date")) {
            if (json.isNull("notes_date")) {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$notes_date(null);
            } else {
                // A string goes to JsonUtils.stringToDate. Anything else is read with getLong as
                // milliseconds since the epoch, so 1000 becomes one second after the epoch.
                Object timestamp = json.get("notes_date");
                if (timestamp instanceof String) {
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$notes_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$notes_date(new Date(json.getLong("notes_date")));
                }
            }
        }
        if (json.has("note_status")) {
            if (json.isNull("note_status")) {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$note_status(null);
            } else {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$note_status((String) json.getString("note_status"));
            }
        }
        if (json.has("created_date")) {
            if (json.isNull("created_date")) {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$created_date(null);
            } else {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$created_date((String) json.getString("created_date"));
            }
        }
        if (json.has("modified_date")) {
            if (json.isNull("modified_date")) {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$modified_date(null);
            } else {
                Object timestamp = json.get("modified_date");
                if (timestamp instanceof String) {
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$modified_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$modified_date(new Date(json.getLong("modified_date")));
                }
            }
        }
        // getInt accepts numbers and numeric strings; a value that cannot be converted throws
        // JSONException.
        if (json.has("is_delete")) {
            if (json.isNull("is_delete")) {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$is_delete(null);
            } else {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$is_delete((int) json.getInt("is_delete"));
            }
        }
        if (json.has("is_testdata")) {
            if (json.isNull("is_testdata")) {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$is_testdata(null);
            } else {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$is_testdata((int) json.getInt("is_testdata"));
            }
        }
        if (json.has("media_note_id")) {
            if (json.isNull("media_note_id")) {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$media_note_id(null);
            } else {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$media_note_id((String) json.getString("media_note_id"));
            }
        }
        // getBoolean accepts JSON booleans and the strings "true" or "false" in any letter case;
        // other values throw JSONException.
        if (json.has("IsSync")) {
            if (json.isNull("IsSync")) {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$IsSync(null);
            } else {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$IsSync((boolean) json.getBoolean("IsSync"));
            }
        }
        // A present, non-null array replaces the list. It is cleared, then each element is created
        // or updated through ClinicalMediaRealmProxy with the same update flag and appended in
        // array order. A JSON null empties the list through the setter.
        if (json.has("arrClinicalMedia")) {
            if (json.isNull("arrClinicalMedia")) {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$arrClinicalMedia(null);
            } else {
                ((ClinicalNoteRealmRealmProxyInterface) obj).realmGet$arrClinicalMedia().clear();
                // This runs after the clear above, so a value that is not an array throws
                // JSONException with the list already emptied.
                JSONArray array = json.getJSONArray("arrClinicalMedia");
                for (int i = 0; i < array.length(); i++) {
                    // Nested elements are handled with the caller's update flag, so with update
                    // true an element whose key matches an existing media row can reuse it.
                    ClinicalMedia item = ClinicalMediaRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmGet$arrClinicalMedia().add(item);
                }
            }
        }
        // Returns the proxy for the row, whether it was found or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a fresh unmanaged ClinicalNoteRealm, then hands
     * it to copyToRealm in one call. There is no update flag on this path. Unknown names are
     * skipped.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ClinicalNoteRealm createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Records whether the key name appeared at all. A null key still counts, because only an
        // absent key is rejected once the object has been read.
        boolean jsonHasPrimaryKey = false;
        // A plain model instance rather than a proxy. The setters below fill it in memory, and the
        // database is written only at the final copyToRealm.
        ClinicalNoteRealm obj = new ClinicalNoteRealm();
        // The reader must sit at the start of an object. beginObject and endObject bracket the
        // loop that walks its names.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("clinical_note_id")) {
                // Each value is peeked before it is consumed. A JSON null is skipped with
                // skipValue and stored as null; any other value is read with the typed next call.
                if (reader.peek() != JsonToken.NULL) {
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$clinical_note_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$clinical_note_id(null);
                }
                // Set after the value has been consumed, whether or not it was null.
                jsonHasPrimaryKey = true;
            } else if (name.equals("clinic_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$clinic_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$clinic_id(null);
                }
            } else if (name.equals("patient_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$patient_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$patient_id(null);
                }
            } else if (name.equals("appointment_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$appointment_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$appointment_id(null);
                }
            } else if (name.equals("notes")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$notes((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$notes(null);
                }
            } else if (name.equals("notes_date")) {
                // Date fields take three token cases: null, a number, or anything else, which is
                // read as a string and parsed by JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$notes_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Numbers are epoch milliseconds. A negative number is consumed but not
                    // stored, so the field keeps its prior value: -5 is dropped, while 0 is stored
                    // as the epoch itself.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$notes_date(new Date(timestamp));
                    }
                } else {
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$notes_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("note_status")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$note_status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$note_status(null);
                }
            } else if (name.equals("created_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$created_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$created_date(null);
                }
            } else if (name.equals("modified_date")) {
                // modified_date uses the same three token cases and the same negative-number rule
                // as notes_date.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$modified_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$modified_date(new Date(timestamp));
                    }
                } else {
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$modified_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("is_delete")) {
                // nextInt reads the number as an int. A fractional or out-of-range number makes
                // JsonReader throw NumberFormatException.
                if (reader.peek() != JsonToken.NULL) {
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$is_delete((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$is_delete(null);
                }
            } else if (name.equals("is_testdata")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$is_testdata((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$is_testdata(null);
                }
            } else if (name.equals("media_note_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$media_note_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$media_note_id(null);
                }
            } else if (name.equals("IsSync")) {
                // nextBoolean requires a JSON boolean token; a string such as "true" is not
                // accepted here.
                if (reader.peek() != JsonToken.NULL) {
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$IsSync((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$IsSync(null);
                }
            } else if (name.equals("arrClinicalMedia")) {
                // A null array empties the list through the setter. Otherwise a fresh unmanaged
                // list is installed, and each array element is parsed and appended in order.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$arrClinicalMedia(null);
                } else {
                    ((ClinicalNoteRealmRealmProxyInterface) obj).realmSet$arrClinicalMedia(new RealmList<ClinicalMedia>());
                    // beginArray and endArray bracket the elements, so the reader ends up just
                    // past the array before the next name is read.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The same reader is passed down, so element parsing continues from the
                        // current stream position.
                        ClinicalMedia item = ClinicalMediaRealmProxy.createUsingJsonStream(realm, reader);
                        ((ClinicalNoteRealmRealmProxyInterface) obj).realmGet$arrClinicalMedia().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Names that are not model properties are consumed with skipValue, which also
                // skips nested objects or arrays, so the loop can go on with the next name.
                reader.skipValue();
            }
        }
        // Closes the object. Any trailing content inside it has already been consumed by the loop.
        reader.endObject();
        // Checked only after the whole object has been consumed, so the reader is already past
        // endObject when this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'clinical_note_id'.");
        }
        // copyToRealm receives the filled unmanaged note and returns the managed object, which is
        // the result of this method.
        return realm.copyToRealm(obj);
    }

    /**
     * Makes object present in realm and returns the managed instance. With update true and an
     * existing row with the same key, that row is overwritten through update; otherwise copy
     * creates a new row. The cache is shared with nested calls for ClinicalMedia.
     */
    public static ClinicalNoteRealm copyOrUpdate(Realm realm, ClinicalNoteRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Managed objects are checked first. One tied to a Realm on another thread is rejected,
        // and one in this same Realm file is returned unchanged because it already is a row here.
        // A managed object from a different file falls through and is copied like an unmanaged
        // one.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The paths are compared as strings, so two instances open on one file count as the
            // same Realm.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        // Fetched up front, because the update branch below needs it to build the proxy for a
        // found row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this object was already copied or matched earlier in the same operation.
        // Returning the cached proxy keeps shared references pointing at one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ClinicalNoteRealm) cachedRealmObject;
        }

        ClinicalNoteRealm realmObject = null;
        // Starts as the caller's flag and is cleared when no row has the object's key. The call
        // then becomes a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ClinicalNoteRealm.class);
            long pkColumnIndex = ((ClinicalNoteRealmColumnInfo) realm.getSchema().getColumnInfo(ClinicalNoteRealm.class)).clinical_note_idIndex;
            long rowIndex = Table.NO_MATCH;
            // The key is read through the interface, so unmanaged models and proxies are handled
            // alike. A null key is matched with findFirstNull.
            Object value = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$clinical_note_id();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, (String)value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ClinicalNoteRealm.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.ClinicalNoteRealmRealmProxy();
                    // Cached before update runs, so later lookups of the same source object in
                    // this operation return this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No existing row matched, so there is nothing to update and a new row is created.
                canUpdate = false;
            }
        }

        // update overwrites the found row's fields; copy creates a new row. The update flag is
        // passed on to copy so that nested ClinicalMedia items may still be updated.
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by newObject's clinical_note_id, then writes every other field from
     * newObject into it. The returned proxy has finished construction, so each setter takes its
     * normal path through checkIfValid and the Row.
     */
    public static ClinicalNoteRealm copy(Realm realm, ClinicalNoteRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The same source object reached twice in one operation yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ClinicalNoteRealm) cachedRealmObject;
        }

        // Create the managed object without accepting default values.
        ClinicalNoteRealm realmObject = realm.createObjectInternal(ClinicalNoteRealm.class, ((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$clinical_note_id(), false, Collections.<String>emptyList());
        // Registered before the fields and links are copied, so any later lookup of newObject in
        // this operation returns this row instead of creating a second one.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$clinic_id(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$clinic_id());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$patient_id(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$patient_id());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$appointment_id(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$appointment_id());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$notes(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$notes());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$notes_date(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$notes_date());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$note_status(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$note_status());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$created_date(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$created_date());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$modified_date(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$modified_date());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$is_delete(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$is_delete());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$is_testdata(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$is_testdata());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$media_note_id(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$media_note_id());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$IsSync(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$IsSync());

        // A null source list leaves the new row's list as created. Otherwise the target list is
        // cleared and refilled in source order.
        RealmList<ClinicalMedia> arrClinicalMediaList = ((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$arrClinicalMedia();
        if (arrClinicalMediaList != null) {
            RealmList<ClinicalMedia> arrClinicalMediaRealmList = ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmGet$arrClinicalMedia();
            // The list is cleared first, so the links end up exactly as in the source list.
            arrClinicalMediaRealmList.clear();
            for (int i = 0; i < arrClinicalMediaList.size(); i++) {
                ClinicalMedia arrClinicalMediaItem = arrClinicalMediaList.get(i);
                // Items already handled in this operation are linked directly. Others go through
                // ClinicalMediaRealmProxy.copyOrUpdate with the caller's update flag.
                ClinicalMedia cacheclinical_media = (ClinicalMedia) cache.get(arrClinicalMediaItem);
                if (cacheclinical_media != null) {
                    arrClinicalMediaRealmList.add(cacheclinical_media);
                } else {
                    arrClinicalMediaRealmList.add(ClinicalMediaRealmProxy.copyOrUpdate(realm, arrClinicalMediaList.get(i), update, cache));
                }
            }
        }

        // Returns the proxy for the new row, the same object that was placed in the cache.
        return realmObject;
    }

    /**
     * Writes an object straight into the native table without building proxies and returns its row
     * index. Unlike copyOrUpdate it refuses an existing key: the lookup result decides between
     * creating the row and calling throwDuplicatePrimaryKeyException.
     */
    public static long insert(Realm realm, ClinicalNoteRealm object, Map<RealmModel, Long> cache) {
        // An object that already is a row of this same Realm file needs no write, and its existing
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ClinicalNoteRealm.class);
        // The raw table pointer lets the static native setters below write cells without a Row
        // object.
        long tableNativePtr = table.getNativePtr();
        ClinicalNoteRealmColumnInfo columnInfo = (ClinicalNoteRealmColumnInfo) realm.getSchema().getColumnInfo(ClinicalNoteRealm.class);
        long pkColumnIndex = columnInfo.clinical_note_idIndex;
        String primaryKeyValue = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$clinical_note_id();
        long rowIndex = Table.NO_MATCH;
        // A null key is looked up with nativeFindFirstNull, so at most one row can carry a null
        // key.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates the row, with its key set in the same call.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The index is cached before the links are written, so ClinicalMedia inserts that reach
        // this object again can find this row.
        cache.put(object, rowIndex);
        String realmGet$clinic_id = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$clinic_id();
        // Null properties are not written at all. The new row keeps its initial empty content, so
        // insert needs no setNull calls. The trailing false marks each write as not a default.
        if (realmGet$clinic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
        }
        String realmGet$patient_id = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$patient_id();
        if (realmGet$patient_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, realmGet$patient_id, false);
        }
        String realmGet$appointment_id = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$appointment_id();
        if (realmGet$appointment_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appointment_idIndex, rowIndex, realmGet$appointment_id, false);
        }
        String realmGet$notes = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
        }
        Date realmGet$notes_date = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$notes_date();
        if (realmGet$notes_date != null) {
            // Dates are stored as epoch milliseconds taken from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.notes_dateIndex, rowIndex, realmGet$notes_date.getTime(), false);
        }
        String realmGet$note_status = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$note_status();
        if (realmGet$note_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.note_statusIndex, rowIndex, realmGet$note_status, false);
        }
        String realmGet$created_date = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$created_date();
        if (realmGet$created_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date, false);
        }
        Date realmGet$modified_date = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
        }
        Integer realmGet$is_delete = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$is_delete();
        if (realmGet$is_delete != null) {
            // The Integer is unboxed to a long only after its null check.
            Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
        }
        Integer realmGet$is_testdata = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$is_testdata();
        if (realmGet$is_testdata != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, realmGet$is_testdata, false);
        }
        String realmGet$media_note_id = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$media_note_id();
        if (realmGet$media_note_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.media_note_idIndex, rowIndex, realmGet$media_note_id, false);
        }
        Boolean realmGet$IsSync = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$IsSync();
        if (realmGet$IsSync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, realmGet$IsSync, false);
        }

        // Each list item adds one link, in list order. An item already present in the cache is
        // linked by its known row index without being inserted again. For example, [m1, m2, m1]
        // with m1 cached at row 3 and m2 inserted at row 8 gives links [3, 8, 3].
        RealmList<ClinicalMedia> realmListarrClinicalMedia = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$arrClinicalMedia();
        if (realmListarrClinicalMedia != null) {
            // The OsList is opened on the row created just above, and addRow appends to it.
            OsList osListarrClinicalMedia = new OsList(table.getUncheckedRow(rowIndex), columnInfo.arrClinicalMediaIndex);
            for (ClinicalMedia object2arrClinicalMedia : realmListarrClinicalMedia) {
                Long cacheItemIndexarrClinicalMedia = cache.get(object2arrClinicalMedia);
                if (cacheItemIndexarrClinicalMedia == null) {
                    cacheItemIndexarrClinicalMedia = ClinicalMediaRealmProxy.insert(realm, object2arrClinicalMedia, cache);
                }
                osListarrClinicalMedia.addRow(cacheItemIndexarrClinicalMedia);
            }
        }

        // The returned index is what callers store to link to this note.
        return rowIndex;
    }

    /**
     * Same per-object steps as the single insert, but the table, pointer, column info and key
     * column are resolved once for the whole iterator. Objects already in the cache are skipped
     * entirely, so a note that appears twice in the iterator is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ClinicalNoteRealm.class);
        long tableNativePtr = table.getNativePtr();
        ClinicalNoteRealmColumnInfo columnInfo = (ClinicalNoteRealmColumnInfo) realm.getSchema().getColumnInfo(ClinicalNoteRealm.class);
        long pkColumnIndex = columnInfo.clinical_note_idIndex;
        ClinicalNoteRealm object = null;
        while (objects.hasNext()) {
            object = (ClinicalNoteRealm) objects.next();
            // The whole loop body sits inside this check, including the field writes that follow.
            if(!cache.containsKey(object)) {
                // A managed object of this same Realm file is only recorded with its existing row
                // index, and the loop moves on.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            String primaryKeyValue = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$clinical_note_id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // An existing key is reported through throwDuplicatePrimaryKeyException, just as
                // in the single insert. Objects handled before it in the loop have already been
                // written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$clinic_id = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$clinic_id();
            if (realmGet$clinic_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
            }
            String realmGet$patient_id = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$patient_id();
            if (realmGet$patient_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, realmGet$patient_id, false);
            }
            String realmGet$appointment_id = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$appointment_id();
            if (realmGet$appointment_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.appointment_idIndex, rowIndex, realmGet$appointment_id, false);
            }
            String realmGet$notes = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$notes();
            if (realmGet$notes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
            }
            Date realmGet$notes_date = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$notes_date();
            if (realmGet$notes_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.notes_dateIndex, rowIndex, realmGet$notes_date.getTime(), false);
            }
            String realmGet$note_status = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$note_status();
            if (realmGet$note_status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.note_statusIndex, rowIndex, realmGet$note_status, false);
            }
            String realmGet$created_date = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$created_date();
            if (realmGet$created_date != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date, false);
            }
            Date realmGet$modified_date = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$modified_date();
            if (realmGet$modified_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
            }
            Integer realmGet$is_delete = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$is_delete();
            if (realmGet$is_delete != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
            }
            Integer realmGet$is_testdata = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$is_testdata();
            if (realmGet$is_testdata != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, realmGet$is_testdata, false);
            }
            String realmGet$media_note_id = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$media_note_id();
            if (realmGet$media_note_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.media_note_idIndex, rowIndex, realmGet$media_note_id, false);
            }
            Boolean realmGet$IsSync = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$IsSync();
            if (realmGet$IsSync != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, realmGet$IsSync, false);
            }

            RealmList<ClinicalMedia> realmListarrClinicalMedia = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$arrClinicalMedia();
            if (realmListarrClinicalMedia != null) {
                OsList osListarrClinicalMedia = new OsList(table.getUncheckedRow(rowIndex), columnInfo.arrClinicalMediaIndex);
                for (ClinicalMedia object2arrClinicalMedia : realmListarrClinicalMedia) {
                    Long cacheItemIndexarrClinicalMedia = cache.get(object2arrClinicalMedia);
                    if (cacheItemIndexarrClinicalMedia == null) {
                        cacheItemIndexarrClinicalMedia = ClinicalMediaRealmProxy.insert(realm, object2arrClinicalMedia, cache);
                    }
                    osListarrClinicalMedia.addRow(cacheItemIndexarrClinicalMedia);
                }
            }

            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused instead of refused, and every field is
     * written. The row therefore ends up matching the object, nulls included.
     */
    public static long insertOrUpdate(Realm realm, ClinicalNoteRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ClinicalNoteRealm.class);
        long tableNativePtr = table.getNativePtr();
        ClinicalNoteRealmColumnInfo columnInfo = (ClinicalNoteRealmColumnInfo) realm.getSchema().getColumnInfo(ClinicalNoteRealm.class);
        long pkColumnIndex = columnInfo.clinical_note_idIndex;
        String primaryKeyValue = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$clinical_note_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row. A match keeps its row index and is overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$clinic_id = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$clinic_id();
        if (realmGet$clinic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
        } else {
            // Null is written explicitly, because the row may be an existing one whose old value
            // has to be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, false);
        }
        String realmGet$patient_id = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$patient_id();
        if (realmGet$patient_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, realmGet$patient_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.patient_idIndex, rowIndex, false);
        }
        String realmGet$appointment_id = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$appointment_id();
        if (realmGet$appointment_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appointment_idIndex, rowIndex, realmGet$appointment_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appointment_idIndex, rowIndex, false);
        }
        String realmGet$notes = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex, false);
        }
        Date realmGet$notes_date = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$notes_date();
        if (realmGet$notes_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.notes_dateIndex, rowIndex, realmGet$notes_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notes_dateIndex, rowIndex, false);
        }
        String realmGet$note_status = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$note_status();
        if (realmGet$note_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.note_statusIndex, rowIndex, realmGet$note_status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.note_statusIndex, rowIndex, false);
        }
        String realmGet$created_date = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$created_date();
        if (realmGet$created_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
        }
        Date realmGet$modified_date = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, false);
        }
        Integer realmGet$is_delete = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$is_delete();
        if (realmGet$is_delete != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, false);
        }
        Integer realmGet$is_testdata = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$is_testdata();
        if (realmGet$is_testdata != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, realmGet$is_testdata, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, false);
        }
        String realmGet$media_note_id = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$media_note_id();
        if (realmGet$media_note_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.media_note_idIndex, rowIndex, realmGet$media_note_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.media_note_idIndex, rowIndex, false);
        }
        Boolean realmGet$IsSync = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$IsSync();
        if (realmGet$IsSync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, realmGet$IsSync, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, false);
        }

        // The list is reconciled with the current links of a row that may already have some.
        OsList osListarrClinicalMedia = new OsList(table.getUncheckedRow(rowIndex), columnInfo.arrClinicalMediaIndex);
        RealmList<ClinicalMedia> realmListarrClinicalMedia = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$arrClinicalMedia();
        // A list of equal size overwrites each slot in place. Any other size, or a null list,
        // clears the links and appends the items. For example, existing links [2, 5, 7] and a
        // two-item list give removeAll followed by two addRow calls, and a null list leaves the
        // row with no links.
        if (realmListarrClinicalMedia != null && realmListarrClinicalMedia.size() == osListarrClinicalMedia.size()) {
            int objectsCount = realmListarrClinicalMedia.size();
            for (int i = 0; i < objectsCount; i++) {
                ClinicalMedia clinicalMediaItem = realmListarrClinicalMedia.get(i);
                Long cacheItemIndexarrClinicalMedia = cache.get(clinicalMediaItem);
                if (cacheItemIndexarrClinicalMedia == null) {
                    // Uncached items are written through ClinicalMediaRealmProxy.insertOrUpdate,
                    // which returns the row index to link to.
                    cacheItemIndexarrClinicalMedia = ClinicalMediaRealmProxy.insertOrUpdate(realm, clinicalMediaItem, cache);
                }
                osListarrClinicalMedia.setRow(i, cacheItemIndexarrClinicalMedia);
            }
        } else {
            // removeAll only drops the links. The previously linked ClinicalMedia rows themselves
            // are not deleted here.
            osListarrClinicalMedia.removeAll();
            if (realmListarrClinicalMedia != null) {
                for (ClinicalMedia clinicalMediaItem : realmListarrClinicalMedia) {
                    Long cacheItemIndexarrClinicalMedia = cache.get(clinicalMediaItem);
                    if (cacheItemIndexarrClinicalMedia == null) {
                        cacheItemIndexarrClinicalMedia = ClinicalMediaRealmProxy.insertOrUpdate(realm, clinicalMediaItem, cache);
                    }
                    osListarrClinicalMedia.addRow(cacheItemIndexarrClinicalMedia);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Loop form of insertOrUpdate, with the table lookups moved out of the loop. The cache both
     * skips repeated objects and supplies row indices for ClinicalMedia items that have already
     * been written.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ClinicalNoteRealm.class);
        long tableNativePtr = table.getNativePtr();
        ClinicalNoteRealmColumnInfo columnInfo = (ClinicalNoteRealmColumnInfo) realm.getSchema().getColumnInfo(ClinicalNoteRealm.class);
        long pkColumnIndex = columnInfo.clinical_note_idIndex;
        ClinicalNoteRealm object = null;
        while (objects.hasNext()) {
            object = (ClinicalNoteRealm) objects.next();
            // Objects already in the cache are not written a second time. The rest of the loop
            // body is nested inside this check.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            String primaryKeyValue = ((ClinicalNoteRealmRealmProxyInterface) object).realmGet$clinical_note_id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$clinic_id = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$clinic_id();
            if (realmGet$clinic_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, false);
            }
            String realmGet$patient_id = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$patient_id();
            if (realmGet$patient_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, realmGet$patient_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.patient_idIndex, rowIndex, false);
            }
            String realmGet$appointment_id = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$appointment_id();
            if (realmGet$appointment_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.appointment_idIndex, rowIndex, realmGet$appointment_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.appointment_idIndex, rowIndex, false);
            }
            String realmGet$notes = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$notes();
            if (realmGet$notes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex, false);
            }
            Date realmGet$notes_date = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$notes_date();
            if (realmGet$notes_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.notes_dateIndex, rowIndex, realmGet$notes_date.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.notes_dateIndex, rowIndex, false);
            }
            String realmGet$note_status = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$note_status();
            if (realmGet$note_status != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.note_statusIndex, rowIndex, realmGet$note_status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.note_statusIndex, rowIndex, false);
            }
            String realmGet$created_date = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$created_date();
            if (realmGet$created_date != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
            }
            Date realmGet$modified_date = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$modified_date();
            if (realmGet$modified_date != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, false);
            }
            Integer realmGet$is_delete = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$is_delete();
            if (realmGet$is_delete != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, false);
            }
            Integer realmGet$is_testdata = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$is_testdata();
            if (realmGet$is_testdata != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, realmGet$is_testdata, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, false);
            }
            String realmGet$media_note_id = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$media_note_id();
            if (realmGet$media_note_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.media_note_idIndex, rowIndex, realmGet$media_note_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.media_note_idIndex, rowIndex, false);
            }
            Boolean realmGet$IsSync = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$IsSync();
            if (realmGet$IsSync != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, realmGet$IsSync, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, false);
            }

            // List handling matches the single-object insertOrUpdate: setRow in place for equal
            // sizes, otherwise removeAll and append.
            OsList osListarrClinicalMedia = new OsList(table.getUncheckedRow(rowIndex), columnInfo.arrClinicalMediaIndex);
            RealmList<ClinicalMedia> realmListarrClinicalMedia = ((ClinicalNoteRealmRealmProxyInterface)object).realmGet$arrClinicalMedia();
            if (realmListarrClinicalMedia != null && realmListarrClinicalMedia.size() == osListarrClinicalMedia.size()) {
                int objectsCount = realmListarrClinicalMedia.size();
                for (int i = 0; i < objectsCount; i++) {
                    ClinicalMedia clinicalMediaItem = realmListarrClinicalMedia.get(i);
                    Long cacheItemIndexarrClinicalMedia = cache.get(clinicalMediaItem);
                    if (cacheItemIndexarrClinicalMedia == null) {
                        cacheItemIndexarrClinicalMedia = ClinicalMediaRealmProxy.insertOrUpdate(realm, clinicalMediaItem, cache);
                    }
                    osListarrClinicalMedia.setRow(i, cacheItemIndexarrClinicalMedia);
                }
            } else {
                osListarrClinicalMedia.removeAll();
                if (realmListarrClinicalMedia != null) {
                    for (ClinicalMedia clinicalMediaItem : realmListarrClinicalMedia) {
                        Long cacheItemIndexarrClinicalMedia = cache.get(clinicalMediaItem);
                        if (cacheItemIndexarrClinicalMedia == null) {
                            cacheItemIndexarrClinicalMedia = ClinicalMediaRealmProxy.insertOrUpdate(realm, clinicalMediaItem, cache);
                        }
                        osListarrClinicalMedia.addRow(cacheItemIndexarrClinicalMedia);
                    }
                }
            }

            }
        }
    }

    /**
     * Builds an unmanaged ClinicalNoteRealm holding this row's values, following links to
     * ClinicalMedia down to maxDepth. The cache maps each managed object to its copy and the
     * shallowest depth at which it was filled, so an object reached along several paths becomes
     * one shared copy.
     */
    public static ClinicalNoteRealm createDetachedCopy(ClinicalNoteRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for null input, there is nothing to copy, and null is returned
        // to the caller.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ClinicalNoteRealm unmanagedObject;
        // On a first visit the copy is created and cached at the current depth before its fields
        // are filled. A link that leads back to this object then reuses the same copy.
        if (cachedObject == null) {
            unmanagedObject = new ClinicalNoteRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Return the cached copy unless this object is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ClinicalNoteRealm)cachedObject.object;
            }
            // A shallower visit refills the same copy and lowers minDepth. For example, with
            // maxDepth 2, a note first copied at depth 2 gets a null list; when reached later at
            // depth 1, it is refilled and its media list is now built at depth 2.
            unmanagedObject = (ClinicalNoteRealm)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((ClinicalNoteRealmRealmProxyInterface) unmanagedObject).realmSet$clinical_note_id(((ClinicalNoteRealmRealmProxyInterface) realmObject).realmGet$clinical_note_id());
        ((ClinicalNoteRealmRealmProxyInterface) unmanagedObject).realmSet$clinic_id(((ClinicalNoteRealmRealmProxyInterface) realmObject).realmGet$clinic_id());
        ((ClinicalNoteRealmRealmProxyInterface) unmanagedObject).realmSet$patient_id(((ClinicalNoteRealmRealmProxyInterface) realmObject).realmGet$patient_id());
        ((ClinicalNoteRealmRealmProxyInterface) unmanagedObject).realmSet$appointment_id(((ClinicalNoteRealmRealmProxyInterface) realmObject).realmGet$appointment_id());
        ((ClinicalNoteRealmRealmProxyInterface) unmanagedObject).realmSet$notes(((ClinicalNoteRealmRealmProxyInterface) realmObject).realmGet$notes());
        ((ClinicalNoteRealmRealmProxyInterface) unmanagedObject).realmSet$notes_date(((ClinicalNoteRealmRealmProxyInterface) realmObject).realmGet$notes_date());
        ((ClinicalNoteRealmRealmProxyInterface) unmanagedObject).realmSet$note_status(((ClinicalNoteRealmRealmProxyInterface) realmObject).realmGet$note_status());
        ((ClinicalNoteRealmRealmProxyInterface) unmanagedObject).realmSet$created_date(((ClinicalNoteRealmRealmProxyInterface) realmObject).realmGet$created_date());
        ((ClinicalNoteRealmRealmProxyInterface) unmanagedObject).realmSet$modified_date(((ClinicalNoteRealmRealmProxyInterface) realmObject).realmGet$modified_date());
        ((ClinicalNoteRealmRealmProxyInterface) unmanagedObject).realmSet$is_delete(((ClinicalNoteRealmRealmProxyInterface) realmObject).realmGet$is_delete());
        ((ClinicalNoteRealmRealmProxyInterface) unmanagedObject).realmSet$is_testdata(((ClinicalNoteRealmRealmProxyInterface) realmObject).realmGet$is_testdata());
        ((ClinicalNoteRealmRealmProxyInterface) unmanagedObject).realmSet$media_note_id(((ClinicalNoteRealmRealmProxyInterface) realmObject).realmGet$media_note_id());
        ((ClinicalNoteRealmRealmProxyInterface) unmanagedObject).realmSet$IsSync(((ClinicalNoteRealmRealmProxyInterface) realmObject).realmGet$IsSync());

        // Deep copy of arrClinicalMedia
        if (currentDepth == maxDepth) {
            ((ClinicalNoteRealmRealmProxyInterface) unmanagedObject).realmSet$arrClinicalMedia(null);
        } else {
            // When currentDepth equals maxDepth, the list is set to null above rather than left
            // empty, showing that the links were not followed.
            RealmList<ClinicalMedia> managedarrClinicalMediaList = ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmGet$arrClinicalMedia();
            RealmList<ClinicalMedia> unmanagedarrClinicalMediaList = new RealmList<ClinicalMedia>();
            ((ClinicalNoteRealmRealmProxyInterface) unmanagedObject).realmSet$arrClinicalMedia(unmanagedarrClinicalMediaList);
            // Each item is copied one level deeper. The list is attached to the copy before its
            // items are added.
            int nextDepth = currentDepth + 1;
            int size = managedarrClinicalMediaList.size();
            for (int i = 0; i < size; i++) {
                // The shared cache is passed down, so the nested copies use the same identity map
                // as this call.
                ClinicalMedia item = ClinicalMediaRealmProxy.createDetachedCopy(managedarrClinicalMediaList.get(i), nextDepth, maxDepth, cache);
                unmanagedarrClinicalMediaList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with newObject's values, nulls
     * included, and returns realmObject. The key is left alone because the row was found by it.
     * List items always go through copyOrUpdate with true, whatever flag the outer call received.
     */
    static ClinicalNoteRealm update(Realm realm, ClinicalNoteRealm realmObject, ClinicalNoteRealm newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$clinic_id(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$clinic_id());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$patient_id(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$patient_id());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$appointment_id(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$appointment_id());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$notes(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$notes());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$notes_date(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$notes_date());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$note_status(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$note_status());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$created_date(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$created_date());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$modified_date(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$modified_date());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$is_delete(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$is_delete());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$is_testdata(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$is_testdata());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$media_note_id(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$media_note_id());
        ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmSet$IsSync(((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$IsSync());
        // The source list may be null. The managed target list is never null, because the getter
        // builds it over the row.
        RealmList<ClinicalMedia> arrClinicalMediaList = ((ClinicalNoteRealmRealmProxyInterface) newObject).realmGet$arrClinicalMedia();
        RealmList<ClinicalMedia> arrClinicalMediaRealmList = ((ClinicalNoteRealmRealmProxyInterface) realmObject).realmGet$arrClinicalMedia();
        // Equal sizes keep the existing slots and replace each one with set(i, ...); otherwise the
        // list is cleared and rebuilt. A null source list takes the rebuild path and so leaves the
        // list empty. For example, three links and a three-item source give three set calls and no
        // removal.
        if (arrClinicalMediaList != null && arrClinicalMediaList.size() == arrClinicalMediaRealmList.size()) {
            // Same size: replace the elements in place.
            int objects = arrClinicalMediaList.size();
            for (int i = 0; i < objects; i++) {
                ClinicalMedia arrClinicalMediaItem = arrClinicalMediaList.get(i);
                ClinicalMedia cacheclinical_media = (ClinicalMedia) cache.get(arrClinicalMediaItem);
                if (cacheclinical_media != null) {
                    arrClinicalMediaRealmList.set(i, cacheclinical_media);
                } else {
                    // Items already cached in this operation are reused; the others are resolved
                    // through ClinicalMediaRealmProxy.copyOrUpdate with update true.
                    arrClinicalMediaRealmList.set(i, ClinicalMediaRealmProxy.copyOrUpdate(realm, arrClinicalMediaList.get(i), true, cache));
                }
            }
        } else {
            // Otherwise rebuild the list from scratch.
            arrClinicalMediaRealmList.clear();
            // After the clear, a null source list simply leaves the list empty.
            if (arrClinicalMediaList != null) {
                for (int i = 0; i < arrClinicalMediaList.size(); i++) {
                    ClinicalMedia arrClinicalMediaItem = arrClinicalMediaList.get(i);
                    ClinicalMedia cacheclinical_media = (ClinicalMedia) cache.get(arrClinicalMediaItem);
                    if (cacheclinical_media != null) {
                        arrClinicalMediaRealmList.add(cacheclinical_media);
                    } else {
                        arrClinicalMediaRealmList.add(ClinicalMediaRealmProxy.copyOrUpdate(realm, arrClinicalMediaList.get(i), true, cache));
                    }
                }
            }
        }
        // Returns the same managed instance it was given.
        return realmObject;
    }

    /**
     * Renders each property as {name:value}, comma-separated, inside ClinicalNoteRealm =
     * proxy[...]. Null values are printed as the text null, and the list is shown only by its
     * size. For example, key abc with no clinic starts with ClinicalNoteRealm =
     * proxy[{clinical_note_id:abc},{clinic_id:null}.
     */
    @Override
    public String toString() {
        // A deleted row or a closed Realm yields fixed text instead of reading columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each getter below is called twice, once for the null test and once for the value, so
        // each column is read twice.
        StringBuilder stringBuilder = new StringBuilder("ClinicalNoteRealm = proxy[");
        stringBuilder.append("{clinical_note_id:");
        stringBuilder.append(realmGet$clinical_note_id() != null ? realmGet$clinical_note_id() : "null");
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
        stringBuilder.append("{appointment_id:");
        stringBuilder.append(realmGet$appointment_id() != null ? realmGet$appointment_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notes:");
        stringBuilder.append(realmGet$notes() != null ? realmGet$notes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notes_date:");
        stringBuilder.append(realmGet$notes_date() != null ? realmGet$notes_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{note_status:");
        stringBuilder.append(realmGet$note_status() != null ? realmGet$note_status() : "null");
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
        stringBuilder.append("{media_note_id:");
        stringBuilder.append(realmGet$media_note_id() != null ? realmGet$media_note_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{IsSync:");
        stringBuilder.append(realmGet$IsSync() != null ? realmGet$IsSync() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{arrClinicalMedia:");
        // Only the size is shown; the linked ClinicalMedia objects are not printed. Two items give
        // RealmList<ClinicalMedia>[2].
        stringBuilder.append("RealmList<ClinicalMedia>[").append(realmGet$arrClinicalMedia().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy's link to its Realm and row. The copy and insert helpers use it to see
     * which Realm an object belongs to and to read row indices.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, namely the Realm file path, table name and row index, to match
     * equals. Two proxies for the same row hash alike even though they are separate instances, and
     * editing a field leaves the hash unchanged.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and multiplies by 31 before adding each term. With null path and table name
        // and row index 5, the result goes 527, then 16337, then 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR-ing its halves. Index 5 has a zero upper half
        // and contributes 5, while index 2^32 + 1 gives 2^32, which the int cast turns into 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same Realm path, same table name and
     * same row index. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Compares classes exactly rather than using instanceof, so an unmanaged ClinicalNoteRealm
        // is never equal to a proxy.
        if (ClinicalNoteRealmRealmProxy.class != o.getClass()) return false;

        ClinicalNoteRealmRealmProxy aClinicalNoteRealm = (ClinicalNoteRealmRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aClinicalNoteRealm.proxyState.getRealm$realm().getPath();
        // Null-safe comparison, under which two null paths count as equal. The table name below is
        // compared the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aClinicalNoteRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last. Once path and table agree, this alone decides equality.
        if (proxyState.getRow$realm().getIndex() != aClinicalNoteRealm.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
