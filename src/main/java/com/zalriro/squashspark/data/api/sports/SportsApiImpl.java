/*
 * Implements the sports and firmware endpoints as thin wrappers that turn arguments into a
 * form-field map and send it with HttpEngine.postHandle. Most methods first build a Gson Type
 * naming the expected reply envelope, ApiResponse for a single object or ApiArrayResponse for a
 * list, so the engine can parse the reply into the right bean. They then fill the map and post it
 * to the url the caller passes. Replies reach the caller only through the IApiCallbackListener;
 * nothing is returned or cached here. Optional filters such as userID and date are left out of the
 * map when empty rather than sent blank.
 */
package com.zalriro.squashspark.data.api.sports;

import android.text.TextUtils;

import com.zalriro.squashspark.bean.DateBean;
import com.zalriro.squashspark.bean.DeviceVersionBean;
import com.zalriro.squashspark.bean.PlayBean;
import com.zalriro.squashspark.bean.SportInfoBean;
import com.zalriro.squashspark.bean.TrainHistoryBean;
import com.zalriro.squashspark.bean.TrainReportBean;
import com.zalriro.squashspark.data.HttpEngine;
import com.zalriro.squashspark.data.api.ApiArrayResponse;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.GameHistory;
import com.zalriro.squashspark.data.api.model.MonthDataBean;
import com.zalriro.squashspark.data.api.model.MyWeekDataBean;
import com.zalriro.squashspark.data.api.model.PlayDetail;
import com.zalriro.squashspark.data.api.model.YearDataBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SportsApiImpl implements ISportsApi {

    private HttpEngine mHttpEngine;
    private String requsetTag;

    public SportsApiImpl() {
        mHttpEngine = HttpEngine.getInstance();
    }

    /**
     * Runs the no-argument constructor first so the engine is set, then keeps the given tag.
     */
    public SportsApiImpl(String tag) {
        this();
        this.requsetTag = tag;
    }

    @Override
    public void uploadMainData(String url,String data, String mac, String firmwareVersion, IApiCallbackListener iApiCallbackListener) {

        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so
        // the reply is parsed as ApiResponse<String>, a single string payload rather than a list.
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        Map<String, String> map = new HashMap<>();
        map.put("data", data);
        map.put("mac", mac);
        map.put("firmwareVersion", firmwareVersion);

        // HashMap accepts null values, so a null mac or firmwareVersion is passed on to the engine
        // as a null entry rather than dropped.
        HttpEngine.postHandle(map,url , type, iApiCallbackListener);
    }

    @Override
    public void uploadPlay(String url,String startTime, String endTime, String sportDuration, String result, String data, IApiCallbackListener iApiCallbackListener) {
        // The reply is parsed as a single PlayBean.
        Type type = new TypeToken<ApiResponse<PlayBean>>() {
        }.getType();

        Map<String, String> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("sportDuration", sportDuration);
        map.put("result", result);
        map.put("data", data);

        HttpEngine.postHandle(map,url , type, iApiCallbackListener);
    }

    @Override
    public void uploadTrain(String url,String sportDuration, String trainTime, String trainType, String foreBack, String data, IApiCallbackListener iApiCallbackListener) {
        // Training uploads and getTrainDetail both expect a TrainReportBean, so one bean describes
        // both an uploaded session and a fetched one.
        Type type = new TypeToken<ApiResponse<TrainReportBean>>() {
        }.getType();

        Map<String, String> map = new HashMap<>();
        map.put("sportDuration", sportDuration);
        map.put("trainTime", trainTime);
        map.put("trainType", trainType);
        map.put("foreBack", foreBack);
        map.put("data", data);

        HttpEngine.postHandle(map,url , type, iApiCallbackListener);
    }

    @Override
    public void uploadSportDetail(String url,String data, IApiCallbackListener iApiCallbackListener) {

        // Unlike the other uploads, the reply is parsed as an ApiArrayResponse, a list of strings.
        Type type = new TypeToken<ApiArrayResponse<String>>() {
        }.getType();

        Map<String, String> map = new HashMap<>();
        map.put("data", data);

        HttpEngine.postHandle(map,url , type, iApiCallbackListener);
    }

    @Override
    public void getPlayDetail(String url, String ID, IApiCallbackListener iApiCallbackListener) {
        Type type = new TypeToken<ApiResponse<PlayDetail>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        // The key is sent as upper-case ID, the same key getTrainDetail uses.
        map.put("ID", ID);
        HttpEngine.postHandle(map, url, type, iApiCallbackListener);
    }

    @Override
    public void getTrainDetail(String url, String ID, IApiCallbackListener iApiCallbackListener) {
        Type type = new TypeToken<ApiResponse<TrainReportBean>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        map.put("ID", ID);
        HttpEngine.postHandle(map, url, type, iApiCallbackListener);
    }

    @Override
    public void getSportDayDetail(String url, String date, IApiCallbackListener iApiCallbackListener) {

    }

    @Override
    public void getPlayDates(String url, IApiCallbackListener iApiCallbackListener) {
        Type type = new TypeToken<ApiResponse<DateBean>>() {
        }.getType();
        // No parameters are sent; the empty map still goes through postHandle so the request is a
        // POST like the others.
        Map<String, String> map = new HashMap<>();
        HttpEngine.postHandle(map, url, type, iApiCallbackListener);
    }

    @Override
    public void getTrainDates(String url, IApiCallbackListener iApiCallbackListener) {
        Type type = new TypeToken<ApiResponse<DateBean>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        HttpEngine.postHandle(map, url, type, iApiCallbackListener);
    }

    @Override
    public void getSportInfoByDate(String url, String date, IApiCallbackListener iApiCallbackListener) {
        Type type = new TypeToken<ApiResponse<SportInfoBean>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        map.put("date", date);
        HttpEngine.postHandle(map, url, type, iApiCallbackListener);
    }

    @Override
    public void getWeekDataStatistics(String url, String userID, String page, IApiCallbackListener iApiCallbackListener) {
        Type type = new TypeToken<ApiResponse<MyWeekDataBean>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so either case omits userID entirely
        // instead of sending a blank value, while page is always sent.
        if (!TextUtils.isEmpty(userID)){
            map.put("userID", userID);
        }
        map.put("page", page);
        HttpEngine.postHandle(map, url, type, iApiCallbackListener);
    }

    @Override
    public void getMonthStatistics(String url, String userID, String page, IApiCallbackListener iApiCallbackListener) {
        Type type = new TypeToken<ApiResponse<MonthDataBean>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        // Same optional-userID rule as the week statistics.
        if (!TextUtils.isEmpty(userID)){
            map.put("userID", userID);
        }
        map.put("page", page);
        HttpEngine.postHandle(map, url, type, iApiCallbackListener);
    }

    @Override
    public void getYearStatistics(String url, String userID, String page, IApiCallbackListener iApiCallbackListener) {
        Type type = new TypeToken<ApiResponse<YearDataBean>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        // Same optional-userID rule as the week and month statistics.
        if (!TextUtils.isEmpty(userID)){
            map.put("userID", userID);
        }
        map.put("page", page);
        HttpEngine.postHandle(map, url, type, iApiCallbackListener);
    }

    @Override
    public void getPlayHistory(String url, String userID, String date, int page, IApiCallbackListener iApiCallbackListener) {
        Type type = new TypeToken<ApiArrayResponse<GameHistory>>() {
        }.getType();
        // A raw Map is used here, but every key and value put into it is still a string.
        Map map = new HashMap();
        if (!TextUtils.isEmpty(userID)){
            map.put("userID",userID);
        }
        if (!TextUtils.isEmpty(date)){
            map.put("date",date);
        }
        // The int page is turned into its decimal text, so page 3 is posted as "3".
        map.put("page",""+page);
        HttpEngine.postHandle(map,url,type,iApiCallbackListener);
    }

    @Override
    public void getTrainHistory(String url, String userID, String date, String page, IApiCallbackListener iApiCallbackListener) {
        Type type = new TypeToken<ApiArrayResponse<TrainHistoryBean>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(userID)){
            map.put("userID",userID);
        }
        // date is optional here too; an empty or null date omits the filter.
        if (!TextUtils.isEmpty(date)){
            map.put("date",date);
        }
        // Unlike getPlayHistory, page arrives already as a string and is posted unchanged.
        map.put("page",page);
        HttpEngine.postHandle(map,url,type,iApiCallbackListener);
    }

    @Override
    public void getFirmwareVersion(String url, String oemType, IApiCallbackListener iApiCallbackListener) {
        Type type = new TypeToken<ApiResponse<DeviceVersionBean>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        // oemType is put in even when it is null or empty.
        map.put("oemType", oemType);
        HttpEngine.postHandle(map, url, type, iApiCallbackListener);
    }

    @Override
    public void getActiveSportDays(String url, IApiCallbackListener iApiCallbackListener) {
        // The reply is parsed as a list of strings.
        Type type = new TypeToken<ApiArrayResponse<String>>() {
        }.getType();
        HashMap<String, String> map = new HashMap<>();
        HttpEngine.postHandle(map,url , type, iApiCallbackListener);
    }


}
