package com.zalriro.squashspark.data.api.club;

import com.zalriro.squashspark.data.api.IApiCallbackListener;

/**
 * This interface defines the contract for the club server calls. Each constant is a relative path
 * with no host and no leading slash. Every method takes its url as an argument, so nothing binds a
 * constant to its method, and callers must pair them by hand, for example API_JOIN_CLUB with
 * joinClub.
 */
public interface IClubApi {
    //get token
    static final String API_CLUB_UPLOAD_TOKEN = "Sns/getUpToken";



    //创建俱乐部
    static final String API_CREATE_CLUB = "ClubCon/createClub";
    //请求俱乐部资料
    static final String API_GET_CLUB_INFO = "ClubCon/getClubInfo";
    //更新俱乐部资料
    static final String API_UPDATA_CLUB = "ClubCon/updateClub";
    //加入俱乐部
    static final String API_JOIN_CLUB = "ClubCon/joinClub";
    //退出俱乐部
    static final String API_QUIT_CLUB = "ClubCon/quitClub";
    //更改俱乐部密码
    static final String API_CLUB_PWD = "ClubCon/setClubPwd";
    //搜索俱乐部
    static final String API_SEARCH_CLUB = "ClubCon/searchClub";
    //请求俱乐部列表
    static final String API_CLUB_LIST = "ClubCon/getClubList";
    //设置训练目标
    static final String API_SET_CLUB_TARGET = "ClubCon/setClubTarget";
    //获取俱乐部会员
    static final String API_CLUB_MEMBER_LIST = "ClubCon/getClubMemberList";
    //获取俱乐部会员详情
    static final String API_CLUB_MEMBER_DETAIL = "ClubCon/getClubMemberDetail";
    //发布俱乐部新闻
    static final String API_CREATE_CLUB_NEWS = "ClubCon/createClubNews";
    //获取俱乐部新闻列表
    static final String API_CLUB_NEWS_LIST = "ClubCon/getClubNewsList";
    //获取新闻详情
    static final String API_CLUB_NEWS_DETAIL = "ClubCon/getClubNewsDetail";
    //获取俱乐部消息列表
    static final String API_CLUB_MSG_LIST = "ClubCon/getClubMsgList";
    //发表俱乐部说说
    static final String API_POST_MSG = "ClubCon/postMsg";
    //添加教练点评
    static final String API_ADD_COACH_REVIEW = "ClubCon/addCoachReview";
    //获取俱乐部周报告
    static final String API_USER_WEEKLY_REPORT = "ClubCon/getUserWeeklyReport";
    //俱乐部周锻炼数据
    static final String API_USER_WEEKLY_STATISTICS = "ClubCon/getUserWeeklyStatistics";
    //获取教练点评
    static final String API_GET_COACH_REVIEW = "ClubCon/getCoachReview";
    //获取会员排名
    static final String API_CLUB_MEMBER_RANKING = "ClubCon/getClubMemberRanking";
    //玩家我的报告
    static final String API_GET_MY_REPORT = "ClubCon/getMyReport";

    /***
     * 获取上传token
     */
    void getClubUploadToken(String url, IApiCallbackListener listener);

    /**
     * 创建俱乐部 createClub
     *
     * @param clubCode
     * @param name
     * @param describe
     * @param banner
     * @param headIcon
     * @param address
     * @param clubPhone
     * @param personalPhone
     */
    void createClub(String url, String clubCode, String name, String describe, String banner, String headIcon, String address, String clubPhone, String personalPhone, IApiCallbackListener listener);


    /**
     * 更新俱乐部资料 updateClub
     *
     * @param clubId
     * @param name
     * @param describe
     * @param banner
     * @param headIcon
     * @param address
     * @param clubPhone
     * @param personalPhone
     */
    void updateClub(String url, String clubId, String name, String describe, String banner, String headIcon, String address, String clubPhone, String personalPhone, IApiCallbackListener listener);


    /**
     * 加入俱乐部 joinClub
     *
     * @param id
     * @param pwd
     */
    void joinClub(String url, String id, String pwd, IApiCallbackListener listener);

    /**
     * 退出俱乐部
     *
     * @param clubId
     */
    void quitClub(String url, String clubId, IApiCallbackListener listener);


    /**
     * 更改俱乐部密码 setClubPwd
     *
     * @param id
     * @param pwd
     */
    void setClubPwd(String url, String id, String pwd, IApiCallbackListener listener);


    /**
     * 搜索俱乐部 searchClub
     *
     * @param name
     */
    void searchClub(String url, String name, IApiCallbackListener listener);

    /**
     * 请求俱乐部列表 getClubList
     *
     * @param page
     */
    void getClubList(String url, int page, IApiCallbackListener listener);


    /**
     * 请求俱乐部资料 getClubInfo
     *
     * @param id
     */
    void getClubInfo(String url, String id, IApiCallbackListener listener);

    /**
     * 设置训练目标 setClubTrainningTarget
     *
     * @param id
     * @param duration
     * @param swings
     * @param activeDays
     */
    void setClubTrainningTarget(String url, String id, String duration, String swings, String activeDays, IApiCallbackListener listener);

    /**
     * 获取俱乐部会员 getClubMemberList
     *
     * @param id
     * @param memberType
     */
    void getClubMemberList(String url, String id, String memberType, IApiCallbackListener listener);

    /**
     * 获取俱乐部会员详情 getClubMemberDetail
     *
     * @param id
     */
    void getClubMemberDetail(String url, String id, IApiCallbackListener listener);

    /**
     * 发布俱乐部新闻 crateClubActive
     *
     * @param clubId
     * @param title
     * @param bannerList
     * @param place
     * @param startTime
     * @param endTime
     * @param content
     */
    void crateClubActive(String url, String clubId, String title, String bannerList, String place, String startTime, String endTime, String content, IApiCallbackListener listener);

    /**
     * 获取俱乐部新闻列表
     *
     * @param clubId
     * @param page
     */
    void getClubNewsList(String url, String clubId, int page, IApiCallbackListener listener);

    /**
     * 获取新闻详情 getClubNewsDetail
     *
     * @param newsId
     */
    void getClubNewsDetail(String url, String newsId, IApiCallbackListener listener);

    /**
     * 获取俱乐部消息列表 getClubMsgList
     *
     * @param id
     * @param page
     */
    void getClubMsgList(String url, int page, String id, IApiCallbackListener listener);


    /**
     * 发表俱乐部说说 postClubMsg
     *
     * @param id
     * @param content
     */
    void postClubMsg(String url, String id, String content, IApiCallbackListener listener);

    /**
     * 添加教练点评 addCoachReview
     *
     * @param userID
     * @param clubID
     * @param year
     * @param yearWeek
     * @param coachReview
     * @param suggestion
     * @param course
     */
    void addCoachReview(String url, String userID, String clubID, String year, String yearWeek, String coachReview, String suggestion, String course, IApiCallbackListener listener);

    /**
     * 获取俱乐部周报告 getUserWeeklyReport
     *
     * @param userID
     * @param clubID
     * @param year
     * @param yearWeek
     */
    void getUserWeeklyReport(String url, String userID, String clubID, String year, String yearWeek, IApiCallbackListener listener);

    /**
     * 俱乐部周锻炼数据 getUserWeeklyStatistics
     *
     * @param userID
     * @param clubID
     * @param year
     * @param yearWeek
     */
    void getUserWeeklyStatistics(String url, String userID, String clubID, String year, String yearWeek, IApiCallbackListener listener);


    /**
     * 获取教练点评 getCoachReview
     *
     * @param userID
     * @param clubID
     * @param year
     * @param yearWeek
     */
    void getCoachReview(String url, String userID, String clubID, String year, String yearWeek, IApiCallbackListener listener);


    /**
     * 获取会员排名 getClubMemberRanking
     *
     * @param id
     * @param memberType
     * @param memberClass
     */
    void getClubMemberRanking(String url, String id, String memberType, String memberClass, IApiCallbackListener listener);


    /**
     * 玩家我的报告 getMyReport
     *
     * @param userID
     */
    void getMyReport(String url, String userID, IApiCallbackListener listener);

}
