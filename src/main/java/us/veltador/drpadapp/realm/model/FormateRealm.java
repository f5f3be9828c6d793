/*
 * Realm-only tree of template format categories, with no DynamoDB mapping. Each entry holds a
 * subCategory list of the same type, and perantCategoryId names its parent. Realm's JSON import
 * fills fields by name, so JSON keys must match field names exactly.
 */
package us.veltador.drpadapp.realm.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * A fixed template format category, as RealmHelper.importFromJson reads it from TemplateFormatesFixed.json; same shape as NonFixedFormateRealm.
 */
@RealmClass
public class FormateRealm extends RealmObject {

    /**
     * Nested subCategory entries are rows of this same table, so every categoryId must be unique
     * across the whole tree.
     */
    @PrimaryKey
    private int categoryId;
    private String category;
    private int perantCategoryId;
    private String formate;
    private boolean isFixed;
    private RealmList<FormateRealm> subCategory;

    public FormateRealm() {
    }

    public String getCategory() {
        return category;
    }

    public int getPerantCategoryId() {
        return perantCategoryId;
    }

    public String getFormate() {
        return formate;
    }

    public RealmList<FormateRealm> getSubCategory() {
        return subCategory;
    }
}
