/*
 * Stores a category as a Realm row keyed by category_id and as an item of
 * AppConstant.TEMPLATE_CATEGORIES_TABLE_NAME carrying only the id, name and type. Its templates
 * sit in arrTemplate, which the mapper skips. The table item therefore never holds them, and the
 * list exists only on the device.
 */
package us.veltador.drpadapp.realm.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIgnore;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import us.veltador.drpadapp.utils.AppConstant;

/**
 * A template category, FIXED or NONFIXED, with its templates.
 */
@DynamoDBTable(tableName = AppConstant.TEMPLATE_CATEGORIES_TABLE_NAME)
@RealmClass
public class TemplateCategories extends RealmObject {

    @PrimaryKey
    private String category_id;
    private String category_name;
    private String template_type;
    /**
     * A Realm link list refers to Templates rows rather than copying them, so one template can sit
     * in several lists. Deleting a template row removes it from every list.
     */
    private RealmList<Templates> arrTemplate;

    public TemplateCategories() {
    }

    @DynamoDBHashKey(attributeName = "category_id")
    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    @DynamoDBAttribute(attributeName = "category_name")
    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    @DynamoDBAttribute(attributeName = "template_type")
    public String getTemplate_type() {
        return template_type;
    }

    public void setTemplate_type(String template_type) {
        this.template_type = template_type;
    }

    @DynamoDBIgnore
    public RealmList<Templates> getArrTemplate() {
        return arrTemplate;
    }

    public void setArrTemplate(RealmList<Templates> arrTemplate) {
        this.arrTemplate = arrTemplate;
    }
}
