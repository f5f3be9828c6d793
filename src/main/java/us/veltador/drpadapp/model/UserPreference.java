/*
 * Holds one user's profile, sign-in ids and subscription record in a class that Realm stores on
 * the device and the DynamoDB mapper reads and writes as items of the table named by
 * AppConstant.USER_TABLE_NAME. The mapper takes attributes from the getters and their annotations,
 * while Realm persists the fields themselves, so IsSync, which has no getter, exists only on the
 * device. The item key is user_id. email, facebook_id, google_id and cognito_id each also key a
 * named global secondary index, so a user can be found by any of them.
 */
package us.veltador.drpadapp.model;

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
 * The signed-in user's profile and subscription.
 */
@DynamoDBTable(tableName = AppConstant.USER_TABLE_NAME)
@RealmClass
public class UserPreference extends RealmObject {

    /**
     * Realm keeps at most one stored object per user_id, and the mapper uses this same value as
     * the item's hash key.
     */
    @PrimaryKey
    private String user_id;
    private String email;
    private String first_name;
    private String last_name;
    /**
     * Held as an Integer, so a number's leading zero or plus sign is not kept, and no value above
     * 2147483647 can be held.
     */
    private Integer mobile;
    private String user_profile;
    private String facebook_id;
    private String twitter_id;
    private String google_id;
    private String linkedin_id;
    /**
     * Boxed flags: either may be null when the stored item lacks the attribute, so code that
     * unboxes them must check for null first.
     */
    private Integer is_subscribed_user;
    private Integer is_yearlysubs_user;
    private String identifier;
    /**
     * Kept as text in whatever form the writer gives, unlike modified_date below.
     */
    private String created_date;
    private Date modified_date;
    private Integer is_delete;
    private String subscription_detail;
    private String subscription_date;
    /**
     * The subscription dates are strings too, so any ordering or comparison between them depends
     * on the format the writer used.
     */
    private String subscription_end_date;
    private String subscription_type;
    private String yearly_subscription_detail;
    private String yearly_subscription_date;
    private String yearly_subscription_end_date;
    private String last_transection_device;
    private String product_purchase_date;
    private String lifetime_product_detail;
    /**
     * Has a setter only, so the mapper gives it no attribute and the value lives only in the Realm
     * copy.
     */
    private Boolean IsSync;
    private String cognito_id;

    /**
     * Both Realm and the DynamoDB mapper create instances through this public no-argument
     * constructor and then fill in the fields.
     */
    public UserPreference() {
    }

    /**
     * The table's hash key: loading or saving an item by key goes through this value, and a save
     * writes to the item that has the same user_id.
     */
    @DynamoDBHashKey(attributeName = "user_id")
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Queries by email go through email-index. A secondary index key need not be unique, so such a
     * query can return more than one user.
     */
    @DynamoDBIndexHashKey(attributeName = "email", globalSecondaryIndexName = "email-index")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @DynamoDBAttribute(attributeName = "first_name")
    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    @DynamoDBAttribute(attributeName = "last_name")
    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    @DynamoDBAttribute(attributeName = "mobile")
    public Integer getMobile() {
        return mobile;
    }

    public void setMobile(Integer mobile) {
        this.mobile = mobile;
    }

    @DynamoDBAttribute(attributeName = "user_profile")
    public String getUser_profile() {
        return user_profile;
    }

    public void setUser_profile(String user_profile) {
        this.user_profile = user_profile;
    }

    /**
     * Each of these indexed social ids keys its own index, like email; twitter_id and linkedin_id
     * are plain attributes and cannot be queried this way.
     */
    @DynamoDBIndexHashKey(attributeName = "facebook_id", globalSecondaryIndexName = "facebook_id-index")
    public String getFacebook_id() {
        return facebook_id;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    @DynamoDBAttribute(attributeName = "twitter_id")
    public String getTwitter_id() {
        return twitter_id;
    }

    public void setTwitter_id(String twitter_id) {
        this.twitter_id = twitter_id;
    }

    /**
     * google_id-index lets the table be queried by Google id alone, with no user_id given.
     */
    @DynamoDBIndexHashKey(attributeName = "google_id", globalSecondaryIndexName = "google_id-index")
    public String getGoogle_id() {
        return google_id;
    }

    public void setGoogle_id(String google_id) {
        this.google_id = google_id;
    }

    @DynamoDBAttribute(attributeName = "linkedin_id")
    public String getLinkedin_id() {
        return linkedin_id;
    }

    public void setLinkedin_id(String linkedin_id) {
        this.linkedin_id = linkedin_id;
    }

    @DynamoDBAttribute(attributeName = "is_subscribed_user")
    public Integer getIs_subscribed_user() {
        return is_subscribed_user;
    }

    public void setIs_subscribed_user(Integer is_subscribed_user) {
        this.is_subscribed_user = is_subscribed_user;
    }

    @DynamoDBAttribute(attributeName = "is_yearlysubs_user")
    public Integer getIs_yearlysubs_user() {
        return is_yearlysubs_user;
    }

    public void setIs_yearlysubs_user(Integer is_yearlysubs_user) {
        this.is_yearlysubs_user = is_yearlysubs_user;
    }

    @DynamoDBAttribute(attributeName = "identifier")
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @DynamoDBAttribute(attributeName = "created_date")
    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    /**
     * The mapper turns this Date into a string attribute, while Realm keeps it as a date.
     */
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

    @DynamoDBAttribute(attributeName = "subscription_detail")
    public String getSubscription_detail() {
        return subscription_detail;
    }

    public void setSubscription_detail(String subscription_detail) {
        this.subscription_detail = subscription_detail;
    }

    @DynamoDBAttribute(attributeName = "subscription_date")
    public String getSubscription_date() {
        return subscription_date;
    }

    public void setSubscription_date(String subscription_date) {
        this.subscription_date = subscription_date;
    }

    @DynamoDBAttribute(attributeName = "subscription_end_date")
    public String getSubscription_end_date() {
        return subscription_end_date;
    }

    public void setSubscription_end_date(String subscription_end_date) {
        this.subscription_end_date = subscription_end_date;
    }

    @DynamoDBAttribute(attributeName = "subscription_type")
    public String getSubscription_type() {
        return subscription_type;
    }

    public void setSubscription_type(String subscription_type) {
        this.subscription_type = subscription_type;
    }

    /**
     * The yearly plan has its own detail, start and end fields next to the general subscription
     * ones, so both can be recorded on one user.
     */
    @DynamoDBAttribute(attributeName = "yearly_subscription_detail")
    public String getYearly_subscription_detail() {
        return yearly_subscription_detail;
    }

    public void setYearly_subscription_detail(String yearly_subscription_detail) {
        this.yearly_subscription_detail = yearly_subscription_detail;
    }

    @DynamoDBAttribute(attributeName = "yearly_subscription_date")
    public String getYearly_subscription_date() {
        return yearly_subscription_date;
    }

    public void setYearly_subscription_date(String yearly_subscription_date) {
        this.yearly_subscription_date = yearly_subscription_date;
    }

    @DynamoDBAttribute(attributeName = "yearly_subscription_end_date")
    public String getYearly_subscription_end_date() {
        return yearly_subscription_end_date;
    }

    public void setYearly_subscription_end_date(String yearly_subscription_end_date) {
        this.yearly_subscription_end_date = yearly_subscription_end_date;
    }

    @DynamoDBAttribute(attributeName = "last_transection_device")
    public String getLast_transection_device() {
        return last_transection_device;
    }

    public void setLast_transection_device(String last_transection_device) {
        this.last_transection_device = last_transection_device;
    }

    @DynamoDBAttribute(attributeName = "product_purchase_date")
    public String getProduct_purchase_date() {
        return product_purchase_date;
    }

    public void setProduct_purchase_date(String product_purchase_date) {
        this.product_purchase_date = product_purchase_date;
    }

    @DynamoDBAttribute(attributeName = "lifetime_product_detail")
    public String getLifetime_product_detail() {
        return lifetime_product_detail;
    }

    public void setLifetime_product_detail(String lifetime_product_detail) {
        this.lifetime_product_detail = lifetime_product_detail;
    }

    /**
     * The only accessor for IsSync; nothing in this class reads the value back.
     */
    public void setSync(Boolean IsSync) {
        this.IsSync = IsSync;
    }

    /**
     * cognito_id-index allows lookup by the Cognito identity, in the same way as the other indexed
     * ids.
     */
    @DynamoDBIndexHashKey(attributeName = "cognito_id", globalSecondaryIndexName = "cognito_id-index")
    public String getCognito_id() {
        return cognito_id;
    }

    public void setCognito_id(String cognito_id) {
        this.cognito_id = cognito_id;
    }
}
