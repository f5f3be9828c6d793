/*
 * Backs the UserPreference model with a database row. The realmGet$/realmSet$ accessors of this
 * proxy subclass read and write 28 columns through the Row held in its ProxyState, using indices
 * cached in UserPreferenceColumnInfo. Static helpers declare the expected schema, in which user_id
 * is a nullable string primary key. They also move data in and out: JSON objects and streams;
 * copy, copyOrUpdate and update for standalone objects; insert and insertOrUpdate, which write
 * native cells directly; and createDetachedCopy, which reads a row back into a plain model. A
 * proxy takes its realm, row and column info from the object context set around its construction,
 * and its primary key cannot change after construction ends.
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

import org.json.JSONException;
import org.json.JSONObject;

import us.veltador.drpadapp.model.UserPreference;

/**
 * A managed instance of this subclass can be used wherever a UserPreference is expected. Its
 * realmGet$/realmSet$ accessors below work on the row through proxyState, not on state held in the
 * Java object, so every read and write reaches the stored cells.
 */
public class UserPreferenceRealmProxy extends us.veltador.drpadapp.model.UserPreference
    implements RealmObjectProxy, UserPreferenceRealmProxyInterface {

    /**
     * Maps each of the 28 column names to its column index in the opened file's table. Accessors
     * and native writes take their indices from here, so no name is looked up on each call; an
     * instance is only as correct as the schema it was built from.
     */
    static final class UserPreferenceColumnInfo extends ColumnInfo {
        /**
         * Index of the primary-key column. Every lookup by key in this file searches this column:
         * the JSON update path, copyOrUpdate, insert and insertOrUpdate.
         */
        long user_idIndex;
        long emailIndex;
        long first_nameIndex;
        long last_nameIndex;
        /**
         * Integer column; like the other three integer columns it is nullable, so its getter
         * checks isNull before reading the long.
         */
        long mobileIndex;
        long user_profileIndex;
        long facebook_idIndex;
        long twitter_idIndex;
        long google_idIndex;
        long linkedin_idIndex;
        /**
         * Stored as an integer, not a boolean; the same holds for is_yearlysubs_user and
         * is_delete.
         */
        long is_subscribed_userIndex;
        long is_yearlysubs_userIndex;
        long identifierIndex;
        /**
         * Holds text despite its name. Of the date-like columns, only modified_date uses the DATE
         * type; the others are STRING.
         */
        long created_dateIndex;
        /**
         * The only DATE column. JSON input may give it as epoch milliseconds or as a string that
         * JsonUtils.stringToDate parses.
         */
        long modified_dateIndex;
        long is_deleteIndex;
        long subscription_detailIndex;
        long subscription_dateIndex;
        long subscription_end_dateIndex;
        long subscription_typeIndex;
        long yearly_subscription_detailIndex;
        long yearly_subscription_dateIndex;
        long yearly_subscription_end_dateIndex;
        long last_transection_deviceIndex;
        long product_purchase_dateIndex;
        long lifetime_product_detailIndex;
        /**
         * The only BOOLEAN column, read and written as a nullable Boolean.
         */
        long IsSyncIndex;
        long cognito_idIndex;

        /**
         * Resolves every index by name in the schema's "UserPreference" object. The names here
         * must stay identical to those in createExpectedObjectSchemaInfo and FIELD_NAMES, because
         * each index is found only through that name.
         */
        UserPreferenceColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed to the base class matches the 28 addColumnDetails calls below; keep
            // the two in step when a field is added or removed.
            super(28);
            // Fetches the object schema once; each addColumnDetails call below reads from it.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserPreference");
            // Registers the name with the base class and stores the index it yields. user_id comes
            // first, in the same order the schema builder uses.
            this.user_idIndex = addColumnDetails("user_id", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", objectSchemaInfo);
            this.first_nameIndex = addColumnDetails("first_name", objectSchemaInfo);
            this.last_nameIndex = addColumnDetails("last_name", objectSchemaInfo);
            this.mobileIndex = addColumnDetails("mobile", objectSchemaInfo);
            this.user_profileIndex = addColumnDetails("user_profile", objectSchemaInfo);
            this.facebook_idIndex = addColumnDetails("facebook_id", objectSchemaInfo);
            this.twitter_idIndex = addColumnDetails("twitter_id", objectSchemaInfo);
            this.google_idIndex = addColumnDetails("google_id", objectSchemaInfo);
            this.linkedin_idIndex = addColumnDetails("linkedin_id", objectSchemaInfo);
            this.is_subscribed_userIndex = addColumnDetails("is_subscribed_user", objectSchemaInfo);
            this.is_yearlysubs_userIndex = addColumnDetails("is_yearlysubs_user", objectSchemaInfo);
            this.identifierIndex = addColumnDetails("identifier", objectSchemaInfo);
            this.created_dateIndex = addColumnDetails("created_date", objectSchemaInfo);
            this.modified_dateIndex = addColumnDetails("modified_date", objectSchemaInfo);
            this.is_deleteIndex = addColumnDetails("is_delete", objectSchemaInfo);
            this.subscription_detailIndex = addColumnDetails("subscription_detail", objectSchemaInfo);
            this.subscription_dateIndex = addColumnDetails("subscription_date", objectSchemaInfo);
            this.subscription_end_dateIndex = addColumnDetails("subscription_end_date", objectSchemaInfo);
            this.subscription_typeIndex = addColumnDetails("subscription_type", objectSchemaInfo);
            this.yearly_subscription_detailIndex = addColumnDetails("yearly_subscription_detail", objectSchemaInfo);
            this.yearly_subscription_dateIndex = addColumnDetails("yearly_subscription_date", objectSchemaInfo);
            this.yearly_subscription_end_dateIndex = addColumnDetails("yearly_subscription_end_date", objectSchemaInfo);
            this.last_transection_deviceIndex = addColumnDetails("last_transection_device", objectSchemaInfo);
            this.product_purchase_dateIndex = addColumnDetails("product_purchase_date", objectSchemaInfo);
            this.lifetime_product_detailIndex = addColumnDetails("lifetime_product_detail", objectSchemaInfo);
            this.IsSyncIndex = addColumnDetails("IsSync", objectSchemaInfo);
            this.cognito_idIndex = addColumnDetails("cognito_id", objectSchemaInfo);
        }

        /**
         * Overwrites every index in dst with the one from src. Both casts assume the two arguments
         * are UserPreferenceColumnInfo, so column info for another model throws
         * ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final UserPreferenceColumnInfo srcInfo = (UserPreferenceColumnInfo) src;
            final UserPreferenceColumnInfo dstInfo = (UserPreferenceColumnInfo) dst;
            // The assignments cover all 28 index fields. An index field added to the class but not
            // copied here would keep its old value in dst.
            dstInfo.user_idIndex = srcInfo.user_idIndex;
            dstInfo.emailIndex = srcInfo.emailIndex;
            dstInfo.first_nameIndex = srcInfo.first_nameIndex;
            dstInfo.last_nameIndex = srcInfo.last_nameIndex;
            dstInfo.mobileIndex = srcInfo.mobileIndex;
            dstInfo.user_profileIndex = srcInfo.user_profileIndex;
            dstInfo.facebook_idIndex = srcInfo.facebook_idIndex;
            dstInfo.twitter_idIndex = srcInfo.twitter_idIndex;
            dstInfo.google_idIndex = srcInfo.google_idIndex;
            dstInfo.linkedin_idIndex = srcInfo.linkedin_idIndex;
            dstInfo.is_subscribed_userIndex = srcInfo.is_subscribed_userIndex;
            dstInfo.is_yearlysubs_userIndex = srcInfo.is_yearlysubs_userIndex;
            dstInfo.identifierIndex = srcInfo.identifierIndex;
            dstInfo.created_dateIndex = srcInfo.created_dateIndex;
            dstInfo.modified_dateIndex = srcInfo.modified_dateIndex;
            dstInfo.is_deleteIndex = srcInfo.is_deleteIndex;
            dstInfo.subscription_detailIndex = srcInfo.subscription_detailIndex;
            dstInfo.subscription_dateIndex = srcInfo.subscription_dateIndex;
            dstInfo.subscription_end_dateIndex = srcInfo.subscription_end_dateIndex;
            dstInfo.subscription_typeIndex = srcInfo.subscription_typeIndex;
            dstInfo.yearly_subscription_detailIndex = srcInfo.yearly_subscription_detailIndex;
            dstInfo.yearly_subscription_dateIndex = srcInfo.yearly_subscription_dateIndex;
            dstInfo.yearly_subscription_end_dateIndex = srcInfo.yearly_subscription_end_dateIndex;
            dstInfo.last_transection_deviceIndex = srcInfo.last_transection_deviceIndex;
            dstInfo.product_purchase_dateIndex = srcInfo.product_purchase_dateIndex;
            dstInfo.lifetime_product_detailIndex = srcInfo.lifetime_product_detailIndex;
            dstInfo.IsSyncIndex = srcInfo.IsSyncIndex;
            dstInfo.cognito_idIndex = srcInfo.cognito_idIndex;
        }
    }

    /**
     * Built once when the class loads and returned to every caller of getExpectedObjectSchemaInfo,
     * so the schema description is not rebuilt per call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set in realm$injectObjectContext. Every accessor reads its column index from here, so it
     * must be set before any accessor runs.
     */
    private UserPreferenceColumnInfo columnInfo;
    /**
     * Holds this instance's realm, row, accept-default flag and excluded fields. It is null until
     * realm$injectObjectContext runs, and that method uses this null to tell whether injection has
     * already happened.
     */
    private ProxyState<us.veltador.drpadapp.model.UserPreference> proxyState;

    /**
     * Package-private, so instances come from code in io.realm. In this file, copyOrUpdate and
     * createOrUpdateUsingJsonObject build one only between objectContext.set and
     * objectContext.clear.
     */
    UserPreferenceRealmProxy() {
        // Ends the under-construction phase: afterwards, setters write through the row after
        // validating the realm, and realmSet$user_id throws. proxyState must already have been set
        // by realm$injectObjectContext when this body runs; if it is still null, this line throws
        // NullPointerException.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, accept-default flag and excluded fields from the shared
     * object context into this proxy. The caller must set that context before constructing the
     * proxy, or the values read here belong to whatever was set last.
     */
    @Override
    public void realm$injectObjectContext() {
        // A non-null proxyState means the context was already taken, so a repeat call leaves the
        // instance as it is and cannot rebind it to another row.
        if (this.proxyState != null) {
            return;
        }
        // Reads what the caller placed with objectContext.set. In this file each set is followed
        // by the proxy's construction and then by clear in a finally block.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was set with this model's column info, as both set calls in
        // this file are.
        this.columnInfo = (UserPreferenceColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<us.veltador.drpadapp.model.UserPreference>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called while the proxy is still under construction write their
        // values or ignore them.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary-key cell. The owning realm is validated first, so no read reaches the row
     * without that check. The schema marks user_id as not required, so the stored key may be null.
     */
    @SuppressWarnings("cast")
    public String realmGet$user_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.user_idIndex);
    }

    /**
     * Same pattern as every string getter: validate the realm, then return the row's getString
     * result for the email column with no isNull check.
     */
    @SuppressWarnings("cast")
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailIndex);
    }

    /**
     * Reads from the row on each call, so a value written with realmSet$first_name shows up on the
     * next read; the proxy keeps no copy of the value.
     */
    @SuppressWarnings("cast")
    public String realmGet$first_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.first_nameIndex);
    }

    /**
     * toString calls this twice per rendering, once for its null test and once for the text, and
     * each call validates the realm again.
     */
    @SuppressWarnings("cast")
    public String realmGet$last_name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.last_nameIndex);
    }

    /**
     * Integer columns need an explicit isNull check because getLong returns a primitive long and
     * cannot express null. A stored 42 comes back as Integer 42, and a null cell comes back as
     * null rather than 0.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$mobile() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.mobileIndex)) {
            return null;
        }
        // The (int) cast keeps the low 32 bits of the stored long. Values written by
        // realmSet$mobile come from an Integer, so they fit.
        return (int) proxyState.getRow$realm().getLong(columnInfo.mobileIndex);
    }

    /**
     * String column read without any conversion or trimming.
     */
    @SuppressWarnings("cast")
    public String realmGet$user_profile() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.user_profileIndex);
    }

    /**
     * A plain cell fetch. Like the other id columns, facebook_id is neither indexed nor required
     * in the schema.
     */
    @SuppressWarnings("cast")
    public String realmGet$facebook_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.facebook_idIndex);
    }

    /**
     * The realm is validated before the row is touched, so a failing check throws before any cell
     * is read.
     */
    @SuppressWarnings("cast")
    public String realmGet$twitter_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.twitter_idIndex);
    }

    /**
     * Uses the index cached in columnInfo, so the result is right only while that column info
     * matches the table of this row.
     */
    @SuppressWarnings("cast")
    public String realmGet$google_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.google_idIndex);
    }

    /**
     * Plain string read. copy, update and createDetachedCopy call this getter on their source to
     * carry the value over.
     */
    @SuppressWarnings("cast")
    public String realmGet$linkedin_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.linkedin_idIndex);
    }

    /**
     * Stored as an integer, not a boolean. A null cell yields null; otherwise the long is narrowed
     * to int, so a stored 1 comes back as 1.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$is_subscribed_user() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.is_subscribed_userIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_subscribed_userIndex);
    }

    /**
     * Same null-then-narrow path as realmGet$is_subscribed_user. The two integer columns are
     * independent, and nothing here keeps them consistent with each other.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$is_yearlysubs_user() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.is_yearlysubs_userIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_yearlysubs_userIndex);
    }

    /**
     * A string column unrelated to the primary key; lookups search user_id, not this column.
     */
    @SuppressWarnings("cast")
    public String realmGet$identifier() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.identifierIndex);
    }

    /**
     * Returns text: the column type is STRING, so no Date conversion happens here, unlike
     * realmGet$modified_date.
     */
    @SuppressWarnings("cast")
    public String realmGet$created_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.created_dateIndex);
    }

    /**
     * The only Date-typed getter. It tests isNull first and otherwise returns the row's getDate
     * result for the timestamp column.
     */
    @SuppressWarnings("cast")
    public Date realmGet$modified_date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.modified_dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.modified_dateIndex);
    }

    /**
     * Nullable integer: a null cell yields null instead of 0, so a caller can tell an unset value
     * from a stored 0.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$is_delete() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.is_deleteIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_deleteIndex);
    }

    /**
     * String read. insert and insertOrUpdate call this getter on the source object to obtain the
     * value they write into the native cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$subscription_detail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subscription_detailIndex);
    }

    /**
     * Date-like text stored as STRING; any parsing is left to the caller.
     */
    @SuppressWarnings("cast")
    public String realmGet$subscription_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subscription_dateIndex);
    }

    /**
     * Returned as stored text. Each realmGet$ call validates the realm again, so reading all 28
     * fields costs 28 checks.
     */
    @SuppressWarnings("cast")
    public String realmGet$subscription_end_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subscription_end_dateIndex);
    }

    /**
     * String column read by index. Nothing here checks the value against a set of allowed types.
     */
    @SuppressWarnings("cast")
    public String realmGet$subscription_type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subscription_typeIndex);
    }

    /**
     * Yearly counterpart of subscription_detail. It is held in its own column and copied by every
     * bulk helper alongside the other fields.
     */
    @SuppressWarnings("cast")
    public String realmGet$yearly_subscription_detail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.yearly_subscription_detailIndex);
    }

    /**
     * String read like subscription_date. The two columns are separate, and neither getter falls
     * back to the other.
     */
    @SuppressWarnings("cast")
    public String realmGet$yearly_subscription_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.yearly_subscription_dateIndex);
    }

    /**
     * Returns the yearly end-date text. The cell can be null, since the column is not required and
     * the setters store null with setNull.
     */
    @SuppressWarnings("cast")
    public String realmGet$yearly_subscription_end_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.yearly_subscription_end_dateIndex);
    }

    /**
     * The column name is kept exactly as spelled in the schema, because the index is resolved by
     * that name.
     */
    @SuppressWarnings("cast")
    public String realmGet$last_transection_device() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.last_transection_deviceIndex);
    }

    /**
     * A text column, not a date; anyone comparing purchase dates has to work with the text.
     */
    @SuppressWarnings("cast")
    public String realmGet$product_purchase_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.product_purchase_dateIndex);
    }

    /**
     * String read through the cached lifetime_product_detailIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$lifetime_product_detail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lifetime_product_detailIndex);
    }

    /**
     * isNull is tested first because getBoolean returns a primitive, so an unset cell reads as
     * null rather than false.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$IsSync() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.IsSyncIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.IsSyncIndex);
    }

    /**
     * The last of the 28 getters: a plain string read after the realm is validated.
     */
    @SuppressWarnings("cast")
    public String realmGet$cognito_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cognito_idIndex);
    }

    /**
     * The primary key is fixed when the row is created. During construction the value is dropped,
     * whatever acceptDefaultValue says. Afterwards any call, even one passing the current value,
     * throws RealmException once the realm passes validation.
     */
    public void realmSet$user_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validation runs first, so an invalid realm is reported as that problem rather than as
        // the primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'user_id' cannot be changed after object was created.");
    }

    /**
     * Has two write paths. During construction the value counts as a default: it is written
     * through the Table with the default flag true, and only when acceptDefaultValue is set.
     * Afterwards it is a normal row write after the realm is validated. null clears the cell on
     * both paths.
     */
    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, as both objectContext.set calls in this file pass,
            // writes made during construction are ignored and the row keeps the values already
            // stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through the Table using the row's index, passing true as the final argument
            // to mark the value as a default.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The null branch also passes the default flag true, matching the string branch
                // below.
                row.getTable().setNull(columnInfo.emailIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.emailIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction the realm is validated before the write, so a failing check throws
        // before the row changes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // A Java null reaches the nullable column only through setNull; this branch returns,
            // so setString below is never given null.
            proxyState.getRow$realm().setNull(columnInfo.emailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailIndex, value);
    }

    /**
     * Same two-path write as realmSet$email. A null first name is stored as a null cell, not as
     * the text "null".
     */
    public void realmSet$first_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.first_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.first_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.first_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.first_nameIndex, value);
    }

    /**
     * Mirror of realmSet$first_name for the last_name column. createOrUpdateUsingJsonObject calls
     * it only when the JSON has a last_name key.
     */
    public void realmSet$last_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.last_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.last_nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.last_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.last_nameIndex, value);
    }

    /**
     * The Integer unboxes into setLong, so 12345 is stored as the long 12345. null takes the
     * setNull branch before any unboxing happens; unboxing null would throw NullPointerException.
     */
    public void realmSet$mobile(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mobileIndex, row.getIndex(), true);
                return;
            }
            // Reached only with a non-null value, so the unboxing here cannot fail.
            row.getTable().setLong(columnInfo.mobileIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mobileIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.mobileIndex, value);
    }

    /**
     * String setter. During construction it writes only when default values are accepted;
     * afterwards it writes after the realm is validated.
     */
    public void realmSet$user_profile(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.user_profileIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.user_profileIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.user_profileIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.user_profileIndex, value);
    }

    /**
     * Every proxy-based write to facebook_id goes through here, including copy, update and the
     * JSON helpers. insert and insertOrUpdate bypass it and set native cells directly.
     */
    public void realmSet$facebook_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.facebook_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.facebook_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.facebook_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.facebook_idIndex, value);
    }

    /**
     * null clears the cell with setNull instead of storing text, on both the construction path and
     * the normal path.
     */
    public void realmSet$twitter_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.twitter_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.twitter_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.twitter_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.twitter_idIndex, value);
    }

    /**
     * The under-construction test comes before validation, so default writes made during
     * construction skip checkIfValid.
     */
    public void realmSet$google_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.google_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.google_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.google_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.google_idIndex, value);
    }

    /**
     * During construction the write goes to row.getTable() at row.getIndex(), not through the
     * row's own setter, and carries the default flag true.
     */
    public void realmSet$linkedin_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.linkedin_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.linkedin_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.linkedin_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.linkedin_idIndex, value);
    }

    /**
     * Integer setter. JSON input reaches it through getInt or nextInt, so a JSON 1 becomes the
     * stored long 1.
     */
    public void realmSet$is_subscribed_user(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_subscribed_userIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.is_subscribed_userIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_subscribed_userIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.is_subscribed_userIndex, value);
    }

    /**
     * Same null-first order as realmSet$mobile: testing for null before setLong stops a null
     * Integer from being unboxed.
     */
    public void realmSet$is_yearlysubs_user(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.is_yearlysubs_userIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.is_yearlysubs_userIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.is_yearlysubs_userIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.is_yearlysubs_userIndex, value);
    }

    /**
     * String setter for a column that is not the key, so unlike realmSet$user_id it accepts
     * changes after construction.
     */
    public void realmSet$identifier(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.identifierIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.identifierIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.identifierIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.identifierIndex, value);
    }

    /**
     * Stores the text as given; no date parsing or formatting happens on the way in.
     */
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
     * Date setter: setDate writes the Date through the table or the row, and null clears the cell.
     * insert and insertOrUpdate write this same column as epoch milliseconds taken from getTime.
     */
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
     * Integer setter. A null stores a null cell, which realmGet$is_delete reads back as null,
     * distinct from 0.
     */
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
     * update calls this with whatever its source holds, so a null in the source clears this cell
     * on the managed row.
     */
    public void realmSet$subscription_detail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subscription_detailIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subscription_detailIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subscription_detailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subscription_detailIndex, value);
    }

    /**
     * Text setter using the same two-path write as every nullable setter in this class.
     */
    public void realmSet$subscription_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subscription_dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subscription_dateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subscription_dateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subscription_dateIndex, value);
    }

    /**
     * The value is not compared with subscription_date; any pair of texts is accepted.
     */
    public void realmSet$subscription_end_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subscription_end_dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subscription_end_dateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subscription_end_dateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subscription_end_dateIndex, value);
    }

    /**
     * String setter; no check limits which type strings are stored.
     */
    public void realmSet$subscription_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subscription_typeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subscription_typeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subscription_typeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subscription_typeIndex, value);
    }

    /**
     * Stores the yearly detail text; null clears the cell.
     */
    public void realmSet$yearly_subscription_detail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.yearly_subscription_detailIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.yearly_subscription_detailIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.yearly_subscription_detailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.yearly_subscription_detailIndex, value);
    }

    /**
     * During construction with acceptDefaultValue false the call returns at once, and the cell
     * keeps what the row already holds.
     */
    public void realmSet$yearly_subscription_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.yearly_subscription_dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.yearly_subscription_dateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.yearly_subscription_dateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.yearly_subscription_dateIndex, value);
    }

    /**
     * After construction it validates the realm and writes through the row's setString or setNull.
     */
    public void realmSet$yearly_subscription_end_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.yearly_subscription_end_dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.yearly_subscription_end_dateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.yearly_subscription_end_dateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.yearly_subscription_end_dateIndex, value);
    }

    /**
     * Writes the device text. The JSON helpers call it only when that key is present, so a missing
     * key leaves the cell unchanged.
     */
    public void realmSet$last_transection_device(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.last_transection_deviceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.last_transection_deviceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.last_transection_deviceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.last_transection_deviceIndex, value);
    }

    /**
     * The value is stored as text even though the field names a date.
     */
    public void realmSet$product_purchase_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.product_purchase_dateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.product_purchase_dateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.product_purchase_dateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.product_purchase_dateIndex, value);
    }

    /**
     * Same structure as the other string setters; only the column index differs.
     */
    public void realmSet$lifetime_product_detail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lifetime_product_detailIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.lifetime_product_detailIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lifetime_product_detailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lifetime_product_detailIndex, value);
    }

    /**
     * A null Boolean clears the cell before setBoolean could unbox it; true or false is stored as
     * given.
     */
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
     * The last setter: the same two-path write, with null stored through setNull.
     */
    public void realmSet$cognito_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cognito_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cognito_idIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cognito_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cognito_idIndex, value);
    }

    /**
     * Declares the schema this proxy expects: 28 persisted properties in the same order as
     * FIELD_NAMES and the column info. Only user_id is flagged as primary key and indexed. No
     * property is required, so every column accepts null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 28 here must equal the number of addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserPreference", 28, 0);
        // Primary key and indexed, yet not required, so a null user_id is an accepted key. The
        // lookups in this file search for a null cell when the key is null.
        builder.addPersistedProperty("user_id", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("email", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("first_name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("last_name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // INTEGER column, paired with Integer accessors that narrow the value to int on read.
        builder.addPersistedProperty("mobile", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("user_profile", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("facebook_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("twitter_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("google_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("linkedin_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("is_subscribed_user", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("is_yearlysubs_user", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("identifier", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("created_date", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // DATE column; every other date-like name in this model is a STRING column.
        builder.addPersistedProperty("modified_date", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("is_delete", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("subscription_detail", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("subscription_date", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("subscription_end_date", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("subscription_type", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("yearly_subscription_detail", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("yearly_subscription_date", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("yearly_subscription_end_date", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("last_transection_device", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("product_purchase_date", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("lifetime_product_detail", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // BOOLEAN column backing the Boolean IsSync accessors.
        builder.addPersistedProperty("IsSync", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("cognito_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // The result is kept in expectedObjectSchemaInfo rather than built again on each request.
        return builder.build();
    }

    /**
     * Returns the instance built when the class loaded; all callers share it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info from the given schema, resolving each name to its index in that
     * file.
     */
    public static UserPreferenceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserPreferenceColumnInfo(schemaInfo);
    }

    /**
     * Must match the object name used in the schema builder and in the column-info lookup,
     * "UserPreference".
     */
    public static String getSimpleClassName() {
        return "UserPreference";
    }

    /**
     * Returns the shared read-only list; any attempt to modify it throws
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    private static final List<String> FIELD_NAMES;
    static {
        // Sized for the 28 names added below, in schema order.
        List<String> field_name_list = new ArrayList<String>(28);
        field_name_list.add("user_id");
        field_name_list.add("email");
        field_name_list.add("first_name");
        field_name_list.add("last_name");
        field_name_list.add("mobile");
        field_name_list.add("user_profile");
        field_name_list.add("facebook_id");
        field_name_list.add("twitter_id");
        field_name_list.add("google_id");
        field_name_list.add("linkedin_id");
        field_name_list.add("is_subscribed_user");
        field_name_list.add("is_yearlysubs_user");
        field_name_list.add("identifier");
        field_name_list.add("created_date");
        field_name_list.add("modified_date");
        field_name_list.add("is_delete");
        field_name_list.add("subscription_detail");
        field_name_list.add("subscription_date");
        field_name_list.add("subscription_end_date");
        field_name_list.add("subscription_type");
        field_name_list.add("yearly_subscription_detail");
        field_name_list.add("yearly_subscription_date");
        field_name_list.add("yearly_subscription_end_date");
        field_name_list.add("last_transection_device");
        field_name_list.add("product_purchase_date");
        field_name_list.add("lifetime_product_detail");
        field_name_list.add("IsSync");
        field_name_list.add("cognito_id");
        // Wrapped read-only, so callers of getFieldNames cannot change the shared list.
        FIELD_NAMES = Collections.unmodifiableList(field_name_list);
    }

    /**
     * Exposes the state to the static helpers. copyOrUpdate, insert and insertOrUpdate read the
     * realm and row through it to tell whether an object is already managed.
     */
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal when they point at the same row: same realm path, same table name and
     * same row index. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison rejects a plain UserPreference and any other subclass, even when
        // its field values are identical.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }

        // The class check above guarantees that this cast succeeds.
        UserPreferenceRealmProxy a_us_veltador_drpadapp_model_UserPreference =
            (UserPreferenceRealmProxy) o;

        // Paths are compared first, so proxies from two different files never compare equal, even
        // at the same row index.
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = a_us_veltador_drpadapp_model_UserPreference.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: two null paths count as equal, while one null and one non-null
        // path count as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // Table names come next, separating rows of different models that share an index.
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = a_us_veltador_drpadapp_model_UserPreference.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last; equal indices in different files or tables were already
        // ruled out above.
        if (proxyState.getRow$realm().getIndex() != a_us_veltador_drpadapp_model_UserPreference.proxyState.getRow$realm().getIndex()) {
            return false;
        }

        return true;
    }

    /**
     * Combines realm path, table name and row index, the same three values that equals compares,
     * so equal proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and folds in each part with a multiplier of 31; a null path or name
        // contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by xoring its high half into its low half. Index 5
        // adds 5, while 4294967297 (high 1, low 1) adds 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Writes a JSON object into the realm. With update true it first looks for an existing row
     * with the same user_id and reuses it; otherwise it creates a row keyed by the JSON user_id.
     * Only keys present in the JSON are written, so a reused row keeps its stored values for
     * absent keys.
     */
    public static us.veltador.drpadapp.model.UserPreference createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded when the object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        UserPreference obj = null;
        // Only the update path searches for an existing row; without it the code goes straight to
        // creating one.
        if (update) {
            Table table = realm.getTable(UserPreference.class);
            // The realm's schema supplies the column info, from which the key column index for the
            // search is taken.
            UserPreferenceColumnInfo columnInfo = (UserPreferenceColumnInfo) realm.getSchema().getColumnInfo(UserPreference.class);
            long pkColumnIndex = columnInfo.user_idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for an absent key, so a JSON
            // object without user_id searches for the row whose key is null.
            if (json.isNull("user_id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("user_id"));
            }
            // Table.NO_MATCH means no row holds that key; obj then stays null, and a new row is
            // created below.
            if (rowIndex != Table.NO_MATCH) {
                // The proxy takes its realm, row and column info from this context while it is
                // constructed, so set must come before new and clear must come after.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false turns default values off, so construction leaves the cells of the
                    // found row untouched.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserPreference.class), false, Collections.<String> emptyList());
                    obj = new io.realm.UserPreferenceRealmProxy();
                } finally {
                    // Clearing in finally stops a failed construction from leaving this row in the
                    // context for the next proxy built.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. The primary key must then be named in
        // the JSON, either with a value or as null.
        if (obj == null) {
            if (json.has("user_id")) {
                if (json.isNull("user_id")) {
                    // A JSON null key creates a row whose primary key is null, which the schema
                    // allows.
                    obj = (io.realm.UserPreferenceRealmProxy) realm.createObjectInternal(UserPreference.class, null, true, excludeFields);
                } else {
                    // Creates the row keyed by the JSON string; the remaining fields are set below
                    // through the proxy's setters.
                    obj = (io.realm.UserPreferenceRealmProxy) realm.createObjectInternal(UserPreference.class, json.getString("user_id"), true, excludeFields);
                }
            } else {
                // Rejects a JSON object without user_id, for example {"email":"x"}. This happens
                // with update false, and also with update true when no row has a null key.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'user_id'.");
            }
        }
        // user_id is not set from here on, since it was fixed when the row was found or created.
        // Each field follows one rule: an absent key writes nothing, a JSON null calls the setter
        // with null, and any other value is converted to the field's type.
        if (json.has("email")) {
            if (json.isNull("email")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$email(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$email((String) json.getString("email"));
            }
        }
        if (json.has("first_name")) {
            if (json.isNull("first_name")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$first_name(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$first_name((String) json.getString("first_name"));
            }
        }
        if (json.has("last_name")) {
            if (json.isNull("last_name")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$last_name(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$last_name((String) json.getString("last_name"));
            }
        }
        // getInt converts the JSON value to an int and throws JSONException if it cannot. The
        // result is boxed for the Integer setter.
        if (json.has("mobile")) {
            if (json.isNull("mobile")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$mobile(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$mobile((int) json.getInt("mobile"));
            }
        }
        if (json.has("user_profile")) {
            if (json.isNull("user_profile")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$user_profile(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$user_profile((String) json.getString("user_profile"));
            }
        }
        if (json.has("facebook_id")) {
            if (json.isNull("facebook_id")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$facebook_id(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$facebook_id((String) json.getString("facebook_id"));
            }
        }
        if (json.has("twitter_id")) {
            if (json.isNull("twitter_id")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$twitter_id(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$twitter_id((String) json.getString("twitter_id"));
            }
        }
        if (json.has("google_id")) {
            if (json.isNull("google_id")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$google_id(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$google_id((String) json.getString("google_id"));
            }
        }
        if (json.has("linkedin_id")) {
            if (json.isNull("linkedin_id")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$linkedin_id(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$linkedin_id((String) json.getString("linkedin_id"));
            }
        }
        // Stored as the int returned by getInt; a JSON null clears the cell.
        if (json.has("is_subscribed_user")) {
            if (json.isNull("is_subscribed_user")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$is_subscribed_user(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$is_subscribed_user((int) json.getInt("is_subscribed_user"));
            }
        }
        if (json.has("is_yearlysubs_user")) {
            if (json.isNull("is_yearlysubs_user")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$is_yearlysubs_user(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$is_yearlysubs_user((int) json.getInt("is_yearlysubs_user"));
            }
        }
        if (json.has("identifier")) {
            if (json.isNull("identifier")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$identifier(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$identifier((String) json.getString("identifier"));
            }
        }
        // Copied as text with getString; no date parsing happens for this column.
        if (json.has("created_date")) {
            if (json.isNull("created_date")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$created_date(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$created_date((String) json.getString("created_date"));
            }
        }
        // modified_date accepts two forms. A JSON string is parsed by JsonUtils.stringToDate; any
        // other value is read as epoch milliseconds with getLong, so 0 gives the Date at the
        // epoch.
        if (json.has("modified_date")) {
            if (json.isNull("modified_date")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$modified_date(null);
            } else {
                // Fetched as a plain Object only to choose between the string form and the numeric
                // form.
                Object timestamp = json.get("modified_date");
                if (timestamp instanceof String) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$modified_date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$modified_date(new Date(json.getLong("modified_date")));
                }
            }
        }
        // Same integer handling as mobile: getInt for a value, null for a JSON null.
        if (json.has("is_delete")) {
            if (json.isNull("is_delete")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$is_delete(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$is_delete((int) json.getInt("is_delete"));
            }
        }
        if (json.has("subscription_detail")) {
            if (json.isNull("subscription_detail")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$subscription_detail(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$subscription_detail((String) json.getString("subscription_detail"));
            }
        }
        if (json.has("subscription_date")) {
            if (json.isNull("subscription_date")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$subscription_date(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$subscription_date((String) json.getString("subscription_date"));
            }
        }
        if (json.has("subscription_end_date")) {
            if (json.isNull("subscription_end_date")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$subscription_end_date(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$subscription_end_date((String) json.getString("subscription_end_date"));
            }
        }
        if (json.has("subscription_type")) {
            if (json.isNull("subscription_type")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$subscription_type(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$subscription_type((String) json.getString("subscription_type"));
            }
        }
        if (json.has("yearly_subscription_detail")) {
            if (json.isNull("yearly_subscription_detail")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$yearly_subscription_detail(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$yearly_subscription_detail((String) json.getString("yearly_subscription_detail"));
            }
        }
        if (json.has("yearly_subscription_date")) {
            if (json.isNull("yearly_subscription_date")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$yearly_subscription_date(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$yearly_subscription_date((String) json.getString("yearly_subscription_date"));
            }
        }
        if (json.has("yearly_subscription_end_date")) {
            if (json.isNull("yearly_subscription_end_date")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$yearly_subscription_end_date(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$yearly_subscription_end_date((String) json.getString("yearly_subscription_end_date"));
            }
        }
        if (json.has("last_transection_device")) {
            if (json.isNull("last_transection_device")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$last_transection_device(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$last_transection_device((String) json.getString("last_transection_device"));
            }
        }
        if (json.has("product_purchase_date")) {
            if (json.isNull("product_purchase_date")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$product_purchase_date(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$product_purchase_date((String) json.getString("product_purchase_date"));
            }
        }
        if (json.has("lifetime_product_detail")) {
            if (json.isNull("lifetime_product_detail")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$lifetime_product_detail(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$lifetime_product_detail((String) json.getString("lifetime_product_detail"));
            }
        }
        // getBoolean supplies the IsSync value; a JSON null clears the cell.
        if (json.has("IsSync")) {
            if (json.isNull("IsSync")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$IsSync(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$IsSync((boolean) json.getBoolean("IsSync"));
            }
        }
        if (json.has("cognito_id")) {
            if (json.isNull("cognito_id")) {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$cognito_id(null);
            } else {
                ((UserPreferenceRealmProxyInterface) obj).realmSet$cognito_id((String) json.getString("cognito_id"));
            }
        }
        // Returns the managed proxy, whether it was reused or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from a streaming reader into a standalone UserPreference, then hands
     * it to copyToRealm. Unlike createOrUpdateUsingJsonObject, it never looks up an existing row
     * itself.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static us.veltador.drpadapp.model.UserPreference createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set when a user_id name is seen, with or without a value; it is checked only after the
        // whole object has been consumed.
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy; the values collect here before any row exists.
        final us.veltador.drpadapp.model.UserPreference obj = new us.veltador.drpadapp.model.UserPreference();
        // The reader must be positioned at the start of an object, or beginObject throws.
        reader.beginObject();
        // Loops over each name/value pair. Names are matched exactly, case included, so "issync"
        // would not match IsSync and would be skipped.
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null key is consumed with skipValue and recorded as null; either way the key
            // counts as present.
            if (name.equals("user_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$user_id((String) reader.nextString());
                } else {
                    // skipValue consumes the null token so that the next nextName call lines up
                    // with the following pair.
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$user_id(null);
                }
                // Set for both a value and a null, so {"user_id":null} passes the check after the
                // loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("email")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$email((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$email(null);
                }
            } else if (name.equals("first_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$first_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$first_name(null);
                }
            } else if (name.equals("last_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$last_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$last_name(null);
                }
            } else if (name.equals("mobile")) {
                // nextInt reads the number as an int. A null is skipped and the field set to null.
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$mobile((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$mobile(null);
                }
            } else if (name.equals("user_profile")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$user_profile((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$user_profile(null);
                }
            } else if (name.equals("facebook_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$facebook_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$facebook_id(null);
                }
            } else if (name.equals("twitter_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$twitter_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$twitter_id(null);
                }
            } else if (name.equals("google_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$google_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$google_id(null);
                }
            } else if (name.equals("linkedin_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$linkedin_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$linkedin_id(null);
                }
            } else if (name.equals("is_subscribed_user")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$is_subscribed_user((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$is_subscribed_user(null);
                }
            } else if (name.equals("is_yearlysubs_user")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$is_yearlysubs_user((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$is_yearlysubs_user(null);
                }
            } else if (name.equals("identifier")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$identifier((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$identifier(null);
                }
            } else if (name.equals("created_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$created_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$created_date(null);
                }
            } else if (name.equals("modified_date")) {
                // Three cases: null clears the field, a number is taken as epoch milliseconds, and
                // anything else is read as text and parsed by JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$modified_date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // nextLong reads the full millisecond value.
                    long timestamp = reader.nextLong();
                    // Only values of zero or more are set: 1000 becomes a Date one second after
                    // the epoch. A value of -1 or lower is consumed, and the field keeps whatever
                    // the model holds.
                    if (timestamp > -1) {
                        ((UserPreferenceRealmProxyInterface) obj).realmSet$modified_date(new Date(timestamp));
                    }
                } else {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$modified_date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("is_delete")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$is_delete((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$is_delete(null);
                }
            } else if (name.equals("subscription_detail")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$subscription_detail((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$subscription_detail(null);
                }
            } else if (name.equals("subscription_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$subscription_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$subscription_date(null);
                }
            } else if (name.equals("subscription_end_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$subscription_end_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$subscription_end_date(null);
                }
            } else if (name.equals("subscription_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$subscription_type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$subscription_type(null);
                }
            } else if (name.equals("yearly_subscription_detail")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$yearly_subscription_detail((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$yearly_subscription_detail(null);
                }
            } else if (name.equals("yearly_subscription_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$yearly_subscription_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$yearly_subscription_date(null);
                }
            } else if (name.equals("yearly_subscription_end_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$yearly_subscription_end_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$yearly_subscription_end_date(null);
                }
            } else if (name.equals("last_transection_device")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$last_transection_device((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$last_transection_device(null);
                }
            } else if (name.equals("product_purchase_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$product_purchase_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$product_purchase_date(null);
                }
            } else if (name.equals("lifetime_product_detail")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$lifetime_product_detail((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$lifetime_product_detail(null);
                }
            } else if (name.equals("IsSync")) {
                // nextBoolean reads a JSON true or false for IsSync.
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$IsSync((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$IsSync(null);
                }
            } else if (name.equals("cognito_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$cognito_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((UserPreferenceRealmProxyInterface) obj).realmSet$cognito_id(null);
                }
            } else {
                // Unknown names are skipped together with their values, so extra keys in the
                // stream do not fail the read.
                reader.skipValue();
            }
        }
        // Consumes the closing brace before the primary-key check.
        reader.endObject();
        // Fails only after the read, when user_id never appeared, so the reader has already moved
        // past the object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'user_id'.");
        }
        // copyToRealm turns the standalone object into a managed row and returns the managed
        // instance.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given UserPreference, choosing in this order: the object
     * itself if it already belongs to a realm at the same path; a cached result; an existing row
     * updated in place when update is true and the key matches; otherwise a new row made by copy.
     */
    public static us.veltador.drpadapp.model.UserPreference copyOrUpdate(Realm realm, us.veltador.drpadapp.model.UserPreference object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only proxies can already be managed; plain model instances go straight to the cache
        // check.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Objects of a realm on another thread are refused outright, before any copying.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object is already in this realm, so no copy is
                // made. A different path on the same thread falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched here but used only when an existing row is wrapped below.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results for one copy operation, so a
        // source seen twice yields a single managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (us.veltador.drpadapp.model.UserPreference) cachedRealmObject;
        } else {
            us.veltador.drpadapp.model.UserPreference realmObject = null;
            // Starts equal to update and drops to false when no row has the key.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(us.veltador.drpadapp.model.UserPreference.class);
                UserPreferenceColumnInfo columnInfo = (UserPreferenceColumnInfo) realm.getSchema().getColumnInfo(us.veltador.drpadapp.model.UserPreference.class);
                long pkColumnIndex = columnInfo.user_idIndex;
                String value = ((UserPreferenceRealmProxyInterface) object).realmGet$user_id();
                long rowIndex = Table.NO_MATCH;
                // A null key is searched as a null cell, matching the nullable primary key.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // Wraps the found row with default values off, so construction leaves its
                        // cells alone; the update call below then writes the source's fields.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.UserPreferenceRealmProxy();
                        // Cached before update runs, so a repeat of this source within the same
                        // operation gets this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row has the key, so copy creates a new one even though update was
                    // requested.
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                // Overwrites every non-key field of the existing row with the source's values,
                // nulls included.
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's user_id and copies the other 27 fields into it
     * through the proxy's setters. The cache is checked first, so a source already copied in this
     * operation is not inserted twice.
     */
    public static us.veltador.drpadapp.model.UserPreference copy(Realm realm, us.veltador.drpadapp.model.UserPreference newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (us.veltador.drpadapp.model.UserPreference) cachedRealmObject;
        } else {
            // The key is supplied at creation because realmSet$user_id throws once the object
            // exists.
            us.veltador.drpadapp.model.UserPreference realmObject = realm.createObjectInternal(us.veltador.drpadapp.model.UserPreference.class,
                ((UserPreferenceRealmProxyInterface) newObject).realmGet$user_id(), false, Collections.<String>emptyList());
            // Cached as soon as the row exists. The field copies that follow go through the
            // managed proxy's setters, and each one validates the realm.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$email(((UserPreferenceRealmProxyInterface) newObject).realmGet$email());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$first_name(((UserPreferenceRealmProxyInterface) newObject).realmGet$first_name());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$last_name(((UserPreferenceRealmProxyInterface) newObject).realmGet$last_name());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$mobile(((UserPreferenceRealmProxyInterface) newObject).realmGet$mobile());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$user_profile(((UserPreferenceRealmProxyInterface) newObject).realmGet$user_profile());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$facebook_id(((UserPreferenceRealmProxyInterface) newObject).realmGet$facebook_id());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$twitter_id(((UserPreferenceRealmProxyInterface) newObject).realmGet$twitter_id());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$google_id(((UserPreferenceRealmProxyInterface) newObject).realmGet$google_id());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$linkedin_id(((UserPreferenceRealmProxyInterface) newObject).realmGet$linkedin_id());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$is_subscribed_user(((UserPreferenceRealmProxyInterface) newObject).realmGet$is_subscribed_user());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$is_yearlysubs_user(((UserPreferenceRealmProxyInterface) newObject).realmGet$is_yearlysubs_user());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$identifier(((UserPreferenceRealmProxyInterface) newObject).realmGet$identifier());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$created_date(((UserPreferenceRealmProxyInterface) newObject).realmGet$created_date());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$modified_date(((UserPreferenceRealmProxyInterface) newObject).realmGet$modified_date());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$is_delete(((UserPreferenceRealmProxyInterface) newObject).realmGet$is_delete());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$subscription_detail(((UserPreferenceRealmProxyInterface) newObject).realmGet$subscription_detail());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$subscription_date(((UserPreferenceRealmProxyInterface) newObject).realmGet$subscription_date());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$subscription_end_date(((UserPreferenceRealmProxyInterface) newObject).realmGet$subscription_end_date());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$subscription_type(((UserPreferenceRealmProxyInterface) newObject).realmGet$subscription_type());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$yearly_subscription_detail(((UserPreferenceRealmProxyInterface) newObject).realmGet$yearly_subscription_detail());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$yearly_subscription_date(((UserPreferenceRealmProxyInterface) newObject).realmGet$yearly_subscription_date());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$yearly_subscription_end_date(((UserPreferenceRealmProxyInterface) newObject).realmGet$yearly_subscription_end_date());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$last_transection_device(((UserPreferenceRealmProxyInterface) newObject).realmGet$last_transection_device());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$product_purchase_date(((UserPreferenceRealmProxyInterface) newObject).realmGet$product_purchase_date());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$lifetime_product_detail(((UserPreferenceRealmProxyInterface) newObject).realmGet$lifetime_product_detail());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$IsSync(((UserPreferenceRealmProxyInterface) newObject).realmGet$IsSync());
            ((UserPreferenceRealmProxyInterface) realmObject).realmSet$cognito_id(((UserPreferenceRealmProxyInterface) newObject).realmGet$cognito_id());
            // Returns the managed proxy, not the source object.
            return realmObject;
        }
    }

    /**
     * Inserts one object by writing native table cells directly, without building a proxy, and
     * returns the row index. A key that already exists raises a duplicate-primary-key error, and
     * null fields are skipped rather than written.
     */
    public static long insert(Realm realm, us.veltador.drpadapp.model.UserPreference object, Map<RealmModel,Long> cache) {
        // An object already managed by a realm at this path is not inserted again; its current row
        // index is returned.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(us.veltador.drpadapp.model.UserPreference.class);
        // The native pointer lets each cell be written with static Table calls rather than through
        // a Row object.
        long tableNativePtr = table.getNativePtr();
        // Table and column info are looked up on every call here; the batch form looks them up
        // once.
        UserPreferenceColumnInfo columnInfo = (UserPreferenceColumnInfo) realm.getSchema().getColumnInfo(us.veltador.drpadapp.model.UserPreference.class);
        long pkColumnIndex = columnInfo.user_idIndex;
        String primaryKeyValue = ((UserPreferenceRealmProxyInterface) object).realmGet$user_id();
        long rowIndex = Table.NO_MATCH;
        // A null key searches for a row whose key cell is null, so only one row with a null key
        // can be inserted.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey creates the row with its key already set; the getter is
            // called again here to supply the value.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((UserPreferenceRealmProxyInterface) object).realmGet$user_id());
        } else {
            // An existing key makes insert fail instead of overwriting the row; insertOrUpdate is
            // the variant that reuses it.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the source-to-row mapping, so batch callers can tell this object was already
        // written.
        cache.put(object, rowIndex);
        // From here on each field is written only when non-null, so a null leaves the new row's
        // cell as it was created. The trailing false passes the default flag as off.
        String realmGet$email = ((UserPreferenceRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        }
        String realmGet$first_name = ((UserPreferenceRealmProxyInterface) object).realmGet$first_name();
        if (realmGet$first_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.first_nameIndex, rowIndex, realmGet$first_name, false);
        }
        String realmGet$last_name = ((UserPreferenceRealmProxyInterface) object).realmGet$last_name();
        if (realmGet$last_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.last_nameIndex, rowIndex, realmGet$last_name, false);
        }
        Integer realmGet$mobile = ((UserPreferenceRealmProxyInterface) object).realmGet$mobile();
        if (realmGet$mobile != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.mobileIndex, rowIndex, realmGet$mobile, false);
        }
        String realmGet$user_profile = ((UserPreferenceRealmProxyInterface) object).realmGet$user_profile();
        if (realmGet$user_profile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_profileIndex, rowIndex, realmGet$user_profile, false);
        }
        String realmGet$facebook_id = ((UserPreferenceRealmProxyInterface) object).realmGet$facebook_id();
        if (realmGet$facebook_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facebook_idIndex, rowIndex, realmGet$facebook_id, false);
        }
        String realmGet$twitter_id = ((UserPreferenceRealmProxyInterface) object).realmGet$twitter_id();
        if (realmGet$twitter_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.twitter_idIndex, rowIndex, realmGet$twitter_id, false);
        }
        String realmGet$google_id = ((UserPreferenceRealmProxyInterface) object).realmGet$google_id();
        if (realmGet$google_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.google_idIndex, rowIndex, realmGet$google_id, false);
        }
        String realmGet$linkedin_id = ((UserPreferenceRealmProxyInterface) object).realmGet$linkedin_id();
        if (realmGet$linkedin_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkedin_idIndex, rowIndex, realmGet$linkedin_id, false);
        }
        Integer realmGet$is_subscribed_user = ((UserPreferenceRealmProxyInterface) object).realmGet$is_subscribed_user();
        if (realmGet$is_subscribed_user != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_subscribed_userIndex, rowIndex, realmGet$is_subscribed_user, false);
        }
        Integer realmGet$is_yearlysubs_user = ((UserPreferenceRealmProxyInterface) object).realmGet$is_yearlysubs_user();
        if (realmGet$is_yearlysubs_user != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_yearlysubs_userIndex, rowIndex, realmGet$is_yearlysubs_user, false);
        }
        String realmGet$identifier = ((UserPreferenceRealmProxyInterface) object).realmGet$identifier();
        if (realmGet$identifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identifierIndex, rowIndex, realmGet$identifier, false);
        }
        String realmGet$created_date = ((UserPreferenceRealmProxyInterface) object).realmGet$created_date();
        if (realmGet$created_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date, false);
        }
        java.util.Date realmGet$modified_date = ((UserPreferenceRealmProxyInterface) object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            // Dates are stored as getTime milliseconds through nativeSetTimestamp, so a Date of
            // 1500 ms is stored as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
        }
        Integer realmGet$is_delete = ((UserPreferenceRealmProxyInterface) object).realmGet$is_delete();
        if (realmGet$is_delete != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
        }
        String realmGet$subscription_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_detail();
        if (realmGet$subscription_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscription_detailIndex, rowIndex, realmGet$subscription_detail, false);
        }
        String realmGet$subscription_date = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_date();
        if (realmGet$subscription_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscription_dateIndex, rowIndex, realmGet$subscription_date, false);
        }
        String realmGet$subscription_end_date = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_end_date();
        if (realmGet$subscription_end_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscription_end_dateIndex, rowIndex, realmGet$subscription_end_date, false);
        }
        String realmGet$subscription_type = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_type();
        if (realmGet$subscription_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscription_typeIndex, rowIndex, realmGet$subscription_type, false);
        }
        String realmGet$yearly_subscription_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_detail();
        if (realmGet$yearly_subscription_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yearly_subscription_detailIndex, rowIndex, realmGet$yearly_subscription_detail, false);
        }
        String realmGet$yearly_subscription_date = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_date();
        if (realmGet$yearly_subscription_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yearly_subscription_dateIndex, rowIndex, realmGet$yearly_subscription_date, false);
        }
        String realmGet$yearly_subscription_end_date = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_end_date();
        if (realmGet$yearly_subscription_end_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yearly_subscription_end_dateIndex, rowIndex, realmGet$yearly_subscription_end_date, false);
        }
        String realmGet$last_transection_device = ((UserPreferenceRealmProxyInterface) object).realmGet$last_transection_device();
        if (realmGet$last_transection_device != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.last_transection_deviceIndex, rowIndex, realmGet$last_transection_device, false);
        }
        String realmGet$product_purchase_date = ((UserPreferenceRealmProxyInterface) object).realmGet$product_purchase_date();
        if (realmGet$product_purchase_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.product_purchase_dateIndex, rowIndex, realmGet$product_purchase_date, false);
        }
        String realmGet$lifetime_product_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$lifetime_product_detail();
        if (realmGet$lifetime_product_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lifetime_product_detailIndex, rowIndex, realmGet$lifetime_product_detail, false);
        }
        Boolean realmGet$IsSync = ((UserPreferenceRealmProxyInterface) object).realmGet$IsSync();
        if (realmGet$IsSync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, realmGet$IsSync, false);
        }
        String realmGet$cognito_id = ((UserPreferenceRealmProxyInterface) object).realmGet$cognito_id();
        if (realmGet$cognito_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cognito_idIndex, rowIndex, realmGet$cognito_id, false);
        }
        // Index of the row that was just created.
        return rowIndex;
    }

    /**
     * Batch form of insert. It resolves the table, native pointer and column info once, then
     * applies the single-object rules to each object from the iterator. It returns nothing; each
     * row index is recorded in cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(us.veltador.drpadapp.model.UserPreference.class);
        long tableNativePtr = table.getNativePtr();
        UserPreferenceColumnInfo columnInfo = (UserPreferenceColumnInfo) realm.getSchema().getColumnInfo(us.veltador.drpadapp.model.UserPreference.class);
        long pkColumnIndex = columnInfo.user_idIndex;
        us.veltador.drpadapp.model.UserPreference object = null;
        while (objects.hasNext()) {
            object = (us.veltador.drpadapp.model.UserPreference) objects.next();
            // Objects already in the cache are skipped, so the same instance appearing twice in
            // the iterator is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object at this path is only recorded with its existing index;
                    // continue skips the insert.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Key lookup and duplicate rule are the same as in the single-object insert.
                String primaryKeyValue = ((UserPreferenceRealmProxyInterface) object).realmGet$user_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((UserPreferenceRealmProxyInterface) object).realmGet$user_id());
                } else {
                    // A duplicate key throws in the middle of the batch; rows written for earlier
                    // objects in this call are not undone here.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the fields are set, as in the single-object insert.
                cache.put(object, rowIndex);
                // Field writes match the single-object insert: only non-null values are written.
                String realmGet$email = ((UserPreferenceRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
                }
                String realmGet$first_name = ((UserPreferenceRealmProxyInterface) object).realmGet$first_name();
                if (realmGet$first_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.first_nameIndex, rowIndex, realmGet$first_name, false);
                }
                String realmGet$last_name = ((UserPreferenceRealmProxyInterface) object).realmGet$last_name();
                if (realmGet$last_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.last_nameIndex, rowIndex, realmGet$last_name, false);
                }
                Integer realmGet$mobile = ((UserPreferenceRealmProxyInterface) object).realmGet$mobile();
                if (realmGet$mobile != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.mobileIndex, rowIndex, realmGet$mobile, false);
                }
                String realmGet$user_profile = ((UserPreferenceRealmProxyInterface) object).realmGet$user_profile();
                if (realmGet$user_profile != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.user_profileIndex, rowIndex, realmGet$user_profile, false);
                }
                String realmGet$facebook_id = ((UserPreferenceRealmProxyInterface) object).realmGet$facebook_id();
                if (realmGet$facebook_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facebook_idIndex, rowIndex, realmGet$facebook_id, false);
                }
                String realmGet$twitter_id = ((UserPreferenceRealmProxyInterface) object).realmGet$twitter_id();
                if (realmGet$twitter_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.twitter_idIndex, rowIndex, realmGet$twitter_id, false);
                }
                String realmGet$google_id = ((UserPreferenceRealmProxyInterface) object).realmGet$google_id();
                if (realmGet$google_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.google_idIndex, rowIndex, realmGet$google_id, false);
                }
                String realmGet$linkedin_id = ((UserPreferenceRealmProxyInterface) object).realmGet$linkedin_id();
                if (realmGet$linkedin_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkedin_idIndex, rowIndex, realmGet$linkedin_id, false);
                }
                Integer realmGet$is_subscribed_user = ((UserPreferenceRealmProxyInterface) object).realmGet$is_subscribed_user();
                if (realmGet$is_subscribed_user != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_subscribed_userIndex, rowIndex, realmGet$is_subscribed_user, false);
                }
                Integer realmGet$is_yearlysubs_user = ((UserPreferenceRealmProxyInterface) object).realmGet$is_yearlysubs_user();
                if (realmGet$is_yearlysubs_user != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_yearlysubs_userIndex, rowIndex, realmGet$is_yearlysubs_user, false);
                }
                String realmGet$identifier = ((UserPreferenceRealmProxyInterface) object).realmGet$identifier();
                if (realmGet$identifier != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.identifierIndex, rowIndex, realmGet$identifier, false);
                }
                String realmGet$created_date = ((UserPreferenceRealmProxyInterface) object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date, false);
                }
                java.util.Date realmGet$modified_date = ((UserPreferenceRealmProxyInterface) object).realmGet$modified_date();
                if (realmGet$modified_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
                }
                Integer realmGet$is_delete = ((UserPreferenceRealmProxyInterface) object).realmGet$is_delete();
                if (realmGet$is_delete != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
                }
                String realmGet$subscription_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_detail();
                if (realmGet$subscription_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscription_detailIndex, rowIndex, realmGet$subscription_detail, false);
                }
                String realmGet$subscription_date = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_date();
                if (realmGet$subscription_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscription_dateIndex, rowIndex, realmGet$subscription_date, false);
                }
                String realmGet$subscription_end_date = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_end_date();
                if (realmGet$subscription_end_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscription_end_dateIndex, rowIndex, realmGet$subscription_end_date, false);
                }
                String realmGet$subscription_type = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_type();
                if (realmGet$subscription_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscription_typeIndex, rowIndex, realmGet$subscription_type, false);
                }
                String realmGet$yearly_subscription_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_detail();
                if (realmGet$yearly_subscription_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.yearly_subscription_detailIndex, rowIndex, realmGet$yearly_subscription_detail, false);
                }
                String realmGet$yearly_subscription_date = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_date();
                if (realmGet$yearly_subscription_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.yearly_subscription_dateIndex, rowIndex, realmGet$yearly_subscription_date, false);
                }
                String realmGet$yearly_subscription_end_date = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_end_date();
                if (realmGet$yearly_subscription_end_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.yearly_subscription_end_dateIndex, rowIndex, realmGet$yearly_subscription_end_date, false);
                }
                String realmGet$last_transection_device = ((UserPreferenceRealmProxyInterface) object).realmGet$last_transection_device();
                if (realmGet$last_transection_device != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.last_transection_deviceIndex, rowIndex, realmGet$last_transection_device, false);
                }
                String realmGet$product_purchase_date = ((UserPreferenceRealmProxyInterface) object).realmGet$product_purchase_date();
                if (realmGet$product_purchase_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.product_purchase_dateIndex, rowIndex, realmGet$product_purchase_date, false);
                }
                String realmGet$lifetime_product_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$lifetime_product_detail();
                if (realmGet$lifetime_product_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lifetime_product_detailIndex, rowIndex, realmGet$lifetime_product_detail, false);
                }
                Boolean realmGet$IsSync = ((UserPreferenceRealmProxyInterface) object).realmGet$IsSync();
                if (realmGet$IsSync != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, realmGet$IsSync, false);
                }
                String realmGet$cognito_id = ((UserPreferenceRealmProxyInterface) object).realmGet$cognito_id();
                if (realmGet$cognito_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cognito_idIndex, rowIndex, realmGet$cognito_id, false);
                }
            }
        }
    }

    /**
     * Works like insert, but an existing row with the same key is reused instead of failing, and
     * every field is written. A null value clears its cell with nativeSetNull, so no stale value
     * from the old row survives.
     */
    public static long insertOrUpdate(Realm realm, us.veltador.drpadapp.model.UserPreference object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(us.veltador.drpadapp.model.UserPreference.class);
        long tableNativePtr = table.getNativePtr();
        UserPreferenceColumnInfo columnInfo = (UserPreferenceColumnInfo) realm.getSchema().getColumnInfo(us.veltador.drpadapp.model.UserPreference.class);
        long pkColumnIndex = columnInfo.user_idIndex;
        String primaryKeyValue = ((UserPreferenceRealmProxyInterface) object).realmGet$user_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; a found key falls through, and its row index is used
        // as it is.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((UserPreferenceRealmProxyInterface) object).realmGet$user_id());
        }
        // Recorded before the field writes, matching insert.
        cache.put(object, rowIndex);
        // Each field is either set or explicitly cleared. For example, an object with email null
        // wipes the email stored on the matched row.
        String realmGet$email = ((UserPreferenceRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        String realmGet$first_name = ((UserPreferenceRealmProxyInterface) object).realmGet$first_name();
        if (realmGet$first_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.first_nameIndex, rowIndex, realmGet$first_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.first_nameIndex, rowIndex, false);
        }
        String realmGet$last_name = ((UserPreferenceRealmProxyInterface) object).realmGet$last_name();
        if (realmGet$last_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.last_nameIndex, rowIndex, realmGet$last_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.last_nameIndex, rowIndex, false);
        }
        Integer realmGet$mobile = ((UserPreferenceRealmProxyInterface) object).realmGet$mobile();
        if (realmGet$mobile != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.mobileIndex, rowIndex, realmGet$mobile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobileIndex, rowIndex, false);
        }
        String realmGet$user_profile = ((UserPreferenceRealmProxyInterface) object).realmGet$user_profile();
        if (realmGet$user_profile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_profileIndex, rowIndex, realmGet$user_profile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.user_profileIndex, rowIndex, false);
        }
        String realmGet$facebook_id = ((UserPreferenceRealmProxyInterface) object).realmGet$facebook_id();
        if (realmGet$facebook_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facebook_idIndex, rowIndex, realmGet$facebook_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.facebook_idIndex, rowIndex, false);
        }
        String realmGet$twitter_id = ((UserPreferenceRealmProxyInterface) object).realmGet$twitter_id();
        if (realmGet$twitter_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.twitter_idIndex, rowIndex, realmGet$twitter_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.twitter_idIndex, rowIndex, false);
        }
        String realmGet$google_id = ((UserPreferenceRealmProxyInterface) object).realmGet$google_id();
        if (realmGet$google_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.google_idIndex, rowIndex, realmGet$google_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.google_idIndex, rowIndex, false);
        }
        String realmGet$linkedin_id = ((UserPreferenceRealmProxyInterface) object).realmGet$linkedin_id();
        if (realmGet$linkedin_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkedin_idIndex, rowIndex, realmGet$linkedin_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkedin_idIndex, rowIndex, false);
        }
        Integer realmGet$is_subscribed_user = ((UserPreferenceRealmProxyInterface) object).realmGet$is_subscribed_user();
        if (realmGet$is_subscribed_user != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_subscribed_userIndex, rowIndex, realmGet$is_subscribed_user, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_subscribed_userIndex, rowIndex, false);
        }
        Integer realmGet$is_yearlysubs_user = ((UserPreferenceRealmProxyInterface) object).realmGet$is_yearlysubs_user();
        if (realmGet$is_yearlysubs_user != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_yearlysubs_userIndex, rowIndex, realmGet$is_yearlysubs_user, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_yearlysubs_userIndex, rowIndex, false);
        }
        String realmGet$identifier = ((UserPreferenceRealmProxyInterface) object).realmGet$identifier();
        if (realmGet$identifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.identifierIndex, rowIndex, realmGet$identifier, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.identifierIndex, rowIndex, false);
        }
        String realmGet$created_date = ((UserPreferenceRealmProxyInterface) object).realmGet$created_date();
        if (realmGet$created_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
        }
        // Dates are written as milliseconds from getTime, or cleared when null.
        java.util.Date realmGet$modified_date = ((UserPreferenceRealmProxyInterface) object).realmGet$modified_date();
        if (realmGet$modified_date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, false);
        }
        Integer realmGet$is_delete = ((UserPreferenceRealmProxyInterface) object).realmGet$is_delete();
        if (realmGet$is_delete != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, false);
        }
        String realmGet$subscription_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_detail();
        if (realmGet$subscription_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscription_detailIndex, rowIndex, realmGet$subscription_detail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subscription_detailIndex, rowIndex, false);
        }
        String realmGet$subscription_date = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_date();
        if (realmGet$subscription_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscription_dateIndex, rowIndex, realmGet$subscription_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subscription_dateIndex, rowIndex, false);
        }
        String realmGet$subscription_end_date = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_end_date();
        if (realmGet$subscription_end_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscription_end_dateIndex, rowIndex, realmGet$subscription_end_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subscription_end_dateIndex, rowIndex, false);
        }
        String realmGet$subscription_type = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_type();
        if (realmGet$subscription_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscription_typeIndex, rowIndex, realmGet$subscription_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subscription_typeIndex, rowIndex, false);
        }
        String realmGet$yearly_subscription_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_detail();
        if (realmGet$yearly_subscription_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yearly_subscription_detailIndex, rowIndex, realmGet$yearly_subscription_detail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.yearly_subscription_detailIndex, rowIndex, false);
        }
        String realmGet$yearly_subscription_date = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_date();
        if (realmGet$yearly_subscription_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yearly_subscription_dateIndex, rowIndex, realmGet$yearly_subscription_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.yearly_subscription_dateIndex, rowIndex, false);
        }
        String realmGet$yearly_subscription_end_date = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_end_date();
        if (realmGet$yearly_subscription_end_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.yearly_subscription_end_dateIndex, rowIndex, realmGet$yearly_subscription_end_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.yearly_subscription_end_dateIndex, rowIndex, false);
        }
        String realmGet$last_transection_device = ((UserPreferenceRealmProxyInterface) object).realmGet$last_transection_device();
        if (realmGet$last_transection_device != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.last_transection_deviceIndex, rowIndex, realmGet$last_transection_device, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.last_transection_deviceIndex, rowIndex, false);
        }
        String realmGet$product_purchase_date = ((UserPreferenceRealmProxyInterface) object).realmGet$product_purchase_date();
        if (realmGet$product_purchase_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.product_purchase_dateIndex, rowIndex, realmGet$product_purchase_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.product_purchase_dateIndex, rowIndex, false);
        }
        String realmGet$lifetime_product_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$lifetime_product_detail();
        if (realmGet$lifetime_product_detail != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lifetime_product_detailIndex, rowIndex, realmGet$lifetime_product_detail, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lifetime_product_detailIndex, rowIndex, false);
        }
        Boolean realmGet$IsSync = ((UserPreferenceRealmProxyInterface) object).realmGet$IsSync();
        if (realmGet$IsSync != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, realmGet$IsSync, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, false);
        }
        String realmGet$cognito_id = ((UserPreferenceRealmProxyInterface) object).realmGet$cognito_id();
        if (realmGet$cognito_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cognito_idIndex, rowIndex, realmGet$cognito_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cognito_idIndex, rowIndex, false);
        }
        // Index of the created or reused row.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It does one table and column-info lookup, then handles each
     * object not yet in the cache: an already-managed object has its index recorded; otherwise its
     * row is created or reused and every field is written or cleared.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(us.veltador.drpadapp.model.UserPreference.class);
        long tableNativePtr = table.getNativePtr();
        UserPreferenceColumnInfo columnInfo = (UserPreferenceColumnInfo) realm.getSchema().getColumnInfo(us.veltador.drpadapp.model.UserPreference.class);
        long pkColumnIndex = columnInfo.user_idIndex;
        us.veltador.drpadapp.model.UserPreference object = null;
        while (objects.hasNext()) {
            object = (us.veltador.drpadapp.model.UserPreference) objects.next();
            // Skips objects handled earlier in this call or already present in the caller's cache.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already managed at this path are only recorded with their current
                    // index.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((UserPreferenceRealmProxyInterface) object).realmGet$user_id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // There is no duplicate check: an existing key reuses the row, so two source
                // objects with the same key both write to it, and the later one's values win.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((UserPreferenceRealmProxyInterface) object).realmGet$user_id());
                }
                // Cache entry written before the fields, as in the single-object form.
                cache.put(object, rowIndex);
                String realmGet$email = ((UserPreferenceRealmProxyInterface) object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
                }
                String realmGet$first_name = ((UserPreferenceRealmProxyInterface) object).realmGet$first_name();
                if (realmGet$first_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.first_nameIndex, rowIndex, realmGet$first_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.first_nameIndex, rowIndex, false);
                }
                String realmGet$last_name = ((UserPreferenceRealmProxyInterface) object).realmGet$last_name();
                if (realmGet$last_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.last_nameIndex, rowIndex, realmGet$last_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.last_nameIndex, rowIndex, false);
                }
                Integer realmGet$mobile = ((UserPreferenceRealmProxyInterface) object).realmGet$mobile();
                if (realmGet$mobile != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.mobileIndex, rowIndex, realmGet$mobile, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mobileIndex, rowIndex, false);
                }
                String realmGet$user_profile = ((UserPreferenceRealmProxyInterface) object).realmGet$user_profile();
                if (realmGet$user_profile != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.user_profileIndex, rowIndex, realmGet$user_profile, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.user_profileIndex, rowIndex, false);
                }
                String realmGet$facebook_id = ((UserPreferenceRealmProxyInterface) object).realmGet$facebook_id();
                if (realmGet$facebook_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facebook_idIndex, rowIndex, realmGet$facebook_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.facebook_idIndex, rowIndex, false);
                }
                String realmGet$twitter_id = ((UserPreferenceRealmProxyInterface) object).realmGet$twitter_id();
                if (realmGet$twitter_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.twitter_idIndex, rowIndex, realmGet$twitter_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.twitter_idIndex, rowIndex, false);
                }
                String realmGet$google_id = ((UserPreferenceRealmProxyInterface) object).realmGet$google_id();
                if (realmGet$google_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.google_idIndex, rowIndex, realmGet$google_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.google_idIndex, rowIndex, false);
                }
                String realmGet$linkedin_id = ((UserPreferenceRealmProxyInterface) object).realmGet$linkedin_id();
                if (realmGet$linkedin_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkedin_idIndex, rowIndex, realmGet$linkedin_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.linkedin_idIndex, rowIndex, false);
                }
                Integer realmGet$is_subscribed_user = ((UserPreferenceRealmProxyInterface) object).realmGet$is_subscribed_user();
                if (realmGet$is_subscribed_user != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_subscribed_userIndex, rowIndex, realmGet$is_subscribed_user, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_subscribed_userIndex, rowIndex, false);
                }
                Integer realmGet$is_yearlysubs_user = ((UserPreferenceRealmProxyInterface) object).realmGet$is_yearlysubs_user();
                if (realmGet$is_yearlysubs_user != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_yearlysubs_userIndex, rowIndex, realmGet$is_yearlysubs_user, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_yearlysubs_userIndex, rowIndex, false);
                }
                String realmGet$identifier = ((UserPreferenceRealmProxyInterface) object).realmGet$identifier();
                if (realmGet$identifier != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.identifierIndex, rowIndex, realmGet$identifier, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.identifierIndex, rowIndex, false);
                }
                String realmGet$created_date = ((UserPreferenceRealmProxyInterface) object).realmGet$created_date();
                if (realmGet$created_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.created_dateIndex, rowIndex, realmGet$created_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.created_dateIndex, rowIndex, false);
                }
                java.util.Date realmGet$modified_date = ((UserPreferenceRealmProxyInterface) object).realmGet$modified_date();
                if (realmGet$modified_date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, realmGet$modified_date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.modified_dateIndex, rowIndex, false);
                }
                Integer realmGet$is_delete = ((UserPreferenceRealmProxyInterface) object).realmGet$is_delete();
                if (realmGet$is_delete != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, realmGet$is_delete, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.is_deleteIndex, rowIndex, false);
                }
                String realmGet$subscription_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_detail();
                if (realmGet$subscription_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscription_detailIndex, rowIndex, realmGet$subscription_detail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subscription_detailIndex, rowIndex, false);
                }
                String realmGet$subscription_date = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_date();
                if (realmGet$subscription_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscription_dateIndex, rowIndex, realmGet$subscription_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subscription_dateIndex, rowIndex, false);
                }
                String realmGet$subscription_end_date = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_end_date();
                if (realmGet$subscription_end_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscription_end_dateIndex, rowIndex, realmGet$subscription_end_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subscription_end_dateIndex, rowIndex, false);
                }
                String realmGet$subscription_type = ((UserPreferenceRealmProxyInterface) object).realmGet$subscription_type();
                if (realmGet$subscription_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscription_typeIndex, rowIndex, realmGet$subscription_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subscription_typeIndex, rowIndex, false);
                }
                String realmGet$yearly_subscription_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_detail();
                if (realmGet$yearly_subscription_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.yearly_subscription_detailIndex, rowIndex, realmGet$yearly_subscription_detail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.yearly_subscription_detailIndex, rowIndex, false);
                }
                String realmGet$yearly_subscription_date = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_date();
                if (realmGet$yearly_subscription_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.yearly_subscription_dateIndex, rowIndex, realmGet$yearly_subscription_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.yearly_subscription_dateIndex, rowIndex, false);
                }
                String realmGet$yearly_subscription_end_date = ((UserPreferenceRealmProxyInterface) object).realmGet$yearly_subscription_end_date();
                if (realmGet$yearly_subscription_end_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.yearly_subscription_end_dateIndex, rowIndex, realmGet$yearly_subscription_end_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.yearly_subscription_end_dateIndex, rowIndex, false);
                }
                String realmGet$last_transection_device = ((UserPreferenceRealmProxyInterface) object).realmGet$last_transection_device();
                if (realmGet$last_transection_device != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.last_transection_deviceIndex, rowIndex, realmGet$last_transection_device, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.last_transection_deviceIndex, rowIndex, false);
                }
                String realmGet$product_purchase_date = ((UserPreferenceRealmProxyInterface) object).realmGet$product_purchase_date();
                if (realmGet$product_purchase_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.product_purchase_dateIndex, rowIndex, realmGet$product_purchase_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.product_purchase_dateIndex, rowIndex, false);
                }
                String realmGet$lifetime_product_detail = ((UserPreferenceRealmProxyInterface) object).realmGet$lifetime_product_detail();
                if (realmGet$lifetime_product_detail != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lifetime_product_detailIndex, rowIndex, realmGet$lifetime_product_detail, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lifetime_product_detailIndex, rowIndex, false);
                }
                Boolean realmGet$IsSync = ((UserPreferenceRealmProxyInterface) object).realmGet$IsSync();
                if (realmGet$IsSync != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, realmGet$IsSync, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.IsSyncIndex, rowIndex, false);
                }
                String realmGet$cognito_id = ((UserPreferenceRealmProxyInterface) object).realmGet$cognito_id();
                if (realmGet$cognito_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cognito_idIndex, rowIndex, realmGet$cognito_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cognito_idIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed row into a new plain UserPreference, reusing earlier copies through the
     * cache. Returns null when realmObject is null or when currentDepth exceeds maxDepth, for
     * example depth 3 with maxDepth 2.
     */
    public static us.veltador.drpadapp.model.UserPreference createDetachedCopy(us.veltador.drpadapp.model.UserPreference realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keeps each source together with its copy and the smallest depth at which it
        // was copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        us.veltador.drpadapp.model.UserPreference unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new us.veltador.drpadapp.model.UserPreference();
            // A new copy is cached under the current depth before its fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A cached copy made at this depth or a shallower one is returned as it is: a
                // source first copied at depth 1 is reused when visited again at depth 2.
                return (us.veltador.drpadapp.model.UserPreference)cachedObject.object;
            }
            // Otherwise the same copy object is refilled, and its minimum depth is lowered, for
            // example from 2 to 1.
            unmanagedObject = (us.veltador.drpadapp.model.UserPreference)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$user_id(((UserPreferenceRealmProxyInterface) realmObject).realmGet$user_id());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$email(((UserPreferenceRealmProxyInterface) realmObject).realmGet$email());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$first_name(((UserPreferenceRealmProxyInterface) realmObject).realmGet$first_name());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$last_name(((UserPreferenceRealmProxyInterface) realmObject).realmGet$last_name());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$mobile(((UserPreferenceRealmProxyInterface) realmObject).realmGet$mobile());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$user_profile(((UserPreferenceRealmProxyInterface) realmObject).realmGet$user_profile());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$facebook_id(((UserPreferenceRealmProxyInterface) realmObject).realmGet$facebook_id());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$twitter_id(((UserPreferenceRealmProxyInterface) realmObject).realmGet$twitter_id());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$google_id(((UserPreferenceRealmProxyInterface) realmObject).realmGet$google_id());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$linkedin_id(((UserPreferenceRealmProxyInterface) realmObject).realmGet$linkedin_id());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$is_subscribed_user(((UserPreferenceRealmProxyInterface) realmObject).realmGet$is_subscribed_user());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$is_yearlysubs_user(((UserPreferenceRealmProxyInterface) realmObject).realmGet$is_yearlysubs_user());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$identifier(((UserPreferenceRealmProxyInterface) realmObject).realmGet$identifier());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$created_date(((UserPreferenceRealmProxyInterface) realmObject).realmGet$created_date());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$modified_date(((UserPreferenceRealmProxyInterface) realmObject).realmGet$modified_date());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$is_delete(((UserPreferenceRealmProxyInterface) realmObject).realmGet$is_delete());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$subscription_detail(((UserPreferenceRealmProxyInterface) realmObject).realmGet$subscription_detail());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$subscription_date(((UserPreferenceRealmProxyInterface) realmObject).realmGet$subscription_date());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$subscription_end_date(((UserPreferenceRealmProxyInterface) realmObject).realmGet$subscription_end_date());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$subscription_type(((UserPreferenceRealmProxyInterface) realmObject).realmGet$subscription_type());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$yearly_subscription_detail(((UserPreferenceRealmProxyInterface) realmObject).realmGet$yearly_subscription_detail());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$yearly_subscription_date(((UserPreferenceRealmProxyInterface) realmObject).realmGet$yearly_subscription_date());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$yearly_subscription_end_date(((UserPreferenceRealmProxyInterface) realmObject).realmGet$yearly_subscription_end_date());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$last_transection_device(((UserPreferenceRealmProxyInterface) realmObject).realmGet$last_transection_device());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$product_purchase_date(((UserPreferenceRealmProxyInterface) realmObject).realmGet$product_purchase_date());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$lifetime_product_detail(((UserPreferenceRealmProxyInterface) realmObject).realmGet$lifetime_product_detail());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$IsSync(((UserPreferenceRealmProxyInterface) realmObject).realmGet$IsSync());
        ((UserPreferenceRealmProxyInterface) unmanagedObject).realmSet$cognito_id(((UserPreferenceRealmProxyInterface) realmObject).realmGet$cognito_id());
        // All 28 fields, the key included, have been read from the managed row and set on the
        // plain copy.
        return unmanagedObject;
    }

    /**
     * Copies the 27 non-key fields from newObject onto the managed realmObject through its
     * setters. user_id is left out because both objects already share it, and realmSet$user_id
     * would throw. Null values in newObject clear the matching cells.
     */
    static us.veltador.drpadapp.model.UserPreference update(Realm realm, us.veltador.drpadapp.model.UserPreference realmObject, us.veltador.drpadapp.model.UserPreference newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$email(((UserPreferenceRealmProxyInterface) newObject).realmGet$email());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$first_name(((UserPreferenceRealmProxyInterface) newObject).realmGet$first_name());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$last_name(((UserPreferenceRealmProxyInterface) newObject).realmGet$last_name());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$mobile(((UserPreferenceRealmProxyInterface) newObject).realmGet$mobile());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$user_profile(((UserPreferenceRealmProxyInterface) newObject).realmGet$user_profile());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$facebook_id(((UserPreferenceRealmProxyInterface) newObject).realmGet$facebook_id());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$twitter_id(((UserPreferenceRealmProxyInterface) newObject).realmGet$twitter_id());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$google_id(((UserPreferenceRealmProxyInterface) newObject).realmGet$google_id());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$linkedin_id(((UserPreferenceRealmProxyInterface) newObject).realmGet$linkedin_id());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$is_subscribed_user(((UserPreferenceRealmProxyInterface) newObject).realmGet$is_subscribed_user());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$is_yearlysubs_user(((UserPreferenceRealmProxyInterface) newObject).realmGet$is_yearlysubs_user());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$identifier(((UserPreferenceRealmProxyInterface) newObject).realmGet$identifier());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$created_date(((UserPreferenceRealmProxyInterface) newObject).realmGet$created_date());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$modified_date(((UserPreferenceRealmProxyInterface) newObject).realmGet$modified_date());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$is_delete(((UserPreferenceRealmProxyInterface) newObject).realmGet$is_delete());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$subscription_detail(((UserPreferenceRealmProxyInterface) newObject).realmGet$subscription_detail());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$subscription_date(((UserPreferenceRealmProxyInterface) newObject).realmGet$subscription_date());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$subscription_end_date(((UserPreferenceRealmProxyInterface) newObject).realmGet$subscription_end_date());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$subscription_type(((UserPreferenceRealmProxyInterface) newObject).realmGet$subscription_type());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$yearly_subscription_detail(((UserPreferenceRealmProxyInterface) newObject).realmGet$yearly_subscription_detail());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$yearly_subscription_date(((UserPreferenceRealmProxyInterface) newObject).realmGet$yearly_subscription_date());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$yearly_subscription_end_date(((UserPreferenceRealmProxyInterface) newObject).realmGet$yearly_subscription_end_date());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$last_transection_device(((UserPreferenceRealmProxyInterface) newObject).realmGet$last_transection_device());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$product_purchase_date(((UserPreferenceRealmProxyInterface) newObject).realmGet$product_purchase_date());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$lifetime_product_detail(((UserPreferenceRealmProxyInterface) newObject).realmGet$lifetime_product_detail());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$IsSync(((UserPreferenceRealmProxyInterface) newObject).realmGet$IsSync());
        ((UserPreferenceRealmProxyInterface) realmObject).realmSet$cognito_id(((UserPreferenceRealmProxyInterface) newObject).realmGet$cognito_id());
        // Returns the same managed object that was passed in.
        return realmObject;
    }

    /**
     * Renders every field as a {name:value} pair inside "UserPreference = proxy[...]", printing
     * null values as the text null. An invalid object gives "Invalid object" instead.
     */
    @Override
    public String toString() {
        // Checked first, so an invalid object is reported without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For user_id a1 with email null, the output begins UserPreference =
        // proxy[{user_id:a1},{email:null},
        StringBuilder stringBuilder = new StringBuilder("UserPreference = proxy[");
        stringBuilder.append("{user_id:");
        // Each getter runs twice, once for the null test and once for the text.
        stringBuilder.append(realmGet$user_id() != null ? realmGet$user_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{first_name:");
        stringBuilder.append(realmGet$first_name() != null ? realmGet$first_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{last_name:");
        stringBuilder.append(realmGet$last_name() != null ? realmGet$last_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mobile:");
        stringBuilder.append(realmGet$mobile() != null ? realmGet$mobile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_profile:");
        stringBuilder.append(realmGet$user_profile() != null ? realmGet$user_profile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{facebook_id:");
        stringBuilder.append(realmGet$facebook_id() != null ? realmGet$facebook_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{twitter_id:");
        stringBuilder.append(realmGet$twitter_id() != null ? realmGet$twitter_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{google_id:");
        stringBuilder.append(realmGet$google_id() != null ? realmGet$google_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linkedin_id:");
        stringBuilder.append(realmGet$linkedin_id() != null ? realmGet$linkedin_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_subscribed_user:");
        stringBuilder.append(realmGet$is_subscribed_user() != null ? realmGet$is_subscribed_user() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_yearlysubs_user:");
        stringBuilder.append(realmGet$is_yearlysubs_user() != null ? realmGet$is_yearlysubs_user() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{identifier:");
        stringBuilder.append(realmGet$identifier() != null ? realmGet$identifier() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created_date:");
        stringBuilder.append(realmGet$created_date() != null ? realmGet$created_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modified_date:");
        // Dates are appended through Date.toString, so the text depends on the default time zone.
        stringBuilder.append(realmGet$modified_date() != null ? realmGet$modified_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_delete:");
        stringBuilder.append(realmGet$is_delete() != null ? realmGet$is_delete() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subscription_detail:");
        stringBuilder.append(realmGet$subscription_detail() != null ? realmGet$subscription_detail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subscription_date:");
        stringBuilder.append(realmGet$subscription_date() != null ? realmGet$subscription_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subscription_end_date:");
        stringBuilder.append(realmGet$subscription_end_date() != null ? realmGet$subscription_end_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subscription_type:");
        stringBuilder.append(realmGet$subscription_type() != null ? realmGet$subscription_type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{yearly_subscription_detail:");
        stringBuilder.append(realmGet$yearly_subscription_detail() != null ? realmGet$yearly_subscription_detail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{yearly_subscription_date:");
        stringBuilder.append(realmGet$yearly_subscription_date() != null ? realmGet$yearly_subscription_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{yearly_subscription_end_date:");
        stringBuilder.append(realmGet$yearly_subscription_end_date() != null ? realmGet$yearly_subscription_end_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{last_transection_device:");
        stringBuilder.append(realmGet$last_transection_device() != null ? realmGet$last_transection_device() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{product_purchase_date:");
        stringBuilder.append(realmGet$product_purchase_date() != null ? realmGet$product_purchase_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lifetime_product_detail:");
        stringBuilder.append(realmGet$lifetime_product_detail() != null ? realmGet$lifetime_product_detail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{IsSync:");
        // IsSync prints as true or false.
        stringBuilder.append(realmGet$IsSync() != null ? realmGet$IsSync() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cognito_id:");
        stringBuilder.append(realmGet$cognito_id() != null ? realmGet$cognito_id() : "null");
        stringBuilder.append("}");
        // Closes the bracket; the last pair has no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
