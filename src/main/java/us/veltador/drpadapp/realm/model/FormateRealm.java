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

    @PrimaryKey
    private int categoryId;
    private String category;
    private int perantCategoryId;
    private String formate;
    private boolean isFixed;
    private RealmList<FormateRealm> subCategory;

    public FormateRealm() {
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getPerantCategoryId() {
        return perantCategoryId;
    }

    public void setPerantCategoryId(int perantCategoryId) {
        this.perantCategoryId = perantCategoryId;
    }

    public String getFormate() {
        return formate;
    }

    public void setFormate(String formate) {
        this.formate = formate;
    }

    public boolean isFixed() {
        return isFixed;
    }

    public void setFixed(boolean isFixed) {
        this.isFixed = isFixed;
    }

    public RealmList<FormateRealm> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(RealmList<FormateRealm> subCategory) {
        this.subCategory = subCategory;
    }
}
