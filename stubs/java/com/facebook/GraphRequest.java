/*
 * Stand-in for com.facebook.GraphRequest of the Facebook Android SDK, for the one request the app
 * makes: newMeRequest + setParameters("fields") + executeAndWait (Login.GetFbData). There is no
 * Graph server: "me" is answered from the account that the sign-in brought with the access token,
 * giving each asked field that the account has (as the Graph API leaves out fields with no value;
 * the picture is always given), the e-mail only when the "email" permission was granted.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public GraphResponse executeAndWait() {
        GraphResponse response;
        if (accessToken == null || accessToken.isExpired()) {
            response = new GraphResponse(null, "An active access token must be used to query information about the current user.");
        } else {
            try {
                response = new GraphResponse(me(), null);
            } catch (JSONException e) {
                response = new GraphResponse(null, e.getMessage());
            }
        }
        if (callback != null) {
            callback.onCompleted(response.getJSONObject(), response);
        }
        return response;
    }

    private JSONObject me() throws JSONException {
        Bundle account = accessToken.account;
        String fields = parameters.getString("fields", "id,name");
        JSONObject me = new JSONObject();
        for (String field : fields.split(",")) {
            field = field.trim();
            if (field.equals("picture")) {
                // Every profile has a picture, as {"data": {"url": ...}}; its URL is empty when
                // the account brings none.
                me.put("picture", new JSONObject().put("data", new JSONObject().put("url", account.getString("picture", ""))));
            } else if (field.equals("email") && !accessToken.permissions.contains("email")) {
                continue;
            } else if (account.getString(field) != null) {
                me.put(field, account.getString(field));
            }
        }
        return me;
    }
}
