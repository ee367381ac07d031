// Stand-in for the Facebook SDK's AccessToken (com.facebook), a sign-in service no run here can
// reach: the token of an account that a run or a test hands to LoginManager.setAccount, with the
// "me" profile that GraphRequest answers from.
package com.facebook;

import org.json.JSONObject;

public class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;
    private final JSONObject me;

    /** me: the account's Graph profile, at least {"id": ...}. */
    public AccessToken(String token, JSONObject me) {
        this.token = token;
        this.me = me;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    JSONObject getMe() {
        return me;
    }
}
