/*
 * Holds one message as four strings: its text, its creation time, and the poster's icon and user
 * name. It has no logic; each field stays null until its setter runs.
 */
package com.zalriro.squashspark.data.api.model;

public class Message {
    private String Content;
    private String CreateTime;
    private String Icon;
    private String UserName;

    public String getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getIcon() {
        return Icon;
    }

    public String getUserName() {
        return UserName;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
