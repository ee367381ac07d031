/*
 * Holds one message record between two users as twelve plain strings: sender and receiver ids,
 * names and icons, the message text, its state and type, and create and update times. It has no
 * logic and no parcelling. Values go in and out only through its getters and setters, and any
 * field left unset stays null.
 */
package com.zalriro.squashspark.data.api.model;

public class FriendMsgBean {

    /**
     * Times are kept as text, so sorting messages by time needs them parsed first. Comparing the
     * strings directly only works if every value shares one fixed-width format.
     */
    private String CreateTime;
    private String From;
    private String FromUserIcon;
    private String FromUserName;
    private String ID;
    private String Msg;
    /**
     * State and Type are free strings, not enums, so no value is checked when set.
     */
    private String State;
    private String To;
    private String ToUserIcon;
    private String ToUserName;
    private String Type;
    private String UpdateTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public String getFrom() {
        return From;
    }

    public String getFromUserIcon() {
        return FromUserIcon;
    }

    public String getFromUserName() {
        return FromUserName;
    }

    public String getID() {
        return ID;
    }

    public String getMsg() {
        return Msg;
    }

    public String getState() {
        return State;
    }

    public String getTo() {
        return To;
    }

    public String getToUserIcon() {
        return ToUserIcon;
    }

    public String getToUserName() {
        return ToUserName;
    }

    public String getType() {
        return Type;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setFrom(String From) {
        this.From = From;
    }

    public void setFromUserIcon(String FromUserIcon) {
        this.FromUserIcon = FromUserIcon;
    }

    public void setFromUserName(String FromUserName) {
        this.FromUserName = FromUserName;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setState(String State) {
        this.State = State;
    }

    public void setTo(String To) {
        this.To = To;
    }

    public void setToUserIcon(String ToUserIcon) {
        this.ToUserIcon = ToUserIcon;
    }

    public void setToUserName(String ToUserName) {
        this.ToUserName = ToUserName;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
