/*
 * Holds one template both as a Realm row keyed by template_id and as an item of
 * AppConstant.TEMPLATES_TABLE_NAME, mapped through its getter and setter pairs. Every field here,
 * is_sync included, goes to the table. Templates are found per user through the user_id-index.
 * Each template points to its category by the text template_category_id rather than by a Realm
 * link.
 */
package us.veltador.drpadapp.realm.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBIndexHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

import us.veltador.drpadapp.utils.AppConstant;

/**
 * A template; user_id "0" marks a shared template, template_reference_id the shared template a user's copy derives from.
 */
@DynamoDBTable(tableName = AppConstant.TEMPLATES_TABLE_NAME)
@RealmClass
public class Templates extends RealmObject {

    /**
     * Realm keeps one row per template_id, and the same value is the table's hash key, so a user's
     * copy of a shared template needs an id of its own.
     */
    @PrimaryKey
    private String template_id;
    /**
     * Text matching a TemplateCategories category_id. The link is by value, so it is kept apart
     * from the category's arrTemplate list.
     */
    private String template_category_id;
    private String template_reference_id;
    private String template_title;
    private String user_id;
    private String template_string;
    private Date created_date;
    private Date modified_date;
    /**
     * Both flags are boxed Integers, so an item without the attribute reads back as null, which
     * equals neither 0 nor 1.
     */
    private Integer is_delete;
    private Integer is_sync;

    public Templates() {
    }

    @DynamoDBHashKey(attributeName = "template_id")
    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    @DynamoDBAttribute(attributeName = "template_category_id")
    public String getTemplate_category_id() {
        return template_category_id;
    }

    public void setTemplate_category_id(String template_category_id) {
        this.template_category_id = template_category_id;
    }

    @DynamoDBAttribute(attributeName = "template_reference_id")
    public String getTemplate_reference_id() {
        return template_reference_id;
    }

    public void setTemplate_reference_id(String template_reference_id) {
        this.template_reference_id = template_reference_id;
    }

    @DynamoDBAttribute(attributeName = "template_title")
    public String getTemplate_title() {
        return template_title;
    }

    public void setTemplate_title(String template_title) {
        this.template_title = template_title;
    }

    /**
     * Partition key of the user_id-index, which has no sort key. A query returns every template of
     * one user_id, such as all shared ones under "0", in no set order, and may miss writes made
     * just before.
     */
    @DynamoDBIndexHashKey(attributeName = "user_id", globalSecondaryIndexName = "user_id-index")
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    @DynamoDBAttribute(attributeName = "template_string")
    public String getTemplate_string() {
        return template_string;
    }

    public void setTemplate_string(String template_string) {
        this.template_string = template_string;
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public Date getCreated_date() {
        return created_date;
    }

    public void setCreated_date(Date created_date) {
        this.created_date = created_date;
    }

    @DynamoDBAttribute(attributeName = "modified_date")
    public Date getModified_date() {
        return modified_date;
    }

    public void setModified_date(Date modified_date) {
        this.modified_date = modified_date;
    }

    @DynamoDBAttribute(attributeName = "is_delete")
    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    @DynamoDBAttribute(attributeName = "is_sync")
    public Integer getIs_sync() {
        return is_sync;
    }

    public void setIs_sync(Integer is_sync) {
        this.is_sync = is_sync;
    }
}
