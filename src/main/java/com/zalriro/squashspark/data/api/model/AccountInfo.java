/*
 * Holds the login reply: an ID, a first-login flag kept as a String rather than a boolean, a
 * token, and the user details read from the UserInfo key.
 */
package com.zalriro.squashspark.data.api.model;

import com.google.gson.annotations.SerializedName;

public class AccountInfo {

    private String ID;
    private String IsFirstLogin;
    private String Token;
    /**
     * Gson fills user from the JSON key UserInfo rather than from a key named user.
     */
    @SerializedName("UserInfo")
    private User user;


    public String getID() {
        return ID;
    }

    public String getIsFirstLogin() {
        return IsFirstLogin;
    }

    public String getToken() {
        return Token;
    }

    public User getUser() {
        return user;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIsFirstLogin(String IsFirstLogin) {
        this.IsFirstLogin = IsFirstLogin;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public void setUser(User user) {
        this.user = user;
    }


}
