package com.zalriro.squashspark.data.api.model;

import java.util.List;

/**
 * The members of a club, in the shape TestOne's sample holds: a "MemberList" array of entries
 * with Icon, UserID and UserName.
 */
public class MemberList {
    private List<TestOne.ErrDescBean.MemberListBean> MemberList;

    public List<TestOne.ErrDescBean.MemberListBean> getMemberList() {
        return MemberList;
    }
}
