/*
 * Groups friend entries into three separate lists of FriendBean, with no logic of its own. Each
 * getter hands back the stored list itself, so a caller's changes show in this object. Each list
 * is null until set.
 */
package com.zalriro.squashspark.data.api.model;

import java.util.List;

public class FriendListBean {

    private List<FriendBean> CoachList;
    private List<FriendBean> FriendList;
    private List<FriendBean> StudentList;

    public List<FriendBean> getCoachList() {
        return CoachList;
    }

    public List<FriendBean> getFriendList() {
        return FriendList;
    }

    public List<FriendBean> getStudentList() {
        return StudentList;
    }

    public void setCoachList(List<FriendBean> CoachList) {
        this.CoachList = CoachList;
    }

    public void setFriendList(List<FriendBean> FriendList) {
        this.FriendList = FriendList;
    }

    public void setStudentList(List<FriendBean> StudentList) {
        this.StudentList = StudentList;
    }


}
