/*
 * Records who gave a like as a numeric user id and a user name; an unset id reads as 0.
 */
package com.zalriro.squashspark.data.api.model;

public class LikeBean {

    private int UserID;
    private String UserName;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
