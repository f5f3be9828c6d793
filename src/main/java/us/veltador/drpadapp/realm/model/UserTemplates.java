/*
 * Maps only the hash key, so DynamoDBMapper fills just user_template_id from each scanned item and
 * drops every other attribute. The same id is the primary key of the local Realm row, allowing one
 * row per id.
 */
package us.veltador.drpadapp.realm.model;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import us.veltador.drpadapp.utils.AppConstant;

/**
 * A user's template item in DynamoDB; the app only scans the table.
 */
@DynamoDBTable(tableName = AppConstant.USER_TEMPLATES_TABLE_NAME)
@RealmClass
public class UserTemplates extends RealmObject {

    @PrimaryKey
    private String user_template_id;

    public UserTemplates() {
    }

    @DynamoDBHashKey(attributeName = "user_template_id")
    public String getUser_template_id() {
        return user_template_id;
    }

    public void setUser_template_id(String user_template_id) {
        this.user_template_id = user_template_id;
    }
}
