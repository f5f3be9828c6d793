package io.realm;

import android.annotation.TargetApi;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.veltador.drpadapp.realm.model.FormateRealm;

/**
 * Extends the model class, so a proxy can be returned wherever a FormateRealm is expected, while
 * field access goes to the row instead of Java fields.
 */
public class FormateRealmRealmProxy extends FormateRealm
    implements RealmObjectProxy, FormateRealmRealmProxyInterface {

  /**
   * Holds the table column index of each of the six persisted properties, looked up by property
   * name in the "FormateRealm" object schema, so accessors and native writes address columns by
   * number rather than by name.
   */
  static final class FormateRealmColumnInfo extends ColumnInfo {
    long categoryIdIndex;
    long categoryIndex;
    long perantCategoryIdIndex;
    long formateIndex;
    long isFixedIndex;
    long subCategoryIndex;

    FormateRealmColumnInfo(OsSchemaInfo schemaInfo) {
      // Six matches the six addColumnDetails calls below; each call returns the index that the
      // matching field keeps.
      super(6);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FormateRealm");
      this.categoryIdIndex = addColumnDetails("categoryId", objectSchemaInfo);
      this.categoryIndex = addColumnDetails("category", objectSchemaInfo);
      this.perantCategoryIdIndex = addColumnDetails("perantCategoryId", objectSchemaInfo);
      this.formateIndex = addColumnDetails("formate", objectSchemaInfo);
      this.isFixedIndex = addColumnDetails("isFixed", objectSchemaInfo);
      this.subCategoryIndex = addColumnDetails("subCategory", objectSchemaInfo);
    }

    /**
     * Overwrites every index in dst with the one in src; both arguments must be
     * FormateRealmColumnInfo or the casts throw ClassCastException.
     */
    @Override
    protected final void copy(ColumnInfo src, ColumnInfo dst) {
      final FormateRealmColumnInfo src_ = (FormateRealmColumnInfo) src;
      final FormateRealmColumnInfo dst_ = (FormateRealmColumnInfo) dst;
      dst_.categoryIdIndex = src_.categoryIdIndex;
      dst_.categoryIndex = src_.categoryIndex;
      dst_.perantCategoryIdIndex = src_.perantCategoryIdIndex;
      dst_.formateIndex = src_.formateIndex;
      dst_.isFixedIndex = src_.isFixedIndex;
      dst_.subCategoryIndex = src_.subCategoryIndex;
    }
  }

  /**
   * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Both columnInfo and proxyState stay null until realm$injectObjectContext runs; every accessor
   * dereferences them without a check.
   */
  private FormateRealmColumnInfo columnInfo;
  private ProxyState<FormateRealm> proxyState;
  /**
   * Cached wrapper for the managed subCategory list, created on the first realmGet$subCategory
   * call and reused afterwards.
   */
  private RealmList<FormateRealm> subCategoryRealmList;

  /**
   * proxyState must already be set when this runs, so the callers in this file fill
   * BaseRealm.objectContext before constructing; setters called before this line take their
   * isUnderConstruction branch.
   */
  FormateRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Returning early makes injection run once: a second call keeps the existing state instead of
    // rebinding to whatever context the thread now holds.
    if (this.proxyState != null) {
      return;
    }

    // Reads the thread-local context that the caller filled with objectContext.set, as
    // createOrUpdateUsingJsonObject and copyOrUpdate do; it supplies the realm, the row, the
    // column info, the default-value flag and the excluded field names.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (FormateRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<FormateRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @SuppressWarnings("cast")
  public int realmGet$categoryId() {
    // Each getter first checks that the realm is still usable, so reading a proxy from a closed
    // realm fails here rather than reading a stale row.
    proxyState.getRealm$realm().checkIfValid();
    // The column stores a long; the cast keeps only the low 32 bits, so only values within int
    // range come back unchanged.
    return (int) proxyState.getRow$realm().getLong(columnInfo.categoryIdIndex);
  }

  /**
   * While under construction the call is ignored, since the row was created already holding its
   * key; afterwards it always throws, so the key can only be chosen when the row is created.
   */
  public void realmSet$categoryId(int value) {
    if (proxyState.isUnderConstruction()) {
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // Primary key fields are not allowed to be changed once set.
    throw new RealmException("Primary key field 'categoryId' cannot be changed after object was created.");
  }

  public String realmGet$category() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.categoryIndex);
  }

  /**
   * Writes in two modes: during construction only when the context accepts default values, through
   * the table with the default flag set; after construction, after a validity check, through the
   * row.
   */
  public void realmSet$category(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      // A null argument maps to a null cell, as the schema marks this column nullable; the
      // non-null case stores the string.
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.categoryIndex, row$realm.getIndex(), true);
      } else {
        row$realm.getTable().setString(columnInfo.categoryIndex, row$realm.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.categoryIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.categoryIndex, value);
  }

  @SuppressWarnings("cast")
  public int realmGet$perantCategoryId() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.perantCategoryIdIndex);
  }

  /**
   * Same two-mode pattern as the string setters; the int widens to long for storage, and there is
   * no null branch because the type is primitive.
   */
  public void realmSet$perantCategoryId(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      // The trailing true flags this write as a default value rather than an explicit assignment.
      row$realm.getTable().setLong(columnInfo.perantCategoryIdIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.perantCategoryIdIndex, value);
  }

  public String realmGet$formate() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.formateIndex);
  }

  public void realmSet$formate(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      if (value == null) {
        row$realm.getTable().setNull(columnInfo.formateIndex, row$realm.getIndex(), true);
      } else {
        row$realm.getTable().setString(columnInfo.formateIndex, row$realm.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.formateIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.formateIndex, value);
  }

  public boolean realmGet$isFixed() {
    proxyState.getRealm$realm().checkIfValid();
    // Reads the boolean column of the current row; the schema marks it required, so it holds no
    // null.
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFixedIndex);
  }

  public void realmSet$isFixed(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row$realm = proxyState.getRow$realm();
      row$realm.getTable().setBoolean(columnInfo.isFixedIndex, row$realm.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isFixedIndex, value);
  }

  /**
   * Returns a live list over the row's link column rather than a snapshot, so adding to or
   * removing from the returned list changes the stored links.
   */
  public RealmList<FormateRealm> realmGet$subCategory() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (subCategoryRealmList != null) {
      return subCategoryRealmList;
    } else {
      // getModelList returns the OsList for the link column of this row; wrapping it with the
      // realm lets elements come back as FormateRealm proxies.
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.subCategoryIndex);
      subCategoryRealmList = new RealmList<FormateRealm>(FormateRealm.class, osList, proxyState.getRealm$realm());
      return subCategoryRealmList;
    }
  }

  /**
   * During construction the value is dropped when defaults are not accepted or when the caller
   * excluded subCategory, as createOrUpdateUsingJsonObject does when the JSON fills the list
   * itself; otherwise the construction branch falls through to the normal write below.
   */
  public void realmSet$subCategory(RealmList<FormateRealm> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("subCategory")) {
        return;
      }
      // A row can only link to rows in the same realm, so each unmanaged item is copied in with
      // copyToRealm first; null items and already managed items go into the new list unchanged.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<FormateRealm> original = value;
        value = new RealmList<FormateRealm>();
        for (FormateRealm item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    // Runs in both modes, because the construction branch does not return after preparing the
    // list.
    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.subCategoryIndex);
    // For lists of equal lengths, each element is set directly.
    if (value != null && value.size() == osList.size()) {
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        FormateRealm linkedObject = value.get(i);
        // Each item must pass proxyState.checkValidObject before its row index is read through the
        // RealmObjectProxy cast.
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    } else {
      // Different lengths, or a null value, clear the link list first; for example 3 stored links
      // and a 2-item value end as exactly those 2 links, and null leaves the list empty.
      osList.removeAll();
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        FormateRealm linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  /**
   * Describes the table this class expects: six persisted properties and no computed ones; the
   * three flags after the type are primary key, indexed and required, so categoryId is the
   * indexed, required key, category and formate may hold null, and perantCategoryId and isFixed
   * may not.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FormateRealm", 6, 0);
    builder.addPersistedProperty("categoryId", RealmFieldType.INTEGER, true, true, true);
    builder.addPersistedProperty("category", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("perantCategoryId", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("formate", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("isFixed", RealmFieldType.BOOLEAN, false, false, true);
    // The list property links back to the same FormateRealm table, so rows can form trees, shared
    // children or cycles, which is why the copy and insert paths carry a cache.
    builder.addPersistedLinkProperty("subCategory", RealmFieldType.LIST, "FormateRealm");
    return builder.build();
  }

  public static String getSimpleClassName() {
    return "FormateRealm";
  }

  /**
   * Names come in the same order as in the schema builder and FormateRealmColumnInfo, held in an
   * unmodifiable list.
   */
  public static List<String> getFieldNames() {
    return FIELD_NAMES;
  }

  /**
   * With update set, a row whose categoryId matches the JSON key is reused; otherwise a new row is
   * created with that key. Then each field present in the JSON is applied, and absent fields keep
   * their current or default values.
   */
  @SuppressWarnings("cast")
  public static FormateRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // Capacity 1 because subCategory is the only field that can be added to the exclusion list.
    final List<String> excludeFields = new ArrayList<String>(1);
    FormateRealm obj = null;
    if (update) {
      Table table = realm.getTable(FormateRealm.class);
      FormateRealmColumnInfo columnInfo = (FormateRealmColumnInfo) realm.getSchema().getColumnInfo(FormateRealm.class);
      long pkColumnIndex = columnInfo.categoryIdIndex;
      // When the JSON key is null, rowIndex stays NO_MATCH, so the code falls through to creating
      // a new row.
      long rowIndex = Table.NO_MATCH;
      if (!json.isNull("categoryId")) {
        rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("categoryId"));
      }
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // The context says to ignore default values on the existing row, and it is cleared in
          // finally so a failure in the constructor cannot leave a stale context on this thread.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FormateRealm.class), false, Collections.<String> emptyList());
          obj = new io.realm.FormateRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // obj is still null either because update was false or because no row had the key.
    if (obj == null) {
      if (json.has("subCategory")) {
        // Excluding subCategory keeps the default list off the new row, since the JSON array below
        // fills it.
        excludeFields.add("subCategory");
      }
      if (json.has("categoryId")) {
        if (json.isNull("categoryId")) {
          // A JSON null key is passed to createObjectInternal as a null primary key; the true
          // argument lets the new object take default values.
          obj = (io.realm.FormateRealmRealmProxy) realm.createObjectInternal(FormateRealm.class, null, true, excludeFields);
        } else {
          obj = (io.realm.FormateRealmRealmProxy) realm.createObjectInternal(FormateRealm.class, json.getInt("categoryId"), true, excludeFields);
        }
      } else {
        // The key field must be present, even when update is false, because the row cannot be
        // created without it.
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'categoryId'.");
      }
    }
    if (json.has("category")) {
      if (json.isNull("category")) {
        ((FormateRealmRealmProxyInterface) obj).realmSet$category(null);
      } else {
        ((FormateRealmRealmProxyInterface) obj).realmSet$category((String) json.getString("category"));
      }
    }
    // A JSON null for a required int or boolean field throws instead of writing a default.
    if (json.has("perantCategoryId")) {
      if (json.isNull("perantCategoryId")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'perantCategoryId' to null.");
      } else {
        ((FormateRealmRealmProxyInterface) obj).realmSet$perantCategoryId((int) json.getInt("perantCategoryId"));
      }
    }
    if (json.has("formate")) {
      if (json.isNull("formate")) {
        ((FormateRealmRealmProxyInterface) obj).realmSet$formate(null);
      } else {
        ((FormateRealmRealmProxyInterface) obj).realmSet$formate((String) json.getString("formate"));
      }
    }
    if (json.has("isFixed")) {
      if (json.isNull("isFixed")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isFixed' to null.");
      } else {
        ((FormateRealmRealmProxyInterface) obj).realmSet$isFixed((boolean) json.getBoolean("isFixed"));
      }
    }
    if (json.has("subCategory")) {
      if (json.isNull("subCategory")) {
        ((FormateRealmRealmProxyInterface) obj).realmSet$subCategory(null);
      } else {
        ((FormateRealmRealmProxyInterface) obj).realmGet$subCategory().clear();
        // The list was cleared just above, so the JSON array replaces the stored links rather than
        // adding to them.
        JSONArray array = json.getJSONArray("subCategory");
        for (int i = 0; i < array.length(); i++) {
          // Each element goes through this same method with the same update flag; for example
          // {"categoryId":1,"subCategory":[{"categoryId":2}]} first creates or updates row 2, then
          // links it under row 1.
          FormateRealm item = io.realm.FormateRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          ((FormateRealmRealmProxyInterface) obj).realmGet$subCategory().add(item);
        }
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object from the stream into an unmanaged FormateRealm, then copies it into the
   * realm in one step at the end; names it does not recognise are skipped.
   */
  @TargetApi(11)
  @SuppressWarnings("cast")
  public static FormateRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Tracks whether the key appeared at all; that can only be known once the whole object has
    // been consumed.
    boolean jsonHasPrimaryKey = false;
    final FormateRealm obj = new FormateRealm();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("categoryId")) {
        // skipValue consumes the null token before the throw, leaving the reader after the value.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'categoryId' to null.");
        } else {
          ((FormateRealmRealmProxyInterface) obj).realmSet$categoryId((int) reader.nextInt());
        }
        // Set only after a successful read, since a null key throws above before reaching here.
        jsonHasPrimaryKey = true;
      } else if (name.equals("category")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FormateRealmRealmProxyInterface) obj).realmSet$category(null);
        } else {
          ((FormateRealmRealmProxyInterface) obj).realmSet$category((String) reader.nextString());
        }
      } else if (name.equals("perantCategoryId")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'perantCategoryId' to null.");
        } else {
          ((FormateRealmRealmProxyInterface) obj).realmSet$perantCategoryId((int) reader.nextInt());
        }
      } else if (name.equals("formate")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FormateRealmRealmProxyInterface) obj).realmSet$formate(null);
        } else {
          ((FormateRealmRealmProxyInterface) obj).realmSet$formate((String) reader.nextString());
        }
      } else if (name.equals("isFixed")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isFixed' to null.");
        } else {
          ((FormateRealmRealmProxyInterface) obj).realmSet$isFixed((boolean) reader.nextBoolean());
        }
      } else if (name.equals("subCategory")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((FormateRealmRealmProxyInterface) obj).realmSet$subCategory(null);
        } else {
          ((FormateRealmRealmProxyInterface) obj).realmSet$subCategory(new RealmList<FormateRealm>());
          // Each nested object is read by a recursive call, which itself ends with copyToRealm, so
          // the list holds managed items before the parent is copied.
          reader.beginArray();
          while (reader.hasNext()) {
            FormateRealm item = io.realm.FormateRealmRealmProxy.createUsingJsonStream(realm, reader);
            ((FormateRealmRealmProxyInterface) obj).realmGet$subCategory().add(item);
          }
          reader.endArray();
        }
      } else {
        // Unrecognised names have their value skipped, so extra JSON properties are ignored rather
        // than rejected.
        reader.skipValue();
      }
    }
    reader.endObject();
    // The check comes after endObject, so the whole object is consumed even when the key is
    // missing.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'categoryId'.");
    }
    // Only this copy touches the database; the values gathered above live on the unmanaged obj
    // until now.
    return realm.copyToRealm(obj);
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static FormateRealmColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
    return new FormateRealmColumnInfo(osSchemaInfo);
  }

  /**
   * Returns a managed FormateRealm for object: the same instance if it already belongs to this
   * realm, a cached result if this copy run met it before, an updated existing row when update is
   * set and the key matches, or else a new row from copy.
   */
  public static FormateRealm copyOrUpdate(Realm realm, FormateRealm object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      // A proxy with no realm is handled like an unmanaged object and copied.
      if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
        // Objects from a realm opened on another thread are rejected before any copy starts.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file path means the same realm, so no copy is needed; a different realm on the same
        // thread falls through and is copied.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps each source object to its managed result for the whole copy run, so shared
    // children are copied only once.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (FormateRealm) cachedRealmObject;
    }

    FormateRealm realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(FormateRealm.class);
      FormateRealmColumnInfo columnInfo = (FormateRealmColumnInfo) realm.getSchema().getColumnInfo(FormateRealm.class);
      long pkColumnIndex = columnInfo.categoryIdIndex;
      // Looks up the row whose key equals object's categoryId; NO_MATCH switches this call from
      // updating to copying.
      long rowIndex = table.findFirstLong(pkColumnIndex, object.realmGet$categoryId());
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FormateRealm.class), false, Collections.<String>emptyList());
          realmObject = new io.realm.FormateRealmRealmProxy();
          // Caching before update lets a subCategory item that points back to object resolve to
          // this proxy instead of recursing forever.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // update overwrites the found row; copy creates a new row with object's key.
    return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
  }

  /**
   * Creates a new row keyed by newObject's categoryId, copies the scalar fields, then rebuilds the
   * link list from cached or recursively copied items.
   */
  public static FormateRealm copy(Realm realm, FormateRealm newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (FormateRealm) cachedRealmObject;
    }

    // rejecting default values
    FormateRealm realmObject = realm.createObjectInternal(FormateRealm.class, ((FormateRealmRealmProxyInterface) newObject).realmGet$categoryId(), false, Collections.<String>emptyList());
    // Registered before the fields and list are copied, so cycles in subCategory end at this new
    // object.
    cache.put(newObject, (RealmObjectProxy) realmObject);

    ((FormateRealmRealmProxyInterface) realmObject).realmSet$category(((FormateRealmRealmProxyInterface) newObject).realmGet$category());
    ((FormateRealmRealmProxyInterface) realmObject).realmSet$perantCategoryId(((FormateRealmRealmProxyInterface) newObject).realmGet$perantCategoryId());
    ((FormateRealmRealmProxyInterface) realmObject).realmSet$formate(((FormateRealmRealmProxyInterface) newObject).realmGet$formate());
    ((FormateRealmRealmProxyInterface) realmObject).realmSet$isFixed(((FormateRealmRealmProxyInterface) newObject).realmGet$isFixed());

    // A null source list is skipped, leaving the new row's list as it was created.
    RealmList<FormateRealm> subCategoryList = ((FormateRealmRealmProxyInterface) newObject).realmGet$subCategory();
    if (subCategoryList != null) {
      RealmList<FormateRealm> subCategoryRealmList = ((FormateRealmRealmProxyInterface) realmObject).realmGet$subCategory();
      subCategoryRealmList.clear();
      for (int i = 0; i < subCategoryList.size(); i++) {
        FormateRealm item = subCategoryList.get(i);
        FormateRealm cacheitem = (FormateRealm) cache.get(item);
        if (cacheitem != null) {
          subCategoryRealmList.add(cacheitem);
        } else {
          // The same update flag passes down, so a child whose key already exists is updated when
          // update is true and copied as a new row otherwise.
          subCategoryRealmList.add(io.realm.FormateRealmRealmProxy.copyOrUpdate(realm, item, update, cache));
        }
      }
    }

    return realmObject;
  }

  /**
   * Writes object straight into the table through native calls without building proxies, and
   * returns its row index; an object already managed by this realm just returns its current row
   * index.
   */
  public static long insert(Realm realm, FormateRealm object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objProxy = (RealmObjectProxy) object;
      if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return objProxy.realmGet$proxyState().getRow$realm().getIndex();
      }
    }
    Table table = realm.getTable(FormateRealm.class);
    long tableNativePtr = table.getNativePtr();
    FormateRealmColumnInfo columnInfo = (FormateRealmColumnInfo) realm.getSchema().getColumnInfo(FormateRealm.class);
    long pkColumnIndex = columnInfo.categoryIdIndex;
    Integer primaryKeyValue = ((FormateRealmRealmProxyInterface) object).realmGet$categoryId();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue != null) {
      // Looks up an existing row with the same key before creating one.
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((FormateRealmRealmProxyInterface) object).realmGet$categoryId());
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((FormateRealmRealmProxyInterface) object).realmGet$categoryId());
    } else {
      // insert never overwrites: a row that already holds the key makes this call throw.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Cached before the list recursion so cycles and shared children reuse this row index.
    cache.put(object, rowIndex);
    String realmGet$category = ((FormateRealmRealmProxyInterface) object).realmGet$category();
    // A null string is not written, so the new row keeps whatever the column held at creation.
    if (realmGet$category != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
    }
    // The false flag marks these as explicit values, not defaults.
    Table.nativeSetLong(tableNativePtr, columnInfo.perantCategoryIdIndex, rowIndex, ((FormateRealmRealmProxyInterface) object).realmGet$perantCategoryId(), false);
    String realmGet$formate = ((FormateRealmRealmProxyInterface) object).realmGet$formate();
    if (realmGet$formate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.formateIndex, rowIndex, realmGet$formate, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFixedIndex, rowIndex, ((FormateRealmRealmProxyInterface) object).realmGet$isFixed(), false);

    RealmList<FormateRealm> subCategoryList = ((FormateRealmRealmProxyInterface) object).realmGet$subCategory();
    // Each child's row index comes from the cache or a recursive insert, then is appended, so
    // order follows the Java list.
    if (subCategoryList != null) {
      OsList subCategoryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subCategoryIndex);
      for (FormateRealm subCategoryItem : subCategoryList) {
        Long cacheItemIndexsubCategory = cache.get(subCategoryItem);
        if (cacheItemIndexsubCategory == null) {
          cacheItemIndexsubCategory = io.realm.FormateRealmRealmProxy.insert(realm, subCategoryItem, cache);
        }
        subCategoryOsList.addRow(cacheItemIndexsubCategory);
      }
    }
    return rowIndex;
  }

  /**
   * Bulk form of insert: the table, pointer and column info are looked up once before the loop,
   * and an object already in the cache is skipped, so repeats in the iterator are written once.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(FormateRealm.class);
    long tableNativePtr = table.getNativePtr();
    FormateRealmColumnInfo columnInfo = (FormateRealmColumnInfo) realm.getSchema().getColumnInfo(FormateRealm.class);
    long pkColumnIndex = columnInfo.categoryIdIndex;
    FormateRealm object = null;
    while (objects.hasNext()) {
      object = (FormateRealm) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy) {
          RealmObjectProxy objProxy = (RealmObjectProxy) object;
          if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // A managed object of this realm only has its existing row index recorded, so later
            // list links to it resolve without writing it again.
            cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getIndex());
            continue;
          }
        }
        Integer primaryKeyValue = ((FormateRealmRealmProxyInterface) object).realmGet$categoryId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((FormateRealmRealmProxyInterface) object).realmGet$categoryId());
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((FormateRealmRealmProxyInterface) object).realmGet$categoryId());
        } else {
          // As in single insert, a duplicate key throws, which stops the loop part way with
          // earlier objects already written.
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$category = ((FormateRealmRealmProxyInterface) object).realmGet$category();
        if (realmGet$category != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.perantCategoryIdIndex, rowIndex, ((FormateRealmRealmProxyInterface) object).realmGet$perantCategoryId(), false);
        String realmGet$formate = ((FormateRealmRealmProxyInterface) object).realmGet$formate();
        if (realmGet$formate != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.formateIndex, rowIndex, realmGet$formate, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFixedIndex, rowIndex, ((FormateRealmRealmProxyInterface) object).realmGet$isFixed(), false);

        RealmList<FormateRealm> subCategoryList = ((FormateRealmRealmProxyInterface) object).realmGet$subCategory();
        if (subCategoryList != null) {
          OsList subCategoryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subCategoryIndex);
          for (FormateRealm subCategoryItem : subCategoryList) {
            Long cacheItemIndexsubCategory = cache.get(subCategoryItem);
            if (cacheItemIndexsubCategory == null) {
              // Nested items go through the single-object insert, which shares the same cache with
              // this loop.
              cacheItemIndexsubCategory = io.realm.FormateRealmRealmProxy.insert(realm, subCategoryItem, cache);
            }
            subCategoryOsList.addRow(cacheItemIndexsubCategory);
          }
        }
      }
    }
  }

  /**
   * Like insert but reuses a row holding the same key instead of throwing, and overwrites every
   * column, including writing null for null strings so old values are cleared.
   */
  public static long insertOrUpdate(Realm realm, FormateRealm object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objProxy = (RealmObjectProxy) object;
      if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return objProxy.realmGet$proxyState().getRow$realm().getIndex();
      }
    }
    Table table = realm.getTable(FormateRealm.class);
    long tableNativePtr = table.getNativePtr();
    FormateRealmColumnInfo columnInfo = (FormateRealmColumnInfo) realm.getSchema().getColumnInfo(FormateRealm.class);
    long pkColumnIndex = columnInfo.categoryIdIndex;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((FormateRealmRealmProxyInterface) object).realmGet$categoryId();
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((FormateRealmRealmProxyInterface) object).realmGet$categoryId());
    }
    if (rowIndex == Table.NO_MATCH) {
        // A new row is created only when no row holds the key; an existing row is overwritten in
        // place.
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((FormateRealmRealmProxyInterface) object).realmGet$categoryId());
     }
    cache.put(object, rowIndex);
    String realmGet$category = ((FormateRealmRealmProxyInterface) object).realmGet$category();
    if (realmGet$category != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
    } else {
      // Unlike insert, null is written explicitly, because the row may already hold an old value.
      Table.nativeSetNull(tableNativePtr, columnInfo.categoryIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.perantCategoryIdIndex, rowIndex, ((FormateRealmRealmProxyInterface) object).realmGet$perantCategoryId(), false);
    String realmGet$formate = ((FormateRealmRealmProxyInterface) object).realmGet$formate();
    if (realmGet$formate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.formateIndex, rowIndex, realmGet$formate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.formateIndex, rowIndex, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFixedIndex, rowIndex, ((FormateRealmRealmProxyInterface) object).realmGet$isFixed(), false);

    // The link list is read from the row, which may be new and empty or existing with old links.
    OsList subCategoryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subCategoryIndex);
    RealmList<FormateRealm> subCategoryList = ((FormateRealmRealmProxyInterface) object).realmGet$subCategory();
    if (subCategoryList != null && subCategoryList.size() == subCategoryOsList.size()) {
      // For lists of equal lengths, each element is set directly.
      int objects = subCategoryList.size();
      for (int i = 0; i < objects; i++) {
        FormateRealm subCategoryItem = subCategoryList.get(i);
        Long cacheItemIndexsubCategory = cache.get(subCategoryItem);
        if (cacheItemIndexsubCategory == null) {
          cacheItemIndexsubCategory = io.realm.FormateRealmRealmProxy.insertOrUpdate(realm, subCategoryItem, cache);
        }
        // Equal lengths overwrite links in place; for example 2 stored links and 2 items become
        // setRow(0, …) and setRow(1, …).
        subCategoryOsList.setRow(i, cacheItemIndexsubCategory);
      }
    } else {
      // Otherwise all old links go and the new ones are appended; a null list leaves the row with
      // no links.
      subCategoryOsList.removeAll();
      if (subCategoryList != null) {
        for (FormateRealm subCategoryItem : subCategoryList) {
          Long cacheItemIndexsubCategory = cache.get(subCategoryItem);
          if (cacheItemIndexsubCategory == null) {
            cacheItemIndexsubCategory = io.realm.FormateRealmRealmProxy.insertOrUpdate(realm, subCategoryItem, cache);
          }
          subCategoryOsList.addRow(cacheItemIndexsubCategory);
        }
      }
    }

    return rowIndex;
  }

  /**
   * Bulk form of insertOrUpdate: shared table lookups happen once, already cached objects are
   * skipped, and each object is upserted by key with the same list rules as the single form.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(FormateRealm.class);
    long tableNativePtr = table.getNativePtr();
    FormateRealmColumnInfo columnInfo = (FormateRealmColumnInfo) realm.getSchema().getColumnInfo(FormateRealm.class);
    long pkColumnIndex = columnInfo.categoryIdIndex;
    FormateRealm object = null;
    while (objects.hasNext()) {
      object = (FormateRealm) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy) {
          RealmObjectProxy objProxy = (RealmObjectProxy) object;
          if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // An object already in this realm only has its row index recorded for later links.
            cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getIndex());
            continue;
          }
        }
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((FormateRealmRealmProxyInterface) object).realmGet$categoryId();
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((FormateRealmRealmProxyInterface) object).realmGet$categoryId());
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((FormateRealmRealmProxyInterface) object).realmGet$categoryId());
        }
        cache.put(object, rowIndex);
        String realmGet$category = ((FormateRealmRealmProxyInterface) object).realmGet$category();
        if (realmGet$category != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.categoryIndex, rowIndex, realmGet$category, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.categoryIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.perantCategoryIdIndex, rowIndex, ((FormateRealmRealmProxyInterface) object).realmGet$perantCategoryId(), false);
        String realmGet$formate = ((FormateRealmRealmProxyInterface) object).realmGet$formate();
        if (realmGet$formate != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.formateIndex, rowIndex, realmGet$formate, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.formateIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFixedIndex, rowIndex, ((FormateRealmRealmProxyInterface) object).realmGet$isFixed(), false);

        OsList subCategoryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.subCategoryIndex);
        RealmList<FormateRealm> subCategoryList = ((FormateRealmRealmProxyInterface) object).realmGet$subCategory();
        if (subCategoryList != null && subCategoryList.size() == subCategoryOsList.size()) {
          // For lists of equal lengths, each element is set directly.
          int objectCount = subCategoryList.size();
          for (int i = 0; i < objectCount; i++) {
            FormateRealm subCategoryItem = subCategoryList.get(i);
            Long cacheItemIndexsubCategory = cache.get(subCategoryItem);
            if (cacheItemIndexsubCategory == null) {
              // Nested items reuse the single-object insertOrUpdate with the shared cache.
              cacheItemIndexsubCategory = io.realm.FormateRealmRealmProxy.insertOrUpdate(realm, subCategoryItem, cache);
            }
            subCategoryOsList.setRow(i, cacheItemIndexsubCategory);
          }
        } else {
          subCategoryOsList.removeAll();
          if (subCategoryList != null) {
            for (FormateRealm subCategoryItem : subCategoryList) {
              Long cacheItemIndexsubCategory = cache.get(subCategoryItem);
              if (cacheItemIndexsubCategory == null) {
                cacheItemIndexsubCategory = io.realm.FormateRealmRealmProxy.insertOrUpdate(realm, subCategoryItem, cache);
              }
              subCategoryOsList.addRow(cacheItemIndexsubCategory);
            }
          }
        }
      }
    }
  }

  /**
   * Builds an unmanaged copy of realmObject and its subCategory tree down to maxDepth. Objects
   * reached at currentDepth == maxDepth get a null list, so with maxDepth 1 the root and its
   * children are copied but the children's lists are null.
   */
  public static FormateRealm createDetachedCopy(FormateRealm realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Null input, or a depth past the limit, yields null, and the caller adds that null to its
    // list.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    FormateRealm unmanagedObject;
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (FormateRealm)cachedObject.object;
      }
      // Seen before only at a greater depth: the same unmanaged instance is refilled from here so
      // its list can go deeper, and minDepth records the new depth.
      unmanagedObject = (FormateRealm)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    } else {
      unmanagedObject = new FormateRealm();
      // Cached before recursing into the list, so a cycle returns this instance instead of
      // looping.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    }
    ((FormateRealmRealmProxyInterface) unmanagedObject).realmSet$categoryId(((FormateRealmRealmProxyInterface) realmObject).realmGet$categoryId());
    ((FormateRealmRealmProxyInterface) unmanagedObject).realmSet$category(((FormateRealmRealmProxyInterface) realmObject).realmGet$category());
    ((FormateRealmRealmProxyInterface) unmanagedObject).realmSet$perantCategoryId(((FormateRealmRealmProxyInterface) realmObject).realmGet$perantCategoryId());
    ((FormateRealmRealmProxyInterface) unmanagedObject).realmSet$formate(((FormateRealmRealmProxyInterface) realmObject).realmGet$formate());
    ((FormateRealmRealmProxyInterface) unmanagedObject).realmSet$isFixed(((FormateRealmRealmProxyInterface) realmObject).realmGet$isFixed());

    // Deep copy of subCategory
    if (currentDepth == maxDepth) {
      ((FormateRealmRealmProxyInterface) unmanagedObject).realmSet$subCategory(null);
    } else {
      // Each list item is copied at currentDepth + 1 with the shared cache, so a child reached by
      // two paths becomes one unmanaged object.
      RealmList<FormateRealm> managedsubCategoryList = ((FormateRealmRealmProxyInterface) realmObject).realmGet$subCategory();
      RealmList<FormateRealm> unmanagedsubCategoryList = new RealmList<FormateRealm>();
      ((FormateRealmRealmProxyInterface) unmanagedObject).realmSet$subCategory(unmanagedsubCategoryList);
      int nextDepth = currentDepth + 1;
      int size = managedsubCategoryList.size();
      for (int i = 0; i < size; i++) {
        FormateRealm item = createDetachedCopy(managedsubCategoryList.get(i), nextDepth, maxDepth, cache);
        unmanagedsubCategoryList.add(item);
      }
    }

    return unmanagedObject;
  }

  /**
   * Copies newObject's scalar fields onto the managed realmObject, leaving categoryId alone
   * because the key cannot change, then syncs subCategory using the same equal-length rule as the
   * list setter.
   */
  static FormateRealm update(Realm realm, FormateRealm realmObject, FormateRealm newObject,
      Map<RealmModel, RealmObjectProxy> cache) {
    ((FormateRealmRealmProxyInterface) realmObject).realmSet$category(((FormateRealmRealmProxyInterface) newObject).realmGet$category());
    ((FormateRealmRealmProxyInterface) realmObject).realmSet$perantCategoryId(((FormateRealmRealmProxyInterface) newObject).realmGet$perantCategoryId());
    ((FormateRealmRealmProxyInterface) realmObject).realmSet$formate(((FormateRealmRealmProxyInterface) newObject).realmGet$formate());
    ((FormateRealmRealmProxyInterface) realmObject).realmSet$isFixed(((FormateRealmRealmProxyInterface) newObject).realmGet$isFixed());
    RealmList<FormateRealm> subCategoryList = ((FormateRealmRealmProxyInterface) newObject).realmGet$subCategory();
    RealmList<FormateRealm> subCategoryRealmList = ((FormateRealmRealmProxyInterface) realmObject).realmGet$subCategory();
    if (subCategoryList != null && subCategoryList.size() == subCategoryRealmList.size()) {
      // For lists of equal lengths, each element is set directly.
      int objects = subCategoryList.size();
      for (int i = 0; i < objects; i++) {
        FormateRealm subCategoryItem = subCategoryList.get(i);
        FormateRealm cachesubCategory = (FormateRealm) cache.get(subCategoryItem);
        if (cachesubCategory != null) {
          subCategoryRealmList.set(i, cachesubCategory);
        } else {
          // Children are always copied with update = true here, so children whose keys exist are
          // updated rather than duplicated.
          subCategoryRealmList.set(i, io.realm.FormateRealmRealmProxy.copyOrUpdate(realm, subCategoryItem, true, cache));
        }
      }
    } else {
      // Lengths differ or the source list is null: the stored links are cleared, then rebuilt from
      // the source items if there are any.
      subCategoryRealmList.clear();
      if (subCategoryList != null) {
        for (int i = 0; i < subCategoryList.size(); i++) {
          FormateRealm subCategoryItem = subCategoryList.get(i);
          FormateRealm cachesubCategory = (FormateRealm) cache.get(subCategoryItem);
          if (cachesubCategory != null) {
            subCategoryRealmList.add(cachesubCategory);
          } else {
            subCategoryRealmList.add(io.realm.FormateRealmRealmProxy.copyOrUpdate(realm, subCategoryItem, true, cache));
          }
        }
      }
    }
    return realmObject;
  }

  /**
   * Describes the current row's values, or "Invalid object" when the row or realm can no longer be
   * read; for example FormateRealm =
   * proxy[{categoryId:1},{category:null},{perantCategoryId:0},{formate:null},{isFixed:false},{subCategory:RealmList<FormateRealm>[2]}].
   */
  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("FormateRealm = proxy[");
    stringBuilder.append("{categoryId:");
    stringBuilder.append(realmGet$categoryId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{category:");
    stringBuilder.append(realmGet$category() != null ? realmGet$category() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{perantCategoryId:");
    stringBuilder.append(realmGet$perantCategoryId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{formate:");
    stringBuilder.append(realmGet$formate() != null ? realmGet$formate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isFixed:");
    stringBuilder.append(realmGet$isFixed());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{subCategory:");
    // Only the list size is shown, which avoids walking linked rows that may form cycles.
    stringBuilder.append("RealmList<FormateRealm>[").append(realmGet$subCategory().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Hashes the row's identity rather than its field values: realm path, table name and row index,
   * so two proxies for the same row hash alike, matching equals.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into 32 bits by XOR of its halves; for row index 5 the term is 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they are the exact same class and point at the same row index of
   * the same table in the realm with the same path; field values are not compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || FormateRealmRealmProxy.class != o.getClass()) return false;
    FormateRealmRealmProxy aFormateRealm = (FormateRealmRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aFormateRealm.proxyState.getRealm$realm().getPath();
    // Null paths compare equal only to null, avoiding a NullPointerException.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aFormateRealm.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().getIndex() != aFormateRealm.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }

  /**
   * Filled once by the static block below and returned by getFieldNames.
   */
  private static final List<String> FIELD_NAMES;
  static {
    // Capacity 6, one slot per persisted property, added in schema order.
    List<String> field_names = new ArrayList<String>(6);
    field_names.add("categoryId");
    field_names.add("category");
    field_names.add("perantCategoryId");
    field_names.add("formate");
    field_names.add("isFixed");
    field_names.add("subCategory");
    // Wrapped as unmodifiable so callers of getFieldNames cannot change the shared list.
    FIELD_NAMES = Collections.unmodifiableList(field_names);
  }
}
