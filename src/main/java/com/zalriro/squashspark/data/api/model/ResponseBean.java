/*
 * Describes one reply: the post it belongs to, a parent ID, its text, its creation time, and the
 * replying user's RUserID and RUserName. It also holds a QuoteBean that names a quoted user by ID
 * and name. Values are stored without checks.
 */
package com.zalriro.squashspark.data.api.model;

public class ResponseBean {

    private String PostID;
    private String ParentID;
    private String Text;
    /**
     * Null until setQuote runs, so code reading getQuote().getUserName() must check for null
     * first.
     */
    private QuoteBean Quote;
    private String RID;
    private String CreateTime;
    private String RUserID;
    private String RUserName;

    public String getCreateTime() {
        return CreateTime;
    }

    public String getParentID() {
        return ParentID;
    }

    public String getPostID() {
        return PostID;
    }

    public QuoteBean getQuote() {
        return Quote;
    }

    public String getRID() {
        return RID;
    }

    public String getRUserID() {
        return RUserID;
    }

    public String getRUserName() {
        return RUserName;
    }

    public String getText() {
        return Text;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public void setParentID(String parentID) {
        this.ParentID = parentID;
    }

    public void setPostID(String postID) {
        this.PostID = postID;
    }

    public void setQuote(QuoteBean quote) {
        Quote = quote;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    public void setRUserID(String RUserID) {
        this.RUserID = RUserID;
    }

    public void setRUserName(String RUserName) {
        this.RUserName = RUserName;
    }

    public void setText(String text) {
        Text = text;
    }

    /**
     * A non-static inner class, so each QuoteBean needs an enclosing ResponseBean instance,
     * created as outer.new QuoteBean(). It cannot be built from a static context with no
     * ResponseBean at hand.
     */
    public class QuoteBean {

        private String UserID;
        private String UserName;

        public String getUserID() {
            return UserID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }
}
