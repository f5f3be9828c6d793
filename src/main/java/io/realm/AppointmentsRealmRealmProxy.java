/*
 * Backs managed AppointmentsRealm objects with a Realm table row. Each realmGet$/realmSet$
 * accessor reads or writes one column, while static helpers create, copy, insert, upsert and
 * detach whole appointments along with their patient, clinical-note and medication links. Column
 * positions are resolved once by name into AppointmentsRealmColumnInfo, and the same 25 field
 * names appear in that class, in FIELD_NAMES and in the schema builder, in one order. A proxy
 * works only after realm$injectObjectContext has taken its Realm, row and column info from the
 * thread-local BaseRealm.objectContext, which callers set just before construction and clear
 * afterwards. Identity caches shared across each operation map every source object to one row.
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
import io.realm.internal.Property;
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

import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.realm.model.ClinicalNoteRealm;
import us.veltador.drpadapp.realm.model.MedicationRealm;
import us.veltador.drpadapp.realm.model.PatientsRealm;

/**
 * Subclass of the model whose overrides keep no values in Java fields; every access goes to the
 * bound row. In this file new instances come from createObjectInternal or from the two direct
 * constructions, and each of these happens inside a prepared object context. Identity is the row
 * rather than the field values: equals and hashCode compare the Realm path, the table name and the
 * row index.
 */
public class AppointmentsRealmRealmProxy extends AppointmentsRealm
        implements RealmObjectProxy, AppointmentsRealmRealmProxyInterface {

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo, so
     * every caller shares this one description of the 25 persisted properties.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for this object's table, taken from the object context during injection;
     * accessors read positions from here instead of searching columns by name on each access.
     */
    private AppointmentsRealmColumnInfo columnInfo;
    /**
     * Holds the Realm and Row this proxy is bound to, plus the construction flags (under
     * construction, accept default values, excluded fields) that the setters branch on. It is null
     * until realm$injectObjectContext runs, so any accessor called before then throws
     * NullPointerException.
     */
    private ProxyState<AppointmentsRealm> proxyState;
    /**
     * Lazily created wrapper around this row's native MedicationRealm list; once built,
     * realmGet$arrMedication returns this same RealmList instead of making a new wrapper on every
     * call.
     */
    private RealmList<MedicationRealm> arrMedicationRealmList;

    /**
     * Caches the position of each AppointmentsRealm column in the open file. The indices come from
     * name lookups against the actual schema, so they stay correct even if the file stores its
     * columns in a different order from the declarations here.
     */
    static final class AppointmentsRealmColumnInfo extends ColumnInfo {
        
        /**
         * One index per persisted field. Each is filled by the constructor and transferred by
         * copy, so adding a field needs an entry in both places.
         */
        long appointment_idIndex;
        long patient_idIndex;
        long clinic_idIndex;
        long clinical_note_idIndex;
        long patientsRealmIndex;
        long appointment_dateIndex;
        long appointment_timeIndex;
        long appointment_reasonIndex;
        long appointment_statusIndex;
        long medi_duration_daysIndex;
        long medi_duration_dateIndex;
        long medi_adviceIndex;
        long visit_feeIndex;
        long due_dateIndex;
        long payment_statusIndex;
        long other_notesIndex;
        long last_visit_dateIndex;
        long next_visit_idIndex;
        long created_dateIndex;
        long modified_dateIndex;
        long is_deleteIndex;
        long is_testdataIndex;
        long IsSyncIndex;
        long arrMedicationIndex;
        long objClinicalNoteIndex;

        /**
         * super(25) sizes the base for the 25 columns registered below. Each addColumnDetails call
         * looks the property up by its stored name and returns its column index. The names must
         * match those in createExpectedObjectSchemaInfo and FIELD_NAMES exactly, including the
         * capitalised IsSync.
         */
        AppointmentsRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(25);
            // Fetches the AppointmentsRealm part of the whole-file schema once; every lookup below
            // reads from this object.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AppointmentsRealm");
            this.appointment_idIndex = addColumnDetails("appointment_id", objectSchemaInfo);
            this.patient_idIndex = addColumnDetails("patient_id", objectSchemaInfo);
            this.clinic_idIndex = addColumnDetails("clinic_id", objectSchemaInfo);
            this.clinical_note_idIndex = addColumnDetails("clinical_note_id", objectSchemaInfo);
            this.patientsRealmIndex = addColumnDetails("patientsRealm", objectSchemaInfo);
            this.appointment_dateIndex = addColumnDetails("appointment_date", objectSchemaInfo);
            this.appointment_timeIndex = addColumnDetails("appointment_time", objectSchemaInfo);
            this.appointment_reasonIndex = addColumnDetails("appointment_reason", objectSchemaInfo);
            this.appointment_statusIndex = addColumnDetails("appointment_status", objectSchemaInfo);
            this.medi_duration_daysIndex = addColumnDetails("medi_duration_days", objectSchemaInfo);
            this.medi_duration_dateIndex = addColumnDetails("medi_duration_date", objectSchemaInfo);
            this.medi_adviceIndex = addColumnDetails("medi_advice", objectSchemaInfo);
            this.visit_feeIndex = addColumnDetails("visit_fee", objectSchemaInfo);
            this.due_dateIndex = addColumnDetails("due_date", objectSchemaInfo);
            this.payment_statusIndex = addColumnDetails("payment_status", objectSchemaInfo);
            this.other_notesIndex = addColumnDetails("other_notes", objectSchemaInfo);
            this.last_visit_dateIndex = addColumnDetails("last_visit_date", objectSchemaInfo);
            this.next_visit_idIndex = addColumnDetails("next_visit_id", objectSchemaInfo);
            this.created_dateIndex = addColumnDetails("created_date", objectSchemaInfo);
            this.modified_dateIndex = addColumnDetails("modified_date", objectSchemaInfo);
            this.is_deleteIndex = addColumnDetails("is_delete", objectSchemaInfo);
            this.is_testdataIndex = addColumnDetails("is_testdata", objectSchemaInfo);
            this.IsSyncIndex = addColumnDetails("IsSync", objectSchemaInfo);
            this.arrMedicationIndex = addColumnDetails("arrMedication", objectSchemaInfo);
            this.objClinicalNoteIndex = addColumnDetails("objClinicalNote", objectSchemaInfo);
        }

        /**
         * Overrides the base hook that moves column indices from one info object to another. Both
         * arguments are cast to this type, so a ColumnInfo of another model throws
         * ClassCastException. Any field left out here would keep its old index in dst.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final AppointmentsRealmColumnInfo srcInfo = (AppointmentsRealmColumnInfo) src;
            final AppointmentsRealmColumnInfo dstInfo = (AppointmentsRealmColumnInfo) dst;
            dstInfo.appointment_idIndex = srcInfo.appointment_idIndex;
            dstInfo.patient_idIndex = srcInfo.patient_idIndex;
            dstInfo.clinic_idIndex = srcInfo.clinic_idIndex;
            dstInfo.clinical_note_idIndex = srcInfo.clinical_note_idIndex;
            dstInfo.patientsRealmIndex = srcInfo.patientsRealmIndex;
            dstInfo.appointment_dateIndex = srcInfo.appointment_dateIndex;
            dstInfo.appointment_timeIndex = srcInfo.appointment_timeIndex;
            dstInfo.appointment_reasonIndex = srcInfo.appointment_reasonIndex;
            dstInfo.appointment_statusIndex = srcInfo.appointment_statusIndex;
            dstInfo.medi_duration_daysIndex = srcInfo.medi_duration_daysIndex;
            dstInfo.medi_duration_dateIndex = srcInfo.medi_duration_dateIndex;
            dstInfo.medi_adviceIndex = srcInfo.medi_adviceIndex;
            dstInfo.visit_feeIndex = srcInfo.visit_feeIndex;
            dstInfo.due_dateIndex = srcInfo.due_dateIndex;
            dstInfo.payment_statusIndex = srcInfo.payment_statusIndex;
            dstInfo.other_notesIndex = srcInfo.other_notesIndex;
            dstInfo.last_visit_dateIndex = srcInfo.last_visit_dateIndex;
            dstInfo.next_visit_idIndex = srcInfo.next_visit_idIndex;
            dstInfo.created_dateIndex = srcInfo.created_dateIndex;
            dstInfo.modified_dateIndex = srcInfo.modified_dateIndex;
            dstInfo.is_deleteIndex = srcInfo.is_deleteIndex;
            dstInfo.is_testdataIndex = srcInfo.is_testdataIndex;
            dstInfo.IsSyncIndex = srcInfo.IsSyncIndex;
            dstInfo.arrMedicationIndex = srcInfo.arrMedicationIndex;
            dstInfo.objClinicalNoteIndex = srcInfo.objClinicalNoteIndex;
        }
    }

    /**
     * The 25 persisted field names in declaration order. The list is wrapped as unmodifiable so
     * callers of getFieldNames cannot alter the shared copy.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>(25);
        fieldNames.add("appointment_id");
        fieldNames.add("patient_id");
        fieldNames.add("clinic_id");
        fieldNames.add("clinical_note_id");
        fieldNames.add("patientsRealm");
        fieldNames.add("appointment_date");
        fieldNames.add("appointment_time");
        fieldNames.add("appointment_reason");
        fieldNames.add("appointment_status");
        fieldNames.add("medi_duration_days");
        fieldNames.add("medi_duration_date");
        fieldNames.add("medi_advice");
        fieldNames.add("visit_fee");
        fieldNames.add("due_date");
        fieldNames.add("payment_status");
        fieldNames.add("other_notes");
        fieldNames.add("last_visit_date");
        fieldNames.add("next_visit_id");
        fieldNames.add("created_date");
        fieldNames.add("modified_date");
        fieldNames.add("is_delete");
        fieldNames.add("is_testdata");
        fieldNames.add("IsSync");
        fieldNames.add("arrMedication");
        fieldNames.add("objClinicalNote");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * This body runs with proxyState already assigned. Marking construction finished switches
     * every setter from its default-value branch to the normal managed-write branch, and any
     * realmSet$ call made before this line is treated as part of construction.
     */
    AppointmentsRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row and column info stored in the thread-local object
     * context. Callers must fill that context before constructing the proxy and clear it
     * afterwards, as createOrUpdateUsingJsonObject and copyOrUpdate do with try/finally. Otherwise
     * the proxy would pick up a stale or empty context.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the call idempotent: once proxyState exists, a second call keeps the first
        // binding.
        if (this.proxyState != null) {
            return;
        }
        // Reads only the current thread's context, so the proxy must be constructed on the same
        // thread that filled it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AppointmentsRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AppointmentsRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copies the accept-default flag and the excluded field names that setters consult while
        // construction is still in progress; see realmSet$patient_id and realmSet$patientsRealm.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$appointment_id() {
        // checkIfValid runs before every read and write, so a closed or wrong-thread Realm is
        // reported before the row is touched. The string comes back from the row as stored, and
        // null is returned for an empty cell.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appointment_idIndex);
    }

    /**
     * appointment_id is the primary key, and its value is fixed when the row is created by
     * createObjectInternal or OsObject.createRowWithPrimaryKey. This setter therefore never
     * writes. During construction the call is swallowed; on a finished proxy it throws
     * RealmException once the Realm passes checkIfValid.
     */
    @Override
    public void realmSet$appointment_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validity is checked first, so on a closed Realm the caller sees that failure rather than
        // the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        // Primary key field 'appointment_id' cannot be changed after object was created.
        throw new RealmException("Primary key field 'appointment_id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$patient_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.patient_idIndex);
    }

    /**
     * The plain column setters below all follow this pattern. While under construction, the write
     * goes through the Table with the final argument true, which marks it as a default value, and
     * happens only when the context accepts defaults. After construction, the setter validates the
     * Realm and writes through the Row. In both branches null becomes setNull, because the schema
     * declares the column nullable.
     */
    @Override
    public void realmSet$patient_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // copy creates objects with acceptDefaultValue false, so values the model assigns
            // while being built are dropped there and then replaced by the source object's values.
            // createOrUpdateUsingJsonObject passes true, so such values are kept unless the JSON
            // overrides them.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // In the construction branch the row was just created by createObjectInternal, so its
            // index addresses the new object within the same table.
            Row row = proxyState.getRow$realm();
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
    public String realmGet$clinic_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.clinic_idIndex);
    }

    @Override
    public void realmSet$clinic_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$clinical_note_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.clinical_note_idIndex);
    }

    @Override
    public void realmSet$clinical_note_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.clinical_note_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.clinical_note_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.clinical_note_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.clinical_note_idIndex, value);
    }

    /**
     * Returns null when the link column is empty. Otherwise it asks the Realm for a PatientsRealm
     * bound to the linked row index, with accept-default false and no excluded fields.
     */
    @Override
    @SuppressWarnings("cast")
    public PatientsRealm realmGet$patientsRealm() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.patientsRealmIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(PatientsRealm.class, proxyState.getRow$realm().getLink(columnInfo.patientsRealmIndex), false, Collections.<String>emptyList());
    }

    /**
     * A link setter with extra construction rules. During construction the link is skipped when
     * defaults are rejected or when 'patientsRealm' is in the excluded list, and an unmanaged
     * PatientsRealm is first copied into the Realm so that there is a row to point at. After
     * construction nothing is copied: the value goes straight to checkValidObject.
     */
    @Override
    public void realmSet$patientsRealm(PatientsRealm value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds 'patientsRealm' to this list when its JSON
            // carries that key. A value the model assigns during construction therefore does not
            // create a linked object that the JSON would immediately replace.
            if (proxyState.getExcludeFields$realm().contains("patientsRealm")) {
                return;
            }
            // The cast to Realm means this branch expects a typed Realm. copyToRealm returns the
            // managed copy whose row index is linked below.
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.patientsRealmIndex);
                return;
            }
            // checkValidObject vets the target against this proxy's Realm before its row index is
            // read through the RealmObjectProxy cast.
            proxyState.checkValidObject(value);
            // setLink with the final true flag records the link as a default value, matching the
            // construction branch of the string setters.
            row.getTable().setLink(columnInfo.patientsRealmIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.patientsRealmIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.patientsRealmIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Date columns are nullable, so isNull is checked first and getDate is reached only for cells
     * holding a timestamp.
     */
    @Override
    @SuppressWarnings("cast")
    public Date realmGet$appointment_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.appointment_dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.appointment_dateIndex);
    }

    /**
     * Dates are written as timestamps; a null Date clears the column instead, in both phases.
     */
    @Override
    public void realmSet$appointment_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appointment_dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.appointment_dateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appointment_dateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.appointment_dateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$appointment_time() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appointment_timeIndex);
    }

    @Override
    public void realmSet$appointment_time(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appointment_timeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.appointment_timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appointment_timeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.appointment_timeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$appointment_reason() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appointment_reasonIndex);
    }

    @Override
    public void realmSet$appointment_reason(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appointment_reasonIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.appointment_reasonIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appointment_reasonIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.appointment_reasonIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$appointment_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appointment_statusIndex);
    }

    @Override
    public void realmSet$appointment_status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appointment_statusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.appointment_statusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appointment_statusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.appointment_statusIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$medi_duration_days() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.medi_duration_daysIndex);
    }

    @Override
    public void realmSet$medi_duration_days(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.medi_duration_daysIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.medi_duration_daysIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.medi_duration_daysIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.medi_duration_daysIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$medi_duration_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.medi_duration_dateIndex);
    }

    @Override
    public void realmSet$medi_duration_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.medi_duration_dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.medi_duration_dateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.medi_duration_dateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.medi_duration_dateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$medi_advice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.medi_adviceIndex);
    }

    @Override
    public void realmSet$medi_advice(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.medi_adviceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.medi_adviceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.medi_adviceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.medi_adviceIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$visit_fee() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.visit_feeIndex);
    }

    @Override
    public void realmSet$visit_fee(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.visit_feeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.visit_feeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.visit_feeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.visit_feeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$due_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.due_dateIndex);
    }

    @Override
    public void realmSet$due_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.due_dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.due_dateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.due_dateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.due_dateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$payment_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.payment_statusIndex);
    }

    @Override
    public void realmSet$payment_status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.payment_statusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.payment_statusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.payment_statusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.payment_statusIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$other_notes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.other_notesIndex);
    }

    @Override
    public void realmSet$other_notes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.other_notesIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.other_notesIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.other_notesIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.other_notesIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$last_visit_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.last_visit_dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.last_visit_dateIndex);
    }

    @Override
    public void realmSet$last_visit_date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.last_visit_dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.last_visit_dateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.last_visit_dateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.last_visit_dateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$next_visit_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.next_visit_idIndex);
    }

    @Override
    public void realmSet$next_visit_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.next_visit_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.next_visit_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.next_visit_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.next_visit_idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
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
            Row row = proxyState.getRow$realm();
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
            Row row = proxyState.getRow$realm();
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

    @Override
    @SuppressWarnings("cast")
    public String realmGet$is_delete() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.is_deleteIndex);
    }

    @Override
    public void realmSet$is_delete(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_deleteIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.is_deleteIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_deleteIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.is_deleteIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$is_testdata() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.is_testdataIndex);
    }

    @Override
    public void realmSet$is_testdata(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_testdataIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.is_testdataIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_testdataIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.is_testdataIndex, value);
    }

    /**
     * IsSync is a nullable boolean column, so the getter returns a Boolean: null for an empty
     * cell, otherwise the primitive from getBoolean, boxed on return.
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
     * value is unboxed only after the null checks, so null reaches setNull instead of throwing
     * NullPointerException.
     */
    @Override
    public void realmSet$IsSync(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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
     * Lazily wraps this row's native list of MedicationRealm links in a RealmList and keeps it in
     * arrMedicationRealmList. Both branches return a non-null list, so an empty list column still
     * yields a RealmList of size 0.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<MedicationRealm> realmGet$arrMedication() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (arrMedicationRealmList != null) {
            return arrMedicationRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.arrMedicationIndex);
            arrMedicationRealmList = new RealmList<MedicationRealm>(MedicationRealm.class, osList, proxyState.getRealm$realm());
            return arrMedicationRealmList;
        }
    }

    /**
     * Replaces the whole MedicationRealm list. During construction the call returns early when
     * defaults are rejected or the field is excluded; otherwise an unmanaged input list is rebuilt
     * with its unmanaged items copied into the Realm. Unlike the other setters, the construction
     * branch does not return, so the write below runs in both phases.
     */
    @Override
    public void realmSet$arrMedication(RealmList<MedicationRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("arrMedication")) {
                return;
            }
            // Example: an unmanaged list [m1 unmanaged, m2 managed] becomes [managed copy of m1,
            // m2]. The caller's list object is not modified; only the local value variable is
            // replaced.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MedicationRealm> original = value;
                value = new RealmList<MedicationRealm>();
                for (MedicationRealm item : original) {
                    // Items that are already managed are added as they are, not copied a second
                    // time.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // beforeList is the live native list of this row, and its old entries are either
        // overwritten or cleared below.
        proxyState.getRealm$realm().checkIfValid();
        OsList beforeList = proxyState.getRow$realm().getModelList(columnInfo.arrMedicationIndex);
        // Same size: overwrite the rows in place, otherwise rebuild the list
        if (value != null && value.size() == beforeList.size()) {
            int beforeSize = value.size();
            for (int i = 0; i < beforeSize; i++) {
                MedicationRealm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                beforeList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clearing happens before the null check, so passing null empties the stored list
            // rather than leaving it untouched.
            beforeList.removeAll();
            if (value == null) {
                return;
            }
            int size = value.size();
            for (int i = 0; i < size; i++) {
                MedicationRealm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                beforeList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same lookup as realmGet$patientsRealm, made against the ClinicalNoteRealm link column.
     */
    @Override
    @SuppressWarnings("cast")
    public ClinicalNoteRealm realmGet$objClinicalNote() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.objClinicalNoteIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ClinicalNoteRealm.class, proxyState.getRow$realm().getLink(columnInfo.objClinicalNoteIndex), false, Collections.<String>emptyList());
    }

    /**
     * Follows realmSet$patientsRealm step for step, with 'objClinicalNote' as the excluded-field
     * name that createOrUpdateUsingJsonObject may add.
     */
    @Override
    public void realmSet$objClinicalNote(ClinicalNoteRealm value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("objClinicalNote")) {
                return;
            }
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.objClinicalNoteIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.objClinicalNoteIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.objClinicalNoteIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.objClinicalNoteIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Describes the table this proxy needs: 25 persisted properties in the same order as
     * FIELD_NAMES. Every non-link property is declared without REQUIRED, so each can hold null.
     * This is why every lookup by key in this class has a findFirstNull branch.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AppointmentsRealm", 25, 0);
        // appointment_id is the single property declared primary key, and it is indexed. It is the
        // column that every lookup by key in this class searches.
        builder.addPersistedProperty("appointment_id", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("patient_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("clinic_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("clinical_note_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // The third argument names the target class of the link, PatientsRealm here, and the
        // schema resolves the link by that name.
        builder.addPersistedLinkProperty("patientsRealm", RealmFieldType.OBJECT, "PatientsRealm");
        builder.addPersistedProperty("appointment_date", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("appointment_time", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("appointment_reason", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("appointment_status", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("medi_duration_days", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("medi_duration_date", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("medi_advice", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("visit_fee", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("due_date", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("payment_status", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("other_notes", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("last_visit_date", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("next_visit_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("created_date", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("modified_date", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("is_delete", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("is_testdata", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("IsSync", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // arrMedication is a LIST link, stored as a native list of MedicationRealm row references
        // rather than as a single link.
        builder.addPersistedLinkProperty("arrMedication", RealmFieldType.LIST, "MedicationRealm");
        builder.addPersistedLinkProperty("objClinicalNote", RealmFieldType.OBJECT, "ClinicalNoteRealm");
        return builder.build();
    }

    /**
     * Returns the instance built at class load, so every caller receives the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column-index cache for the given file schema. The indices depend on that
     * schema, so each schema needs its own instance.
     */
    public static AppointmentsRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AppointmentsRealmColumnInfo(schemaInfo);
    }

    /**
     * The class name used in the schema builder and in the column-info lookup.
     */
    public static String getSimpleClassName() {
        return "AppointmentsRealm";
    }

    /**
     * Returns the unmodifiable list built in the static block.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates an appointment from a JSONObject or, when update is true, overwrites an existing
     * one. With update, a row holding the same appointment_id is reused; otherwise a new row is
     * created from the key. Every other key present in the JSON is then applied through the proxy
     * setters, and keys absent from the JSON leave the row's current values untouched. Nested
     * objects and the medication list are handled by the linked types' own JSON readers with the
     * same update flag.
     */
    @SuppressWarnings("cast")
    public static us.veltador.drpadapp.realm.model.AppointmentsRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Collects the link fields whose JSON keys are present, so that construction of a new
        // object skips defaults for them. It stays empty on the update path.
        final List<String> excludeFields = new ArrayList<String>(3);
        us.veltador.drpadapp.realm.model.AppointmentsRealm obj = null;
        // With update false no lookup happens, and the create branch below runs.
        if (update) {
            Table table = realm.getTable(us.veltador.drpadapp.realm.model.AppointmentsRealm.class);
            AppointmentsRealmColumnInfo columnInfo = (AppointmentsRealmColumnInfo) realm.getSchema().getColumnInfo(us.veltador.drpadapp.realm.model.AppointmentsRealm.class);
            long pkColumnIndex = columnInfo.appointment_idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing. With update true, JSON
            // without appointment_id therefore looks for a row whose key is null. If none exists,
            // the create branch below rejects the input for lacking the key.
            if (json.isNull("appointment_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("appointment_id"));
            }
            // A match is wrapped in a proxy built under a temporary object context with
            // accept-default false, so construction writes nothing to the existing row. The
            // finally block clears the context even if construction throws.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(us.veltador.drpadapp.realm.model.AppointmentsRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.AppointmentsRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row has this key. The object is created with
        // acceptDefaultValue true, so values the model assigns while being built are written,
        // except for the excluded link fields that the JSON is about to set.
        if (obj == null) {
            // Each link key present in the JSON is excluded from construction defaults; the JSON
            // value for that key, even null, is applied further down.
            if (json.has("patientsRealm")) {
                excludeFields.add("patientsRealm");
            }
            if (json.has("arrMedication")) {
                excludeFields.add("arrMedication");
            }
            if (json.has("objClinicalNote")) {
                excludeFields.add("objClinicalNote");
            }
            // A present but null appointment_id creates a row with a null primary key. A missing
            // key throws IllegalArgumentException before anything is created.
            if (json.has("appointment_id")) {
                if (json.isNull("appointment_id")) {
                    obj = (io.realm.AppointmentsRealmRealmProxy) realm.createObjectInternal(us.veltador.drpadapp.realm.model.AppointmentsRealm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.AppointmentsRealmRealmProxy) realm.createObjectInternal(us.veltador.drpadapp.realm.model.AppointmentsRealm.class, json.getString("appointment_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'appointment_id'.");
            }
        }
        // Every plain field has the same shape: an absent key changes nothing, a JSON null sets
        // the column to null, and any other value is read with getString. Android's
        // JSONObject.getString turns non-string values into text, so 'visit_fee': 500 is stored as
        // "500".
        if (json.has("patient_id")) {
            if (json.isNull("patient_id")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$patient_id(null);
            } else {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$patient_id((String) json.getString("patient_id"));
            }
        }
        if (json.has("clinic_id")) {
            if (json.isNull("clinic_id")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$clinic_id(null);
            } else {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$clinic_id((String) json.getString("clinic_id"));
            }
        }
        if (json.has("clinical_note_id")) {
            if (json.isNull("clinical_note_id")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$clinical_note_id(null);
            } else {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$clinical_note_id((String) json.getString("clinical_note_id"));
            }
        }
        // A nested object is first created or updated through PatientsRealmRealmProxy with the
        // same update flag, and the returned object is then linked. A JSON null clears the link.
        if (json.has("patientsRealm")) {
            if (json.isNull("patientsRealm")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$patientsRealm(null);
            } else {
                PatientsRealm patientsRealmObj = PatientsRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("patientsRealm"), update);
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$patientsRealm(patientsRealmObj);
            }
        }
        // Dates accept two encodings. A JSON string is parsed by JsonUtils.stringToDate, and any
        // other value is read with getLong as milliseconds since the epoch, so 86400000 stores a
        // moment one day after the epoch.
        if (json.has("appointment_date")) {
            if (json.isNull("appointment_date")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_date(null);
            } else {
                // A value that is neither a string nor readable as a long, such as a nested
                // object, makes getLong throw JSONException.
                Object timestamp = json.get("appointment_date");
                if (timestamp instanceof String) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_date(new Date(json.getLong("appointment_date")));
                }
            }
        }
        if (json.has("appointment_time")) {
            if (json.isNull("appointment_time")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_time(null);
            } else {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_time((String) json.getString("appointment_time"));
            }
        }
        if (json.has("appointment_reason")) {
            if (json.isNull("appointment_reason")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_reason(null);
            } else {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_reason((String) json.getString("appointment_reason"));
            }
        }
        if (json.has("appointment_status")) {
            if (json.isNull("appointment_status")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_status(null);
            } else {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_status((String) json.getString("appointment_status"));
            }
        }
        if (json.has("medi_duration_days")) {
            if (json.isNull("medi_duration_days")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$medi_duration_days(null);
            } else {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$medi_duration_days((String) json.getString("medi_duration_days"));
            }
        }
        if (json.has("medi_duration_date")) {
            if (json.isNull("medi_duration_date")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$medi_duration_date(null);
            } else {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$medi_duration_date((String) json.getString("medi_duration_date"));
            }
        }
        if (json.has("medi_advice")) {
            if (json.isNull("medi_advice")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$medi_advice(null);
            } else {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$medi_advice((String) json.getString("medi_advice"));
            }
        }
        if (json.has("visit_fee")) {
            if (json.isNull("visit_fee")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$visit_fee(null);
            } else {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$visit_fee((String) json.getString("visit_fee"));
            }
        }
        if (json.has("due_date")) {
            if (json.isNull("due_date")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$due_date(null);
            } else {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$due_date((String) json.getString("due_date"));
            }
        }
        if (json.has("payment_status")) {
            if (json.isNull("payment_status")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$payment_status(null);
            } else {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$payment_status((String) json.getString("payment_status"));
            }
        }
        if (json.has("other_notes")) {
            if (json.isNull("other_notes")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$other_notes(null);
            } else {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$other_notes((String) json.getString("other_notes"));
            }
        }
        if (json.has("last_visit_date")) {
            if (json.isNull("last_visit_date")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$last_visit_date(null);
            } else {
                Object timestamp = json.get("last_visit_date");
                if (timestamp instanceof String) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$last_visit_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$last_visit_date(new Date(json.getLong("last_visit_date")));
                }
            }
        }
        if (json.has("next_visit_id")) {
            if (json.isNull("next_visit_id")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$next_visit_id(null);
            } else {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$next_visit_id((String) json.getString("next_visit_id"));
            }
        }
        if (json.has("created_date")) {
            if (json.isNull("created_date")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$created_date(null);
            } else {
                Object timestamp = json.get("created_date");
                if (timestamp instanceof String) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$created_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$created_date(new Date(json.getLong("created_date")));
                }
            }
        }
        if (json.has("modified_date")) {
            if (json.isNull("modified_date")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$modified_date(null);
            } else {
                Object timestamp = json.get("modified_date");
                if (timestamp instanceof String) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$modified_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$modified_date(new Date(json.getLong("modified_date")));
                }
            }
        }
        if (json.has("is_delete")) {
            if (json.isNull("is_delete")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$is_delete(null);
            } else {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$is_delete((String) json.getString("is_delete"));
            }
        }
        if (json.has("is_testdata")) {
            if (json.isNull("is_testdata")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$is_testdata(null);
            } else {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$is_testdata((String) json.getString("is_testdata"));
            }
        }
        // IsSync is read with getBoolean, and a value that cannot be read as a boolean raises
        // JSONException.
        if (json.has("IsSync")) {
            if (json.isNull("IsSync")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$IsSync(null);
            } else {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$IsSync((boolean) json.getBoolean("IsSync"));
            }
        }
        // The stored list is cleared and then filled in array order. Each element is created or
        // updated by MedicationRealmRealmProxy with the same update flag before it is appended, so
        // the list ends up holding exactly the array's entries.
        if (json.has("arrMedication")) {
            if (json.isNull("arrMedication")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$arrMedication(null);
            } else {
                ((AppointmentsRealmRealmProxyInterface) obj).realmGet$arrMedication().clear();
                // getJSONArray throws JSONException when the value is not an array, and at that
                // point the stored list has already been cleared.
                JSONArray array = json.getJSONArray("arrMedication");
                for (int i = 0; i < array.length(); i++) {
                    MedicationRealm item = MedicationRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((AppointmentsRealmRealmProxyInterface) obj).realmGet$arrMedication().add(item);
                }
            }
        }
        // Handled like patientsRealm, through ClinicalNoteRealmRealmProxy.
        if (json.has("objClinicalNote")) {
            if (json.isNull("objClinicalNote")) {
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$objClinicalNote(null);
            } else {
                ClinicalNoteRealm objClinicalNoteObj = ClinicalNoteRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("objClinicalNote"), update);
                ((AppointmentsRealmRealmProxyInterface) obj).realmSet$objClinicalNote(objClinicalNoteObj);
            }
        }
        // Returns the proxy, either wrapping the existing row or bound to the newly created one.
        return obj;
    }

    /**
     * Streams an appointment from JSON into a plain, unmanaged AppointmentsRealm, then copies it
     * into the Realm in one step at the end. Unlike the JSONObject path there is no update mode:
     * copyToRealm is used, not copyOrUpdate. Keys may arrive in any order, unknown keys are
     * skipped, and the primary key must appear somewhere in the object. Nested objects and list
     * items are read from the same reader by the linked types' stream readers.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static us.veltador.drpadapp.realm.model.AppointmentsRealm createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // The object is unmanaged, so the realmSet$ calls below go to the model class rather than
        // to this proxy, and the primary-key rule of the managed proxy does not apply to them.
        us.veltador.drpadapp.realm.model.AppointmentsRealm obj = new us.veltador.drpadapp.realm.model.AppointmentsRealm();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // jsonHasPrimaryKey records that the key was seen even when its value is null, since
            // the schema allows a null key.
            if (name.equals("appointment_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_id((String) reader.nextString());
                } else {
                    // skipValue consumes the null token so that the reader moves on to the next
                    // name.
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("patient_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$patient_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$patient_id(null);
                }
            } else if (name.equals("clinic_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$clinic_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$clinic_id(null);
                }
            } else if (name.equals("clinical_note_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$clinical_note_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$clinical_note_id(null);
                }
            } else if (name.equals("patientsRealm")) {
                // A non-null value is consumed entirely by
                // PatientsRealmRealmProxy.createUsingJsonStream before this loop reads the next
                // name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$patientsRealm(null);
                } else {
                    PatientsRealm patientsRealmObj = PatientsRealmRealmProxy.createUsingJsonStream(realm, reader);
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$patientsRealm(patientsRealmObj);
                }
            } else if (name.equals("appointment_date")) {
                // Number tokens are read as milliseconds; strings go to JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only non-negative timestamps are applied. A value of 0 sets the epoch, while
                    // -1 or -5000 is consumed and ignored, leaving this field of the new object as
                    // it was.
                    if (timestamp > -1) {
                        ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_date(new Date(timestamp));
                    }
                } else {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("appointment_time")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_time((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_time(null);
                }
            } else if (name.equals("appointment_reason")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_reason((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_reason(null);
                }
            } else if (name.equals("appointment_status")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$appointment_status(null);
                }
            } else if (name.equals("medi_duration_days")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$medi_duration_days((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$medi_duration_days(null);
                }
            } else if (name.equals("medi_duration_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$medi_duration_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$medi_duration_date(null);
                }
            } else if (name.equals("medi_advice")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$medi_advice((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$medi_advice(null);
                }
            } else if (name.equals("visit_fee")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$visit_fee((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$visit_fee(null);
                }
            } else if (name.equals("due_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$due_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$due_date(null);
                }
            } else if (name.equals("payment_status")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$payment_status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$payment_status(null);
                }
            } else if (name.equals("other_notes")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$other_notes((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$other_notes(null);
                }
            } else if (name.equals("last_visit_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$last_visit_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((AppointmentsRealmRealmProxyInterface) obj).realmSet$last_visit_date(new Date(timestamp));
                    }
                } else {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$last_visit_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("next_visit_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$next_visit_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$next_visit_id(null);
                }
            } else if (name.equals("created_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$created_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((AppointmentsRealmRealmProxyInterface) obj).realmSet$created_date(new Date(timestamp));
                    }
                } else {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$created_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("modified_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$modified_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((AppointmentsRealmRealmProxyInterface) obj).realmSet$modified_date(new Date(timestamp));
                    }
                } else {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$modified_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("is_delete")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$is_delete((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$is_delete(null);
                }
            } else if (name.equals("is_testdata")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$is_testdata((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$is_testdata(null);
                }
            } else if (name.equals("IsSync")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$IsSync((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$IsSync(null);
                }
            } else if (name.equals("arrMedication")) {
                // The unmanaged object gets a fresh empty RealmList, and each array element is
                // then read in order and appended. A JSON null stores null instead of a list.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$arrMedication(null);
                } else {
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$arrMedication(new RealmList<MedicationRealm>());
                    // beginArray and endArray bracket the loop, so the reader sits after the array
                    // when the next name is read.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MedicationRealm item = MedicationRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((AppointmentsRealmRealmProxyInterface) obj).realmGet$arrMedication().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("objClinicalNote")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$objClinicalNote(null);
                } else {
                    ClinicalNoteRealm objClinicalNoteObj = ClinicalNoteRealmRealmProxy.createUsingJsonStream(realm, reader);
                    ((AppointmentsRealmRealmProxyInterface) obj).realmSet$objClinicalNote(objClinicalNoteObj);
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the whole object has been consumed before the error is
        // raised.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'appointment_id'.");
        }
        // Returns the managed copy produced by copyToRealm, not obj itself.
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for copying an unmanaged or foreign appointment into this Realm. Managed objects
     * of the same file are returned unchanged, and objects already handled in this copy come back
     * from cache. With update true, a row whose appointment_id matches is reused and overwritten
     * by update; otherwise, or when no row matches, copy creates a new one. The cache maps source
     * objects to their managed results across the whole graph, so shared or circular references
     * resolve to one row.
     */
    public static us.veltador.drpadapp.realm.model.AppointmentsRealm copyOrUpdate(Realm realm, us.veltador.drpadapp.realm.model.AppointmentsRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Realm objects are tied to their thread, so an object from another thread is rejected
            // with IllegalArgumentException before any row is touched.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same file path means the object is already stored here, so no copy is made. An
            // object from a different file on the same thread falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache.get can return a proxy made earlier in the same graph copy; returning it keeps one
        // row per source object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (us.veltador.drpadapp.realm.model.AppointmentsRealm) cachedRealmObject;
        }

        us.veltador.drpadapp.realm.model.AppointmentsRealm realmObject = null;
        boolean canUpdate = update;
        // The lookup by key for the update path; a null key is matched with findFirstNull because
        // the key column is nullable.
        if (canUpdate) {
            Table table = realm.getTable(us.veltador.drpadapp.realm.model.AppointmentsRealm.class);
            AppointmentsRealmColumnInfo columnInfo = (AppointmentsRealmColumnInfo) realm.getSchema().getColumnInfo(us.veltador.drpadapp.realm.model.AppointmentsRealm.class);
            long pkColumnIndex = columnInfo.appointment_idIndex;
            String value = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_id();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // No existing row, so the method falls back to copy, which creates the row with this
            // key.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy for the existing row is cached before update runs, so a link
                    // pointing back to this source object during the update resolves to this proxy
                    // instead of recursing.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(us.veltador.drpadapp.realm.model.AppointmentsRealm.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.AppointmentsRealmRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the non-key fields of the existing row, and copy builds a new row.
        // Linked objects are handled inside each of them.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by newObject's appointment_id and copies every other field into it.
     * With acceptDefaultValue false nothing the model assigns during construction is written, so
     * the row holds only the source's values. Linked objects are taken from cache when already
     * copied; otherwise they are copied through their proxies' copyOrUpdate with the same update
     * flag.
     */
    public static us.veltador.drpadapp.realm.model.AppointmentsRealm copy(Realm realm, us.veltador.drpadapp.realm.model.AppointmentsRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (us.veltador.drpadapp.realm.model.AppointmentsRealm) cachedRealmObject;
        }

        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
        us.veltador.drpadapp.realm.model.AppointmentsRealm realmObject = realm.createObjectInternal(us.veltador.drpadapp.realm.model.AppointmentsRealm.class, ((AppointmentsRealmRealmProxyInterface) newObject).realmGet$appointment_id(), false, Collections.<String>emptyList());
        // Registered in cache before any link is followed, so a cycle leading back to newObject
        // returns realmObject instead of creating a second row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$patient_id(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$patient_id());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$clinic_id(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$clinic_id());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$clinical_note_id(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$clinical_note_id());

        // A null source link is written explicitly as null rather than skipped.
        PatientsRealm patientsRealmObj = ((AppointmentsRealmRealmProxyInterface) newObject).realmGet$patientsRealm();
        if (patientsRealmObj != null) {
            PatientsRealm cachepatientsRealm = (PatientsRealm) cache.get(patientsRealmObj);
            if (cachepatientsRealm != null) {
                ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$patientsRealm(cachepatientsRealm);
            } else {
                ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$patientsRealm(PatientsRealmRealmProxy.copyOrUpdate(realm, patientsRealmObj, update, cache));
            }
        } else {
            ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$patientsRealm(null);
        }

        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$appointment_date(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$appointment_date());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$appointment_time(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$appointment_time());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$appointment_reason(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$appointment_reason());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$appointment_status(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$appointment_status());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$medi_duration_days(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$medi_duration_days());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$medi_duration_date(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$medi_duration_date());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$medi_advice(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$medi_advice());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$visit_fee(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$visit_fee());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$due_date(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$due_date());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$payment_status(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$payment_status());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$other_notes(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$other_notes());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$last_visit_date(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$last_visit_date());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$next_visit_id(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$next_visit_id());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$created_date(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$created_date());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$modified_date(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$modified_date());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$is_delete(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$is_delete());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$is_testdata(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$is_testdata());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$IsSync(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$IsSync());

        // A null source list leaves the new row's list as it was created. A non-null one is
        // cleared and refilled in order, each item taken from cache or copied through
        // MedicationRealmRealmProxy.copyOrUpdate.
        RealmList<MedicationRealm> arrMedicationList = ((AppointmentsRealmRealmProxyInterface) newObject).realmGet$arrMedication();
        if (arrMedicationList != null) {
            RealmList<MedicationRealm> arrMedicationRealmList = ((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$arrMedication();
            arrMedicationRealmList.clear();
            for (int i = 0; i < arrMedicationList.size(); i++) {
                MedicationRealm arrMedicationItem = arrMedicationList.get(i);
                MedicationRealm cachearrMedication = (MedicationRealm) cache.get(arrMedicationItem);
                if (cachearrMedication != null) {
                    arrMedicationRealmList.add(cachearrMedication);
                } else {
                    arrMedicationRealmList.add(MedicationRealmRealmProxy.copyOrUpdate(realm, arrMedicationItem, update, cache));
                }
            }
        }

        // The ClinicalNoteRealm link follows the same cached-or-copied rule as patientsRealm.
        ClinicalNoteRealm objClinicalNoteObj = ((AppointmentsRealmRealmProxyInterface) newObject).realmGet$objClinicalNote();
        if (objClinicalNoteObj != null) {
            ClinicalNoteRealm cacheobjClinicalNote = (ClinicalNoteRealm) cache.get(objClinicalNoteObj);
            if (cacheobjClinicalNote != null) {
                ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$objClinicalNote(cacheobjClinicalNote);
            } else {
                ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$objClinicalNote(ClinicalNoteRealmRealmProxy.copyOrUpdate(realm, objClinicalNoteObj, update, cache));
            }
        } else {
            ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$objClinicalNote(null);
        }
        // Returns the managed proxy created above, which is now registered in cache.
        return realmObject;
    }

    /**
     * Writes one appointment straight into the table through native setters, without creating a
     * proxy, and returns its row index. An appointment_id that is already present is passed to
     * Table.throwDuplicatePrimaryKeyException. Only non-null values are written, so null fields
     * keep the new row's initial column values. Linked objects are looked up in cache by identity
     * or inserted first, and their row indices are stored as links.
     */
    public static long insert(Realm realm, us.veltador.drpadapp.realm.model.AppointmentsRealm object, Map<RealmModel, Long> cache) {
        // For an object already stored in this file nothing is written, and its existing row index
        // is returned so that links can refer to it.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(us.veltador.drpadapp.realm.model.AppointmentsRealm.class);
        long tableNativePtr = table.getNativePtr();
        AppointmentsRealmColumnInfo columnInfo = (AppointmentsRealmColumnInfo) realm.getSchema().getColumnInfo(us.veltador.drpadapp.realm.model.AppointmentsRealm.class);
        long pkColumnIndex = columnInfo.appointment_idIndex;
        String primaryKeyValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_id();
        // The key is looked up the same way as in copyOrUpdate: findFirstNull for a null key,
        // findFirstString otherwise.
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // createRowWithPrimaryKey both adds the row and stores the key, so none of the field
        // writes below touches appointment_id.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Caching the row index before links are processed lets a linked object that leads back to
        // this appointment reuse rowIndex instead of inserting the appointment again.
        cache.put(object, rowIndex);
        // The final false on each native setter marks the write as a normal value rather than a
        // default.
        String realmGet$patient_id = ((AppointmentsRealmRealmProxyInterface) object).realmGet$patient_id();
        if (realmGet$patient_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, realmGet$patient_id, false);
        }
        String realmGet$clinic_id = ((AppointmentsRealmRealmProxyInterface) object).realmGet$clinic_id();
        if (realmGet$clinic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
        }
        String realmGet$clinical_note_id = ((AppointmentsRealmRealmProxyInterface) object).realmGet$clinical_note_id();
        if (realmGet$clinical_note_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clinical_note_idIndex, rowIndex, realmGet$clinical_note_id, false);
        }

        // For a link, cache.get finds an object already inserted in this pass. Otherwise
        // PatientsRealmRealmProxy.insert adds it using the same cache, and the returned index is
        // linked.
        PatientsRealm patientsRealmObj = ((AppointmentsRealmRealmProxyInterface) object).realmGet$patientsRealm();
        if (patientsRealmObj != null) {
            Long cachepatientsRealm = cache.get(patientsRealmObj);
            if (cachepatientsRealm == null) {
                cachepatientsRealm = PatientsRealmRealmProxy.insert(realm, patientsRealmObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.patientsRealmIndex, rowIndex, cachepatientsRealm, false);
        }

        // Dates are stored as the long from getTime, milliseconds since the epoch.
        java.util.Date realmGet$appointment_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_date();
        if (realmGet$appointment_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.appointment_dateIndex, rowIndex, realmGet$appointment_date.getTime(), false);
        }
        String realmGet$appointment_time = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_time();
        if (realmGet$appointment_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appointment_timeIndex, rowIndex, realmGet$appointment_time, false);
        }
        String realmGet$appointment_reason = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_reason();
        if (realmGet$appointment_reason != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appointment_reasonIndex, rowIndex, realmGet$appointment_reason, false);
        }
        String realmGet$appointment_status = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_status();
        if (realmGet$appointment_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appointment_statusIndex, rowIndex, realmGet$appointment_status, false);
        }
        String realmGet$medi_duration_days = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_duration_days();
        if (realmGet$medi_duration_days != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.medi_duration_daysIndex, rowIndex, realmGet$medi_duration_days, false);
        }
        String realmGet$medi_duration_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_duration_date();
        if (realmGet$medi_duration_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.medi_duration_dateIndex, rowIndex, realmGet$medi_duration_date, false);
        }
        String realmGet$medi_advice = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_advice();
        if (realmGet$medi_advice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.medi_adviceIndex, rowIndex, realmGet$medi_advice, false);
        }
        String realmGet$visit_fee = ((AppointmentsRealmRealmProxyInterface) object).realmGet$visit_fee();
        if (realmGet$visit_fee != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.visit_feeIndex, rowIndex, realmGet$visit_fee, false);
        }
        String realmGet$due_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$due_date();
        if (realmGet$due_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.due_dateIndex, rowIndex, realmGet$due_date, false);
        }
        String realmGet$payment_status = ((AppointmentsRealmRealmProxyInterface) object).realmGet$payment_status();
        if (realmGet$payment_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payment_statusIndex, rowIndex, realmGet$payment_status, false);
        }
        String realmGet$other_notes = ((AppointmentsRealmRealmProxyInterface) object).realmGet$other_notes();
        if (realmGet$other_notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.other_notesIndex, rowIndex, realmGet$other_notes, false);
        }
        java.util.Date realmGet$last_visit_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$last_visit_date();
        if (realmGet$last_visit_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.last_visit_dateIndex, rowIndex, realmGet$last_visit_date.getTime(), false);
        }
        String realmGet$next_visit_id = ((AppointmentsRealmRealmProxyInterface) object).realmGet$next_visit_id();
        if (realmGet$next_visit_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.next_visit_idIndex, rowIndex, realmGet$next_visit_id, false);
        }
        java.util.Date realmGet$created_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$created_date();
        if (realmGet$created_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
        }
        java.util.Date realmGet$modified_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
        }
        String realmGet$is_delete = ((AppointmentsRealmRealmProxyInterface) object).realmGet$is_delete();
        if (realmGet$is_delete != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
        }
        String realmGet$is_testdata = ((AppointmentsRealmRealmProxyInterface) object).realmGet$is_testdata();
        if (realmGet$is_testdata != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, realmGet$is_testdata, false);
        }
        // The Boolean is unboxed only after the null check.
        Boolean realmGet$IsSync = ((AppointmentsRealmRealmProxyInterface) object).realmGet$IsSync();
        if (realmGet$IsSync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, realmGet$IsSync, false);
        }

        // A new OsList view over the new row's list column. Items are appended in the source
        // list's order, each index taken from cache or from a recursive insert.
        RealmList<MedicationRealm> arrMedicationList = ((AppointmentsRealmRealmProxyInterface) object).realmGet$arrMedication();
        if (arrMedicationList != null) {
            OsList osListarrMedication = new OsList(table.getUncheckedRow(rowIndex), columnInfo.arrMedicationIndex);
            for (MedicationRealm arrMedicationItem : arrMedicationList) {
                Long cachearrMedication = cache.get(arrMedicationItem);
                if (cachearrMedication == null) {
                    cachearrMedication = MedicationRealmRealmProxy.insert(realm, arrMedicationItem, cache);
                }
                osListarrMedication.addRow(cachearrMedication);
            }
        }

        // The ClinicalNoteRealm link follows the same cache-or-insert rule.
        ClinicalNoteRealm objClinicalNoteObj = ((AppointmentsRealmRealmProxyInterface) object).realmGet$objClinicalNote();
        if (objClinicalNoteObj != null) {
            Long cacheobjClinicalNote = cache.get(objClinicalNoteObj);
            if (cacheobjClinicalNote == null) {
                cacheobjClinicalNote = ClinicalNoteRealmRealmProxy.insert(realm, objClinicalNoteObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.objClinicalNoteIndex, rowIndex, cacheobjClinicalNote, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, column info and key column are fetched once for the whole
     * iterator. Objects already in cache are skipped, and managed objects of the same file only
     * record their existing index. Every remaining object is written as in the single insert,
     * including the duplicate-key check, with one cache shared across all items and their links.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(us.veltador.drpadapp.realm.model.AppointmentsRealm.class);
        long tableNativePtr = table.getNativePtr();
        AppointmentsRealmColumnInfo columnInfo = (AppointmentsRealmColumnInfo) realm.getSchema().getColumnInfo(us.veltador.drpadapp.realm.model.AppointmentsRealm.class);
        long pkColumnIndex = columnInfo.appointment_idIndex;
        us.veltador.drpadapp.realm.model.AppointmentsRealm object = null;
        while (objects.hasNext()) {
            object = (us.veltador.drpadapp.realm.model.AppointmentsRealm) objects.next();
            // An object met twice in the iterator, or already inserted as another object's link,
            // is written only once.
            if(!cache.containsKey(object)) {
                // Managed objects of the same file are recorded with their current index, so later
                // links can point at them.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$patient_id = ((AppointmentsRealmRealmProxyInterface) object).realmGet$patient_id();
                if (realmGet$patient_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, realmGet$patient_id, false);
                }
                String realmGet$clinic_id = ((AppointmentsRealmRealmProxyInterface) object).realmGet$clinic_id();
                if (realmGet$clinic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
                }
                String realmGet$clinical_note_id = ((AppointmentsRealmRealmProxyInterface) object).realmGet$clinical_note_id();
                if (realmGet$clinical_note_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.clinical_note_idIndex, rowIndex, realmGet$clinical_note_id, false);
                }

                PatientsRealm patientsRealmObj = ((AppointmentsRealmRealmProxyInterface) object).realmGet$patientsRealm();
                if (patientsRealmObj != null) {
                    Long cachepatientsRealm = cache.get(patientsRealmObj);
                    if (cachepatientsRealm == null) {
                        cachepatientsRealm = PatientsRealmRealmProxy.insert(realm, patientsRealmObj, cache);
                    }
                    // Here the link is set through table.setLink rather than the native call used
                    // in the single-object version; both pass false for the default flag.
                    table.setLink(columnInfo.patientsRealmIndex, rowIndex, cachepatientsRealm, false);
                }

                java.util.Date realmGet$appointment_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_date();
                if (realmGet$appointment_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.appointment_dateIndex, rowIndex, realmGet$appointment_date.getTime(), false);
                }
                String realmGet$appointment_time = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_time();
                if (realmGet$appointment_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appointment_timeIndex, rowIndex, realmGet$appointment_time, false);
                }
                String realmGet$appointment_reason = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_reason();
                if (realmGet$appointment_reason != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appointment_reasonIndex, rowIndex, realmGet$appointment_reason, false);
                }
                String realmGet$appointment_status = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_status();
                if (realmGet$appointment_status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appointment_statusIndex, rowIndex, realmGet$appointment_status, false);
                }
                String realmGet$medi_duration_days = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_duration_days();
                if (realmGet$medi_duration_days != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.medi_duration_daysIndex, rowIndex, realmGet$medi_duration_days, false);
                }
                String realmGet$medi_duration_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_duration_date();
                if (realmGet$medi_duration_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.medi_duration_dateIndex, rowIndex, realmGet$medi_duration_date, false);
                }
                String realmGet$medi_advice = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_advice();
                if (realmGet$medi_advice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.medi_adviceIndex, rowIndex, realmGet$medi_advice, false);
                }
                String realmGet$visit_fee = ((AppointmentsRealmRealmProxyInterface) object).realmGet$visit_fee();
                if (realmGet$visit_fee != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.visit_feeIndex, rowIndex, realmGet$visit_fee, false);
                }
                String realmGet$due_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$due_date();
                if (realmGet$due_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.due_dateIndex, rowIndex, realmGet$due_date, false);
                }
                String realmGet$payment_status = ((AppointmentsRealmRealmProxyInterface) object).realmGet$payment_status();
                if (realmGet$payment_status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.payment_statusIndex, rowIndex, realmGet$payment_status, false);
                }
                String realmGet$other_notes = ((AppointmentsRealmRealmProxyInterface) object).realmGet$other_notes();
                if (realmGet$other_notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.other_notesIndex, rowIndex, realmGet$other_notes, false);
                }
                java.util.Date realmGet$last_visit_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$last_visit_date();
                if (realmGet$last_visit_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.last_visit_dateIndex, rowIndex, realmGet$last_visit_date.getTime(), false);
                }
                String realmGet$next_visit_id = ((AppointmentsRealmRealmProxyInterface) object).realmGet$next_visit_id();
                if (realmGet$next_visit_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.next_visit_idIndex, rowIndex, realmGet$next_visit_id, false);
                }
                java.util.Date realmGet$created_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
                }
                java.util.Date realmGet$modified_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$modified_date();
                if (realmGet$modified_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
                }
                String realmGet$is_delete = ((AppointmentsRealmRealmProxyInterface) object).realmGet$is_delete();
                if (realmGet$is_delete != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
                }
                String realmGet$is_testdata = ((AppointmentsRealmRealmProxyInterface) object).realmGet$is_testdata();
                if (realmGet$is_testdata != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, realmGet$is_testdata, false);
                }
                Boolean realmGet$IsSync = ((AppointmentsRealmRealmProxyInterface) object).realmGet$IsSync();
                if (realmGet$IsSync != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, realmGet$IsSync, false);
                }

                RealmList<MedicationRealm> arrMedicationList = ((AppointmentsRealmRealmProxyInterface) object).realmGet$arrMedication();
                if (arrMedicationList != null) {
                    OsList osListarrMedication = new OsList(table.getUncheckedRow(rowIndex), columnInfo.arrMedicationIndex);
                    for (MedicationRealm arrMedicationItem : arrMedicationList) {
                        Long cachearrMedication = cache.get(arrMedicationItem);
                        if (cachearrMedication == null) {
                            cachearrMedication = MedicationRealmRealmProxy.insert(realm, arrMedicationItem, cache);
                        }
                        osListarrMedication.addRow(cachearrMedication);
                    }
                }

                ClinicalNoteRealm objClinicalNoteObj = ((AppointmentsRealmRealmProxyInterface) object).realmGet$objClinicalNote();
                if (objClinicalNoteObj != null) {
                    Long cacheobjClinicalNote = cache.get(objClinicalNoteObj);
                    if (cacheobjClinicalNote == null) {
                        cacheobjClinicalNote = ClinicalNoteRealmRealmProxy.insert(realm, objClinicalNoteObj, cache);
                    }
                    table.setLink(columnInfo.objClinicalNoteIndex, rowIndex, cacheobjClinicalNote, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same appointment_id is reused instead of rejected,
     * and every column is written. Null source values explicitly clear the column or link, so the
     * row ends up matching the object field for field. The medication list is reconciled position
     * by position when sizes allow. Linked objects go through their own insertOrUpdate with the
     * shared cache, and the row index is returned.
     */
    public static long insertOrUpdate(Realm realm, us.veltador.drpadapp.realm.model.AppointmentsRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(us.veltador.drpadapp.realm.model.AppointmentsRealm.class);
        long tableNativePtr = table.getNativePtr();
        AppointmentsRealmColumnInfo columnInfo = (AppointmentsRealmColumnInfo) realm.getSchema().getColumnInfo(us.veltador.drpadapp.realm.model.AppointmentsRealm.class);
        long pkColumnIndex = columnInfo.appointment_idIndex;
        String primaryKeyValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; a row that is found is reused without error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$patient_id = ((AppointmentsRealmRealmProxyInterface) object).realmGet$patient_id();
        // The else branches matter on an existing row: without setNull, a field that became null
        // in the object would keep its old stored value.
        if (realmGet$patient_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, realmGet$patient_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.patient_idIndex, rowIndex, false);
        }
        String realmGet$clinic_id = ((AppointmentsRealmRealmProxyInterface) object).realmGet$clinic_id();
        if (realmGet$clinic_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, false);
        }
        String realmGet$clinical_note_id = ((AppointmentsRealmRealmProxyInterface) object).realmGet$clinical_note_id();
        if (realmGet$clinical_note_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.clinical_note_idIndex, rowIndex, realmGet$clinical_note_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.clinical_note_idIndex, rowIndex, false);
        }

        // nativeNullifyLink removes an existing link when the object has none.
        PatientsRealm patientsRealmObj = ((AppointmentsRealmRealmProxyInterface) object).realmGet$patientsRealm();
        if (patientsRealmObj != null) {
            Long cachepatientsRealm = cache.get(patientsRealmObj);
            if (cachepatientsRealm == null) {
                cachepatientsRealm = PatientsRealmRealmProxy.insertOrUpdate(realm, patientsRealmObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.patientsRealmIndex, rowIndex, cachepatientsRealm, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.patientsRealmIndex, rowIndex);
        }

        java.util.Date realmGet$appointment_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_date();
        if (realmGet$appointment_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.appointment_dateIndex, rowIndex, realmGet$appointment_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appointment_dateIndex, rowIndex, false);
        }
        String realmGet$appointment_time = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_time();
        if (realmGet$appointment_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appointment_timeIndex, rowIndex, realmGet$appointment_time, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appointment_timeIndex, rowIndex, false);
        }
        String realmGet$appointment_reason = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_reason();
        if (realmGet$appointment_reason != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appointment_reasonIndex, rowIndex, realmGet$appointment_reason, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appointment_reasonIndex, rowIndex, false);
        }
        String realmGet$appointment_status = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_status();
        if (realmGet$appointment_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appointment_statusIndex, rowIndex, realmGet$appointment_status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appointment_statusIndex, rowIndex, false);
        }
        String realmGet$medi_duration_days = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_duration_days();
        if (realmGet$medi_duration_days != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.medi_duration_daysIndex, rowIndex, realmGet$medi_duration_days, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.medi_duration_daysIndex, rowIndex, false);
        }
        String realmGet$medi_duration_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_duration_date();
        if (realmGet$medi_duration_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.medi_duration_dateIndex, rowIndex, realmGet$medi_duration_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.medi_duration_dateIndex, rowIndex, false);
        }
        String realmGet$medi_advice = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_advice();
        if (realmGet$medi_advice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.medi_adviceIndex, rowIndex, realmGet$medi_advice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.medi_adviceIndex, rowIndex, false);
        }
        String realmGet$visit_fee = ((AppointmentsRealmRealmProxyInterface) object).realmGet$visit_fee();
        if (realmGet$visit_fee != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.visit_feeIndex, rowIndex, realmGet$visit_fee, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.visit_feeIndex, rowIndex, false);
        }
        String realmGet$due_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$due_date();
        if (realmGet$due_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.due_dateIndex, rowIndex, realmGet$due_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.due_dateIndex, rowIndex, false);
        }
        String realmGet$payment_status = ((AppointmentsRealmRealmProxyInterface) object).realmGet$payment_status();
        if (realmGet$payment_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payment_statusIndex, rowIndex, realmGet$payment_status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payment_statusIndex, rowIndex, false);
        }
        String realmGet$other_notes = ((AppointmentsRealmRealmProxyInterface) object).realmGet$other_notes();
        if (realmGet$other_notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.other_notesIndex, rowIndex, realmGet$other_notes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.other_notesIndex, rowIndex, false);
        }
        java.util.Date realmGet$last_visit_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$last_visit_date();
        if (realmGet$last_visit_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.last_visit_dateIndex, rowIndex, realmGet$last_visit_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.last_visit_dateIndex, rowIndex, false);
        }
        String realmGet$next_visit_id = ((AppointmentsRealmRealmProxyInterface) object).realmGet$next_visit_id();
        if (realmGet$next_visit_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.next_visit_idIndex, rowIndex, realmGet$next_visit_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.next_visit_idIndex, rowIndex, false);
        }
        java.util.Date realmGet$created_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$created_date();
        if (realmGet$created_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
        }
        java.util.Date realmGet$modified_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, false);
        }
        String realmGet$is_delete = ((AppointmentsRealmRealmProxyInterface) object).realmGet$is_delete();
        if (realmGet$is_delete != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, false);
        }
        String realmGet$is_testdata = ((AppointmentsRealmRealmProxyInterface) object).realmGet$is_testdata();
        if (realmGet$is_testdata != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, realmGet$is_testdata, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, false);
        }
        Boolean realmGet$IsSync = ((AppointmentsRealmRealmProxyInterface) object).realmGet$IsSync();
        if (realmGet$IsSync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, realmGet$IsSync, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, false);
        }

        // Reconciles the stored list with the object's list. Equal sizes overwrite entries by
        // position; different sizes, or a null object list, clear the stored list and then append.
        // Example: stored [A, B, C] with object list [A, B] gives removeAll, then addRow(A) and
        // addRow(B). A null object list leaves the stored list empty.
        OsList osListarrMedication = new OsList(table.getUncheckedRow(rowIndex), columnInfo.arrMedicationIndex);
        RealmList<MedicationRealm> arrMedicationList = ((AppointmentsRealmRealmProxyInterface) object).realmGet$arrMedication();
        if (arrMedicationList != null && arrMedicationList.size() == osListarrMedication.size()) {
            int objects = arrMedicationList.size();
            for (int i = 0; i < objects; i++) {
                MedicationRealm arrMedicationItem = arrMedicationList.get(i);
                Long cachearrMedication = cache.get(arrMedicationItem);
                if (cachearrMedication == null) {
                    cachearrMedication = MedicationRealmRealmProxy.insertOrUpdate(realm, arrMedicationItem, cache);
                }
                osListarrMedication.setRow(i, cachearrMedication);
            }
        } else {
            osListarrMedication.removeAll();
            if (arrMedicationList != null) {
                for (MedicationRealm arrMedicationItem : arrMedicationList) {
                    Long cachearrMedication = cache.get(arrMedicationItem);
                    if (cachearrMedication == null) {
                        cachearrMedication = MedicationRealmRealmProxy.insertOrUpdate(realm, arrMedicationItem, cache);
                    }
                    osListarrMedication.addRow(cachearrMedication);
                }
            }
        }

        ClinicalNoteRealm objClinicalNoteObj = ((AppointmentsRealmRealmProxyInterface) object).realmGet$objClinicalNote();
        if (objClinicalNoteObj != null) {
            Long cacheobjClinicalNote = cache.get(objClinicalNoteObj);
            if (cacheobjClinicalNote == null) {
                cacheobjClinicalNote = ClinicalNoteRealmRealmProxy.insertOrUpdate(realm, objClinicalNoteObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.objClinicalNoteIndex, rowIndex, cacheobjClinicalNote, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.objClinicalNoteIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, sharing one table lookup and one cache across the iterator.
     * Objects already cached or managed in this file are skipped after their index is recorded,
     * and every other object is upserted as in the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(us.veltador.drpadapp.realm.model.AppointmentsRealm.class);
        long tableNativePtr = table.getNativePtr();
        AppointmentsRealmColumnInfo columnInfo = (AppointmentsRealmColumnInfo) realm.getSchema().getColumnInfo(us.veltador.drpadapp.realm.model.AppointmentsRealm.class);
        long pkColumnIndex = columnInfo.appointment_idIndex;
        us.veltador.drpadapp.realm.model.AppointmentsRealm object = null;
        while (objects.hasNext()) {
            object = (us.veltador.drpadapp.realm.model.AppointmentsRealm) objects.next();
            // An object that appears twice in the iterator is processed once, so the values of its
            // first occurrence are the ones written.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_id();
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
                String realmGet$patient_id = ((AppointmentsRealmRealmProxyInterface) object).realmGet$patient_id();
                if (realmGet$patient_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.patient_idIndex, rowIndex, realmGet$patient_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.patient_idIndex, rowIndex, false);
                }
                String realmGet$clinic_id = ((AppointmentsRealmRealmProxyInterface) object).realmGet$clinic_id();
                if (realmGet$clinic_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, realmGet$clinic_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.clinic_idIndex, rowIndex, false);
                }
                String realmGet$clinical_note_id = ((AppointmentsRealmRealmProxyInterface) object).realmGet$clinical_note_id();
                if (realmGet$clinical_note_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.clinical_note_idIndex, rowIndex, realmGet$clinical_note_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.clinical_note_idIndex, rowIndex, false);
                }

                PatientsRealm patientsRealmObj = ((AppointmentsRealmRealmProxyInterface) object).realmGet$patientsRealm();
                if (patientsRealmObj != null) {
                    Long cachepatientsRealm = cache.get(patientsRealmObj);
                    if (cachepatientsRealm == null) {
                        cachepatientsRealm = PatientsRealmRealmProxy.insertOrUpdate(realm, patientsRealmObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.patientsRealmIndex, rowIndex, cachepatientsRealm, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.patientsRealmIndex, rowIndex);
                }

                java.util.Date realmGet$appointment_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_date();
                if (realmGet$appointment_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.appointment_dateIndex, rowIndex, realmGet$appointment_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appointment_dateIndex, rowIndex, false);
                }
                String realmGet$appointment_time = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_time();
                if (realmGet$appointment_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appointment_timeIndex, rowIndex, realmGet$appointment_time, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appointment_timeIndex, rowIndex, false);
                }
                String realmGet$appointment_reason = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_reason();
                if (realmGet$appointment_reason != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appointment_reasonIndex, rowIndex, realmGet$appointment_reason, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appointment_reasonIndex, rowIndex, false);
                }
                String realmGet$appointment_status = ((AppointmentsRealmRealmProxyInterface) object).realmGet$appointment_status();
                if (realmGet$appointment_status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appointment_statusIndex, rowIndex, realmGet$appointment_status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appointment_statusIndex, rowIndex, false);
                }
                String realmGet$medi_duration_days = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_duration_days();
                if (realmGet$medi_duration_days != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.medi_duration_daysIndex, rowIndex, realmGet$medi_duration_days, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.medi_duration_daysIndex, rowIndex, false);
                }
                String realmGet$medi_duration_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_duration_date();
                if (realmGet$medi_duration_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.medi_duration_dateIndex, rowIndex, realmGet$medi_duration_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.medi_duration_dateIndex, rowIndex, false);
                }
                String realmGet$medi_advice = ((AppointmentsRealmRealmProxyInterface) object).realmGet$medi_advice();
                if (realmGet$medi_advice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.medi_adviceIndex, rowIndex, realmGet$medi_advice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.medi_adviceIndex, rowIndex, false);
                }
                String realmGet$visit_fee = ((AppointmentsRealmRealmProxyInterface) object).realmGet$visit_fee();
                if (realmGet$visit_fee != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.visit_feeIndex, rowIndex, realmGet$visit_fee, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.visit_feeIndex, rowIndex, false);
                }
                String realmGet$due_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$due_date();
                if (realmGet$due_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.due_dateIndex, rowIndex, realmGet$due_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.due_dateIndex, rowIndex, false);
                }
                String realmGet$payment_status = ((AppointmentsRealmRealmProxyInterface) object).realmGet$payment_status();
                if (realmGet$payment_status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.payment_statusIndex, rowIndex, realmGet$payment_status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.payment_statusIndex, rowIndex, false);
                }
                String realmGet$other_notes = ((AppointmentsRealmRealmProxyInterface) object).realmGet$other_notes();
                if (realmGet$other_notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.other_notesIndex, rowIndex, realmGet$other_notes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.other_notesIndex, rowIndex, false);
                }
                java.util.Date realmGet$last_visit_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$last_visit_date();
                if (realmGet$last_visit_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.last_visit_dateIndex, rowIndex, realmGet$last_visit_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.last_visit_dateIndex, rowIndex, false);
                }
                String realmGet$next_visit_id = ((AppointmentsRealmRealmProxyInterface) object).realmGet$next_visit_id();
                if (realmGet$next_visit_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.next_visit_idIndex, rowIndex, realmGet$next_visit_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.next_visit_idIndex, rowIndex, false);
                }
                java.util.Date realmGet$created_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
                }
                java.util.Date realmGet$modified_date = ((AppointmentsRealmRealmProxyInterface) object).realmGet$modified_date();
                if (realmGet$modified_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, false);
                }
                String realmGet$is_delete = ((AppointmentsRealmRealmProxyInterface) object).realmGet$is_delete();
                if (realmGet$is_delete != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, false);
                }
                String realmGet$is_testdata = ((AppointmentsRealmRealmProxyInterface) object).realmGet$is_testdata();
                if (realmGet$is_testdata != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, realmGet$is_testdata, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_testdataIndex, rowIndex, false);
                }
                Boolean realmGet$IsSync = ((AppointmentsRealmRealmProxyInterface) object).realmGet$IsSync();
                if (realmGet$IsSync != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, realmGet$IsSync, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, false);
                }

                // List handling matches the single-object insertOrUpdate. The counter is named
                // objectsCount because objects is the iterator parameter here.
                OsList osListarrMedication = new OsList(table.getUncheckedRow(rowIndex), columnInfo.arrMedicationIndex);
                RealmList<MedicationRealm> arrMedicationList = ((AppointmentsRealmRealmProxyInterface) object).realmGet$arrMedication();
                if (arrMedicationList != null && arrMedicationList.size() == osListarrMedication.size()) {
                    int objectsCount = arrMedicationList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        MedicationRealm arrMedicationItem = arrMedicationList.get(i);
                        Long cachearrMedication = cache.get(arrMedicationItem);
                        if (cachearrMedication == null) {
                            cachearrMedication = MedicationRealmRealmProxy.insertOrUpdate(realm, arrMedicationItem, cache);
                        }
                        osListarrMedication.setRow(i, cachearrMedication);
                    }
                } else {
                    osListarrMedication.removeAll();
                    if (arrMedicationList != null) {
                        for (MedicationRealm arrMedicationItem : arrMedicationList) {
                            Long cachearrMedication = cache.get(arrMedicationItem);
                            if (cachearrMedication == null) {
                                cachearrMedication = MedicationRealmRealmProxy.insertOrUpdate(realm, arrMedicationItem, cache);
                            }
                            osListarrMedication.addRow(cachearrMedication);
                        }
                    }
                }

                ClinicalNoteRealm objClinicalNoteObj = ((AppointmentsRealmRealmProxyInterface) object).realmGet$objClinicalNote();
                if (objClinicalNoteObj != null) {
                    Long cacheobjClinicalNote = cache.get(objClinicalNoteObj);
                    if (cacheobjClinicalNote == null) {
                        cacheobjClinicalNote = ClinicalNoteRealmRealmProxy.insertOrUpdate(realm, objClinicalNoteObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.objClinicalNoteIndex, rowIndex, cacheobjClinicalNote, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.objClinicalNoteIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed appointment, following links down to maxDepth.
     * currentDepth counts the links followed from the root, and linked objects that would sit at
     * depth maxDepth+1 become null. The cache maps each managed object to its copy and to the
     * shallowest depth at which it was copied, so shared objects yield one copy and cycles
     * terminate.
     */
    public static us.veltador.drpadapp.realm.model.AppointmentsRealm createDetachedCopy(us.veltador.drpadapp.realm.model.AppointmentsRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0 the root gets all its plain fields, but patientsRealm and
        // objClinicalNote come back null from their depth-1 calls, and arrMedication is set to
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        us.veltador.drpadapp.realm.model.AppointmentsRealm unmanagedObject;
        // A cached copy made at the same or a shallower depth is returned as it is. Example of the
        // other case: an object first reached at depth 2 with maxDepth 2 had its links cut;
        // reached again at depth 1, the same copy is refilled and its minDepth lowered, so its
        // links are now copied one level further.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (us.veltador.drpadapp.realm.model.AppointmentsRealm) cachedObject.object;
            }
            unmanagedObject = (us.veltador.drpadapp.realm.model.AppointmentsRealm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // New copies are cached before any recursion, so a cycle leading back here returns
            // this object.
            unmanagedObject = new us.veltador.drpadapp.realm.model.AppointmentsRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$appointment_id(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$appointment_id());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$patient_id(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$patient_id());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$clinic_id(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$clinic_id());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$clinical_note_id(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$clinical_note_id());

        // Deep copy of patientsRealm
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$patientsRealm(PatientsRealmRealmProxy.createDetachedCopy(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$patientsRealm(), currentDepth + 1, maxDepth, cache));
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$appointment_date(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$appointment_date());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$appointment_time(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$appointment_time());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$appointment_reason(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$appointment_reason());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$appointment_status(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$appointment_status());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$medi_duration_days(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$medi_duration_days());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$medi_duration_date(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$medi_duration_date());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$medi_advice(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$medi_advice());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$visit_fee(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$visit_fee());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$due_date(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$due_date());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$payment_status(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$payment_status());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$other_notes(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$other_notes());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$last_visit_date(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$last_visit_date());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$next_visit_id(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$next_visit_id());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$created_date(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$created_date());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$modified_date(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$modified_date());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$is_delete(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$is_delete());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$is_testdata(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$is_testdata());
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$IsSync(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$IsSync());

        // Deep copy of arrMedication
        if (currentDepth == maxDepth) {
            ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$arrMedication(null);
        } else {
            // The copy gets its own unmanaged RealmList, and the items are copied one by one in
            // the managed list's order.
            RealmList<MedicationRealm> managedarrMedicationList = ((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$arrMedication();
            RealmList<MedicationRealm> unmanagedarrMedicationList = new RealmList<MedicationRealm>();
            ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$arrMedication(unmanagedarrMedicationList);
            // Every item is copied at the same depth, one below this appointment, so all
            // medications are cut off at the same level.
            int nextDepth = currentDepth + 1;
            int size = managedarrMedicationList.size();
            for (int i = 0; i < size; i++) {
                MedicationRealm item = MedicationRealmRealmProxy.createDetachedCopy(managedarrMedicationList.get(i), nextDepth, maxDepth, cache);
                unmanagedarrMedicationList.add(item);
            }
        }

        // Deep copy of objClinicalNote
        ((AppointmentsRealmRealmProxyInterface) unmanagedObject).realmSet$objClinicalNote(ClinicalNoteRealmRealmProxy.createDetachedCopy(((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$objClinicalNote(), (currentDepth + 1), maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key column of an existing managed appointment with newObject's values,
     * including nulls, and returns realmObject. Links and list items are resolved through cache
     * first, otherwise through their proxies' copyOrUpdate with update true.
     */
    static us.veltador.drpadapp.realm.model.AppointmentsRealm update(Realm realm, us.veltador.drpadapp.realm.model.AppointmentsRealm realmObject, us.veltador.drpadapp.realm.model.AppointmentsRealm newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$patient_id(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$patient_id());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$clinic_id(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$clinic_id());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$clinical_note_id(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$clinical_note_id());
        // A null link in newObject clears the stored link instead of keeping the old one.
        PatientsRealm patientsRealmObj = ((AppointmentsRealmRealmProxyInterface) newObject).realmGet$patientsRealm();
        if (patientsRealmObj != null) {
            PatientsRealm cachepatientsRealm = (PatientsRealm) cache.get(patientsRealmObj);
            if (cachepatientsRealm != null) {
                ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$patientsRealm(cachepatientsRealm);
            } else {
                ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$patientsRealm(PatientsRealmRealmProxy.copyOrUpdate(realm, patientsRealmObj, true, cache));
            }
        } else {
            ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$patientsRealm(null);
        }
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$appointment_date(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$appointment_date());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$appointment_time(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$appointment_time());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$appointment_reason(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$appointment_reason());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$appointment_status(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$appointment_status());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$medi_duration_days(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$medi_duration_days());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$medi_duration_date(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$medi_duration_date());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$medi_advice(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$medi_advice());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$visit_fee(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$visit_fee());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$due_date(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$due_date());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$payment_status(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$payment_status());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$other_notes(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$other_notes());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$last_visit_date(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$last_visit_date());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$next_visit_id(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$next_visit_id());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$created_date(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$created_date());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$modified_date(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$modified_date());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$is_delete(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$is_delete());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$is_testdata(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$is_testdata());
        ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$IsSync(((AppointmentsRealmRealmProxyInterface) newObject).realmGet$IsSync());
        RealmList<MedicationRealm> arrMedicationList = ((AppointmentsRealmRealmProxyInterface) newObject).realmGet$arrMedication();
        RealmList<MedicationRealm> arrMedicationRealmList = ((AppointmentsRealmRealmProxyInterface) realmObject).realmGet$arrMedication();
        // With equal sizes, set(i) replaces entries position by position. With different sizes or
        // a null list in newObject, the managed list is cleared and then refilled only when
        // newObject has a list. Example: a managed list of 3 and a new list of 1 ends with that
        // single item.
        if (arrMedicationList != null && arrMedicationList.size() == arrMedicationRealmList.size()) {
            int size = arrMedicationList.size();
            for (int i = 0; i < size; i++) {
                MedicationRealm arrMedicationItem = arrMedicationList.get(i);
                MedicationRealm cachearrMedication = (MedicationRealm) cache.get(arrMedicationItem);
                if (cachearrMedication != null) {
                    arrMedicationRealmList.set(i, cachearrMedication);
                } else {
                    arrMedicationRealmList.set(i, MedicationRealmRealmProxy.copyOrUpdate(realm, arrMedicationItem, true, cache));
                }
            }
        } else {
            arrMedicationRealmList.clear();
            if (arrMedicationList != null) {
                for (int i = 0; i < arrMedicationList.size(); i++) {
                    MedicationRealm arrMedicationItem = arrMedicationList.get(i);
                    MedicationRealm cachearrMedication = (MedicationRealm) cache.get(arrMedicationItem);
                    if (cachearrMedication != null) {
                        arrMedicationRealmList.add(cachearrMedication);
                    } else {
                        arrMedicationRealmList.add(MedicationRealmRealmProxy.copyOrUpdate(realm, arrMedicationItem, true, cache));
                    }
                }
            }
        }
        // The ClinicalNoteRealm link follows the same rule: null clears it, otherwise the object
        // is taken from cache or copied.
        ClinicalNoteRealm objClinicalNoteObj = ((AppointmentsRealmRealmProxyInterface) newObject).realmGet$objClinicalNote();
        if (objClinicalNoteObj != null) {
            ClinicalNoteRealm cacheobjClinicalNote = (ClinicalNoteRealm) cache.get(objClinicalNoteObj);
            if (cacheobjClinicalNote != null) {
                ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$objClinicalNote(cacheobjClinicalNote);
            } else {
                ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$objClinicalNote(ClinicalNoteRealmRealmProxy.copyOrUpdate(realm, objClinicalNoteObj, true, cache));
            }
        } else {
            ((AppointmentsRealmRealmProxyInterface) realmObject).realmSet$objClinicalNote(null);
        }
        return realmObject;
    }

    /**
     * Builds a one-line description of the row's values. Plain fields are printed with their value
     * or the text null; links print only the target class name and the list only its size, so the
     * output never walks into linked objects.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object whose row was deleted or whose Realm was closed yields "Invalid object"
        // instead of failing in the getters below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AppointmentsRealm = proxy[");
        stringBuilder.append("{appointment_id:");
        stringBuilder.append(realmGet$appointment_id() != null ? realmGet$appointment_id() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{patient_id:");
        stringBuilder.append(realmGet$patient_id() != null ? realmGet$patient_id() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{clinic_id:");
        stringBuilder.append(realmGet$clinic_id() != null ? realmGet$clinic_id() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{clinical_note_id:");
        stringBuilder.append(realmGet$clinical_note_id() != null ? realmGet$clinical_note_id() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{patientsRealm:");
        stringBuilder.append(realmGet$patientsRealm() != null ? "PatientsRealm" : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{appointment_date:");
        stringBuilder.append(realmGet$appointment_date() != null ? realmGet$appointment_date() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{appointment_time:");
        stringBuilder.append(realmGet$appointment_time() != null ? realmGet$appointment_time() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{appointment_reason:");
        stringBuilder.append(realmGet$appointment_reason() != null ? realmGet$appointment_reason() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{appointment_status:");
        stringBuilder.append(realmGet$appointment_status() != null ? realmGet$appointment_status() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{medi_duration_days:");
        stringBuilder.append(realmGet$medi_duration_days() != null ? realmGet$medi_duration_days() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{medi_duration_date:");
        stringBuilder.append(realmGet$medi_duration_date() != null ? realmGet$medi_duration_date() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{medi_advice:");
        stringBuilder.append(realmGet$medi_advice() != null ? realmGet$medi_advice() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{visit_fee:");
        stringBuilder.append(realmGet$visit_fee() != null ? realmGet$visit_fee() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{due_date:");
        stringBuilder.append(realmGet$due_date() != null ? realmGet$due_date() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{payment_status:");
        stringBuilder.append(realmGet$payment_status() != null ? realmGet$payment_status() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{other_notes:");
        stringBuilder.append(realmGet$other_notes() != null ? realmGet$other_notes() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{last_visit_date:");
        stringBuilder.append(realmGet$last_visit_date() != null ? realmGet$last_visit_date() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{next_visit_id:");
        stringBuilder.append(realmGet$next_visit_id() != null ? realmGet$next_visit_id() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{created_date:");
        stringBuilder.append(realmGet$created_date() != null ? realmGet$created_date() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{modified_date:");
        stringBuilder.append(realmGet$modified_date() != null ? realmGet$modified_date() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{is_delete:");
        stringBuilder.append(realmGet$is_delete() != null ? realmGet$is_delete() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{is_testdata:");
        stringBuilder.append(realmGet$is_testdata() != null ? realmGet$is_testdata() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{IsSync:");
        stringBuilder.append(realmGet$IsSync() != null ? realmGet$IsSync() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{arrMedication:");
        // With two medications this entry reads {arrMedication:RealmList<MedicationRealm>[2]}. The
        // getter returns a list in every case, so size() can be called without a null check.
        stringBuilder.append("RealmList<MedicationRealm>[").append(realmGet$arrMedication().size()).append("]");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{objClinicalNote:");
        stringBuilder.append(realmGet$objClinicalNote() != null ? "ClinicalNoteRealm" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding to the static helpers, which read the Realm and row of other proxies
     * through this method.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity rather than its field values: the Realm file path, table name and
     * row index, combined with the usual 17/31 scheme. Two proxies for the same row therefore hash
     * alike, which is consistent with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. For index 5 the term is 5; for 4294967297, whose
        // high and low 32-bit words are both 1, the words cancel and the term is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal means the same proxy class, the same Realm file path, the same table and the same row
     * index. Field values are never compared, so two proxies for one row are equal even when
     * obtained separately.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // getClass is used rather than instanceof, so an unmanaged AppointmentsRealm is never
        // equal to a proxy.
        if (getClass() != o.getClass()) return false;

        AppointmentsRealmRealmProxy aAppointmentsRealm = (AppointmentsRealmRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAppointmentsRealm.proxyState.getRealm$realm().getPath();
        // A null-tolerant comparison in which two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAppointmentsRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last test is the row index within that table.
        if (proxyState.getRow$realm().getIndex() != aAppointmentsRealm.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
