/*
 * Stores a template category as a Realm object. Categories form a tree: subCategory holds child
 * objects of the same type, and perantCategoryId records a parent's id. The @DynamoDBTable
 * annotation names the nonfixed_template table, though no getter carries a key annotation.
 */
package us.veltador.drpadapp.realm.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@DynamoDBTable(tableName = "nonfixed_template")
public class NonFixedFormateRealm extends RealmObject{

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
    /**
     * categoryId is the int primary key, so it defaults to 0 until set, and two unset objects
     * would clash on key 0.
     */
    @PrimaryKey
    private int categoryId;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    private String category;

    public String getFormate() {
        return formate;
    }

    public void setFormate(String formate) {
        this.formate = formate;
    }

    private String formate;

    public RealmList<NonFixedFormateRealm> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(RealmList<NonFixedFormateRealm> subCategory) {
        this.subCategory = subCategory;
    }

    private RealmList<NonFixedFormateRealm> subCategory;

    public int getPerantCategoryId() {
        return perantCategoryId;
    }

    public void setPerantCategoryId(int perantCategoryId) {
        this.perantCategoryId = perantCategoryId;
    }

    public boolean isFixed() {
        return isFixed;
    }

    public void setFixed(boolean fixed) {
        isFixed = fixed;
    }

    private int perantCategoryId;
    private boolean isFixed;
}
