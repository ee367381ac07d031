// Stand-in for the Facebook SDK's GraphRequest (com.facebook): only the "me" request, answered on
// the main thread from the profile of the signed-in account that the token belongs to (null once
// that account has signed out). Asked-for fields the profile lacks stay out of the answer.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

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

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = answer();
                callback.onCompleted(me, new GraphResponse(me));
            }
        });
    }

    private JSONObject answer() {
        if (accessToken == null || accessToken != AccessToken.getCurrentAccessToken()) {
            return null;
        }
        JSONObject profile = accessToken.getMe();
        String fields = parameters.getString("fields");
        if (fields == null) {
            return profile;
        }
        JSONObject me = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                if (profile.has(field.trim())) {
                    me.put(field.trim(), profile.get(field.trim()));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return me;
    }
}
