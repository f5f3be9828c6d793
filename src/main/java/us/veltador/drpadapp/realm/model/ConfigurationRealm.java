/*
 * Keeps a configuration entry both as a Realm row and as an item of the configuration table, with
 * configuration_id as the key in both. platform and subscription are plain text attributes, so any
 * structure inside subscription is left to the code that reads it.
 */
package us.veltador.drpadapp.realm.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import us.veltador.drpadapp.utils.AppConstant;

/**
 * Server-side app configuration, such as the yearly subscription product.
 */
@DynamoDBTable(tableName = AppConstant.CONFIGURATION_TABLE_NAME)
@RealmClass
public class ConfigurationRealm extends RealmObject {

    @PrimaryKey
    private String configuration_id;
    /**
     * No index is declared on platform here, so finding an entry by platform takes a filter rather
     * than a key lookup.
     */
    private String platform;
    private String subscription;

    public ConfigurationRealm() {
    }

    @DynamoDBHashKey(attributeName = "configuration_id")
    public String getConfiguration_id() {
        return configuration_id;
    }

    public void setConfiguration_id(String configuration_id) {
        this.configuration_id = configuration_id;
    }

    @DynamoDBAttribute(attributeName = "platform")
    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @DynamoDBAttribute(attributeName = "subscription")
    public String getSubscription() {
        return subscription;
    }

    public void setSubscription(String subscription) {
        this.subscription = subscription;
    }
}
