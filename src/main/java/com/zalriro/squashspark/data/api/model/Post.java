/*
 * Describes one post: author fields, text, time stamps kept as Strings, a like flag, and three
 * lists of images, LikeBean items and ResponseBean items. Fields have only Java's defaults, so
 * each list stays null until its setter runs, and callers must check for null before iterating.
 */
package com.zalriro.squashspark.data.api.model;

import java.util.List;

public class Post {

    private String ID;
    private String UserID;
    private String Icon;
    private String UserName;
    private String Text;
    private String PublishTime;
    /**
     * A String, not a number, so sorting or incrementing the view count needs parsing first.
     */
    private String Views;
    private String Feature;
    private String CreateTime;
    private String Position;
    /**
     * Kept as a raw int with no mapping to true or false in this class; getIsLiked returns exactly
     * the number that was set.
     */
    private int IsLiked;

    private List<String> ImgList;

    private List<LikeBean> LikeList;

    private List<ResponseBean> ResponseList;

    public String getCreateTime() {
        return CreateTime;
    }

    public String getFeature() {
        return Feature;
    }

    public String getID() {
        return ID;
    }

    public String getIcon() {
        return Icon;
    }

    public List<String> getImgList() {
        return ImgList;
    }

    public int getIsLiked() {
        return IsLiked;
    }

    public List<LikeBean> getLikeList() {
        return LikeList;
    }

    public String getPosition() {
        return Position;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public List<ResponseBean> getResponseList() {
        return ResponseList;
    }

    public String getText() {
        return Text;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getViews() {
        return Views;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public void setFeature(String feature) {
        this.Feature = feature;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getImgList. setLikeList and setResponseList behave the same way.
     */
    public void setImgList(List<String> imgList) {
        ImgList = imgList;
    }

    public void setIsLiked(int isLiked) {
        IsLiked = isLiked;
    }

    public void setLikeList(List<LikeBean> likeList) {
        LikeList = likeList;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public void setResponseList(List<ResponseBean> responseList) {
        ResponseList = responseList;
    }

    public void setText(String text) {
        Text = text;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setViews(String views) {
        Views = views;
    }
}
