/*
 * Models a response with a ret string and an errDesc holding MemberList. Each member carries an
 * Icon, a UserID and a UserName, all strings. MemberList is null when absent from the input, and
 * is empty only when an empty array is given.
 */
package com.zalriro.squashspark.data.api.model;

import java.util.List;

public class TestOne {

    private String ret;
    private ErrDescBean errDesc;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public ErrDescBean getErrDesc() {
        return errDesc;
    }

    public void setErrDesc(ErrDescBean errDesc) {
        this.errDesc = errDesc;
    }

    public static class ErrDescBean {
        /**
         * The getter hands back the stored list itself, not a copy.
         */
        private List<MemberListBean> MemberList;

        public List<MemberListBean> getMemberList() {
            return MemberList;
        }

        public void setMemberList(List<MemberListBean> MemberList) {
            this.MemberList = MemberList;
        }

        /**
         * No field is validated, so any member value may be null if its key is missing.
         */
        public static class MemberListBean {
            private String Icon;
            private String UserID;
            private String UserName;

            public String getIcon() {
                return Icon;
            }

            public void setIcon(String Icon) {
                this.Icon = Icon;
            }

            public String getUserID() {
                return UserID;
            }

            public void setUserID(String UserID) {
                this.UserID = UserID;
            }

            public String getUserName() {
                return UserName;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }
        }
    }
}
