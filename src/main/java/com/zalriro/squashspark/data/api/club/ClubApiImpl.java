/*
 * Sends each club request the same way. It packs the method's arguments into a map of string form
 * fields, builds a Gson Type for the reply wrapper it expects, and hands both, with the caller's
 * url and listener, to the shared HttpEngine. Each method except getClubUploadToken goes through
 * postHandle; that one uses getHandle and sends no fields. No state is kept between calls, so the
 * methods can be called in any order. The url comes from the caller as given; no path is chosen or
 * joined here.
 */
package com.zalriro.squashspark.data.api.club;

import com.zalriro.squashspark.data.HttpEngine;
import com.zalriro.squashspark.data.api.ApiArrayResponse;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.Club;
import com.zalriro.squashspark.data.api.model.ClubList;
import com.zalriro.squashspark.data.api.model.ClubNew;
import com.zalriro.squashspark.data.api.model.CoachReview;
import com.zalriro.squashspark.data.api.model.Member;
import com.zalriro.squashspark.data.api.model.MemberDetail;
import com.zalriro.squashspark.data.api.model.MemberList;
import com.zalriro.squashspark.data.api.model.Message;
import com.zalriro.squashspark.data.api.model.ProposalData;
import com.zalriro.squashspark.data.api.model.SportsReport;
import com.zalriro.squashspark.data.api.model.StatisticsData;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.model.YearReport;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Each method returns void. The only thing that differs from one method to the next is the field
 * keys and the reply Type given to the engine, so a new endpoint needs just those two choices.
 */
public class ClubApiImpl implements IClubApi {

    /**
     * Taken from HttpEngine.getInstance() when the object is built. Every request method hands its
     * work to this engine.
     */
    private HttpEngine mHttpEngine = HttpEngine.getInstance();
    private String requsetTag;

    public ClubApiImpl() {
    }

    public ClubApiImpl(String requsetTag) {
        this();
        this.requsetTag = requsetTag;
    }

    /**
     * Sends eight fields keyed exactly as the server expects, in this case and spelling. A null
     * argument is stored as a null value, since HashMap allows it. The reply is read as
     * ApiResponse<String>.
     */
    @Override
    public void createClub(String url, String clubCode, String name, String describe, String banner, String headIcon, String address, String clubPhone, String personalPhone, IApiCallbackListener apiCallbacListener) {
        Map<String, String> map = new HashMap<>();
        map.put("clubCode", clubCode);
        map.put("name", name);
        map.put("describe", describe);
        map.put("banner", banner);
        map.put("headIcon", headIcon);
        map.put("address", address);
        map.put("clubPhone", clubPhone);
        map.put("personalPhone", personalPhone);

        // The empty braces make an anonymous subclass of TypeToken. This keeps the full generic
        // type ApiResponse<String> at run time, which a plain class literal would lose to erasure,
        // so Gson can decode the reply's inner data.
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);
    }

    /**
     * Uses the same field set as createClub, except the first key is "clubID" instead of
     * "clubCode". This identifies the club to change rather than naming a new one.
     */
    @Override
    public void updateClub(String url, String clubID, String name, String describe, String banner, String headIcon, String address, String clubPhone, String personalPhone, IApiCallbackListener apiCallbacListener) {

        Map<String, String> map = new HashMap<>();
        map.put("clubID", clubID);
        map.put("name", name);
        map.put("describe", describe);
        map.put("banner", banner);
        map.put("headIcon", headIcon);
        map.put("address", address);
        map.put("clubPhone", clubPhone);
        map.put("personalPhone", personalPhone);

        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);
    }

    /**
     * Both keys start with a capital letter ("ID", "Content"). Changing their case would change
     * the field names the server receives.
     */
    @Override
    public void postClubMsg(String url, String id, String content, IApiCallbackListener apiCallbacListener) {
        Map<String, String> map = new HashMap<>();
        map.put("ID", id);
        map.put("Content", content);

        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);
    }

    /**
     * The year and week are passed as strings, unchanged. Any format, such as week "12" of year
     * "2020", is left to the caller and the server.
     */
    @Override
    public void addCoachReview(String url, String userID, String clubID, String year, String yearWeek, String coachReview, String suggestion, String course, IApiCallbackListener apiCallbacListener) {

        Map<String, String> map = new HashMap<>();
        map.put("userID", userID);
        map.put("clubID", clubID);
        map.put("year", year);
        map.put("yearWeek", yearWeek);
        map.put("coachReview", coachReview);
        map.put("suggestion", suggestion);
        map.put("course", course);

        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);
    }

    @Override
    public void setClubTrainningTarget(String url, String id, String duration, String swings, String activeDays, IApiCallbackListener apiCallbacListener) {

        // The fields are put in a different order from the parameters. This has no effect, because
        // HashMap keeps no insertion order, so the form's field order is not fixed in any case.
        Map<String, String> map = new HashMap<>();
        map.put("ID", id);
        map.put("swings", swings);
        map.put("duration", duration);
        map.put("activeDays", activeDays);

        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);

    }

    /**
     * bannerList travels as one string field, and the start and end times are sent as given. No
     * list splitting or time conversion is done here.
     */
    @Override
    public void crateClubActive(String url, String clubID, String title, String bannerList, String place, String startTime, String endTime, String content, IApiCallbackListener apiCallbacListener) {

        Map<String, String> map = new HashMap<>();
        map.put("clubID", clubID);
        map.put("title", title);
        map.put("bannerList", bannerList);
        map.put("place", place);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("content", content);

        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);

    }

    /**
     * Uses the same four-key map as getUserWeeklyReport and getUserWeeklyStatistics. Only the
     * reply Type differs, here ApiResponse<CoachReview>.
     */
    @Override
    public void getCoachReview(String url, String userID, String clubID, String year, String yearWeek, IApiCallbackListener apiCallbacListener) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", userID);
        map.put("clubID", clubID);
        map.put("year", year);
        map.put("yearWeek", yearWeek);

        Type type = new TypeToken<ApiResponse<CoachReview>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);

    }

    @Override
    public void quitClub(String url, String clubID, IApiCallbackListener apiCallbacListener) {

        Map<String, String> map = new HashMap<>();
        map.put("clubID", clubID);

        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);

    }

    /**
     * The member type goes under the key "type", not "memberType". The key, not the parameter
     * name, is what the server reads.
     */
    @Override
    public void getClubMemberList(String url, String id, String memberType, IApiCallbackListener apiCallbacListener) {

        Map<String, String> map = new HashMap<>();
        map.put("ID", id);
        map.put("type", memberType);

        Type type = new TypeToken<ApiResponse<MemberList>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);

    }

    /**
     * The reply is decoded as ApiResponse<ProposalData>.
     */
    @Override
    public void getUserWeeklyReport(String url, String userID, String clubID, String year, String yearWeek, IApiCallbackListener apiCallbacListener) {

        Map<String, String> map = new HashMap<>();
        map.put("userID", userID);
        map.put("clubID", clubID);
        map.put("year", year);
        map.put("yearWeek", yearWeek);

        Type type = new TypeToken<ApiResponse<ProposalData>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);

    }

    /**
     * The reply is decoded as ApiResponse<StatisticsData>.
     */
    @Override
    public void getUserWeeklyStatistics(String url, String userID, String clubID, String year, String yearWeek, IApiCallbackListener apiCallbacListener) {

        Map<String, String> map = new HashMap<>();
        map.put("userID", userID);
        map.put("clubID", clubID);
        map.put("year", year);
        map.put("yearWeek", yearWeek);

        Type type = new TypeToken<ApiResponse<StatisticsData>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);

    }

    /**
     * The memberClass argument is sent under the key "class".
     */
    @Override
    public void getClubMemberRanking(String url, String id, String memberType, String memberClass, IApiCallbackListener apiCallbacListener) {

        Map<String, String> map = new HashMap<>();
        map.put("ID", id);
        map.put("type", memberType);
        map.put("class", memberClass);

        // Uses ApiArrayResponse rather than ApiResponse, so the reply's data is read as a
        // collection of Member entries instead of one object.
        Type type = new TypeToken<ApiArrayResponse<Member>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);

    }

    /**
     * The only request here that has no field map.
     */
    @Override
    public void getClubUploadToken(String url, IApiCallbackListener apiCallbacListener) {

        Type type = new TypeToken<ApiResponse<User>>() {
        }.getType();

        // Goes through getHandle instead of postHandle, so only the url, the Type and the listener
        // reach the engine. The reply is decoded as ApiResponse<User>.
        mHttpEngine.getHandle(url, type, apiCallbacListener);

    }

    /**
     * Sends the club id under "ID" and decodes the reply as ApiResponse<Club>.
     */
    @Override
    public void getClubInfo(String url, String id, IApiCallbackListener apiCallbacListener) {
        Map<String, String> map = new HashMap<>();
        map.put("ID", id);

        Type type = new TypeToken<ApiResponse<Club>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);
    }

    @Override
    public void getClubMemberDetail(String url, String id, IApiCallbackListener apiCallbacListener) {
        Map<String, String> map = new HashMap<>();
        map.put("ID", id);

        Type type = new TypeToken<ApiResponse<MemberDetail>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);
    }

    /**
     * Takes (clubID, page) and sends the club id under "ID". Compare getClubMsgList, which takes
     * page before id.
     */
    @Override
    public void getClubNewsList(String url, String clubID, int page, IApiCallbackListener apiCallbacListener) {
        Map<String, String> map = new HashMap<>();
        map.put("ID", clubID);
        // The int page becomes its decimal text, so page 3 is sent as "3". There is no range
        // check, so 0 or -1 are sent as "0" and "-1".
        map.put("page", String.valueOf(page));

        Type type = new TypeToken<ApiArrayResponse<ClubNew>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);


    }

    /**
     * The page comes before the id here, the reverse of getClubNewsList. Callers must keep that
     * order, because both are positional.
     */
    @Override
    public void getClubMsgList(String url, int page, String id, IApiCallbackListener apiCallbacListener) {
        Map<String, String> map = new HashMap<>();
        map.put("ID", id);
        map.put("page", String.valueOf(page));

        Type type = new TypeToken<ApiArrayResponse<Message>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);

    }

    /**
     * The key is "newsID", spelled exactly. The reply is read as a single ApiResponse<ClubNew>,
     * while the list call reads ApiArrayResponse<ClubNew>.
     */
    @Override
    public void getClubNewsDetail(String url, String newsID, IApiCallbackListener apiCallbacListener) {

        Map<String, String> map = new HashMap<>();
        map.put("newsID", newsID);

        Type type = new TypeToken<ApiResponse<ClubNew>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);
    }

    /**
     * Sends only the user id.
     */
    @Override
    public void getMyReport(String url, String userID, IApiCallbackListener apiCallbacListener) {
        Map<String, String> map = new HashMap<>();
        map.put("userID", userID);

        // The type is nested two generic levels deep, ApiResponse<YearReport<SportsReport>>. The
        // TypeToken subclass keeps both levels, so Gson can build the SportsReport entries inside
        // the YearReport.
        Type type = new TypeToken<ApiResponse<YearReport<SportsReport>>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);

    }

    /**
     * Pages through clubs. Unlike the news and message lists, this decodes into one ClubList
     * object wrapped in ApiResponse.
     */
    @Override
    public void getClubList(String url, int page, IApiCallbackListener apiCallbacListener) {

        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));

        Type type = new TypeToken<ApiResponse<ClubList>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);

    }

    /**
     * Sends the search text under "name" and reuses the ClubList reply type, so search results
     * arrive in the same shape as getClubList.
     */
    @Override
    public void searchClub(String url, String name, IApiCallbackListener apiCallbacListener) {

        Map<String, String> map = new HashMap<>();
        map.put("name", name);

        Type type = new TypeToken<ApiResponse<ClubList>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);

    }

    /**
     * Builds the same "ID" and "pwd" map as setClubPwd. Only the url the caller passes tells the
     * two requests apart.
     */
    @Override
    public void joinClub(String url, String id, String pwd, IApiCallbackListener apiCallbacListener) {

        Map<String, String> map = new HashMap<>();
        map.put("ID", id);
        map.put("pwd", pwd);

        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);

    }

    /**
     * The new password is sent as a plain form field. The id is also sent under "ID".
     */
    @Override
    public void setClubPwd(String url, String id, String pwd, IApiCallbackListener apiCallbacListener) {

        Map<String, String> map = new HashMap<>();
        map.put("ID", id);
        map.put("pwd", pwd);

        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        mHttpEngine.postHandle(map, url, type, apiCallbacListener);

    }

}
