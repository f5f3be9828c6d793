/*
 * Maps the Templates model onto one row of a Realm table with ten columns, keyed by the string
 * column template_id. TemplatesColumnInfo resolves each column index by name. The proxy's getters
 * and setters then read and write the row held in proxyState through those indexes. Static helpers
 * move data in several ways: from JSON objects or JSON streams, from unmanaged Templates instances
 * through copy, copyOrUpdate and update, straight into native table rows through insert and
 * insertOrUpdate, and back out to plain objects through createDetachedCopy. Callers that build a
 * proxy over an existing row must set BaseRealm.objectContext before calling new and clear it
 * afterwards, because the proxy takes its row and column info from that context.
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

import us.veltador.drpadapp.realm.model.Templates;

/**
 * Proxy subclass whose field storage is a table row rather than Java fields. Every accessor goes
 * through proxyState and columnInfo, and both stay null until realm$injectObjectContext has run
 * for this instance.
 */
public class TemplatesRealmProxy extends Templates
    implements RealmObjectProxy, TemplatesRealmProxyInterface {

    /**
     * Holds the column index of each of the ten persisted properties. The indexes are looked up by
     * name in the "Templates" object schema, so the accessors work whatever physical column order
     * the stored table has.
     */
    static final class TemplatesColumnInfo extends ColumnInfo {
        long template_idIndex;
        long template_category_idIndex;
        long template_reference_idIndex;
        long template_titleIndex;
        long user_idIndex;
        long template_stringIndex;
        long created_dateIndex;
        long modified_dateIndex;
        long is_deleteIndex;
        long is_syncIndex;

        TemplatesColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of ten matches the ten addColumnDetails calls below. Adding a property
            // means raising this number and adding a lookup line.
            super(10);
            // Must use the same class name as getSimpleClassName and the schema builder, or the
            // lookups below would resolve against a different or missing object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Templates");
            this.template_idIndex = addColumnDetails("template_id", objectSchemaInfo);
            this.template_category_idIndex = addColumnDetails("template_category_id", objectSchemaInfo);
            this.template_reference_idIndex = addColumnDetails("template_reference_id", objectSchemaInfo);
            this.template_titleIndex = addColumnDetails("template_title", objectSchemaInfo);
            this.user_idIndex = addColumnDetails("user_id", objectSchemaInfo);
            this.template_stringIndex = addColumnDetails("template_string", objectSchemaInfo);
            this.created_dateIndex = addColumnDetails("created_date", objectSchemaInfo);
            this.modified_dateIndex = addColumnDetails("modified_date", objectSchemaInfo);
            this.is_deleteIndex = addColumnDetails("is_delete", objectSchemaInfo);
            this.is_syncIndex = addColumnDetails("is_sync", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TemplatesColumnInfo src = (TemplatesColumnInfo) rawSrc;
            final TemplatesColumnInfo dst = (TemplatesColumnInfo) rawDst;
            dst.template_idIndex = src.template_idIndex;
            dst.template_category_idIndex = src.template_category_idIndex;
            dst.template_reference_idIndex = src.template_reference_idIndex;
            dst.template_titleIndex = src.template_titleIndex;
            dst.user_idIndex = src.user_idIndex;
            dst.template_stringIndex = src.template_stringIndex;
            dst.created_dateIndex = src.created_dateIndex;
            dst.modified_dateIndex = src.modified_dateIndex;
            dst.is_deleteIndex = src.is_deleteIndex;
            dst.is_syncIndex = src.is_syncIndex;
        }
    }

    /**
     * Built once when the class loads. Declaring it before the static block means it is ready
     * before FIELD_NAMES, although neither depends on the other.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Lists the property names in the same order as the schema builder and the column info. It is
     * wrapped unmodifiable, so callers of getFieldNames cannot change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("template_id");
        fieldNames.add("template_category_id");
        fieldNames.add("template_reference_id");
        fieldNames.add("template_title");
        fieldNames.add("user_id");
        fieldNames.add("template_string");
        fieldNames.add("created_date");
        fieldNames.add("modified_date");
        fieldNames.add("is_delete");
        fieldNames.add("is_sync");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Set only by realm$injectObjectContext. It supplies the indexes each accessor passes to the
     * row.
     */
    private TemplatesColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm and row, and tracks whether construction is still in progress.
     * The setters use that flag to decide whether to write.
     */
    private ProxyState<Templates> proxyState;

    /**
     * The body calls a method on proxyState, so the object context must already have been injected
     * by the time it runs. Without that, this line throws NullPointerException. For the same
     * reason, createOrUpdateUsingJsonObject and copyOrUpdate set BaseRealm.objectContext right
     * before calling new.
     */
    TemplatesRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TemplatesColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Templates>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$template_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.template_idIndex);
    }

    /**
     * The primary key can't be reassigned through the proxy. Calls made during construction are
     * silently dropped, and any later call checks validity and then always throws. On a managed
     * object, the key is set only through the value passed to createObjectInternal or
     * createRowWithPrimaryKey.
     */
    public void realmSet$template_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // Ignored while the object is under construction.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'template_id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$template_category_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.template_category_idIndex);
    }

    /**
     * Setter pattern shared by all nine non-key properties. A call made while the proxy is still
     * under construction writes only if the context allowed default values, and it goes through
     * the Table with the trailing true flag that marks the write as a default. After construction,
     * the call checks validity and writes directly to the row, storing null explicitly for a null
     * argument.
     */
    public void realmSet$template_category_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, as in copy, construction-time assignments are
            // discarded. The values the caller copies in afterwards are then the only ones stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.template_category_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.template_category_idIndex, row.getIndex(), value, true);
            return;
        }
        // Past construction, writes need a valid Realm. The row write itself depends on the caller
        // being inside a write transaction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.template_category_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.template_category_idIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$template_reference_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.template_reference_idIndex);
    }

    /**
     * Uses the same two-phase rule as template_category_id, so null clears the column both during
     * and after construction.
     */
    public void realmSet$template_reference_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.template_reference_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.template_reference_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.template_reference_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.template_reference_idIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$template_title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.template_titleIndex);
    }

    /**
     * Uses the same rule as the other string setters. Only the column index differs.
     */
    public void realmSet$template_title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.template_titleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.template_titleIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.template_titleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.template_titleIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$user_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.user_idIndex);
    }

    /**
     * Construction-time writes again depend on the context's default-value flag. Later writes go
     * straight to the row.
     */
    public void realmSet$user_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.user_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.user_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.user_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.user_idIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$template_string() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.template_stringIndex);
    }

    /**
     * Stores the whole string in one column. A null argument writes a null cell rather than an
     * empty string.
     */
    public void realmSet$template_string(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.template_stringIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.template_stringIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.template_stringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.template_stringIndex, value);
    }

    @SuppressWarnings("cast")
    public Date realmGet$created_date() {
        proxyState.getRealm$realm().checkIfValid();
        // Date columns are checked for null first, so a null cell comes back as a Java null
        // instead of being read as a date.
        if (proxyState.getRow$realm().isNull(columnInfo.created_dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.created_dateIndex);
    }

    /**
     * Dates are written with setDate, following the same construction and default-value rules as
     * the string setters.
     */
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

    @SuppressWarnings("cast")
    public Date realmGet$modified_date() {
        proxyState.getRealm$realm().checkIfValid();
        // Reads modified_date with the same null guard as created_date.
        if (proxyState.getRow$realm().isNull(columnInfo.modified_dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.modified_dateIndex);
    }

    /**
     * Mirrors realmSet$created_date for the modified_date column.
     */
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

    @SuppressWarnings("cast")
    public Integer realmGet$is_delete() {
        proxyState.getRealm$realm().checkIfValid();
        // The integer column is nullable, so a null cell maps to a null Integer before any numeric
        // read is attempted.
        if (proxyState.getRow$realm().isNull(columnInfo.is_deleteIndex)) {
            return null;
        }
        // The column stores a long, which is narrowed back to int here. The setters only ever
        // write int values, so a value stored through them, for example 1, reads back unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_deleteIndex);
    }

    /**
     * The Integer is unboxed with intValue and widened to long for storage. Passing null stores a
     * null cell rather than zero.
     */
    public void realmSet$is_delete(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_deleteIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.is_deleteIndex, row.getIndex(), value.intValue(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_deleteIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.is_deleteIndex, value.intValue());
    }

    @SuppressWarnings("cast")
    public Integer realmGet$is_sync() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.is_syncIndex)) {
            return null;
        }
        // Reads is_sync the same way as is_delete: null cell to null Integer, otherwise the long
        // narrowed to int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_syncIndex);
    }

    /**
     * Mirrors realmSet$is_delete. A null argument clears the cell instead of storing zero.
     */
    public void realmSet$is_sync(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_syncIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.is_syncIndex, row.getIndex(), value.intValue(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_syncIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.is_syncIndex, value.intValue());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes ten persisted properties and no computed ones. template_id is the primary key
        // and indexed but not required, so a null key is allowed, which is why every lookup below
        // has a findFirstNull branch. All other properties are optional as well.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Templates", 10, 0);
        // flags: primary key, indexed, required
        builder.addPersistedProperty("template_id", RealmFieldType.STRING, true, true, false);
        // Each remaining property has all three flags false: no key, no index, nullable.
        builder.addPersistedProperty("template_category_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("template_reference_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("template_title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("user_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("template_string", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("created_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("modified_date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("is_delete", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("is_sync", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load rather than building a new one on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Column indexes come from the schemaInfo passed in, so each schema gets its own instance.
     */
    public static TemplatesColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TemplatesColumnInfo(schemaInfo);
    }

    /**
     * The table's class name as used in the schema builder and in the column info lookup.
     */
    public static String getSimpleClassName() {
        return "Templates";
    }

    /**
     * The same unmodifiable list is returned on every call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates or updates one managed Templates from a JSONObject. With update true it first tries
     * to reuse the row whose key matches. If there is no match, or update is false, it creates a
     * new row with that key. It then applies only the properties present in the JSON. The caller
     * must be inside a write transaction for the row writes to succeed.
     */
    public static Templates createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        Templates obj = null;
        if (update) {
            Table table = realm.getTable(Templates.class);
            TemplatesColumnInfo columnInfo = (TemplatesColumnInfo) realm.getSchema().getColumnInfo(Templates.class);
            long pkColumnIndex = columnInfo.template_idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull also returns true when the key is absent. A JSON object without
            // template_id is therefore looked up here as a null key and can match a row stored
            // with a null primary key.
            if (json.isNull("template_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("template_id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled in just before new, so the proxy's injection binds to the
                // matched row. acceptDefaultValue false means the Templates constructor can't
                // overwrite that row's existing values.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Templates.class), false, Collections.<String> emptyList());
                    obj = new io.realm.TemplatesRealmProxy();
                } finally {
                    // Clearing in finally keeps the context from leaking into a later, unrelated
                    // construction on this thread, even if the constructor throws.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A new row needs the key up front. A missing key is rejected, while an explicit null
            // key creates a row with a null primary key.
            if (json.has("template_id")) {
                if (json.isNull("template_id")) {
                    // Passing true lets construction-time default values be stored on the new row
                    // before the JSON values are applied.
                    obj = (io.realm.TemplatesRealmProxy) realm.createObjectInternal(Templates.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.TemplatesRealmProxy) realm.createObjectInternal(Templates.class, json.getString("template_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'template_id'.");
            }
        }

        // Each property is written only when its key is present, so absent keys keep the matched
        // row's values in an update and the defaults in a create. An explicit JSON null stores
        // null.
        if (json.has("template_category_id")) {
            if (json.isNull("template_category_id")) {
                ((TemplatesRealmProxyInterface) obj).realmSet$template_category_id(null);
            } else {
                ((TemplatesRealmProxyInterface) obj).realmSet$template_category_id((String) json.getString("template_category_id"));
            }
        }
        if (json.has("template_reference_id")) {
            if (json.isNull("template_reference_id")) {
                ((TemplatesRealmProxyInterface) obj).realmSet$template_reference_id(null);
            } else {
                ((TemplatesRealmProxyInterface) obj).realmSet$template_reference_id((String) json.getString("template_reference_id"));
            }
        }
        if (json.has("template_title")) {
            if (json.isNull("template_title")) {
                ((TemplatesRealmProxyInterface) obj).realmSet$template_title(null);
            } else {
                ((TemplatesRealmProxyInterface) obj).realmSet$template_title((String) json.getString("template_title"));
            }
        }
        if (json.has("user_id")) {
            if (json.isNull("user_id")) {
                ((TemplatesRealmProxyInterface) obj).realmSet$user_id(null);
            } else {
                ((TemplatesRealmProxyInterface) obj).realmSet$user_id((String) json.getString("user_id"));
            }
        }
        if (json.has("template_string")) {
            if (json.isNull("template_string")) {
                ((TemplatesRealmProxyInterface) obj).realmSet$template_string(null);
            } else {
                ((TemplatesRealmProxyInterface) obj).realmSet$template_string((String) json.getString("template_string"));
            }
        }
        if (json.has("created_date")) {
            if (json.isNull("created_date")) {
                ((TemplatesRealmProxyInterface) obj).realmSet$created_date(null);
            } else {
                // Accepts either a string, parsed by JsonUtils.stringToDate, or a number taken as
                // milliseconds since the epoch. For example, 0 becomes the epoch instant, and
                // negative numbers are accepted too.
                Object timestamp = json.get("created_date");
                if (timestamp instanceof String) {
                    ((TemplatesRealmProxyInterface) obj).realmSet$created_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((TemplatesRealmProxyInterface) obj).realmSet$created_date(new Date(json.getLong("created_date")));
                }
            }
        }
        if (json.has("modified_date")) {
            if (json.isNull("modified_date")) {
                ((TemplatesRealmProxyInterface) obj).realmSet$modified_date(null);
            } else {
                // Same string-or-number handling as created_date.
                Object timestamp = json.get("modified_date");
                if (timestamp instanceof String) {
                    ((TemplatesRealmProxyInterface) obj).realmSet$modified_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((TemplatesRealmProxyInterface) obj).realmSet$modified_date(new Date(json.getLong("modified_date")));
                }
            }
        }
        // getInt converts the JSON value to int, so 1 stores 1. A value that can't be converted
        // raises JSONException out of this method.
        if (json.has("is_delete")) {
            if (json.isNull("is_delete")) {
                ((TemplatesRealmProxyInterface) obj).realmSet$is_delete(null);
            } else {
                ((TemplatesRealmProxyInterface) obj).realmSet$is_delete((int) json.getInt("is_delete"));
            }
        }
        // Follows the same rule as is_delete: present and null stores null, and absent leaves the
        // column as it was.
        if (json.has("is_sync")) {
            if (json.isNull("is_sync")) {
                ((TemplatesRealmProxyInterface) obj).realmSet$is_sync(null);
            } else {
                ((TemplatesRealmProxyInterface) obj).realmSet$is_sync((int) json.getInt("is_sync"));
            }
        }
        return obj;
    }

    @TargetApi(11)
    public static Templates createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain unmanaged instance, so the setters here are the model's own and no row is
        // touched until copyToRealm.
        Templates obj = new Templates();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("template_id")) {
                // peek is used rather than reading directly, so a JSON null can be consumed with
                // skipValue and mapped to a null key.
                if (reader.peek() != JsonToken.NULL) {
                    ((TemplatesRealmProxyInterface) obj).realmSet$template_id((String) reader.nextString());
                } else {
                    // skipValue consumes the null token. Without it, the next nextName call would
                    // find a value where it expects a name and fail.
                    reader.skipValue();
                    ((TemplatesRealmProxyInterface) obj).realmSet$template_id(null);
                }
                // Set for both a string and a null value. Only a fully absent key counts as
                // missing.
                jsonHasPrimaryKey = true;
            } else if (name.equals("template_category_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((TemplatesRealmProxyInterface) obj).realmSet$template_category_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((TemplatesRealmProxyInterface) obj).realmSet$template_category_id(null);
                }
            } else if (name.equals("template_reference_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((TemplatesRealmProxyInterface) obj).realmSet$template_reference_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((TemplatesRealmProxyInterface) obj).realmSet$template_reference_id(null);
                }
            } else if (name.equals("template_title")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((TemplatesRealmProxyInterface) obj).realmSet$template_title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((TemplatesRealmProxyInterface) obj).realmSet$template_title(null);
                }
            } else if (name.equals("user_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((TemplatesRealmProxyInterface) obj).realmSet$user_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((TemplatesRealmProxyInterface) obj).realmSet$user_id(null);
                }
            } else if (name.equals("template_string")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((TemplatesRealmProxyInterface) obj).realmSet$template_string((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((TemplatesRealmProxyInterface) obj).realmSet$template_string(null);
                }
            } else if (name.equals("created_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TemplatesRealmProxyInterface) obj).realmSet$created_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only timestamps of zero or more are applied. For example, -1 or -5000 leaves
                    // created_date at the unmanaged object's default, while 0 sets the epoch. The
                    // JSONObject path accepts negative values.
                    if (timestamp > -1) {
                        ((TemplatesRealmProxyInterface) obj).realmSet$created_date(new Date(timestamp));
                    }
                } else {
                    ((TemplatesRealmProxyInterface) obj).realmSet$created_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("modified_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TemplatesRealmProxyInterface) obj).realmSet$modified_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Uses the same non-negative rule as created_date, so a negative number leaves
                    // modified_date untouched.
                    if (timestamp > -1) {
                        ((TemplatesRealmProxyInterface) obj).realmSet$modified_date(new Date(timestamp));
                    }
                } else {
                    ((TemplatesRealmProxyInterface) obj).realmSet$modified_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("is_delete")) {
                // nextInt fails if the token can't be read as an int. That error propagates out of
                // the method, and nothing has been copied into the Realm yet.
                if (reader.peek() != JsonToken.NULL) {
                    ((TemplatesRealmProxyInterface) obj).realmSet$is_delete((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((TemplatesRealmProxyInterface) obj).realmSet$is_delete(null);
                }
            } else if (name.equals("is_sync")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((TemplatesRealmProxyInterface) obj).realmSet$is_sync((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((TemplatesRealmProxyInterface) obj).realmSet$is_sync(null);
                }
            } else {
                // Unknown names have their value skipped so the reader stays aligned on the next
                // name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs only after the whole object has been read, so a stream missing
        // template_id is fully consumed before this exception is thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'template_id'.");
        }
        // copyToRealm turns the unmanaged object into a managed one. A key that already exists is
        // not merged here.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Templates for the given object. An object already managed by this same
     * Realm file is returned as is. Objects from another thread's Realm are rejected. Otherwise,
     * with update true and a matching key, the existing row is overwritten through update, and in
     * every other case a new row is created through copy.
     */
    public static Templates copyOrUpdate(Realm realm, Templates object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // Crossing threads is refused before any path comparison, because the object's row
                // can only be read on its own thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // The same path means the object already lives in this Realm, so no copy is
                // needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed proxies already made in this operation. An
        // object reached twice therefore yields the same managed object instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Templates) cachedRealmObject;
        } else {
            Templates realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Templates.class);
                TemplatesColumnInfo columnInfo = (TemplatesColumnInfo) realm.getSchema().getColumnInfo(Templates.class);
                long pkColumnIndex = columnInfo.template_idIndex;
                TemplatesRealmProxyInterface proxy = (TemplatesRealmProxyInterface) object;
                long rowIndex = Table.NO_MATCH;
                // A null key is searched with findFirstNull, since the key column is nullable.
                if (proxy.realmGet$template_id() == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, ((TemplatesRealmProxyInterface) object).realmGet$template_id());
                }
                // No existing row means there is nothing to update, so control falls through to
                // copy even though update was requested.
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Templates.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.TemplatesRealmProxy();
                        // The new proxy is cached before its fields are overwritten, so any later
                        // visit to the same source object reuses it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new managed row with the source's primary key and then copies the other nine
     * properties onto it through the managed setters. The result is cached first, so repeated
     * references to the same source map to this one row.
     */
    public static Templates copy(Realm realm, Templates newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Templates) cachedRealmObject;
        } else {
            // The new object does not accept default values.
            Templates realmObject = realm.createObjectInternal(Templates.class, ((TemplatesRealmProxyInterface) newObject).realmGet$template_id(), false, Collections.<String>emptyList());
            // Caching happens before the field copies, so the mapping exists even if a later
            // setter throws.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            TemplatesRealmProxyInterface realmObjectSource = (TemplatesRealmProxyInterface) newObject;
            TemplatesRealmProxyInterface realmObjectCopy = (TemplatesRealmProxyInterface) realmObject;

            // The primary key is skipped here because it was already fixed at creation and its
            // setter would throw on a managed object.
            realmObjectCopy.realmSet$template_category_id(realmObjectSource.realmGet$template_category_id());
            realmObjectCopy.realmSet$template_reference_id(realmObjectSource.realmGet$template_reference_id());
            realmObjectCopy.realmSet$template_title(realmObjectSource.realmGet$template_title());
            realmObjectCopy.realmSet$user_id(realmObjectSource.realmGet$user_id());
            realmObjectCopy.realmSet$template_string(realmObjectSource.realmGet$template_string());
            realmObjectCopy.realmSet$created_date(realmObjectSource.realmGet$created_date());
            realmObjectCopy.realmSet$modified_date(realmObjectSource.realmGet$modified_date());
            realmObjectCopy.realmSet$is_delete(realmObjectSource.realmGet$is_delete());
            realmObjectCopy.realmSet$is_sync(realmObjectSource.realmGet$is_sync());
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the table through native calls without building a proxy, and
     * returns its row index. An object already managed by this Realm file returns its existing row
     * index. A key that is already present goes to throwDuplicatePrimaryKeyException instead of
     * being merged.
     */
    public static long insert(Realm realm, Templates object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Templates.class);
        // The native table pointer is fetched once and reused for every native set call below.
        long tableNativePtr = table.getNativePtr();
        TemplatesColumnInfo columnInfo = (TemplatesColumnInfo) realm.getSchema().getColumnInfo(Templates.class);
        long pkColumnIndex = columnInfo.template_idIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((TemplatesRealmProxyInterface) object).realmGet$template_id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey makes the row with its key already set. That is the only
            // place template_id is written on this path.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the object's row index in the caller's map for later lookups in the same
        // operation.
        cache.put(object, rowIndex);
        String realmGet$template_category_id = ((TemplatesRealmProxyInterface)object).realmGet$template_category_id();
        // Null values are skipped rather than written, so the new row keeps whatever those columns
        // start with. The final false marks each write as a normal write, not a default.
        if (realmGet$template_category_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.template_category_idIndex, rowIndex, realmGet$template_category_id, false);
        }
        String realmGet$template_reference_id = ((TemplatesRealmProxyInterface)object).realmGet$template_reference_id();
        if (realmGet$template_reference_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.template_reference_idIndex, rowIndex, realmGet$template_reference_id, false);
        }
        String realmGet$template_title = ((TemplatesRealmProxyInterface)object).realmGet$template_title();
        if (realmGet$template_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.template_titleIndex, rowIndex, realmGet$template_title, false);
        }
        String realmGet$user_id = ((TemplatesRealmProxyInterface)object).realmGet$user_id();
        if (realmGet$user_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_idIndex, rowIndex, realmGet$user_id, false);
        }
        String realmGet$template_string = ((TemplatesRealmProxyInterface)object).realmGet$template_string();
        if (realmGet$template_string != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.template_stringIndex, rowIndex, realmGet$template_string, false);
        }
        Date realmGet$created_date = ((TemplatesRealmProxyInterface)object).realmGet$created_date();
        if (realmGet$created_date != null) {
            // Dates are stored as millisecond timestamps taken from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
        }
        Date realmGet$modified_date = ((TemplatesRealmProxyInterface)object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
        }
        Integer realmGet$is_delete = ((TemplatesRealmProxyInterface)object).realmGet$is_delete();
        if (realmGet$is_delete != null) {
            // The Integer is unboxed and widened to long for the native call.
            Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
        }
        Integer realmGet$is_sync = ((TemplatesRealmProxyInterface)object).realmGet$is_sync();
        if (realmGet$is_sync != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_syncIndex, rowIndex, realmGet$is_sync, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, pointer and column info are looked up once for all objects.
     * Objects already in the cache are skipped, so an object that appears twice in the iterator is
     * inserted once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Templates.class);
        long tableNativePtr = table.getNativePtr();
        TemplatesColumnInfo columnInfo = (TemplatesColumnInfo) realm.getSchema().getColumnInfo(Templates.class);
        long pkColumnIndex = columnInfo.template_idIndex;
        Templates object = null;
        while (objects.hasNext()) {
            object = (Templates) objects.next();
            if(!cache.containsKey(object)) {
                // An object already managed by this Realm is recorded in the cache with its own
                // row index, and no new row is made.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((TemplatesRealmProxyInterface) object).realmGet$template_id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // The same duplicate-key rule as single insert applies to every object in the
                    // batch.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$template_category_id = ((TemplatesRealmProxyInterface)object).realmGet$template_category_id();
                if (realmGet$template_category_id != null) {
                    // As in single insert, null properties are not written on the new row.
                    Table.nativeSetString(tableNativePtr, columnInfo.template_category_idIndex, rowIndex, realmGet$template_category_id, false);
                }
                String realmGet$template_reference_id = ((TemplatesRealmProxyInterface)object).realmGet$template_reference_id();
                if (realmGet$template_reference_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.template_reference_idIndex, rowIndex, realmGet$template_reference_id, false);
                }
                String realmGet$template_title = ((TemplatesRealmProxyInterface)object).realmGet$template_title();
                if (realmGet$template_title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.template_titleIndex, rowIndex, realmGet$template_title, false);
                }
                String realmGet$user_id = ((TemplatesRealmProxyInterface)object).realmGet$user_id();
                if (realmGet$user_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.user_idIndex, rowIndex, realmGet$user_id, false);
                }
                String realmGet$template_string = ((TemplatesRealmProxyInterface)object).realmGet$template_string();
                if (realmGet$template_string != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.template_stringIndex, rowIndex, realmGet$template_string, false);
                }
                Date realmGet$created_date = ((TemplatesRealmProxyInterface)object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
                }
                Date realmGet$modified_date = ((TemplatesRealmProxyInterface)object).realmGet$modified_date();
                if (realmGet$modified_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
                }
                Integer realmGet$is_delete = ((TemplatesRealmProxyInterface)object).realmGet$is_delete();
                if (realmGet$is_delete != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
                }
                Integer realmGet$is_sync = ((TemplatesRealmProxyInterface)object).realmGet$is_sync();
                if (realmGet$is_sync != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_syncIndex, rowIndex, realmGet$is_sync, false);
                }
            }
        }
    }

    /**
     * Like insert, except that a matching key reuses the existing row instead of being rejected.
     * Every column is written, with nulls stored explicitly, so the row ends up matching the
     * object exactly, including values that the object has cleared.
     */
    public static long insertOrUpdate(Realm realm, Templates object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Templates.class);
        long tableNativePtr = table.getNativePtr();
        TemplatesColumnInfo columnInfo = (TemplatesColumnInfo) realm.getSchema().getColumnInfo(Templates.class);
        long pkColumnIndex = columnInfo.template_idIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((TemplatesRealmProxyInterface) object).realmGet$template_id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row. A match silently becomes the update target.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$template_category_id = ((TemplatesRealmProxyInterface)object).realmGet$template_category_id();
        if (realmGet$template_category_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.template_category_idIndex, rowIndex, realmGet$template_category_id, false);
        } else {
            // Writing null explicitly is what lets an update clear a value that the existing row
            // still holds. insert skips this step because its rows are always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.template_category_idIndex, rowIndex, false);
        }
        String realmGet$template_reference_id = ((TemplatesRealmProxyInterface)object).realmGet$template_reference_id();
        if (realmGet$template_reference_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.template_reference_idIndex, rowIndex, realmGet$template_reference_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.template_reference_idIndex, rowIndex, false);
        }
        String realmGet$template_title = ((TemplatesRealmProxyInterface)object).realmGet$template_title();
        if (realmGet$template_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.template_titleIndex, rowIndex, realmGet$template_title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.template_titleIndex, rowIndex, false);
        }
        String realmGet$user_id = ((TemplatesRealmProxyInterface)object).realmGet$user_id();
        if (realmGet$user_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_idIndex, rowIndex, realmGet$user_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.user_idIndex, rowIndex, false);
        }
        String realmGet$template_string = ((TemplatesRealmProxyInterface)object).realmGet$template_string();
        if (realmGet$template_string != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.template_stringIndex, rowIndex, realmGet$template_string, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.template_stringIndex, rowIndex, false);
        }
        Date realmGet$created_date = ((TemplatesRealmProxyInterface)object).realmGet$created_date();
        if (realmGet$created_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
        }
        Date realmGet$modified_date = ((TemplatesRealmProxyInterface)object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, false);
        }
        Integer realmGet$is_delete = ((TemplatesRealmProxyInterface)object).realmGet$is_delete();
        if (realmGet$is_delete != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, false);
        }
        Integer realmGet$is_sync = ((TemplatesRealmProxyInterface)object).realmGet$is_sync();
        if (realmGet$is_sync != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_syncIndex, rowIndex, realmGet$is_sync, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_syncIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate that shares one table lookup across the iterator. The cache
     * check means each distinct object is written at most once per call.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Templates.class);
        long tableNativePtr = table.getNativePtr();
        TemplatesColumnInfo columnInfo = (TemplatesColumnInfo) realm.getSchema().getColumnInfo(Templates.class);
        long pkColumnIndex = columnInfo.template_idIndex;
        Templates object = null;
        while (objects.hasNext()) {
            object = (Templates) objects.next();
            if(!cache.containsKey(object)) {
                // Objects managed by this Realm are recorded with their current row and left
                // unchanged.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((TemplatesRealmProxyInterface) object).realmGet$template_id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Creates the row only when the key is not already present. Otherwise the
                    // existing row is overwritten column by column below.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$template_category_id = ((TemplatesRealmProxyInterface)object).realmGet$template_category_id();
                if (realmGet$template_category_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.template_category_idIndex, rowIndex, realmGet$template_category_id, false);
                } else {
                    // Each null property is written as null so that the stored row no longer holds
                    // the old value.
                    Table.nativeSetNull(tableNativePtr, columnInfo.template_category_idIndex, rowIndex, false);
                }
                String realmGet$template_reference_id = ((TemplatesRealmProxyInterface)object).realmGet$template_reference_id();
                if (realmGet$template_reference_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.template_reference_idIndex, rowIndex, realmGet$template_reference_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.template_reference_idIndex, rowIndex, false);
                }
                String realmGet$template_title = ((TemplatesRealmProxyInterface)object).realmGet$template_title();
                if (realmGet$template_title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.template_titleIndex, rowIndex, realmGet$template_title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.template_titleIndex, rowIndex, false);
                }
                String realmGet$user_id = ((TemplatesRealmProxyInterface)object).realmGet$user_id();
                if (realmGet$user_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.user_idIndex, rowIndex, realmGet$user_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.user_idIndex, rowIndex, false);
                }
                String realmGet$template_string = ((TemplatesRealmProxyInterface)object).realmGet$template_string();
                if (realmGet$template_string != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.template_stringIndex, rowIndex, realmGet$template_string, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.template_stringIndex, rowIndex, false);
                }
                Date realmGet$created_date = ((TemplatesRealmProxyInterface)object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
                }
                Date realmGet$modified_date = ((TemplatesRealmProxyInterface)object).realmGet$modified_date();
                if (realmGet$modified_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, false);
                }
                Integer realmGet$is_delete = ((TemplatesRealmProxyInterface)object).realmGet$is_delete();
                if (realmGet$is_delete != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, false);
                }
                Integer realmGet$is_sync = ((TemplatesRealmProxyInterface)object).realmGet$is_sync();
                if (realmGet$is_sync != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_syncIndex, rowIndex, realmGet$is_sync, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_syncIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Templates holding the current values of a managed one. Returns null past
     * maxDepth or for a null input. For example, with maxDepth 2 a call at currentDepth 3 returns
     * null. The cache records the shallowest depth at which each object was copied.
     */
    public static Templates createDetachedCopy(Templates realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Templates unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Templates();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Templates)cachedObject.object;
            }
            unmanagedObject = (Templates)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        TemplatesRealmProxyInterface unmanagedCopy = (TemplatesRealmProxyInterface) unmanagedObject;
        TemplatesRealmProxyInterface realmSource = (TemplatesRealmProxyInterface) realmObject;
        // Unlike the managed copy paths, the key is copied too, since the unmanaged object has no
        // row holding it.
        unmanagedCopy.realmSet$template_id(realmSource.realmGet$template_id());
        unmanagedCopy.realmSet$template_category_id(realmSource.realmGet$template_category_id());
        unmanagedCopy.realmSet$template_reference_id(realmSource.realmGet$template_reference_id());
        unmanagedCopy.realmSet$template_title(realmSource.realmGet$template_title());
        unmanagedCopy.realmSet$user_id(realmSource.realmGet$user_id());
        unmanagedCopy.realmSet$template_string(realmSource.realmGet$template_string());
        unmanagedCopy.realmSet$created_date(realmSource.realmGet$created_date());
        unmanagedCopy.realmSet$modified_date(realmSource.realmGet$modified_date());
        unmanagedCopy.realmSet$is_delete(realmSource.realmGet$is_delete());
        unmanagedCopy.realmSet$is_sync(realmSource.realmGet$is_sync());

        return unmanagedObject;
    }

    /**
     * Overwrites all nine non-key properties of an existing managed object with the source's
     * values, nulls included. The primary key is left alone because the managed setter would
     * throw. The cache argument is not read here.
     */
    static Templates update(Realm realm, Templates realmObject, Templates newObject, Map<RealmModel, RealmObjectProxy> cache) {
        TemplatesRealmProxyInterface realmObjectTarget = (TemplatesRealmProxyInterface) realmObject;
        TemplatesRealmProxyInterface realmObjectSource = (TemplatesRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$template_category_id(realmObjectSource.realmGet$template_category_id());
        realmObjectTarget.realmSet$template_reference_id(realmObjectSource.realmGet$template_reference_id());
        realmObjectTarget.realmSet$template_title(realmObjectSource.realmGet$template_title());
        realmObjectTarget.realmSet$user_id(realmObjectSource.realmGet$user_id());
        realmObjectTarget.realmSet$template_string(realmObjectSource.realmGet$template_string());
        realmObjectTarget.realmSet$created_date(realmObjectSource.realmGet$created_date());
        realmObjectTarget.realmSet$modified_date(realmObjectSource.realmGet$modified_date());
        realmObjectTarget.realmSet$is_delete(realmObjectSource.realmGet$is_delete());
        realmObjectTarget.realmSet$is_sync(realmObjectSource.realmGet$is_sync());
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object yields a fixed text, so no getter is called on a row that can no
        // longer be read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as "Templates =
        // proxy[{template_id:a1},{template_category_id:null},…]". Nulls are printed as the word
        // null, and dates use Date.toString.
        StringBuilder stringBuilder = new StringBuilder("Templates = proxy[");
        stringBuilder.append("{template_id:");
        stringBuilder.append(realmGet$template_id() != null ? realmGet$template_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{template_category_id:");
        stringBuilder.append(realmGet$template_category_id() != null ? realmGet$template_category_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{template_reference_id:");
        stringBuilder.append(realmGet$template_reference_id() != null ? realmGet$template_reference_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{template_title:");
        stringBuilder.append(realmGet$template_title() != null ? realmGet$template_title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_id:");
        stringBuilder.append(realmGet$user_id() != null ? realmGet$user_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{template_string:");
        stringBuilder.append(realmGet$template_string() != null ? realmGet$template_string() : "null");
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
        stringBuilder.append("{is_sync:");
        stringBuilder.append(realmGet$is_sync() != null ? realmGet$is_sync() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets the static helpers reach this proxy's Realm and row through the RealmObjectProxy
     * interface.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the object's identity: Realm file path, table name and row index, not its field
        // values. Two proxies on the same row therefore hash alike even after their fields change.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. For rowIndex 5 this adds 5. For 4294967299 (2^32+3),
        // the shift gives 1, the XOR gives 2^32+2, and the cast leaves 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires the exact proxy class, so an unmanaged Templates is never equal to a proxy,
        // even with identical field values.
        if (TemplatesRealmProxy.class != o.getClass()) return false;
        TemplatesRealmProxy aTemplates = (TemplatesRealmProxy)o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTemplates.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, while one null and one
        // non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTemplates.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Same file and table, but a different row, means a different object.
        if (proxyState.getRow$realm().getIndex() != aTemplates.proxyState.getRow$realm().getIndex()) return false;
        return true;
    }

}
