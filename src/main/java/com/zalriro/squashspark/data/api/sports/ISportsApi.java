package com.zalriro.squashspark.data.api.sports;

import com.zalriro.squashspark.data.api.IApiCallbackListener;

/**
 * Endpoint paths and calls for sports data. Every call takes the full url separately and reports
 * through the given listener.
 */
public interface ISportsApi {

    /**
     * Paths are relative. The SportsApiImpl methods post to their url argument and never read
     * these constants.
     */
    String API_GET_PALY_DETAIL = "SportCon/getPlayDetail";
    String API_GET_TRAINDETAIL = "SportCon/getTrainDetail";
    String API_GET_SPORT_DAYDETAIL = "SportCon/getSportDayDetail";
    String API_GET_PLAYDATES = "SportCon/getPlayDates";
    String API_GET_TRAINDATES = "SportCon/getTrainDates";
    String API_GET_SPORT_INFO = "SportCon/getSportInfoByDate";
    /**
     * For week, month and year statistics, SportsApiImpl leaves out a null or empty userID and
     * always sends page.
     */
    String API_GET_WEEK_DATA = "SportCon/getWeekDataStatistics";
    String API_GET_MONTH_STATISTICS = "SportCon/getMonthStatistics";
    String API_GET_YEAR_STATISTICS = "SportCon/getYearStatistics";
    /**
     * In SportsApiImpl, history takes a page number: getPlayHistory takes an int and
     * getTrainHistory a String. Both leave out an empty userID or date.
     */
    String API_GET_PLAY_HISTORY = "SportCon/getPlayHistory";
    String API_GET_TRAINHISTORY = "SportCon/getTrainHistory";
    String API_GET_ACTIVE_SPORTDAYS = "SportCon/getActiveSportDays";


    /**
     * This path is the only one under VersionCon. getFirmwareVersion sends oemType as its single
     * parameter.
     */
    String API_GET_FIRMWAREVERSION = "VersionCon/getFirmwareVersion";

    /**
     * These upload paths send their payload as a "data" form field. uploadPlay and uploadTrain
     * also send timing and result fields.
     */
    String API_UPLOAD_MAINDATA = "SportCon/uploadMainData";
    String API_UPLOAD_TRAIN = "SportCon/uploadTrain";
    String API_UPLOAD_PLAY = "SportCon/uploadPlay";
    String API_UPLOAD_SPORT_DETAIL = "SportCon/uploadSportDetail";

    /**
     * 上传主要数据
     *
     * @param data
     * @param mac
     * @param iApiCallbackListener
     */
    void uploadMainData(String url,String data,String mac,String firmwareVersion, IApiCallbackListener iApiCallbackListener);

    /**
     * 上传一局比赛
     *
     * @param startTime
     * @param endTime
     * @param sportDuration
     * @param result
     * @param data
     * @param iApiCallbackListener
     */
    void uploadPlay(String url, String startTime, String endTime, String sportDuration, String result, String data, IApiCallbackListener iApiCallbackListener);

    /**
     * 上传一次训练
     *
     * @param sportDuration
     * @param trainTime
     * @param trainType
     * @param foreBack
     * @param data
     * @param iApiCallbackListener
     */
    void uploadTrain(String url, String sportDuration, String trainTime, String trainType, String foreBack, String data, IApiCallbackListener iApiCallbackListener);


    /**
     * 上传一次运动中的详细数据
     *
     * @param data
     */
    void uploadSportDetail(String url, String data, IApiCallbackListener iApiCallbackListener);

    /**
     * 获取对战详情
     *
     * @param url
     * @param ID
     * @param iApiCallbackListener
     */
    void getPlayDetail(String url, String ID, IApiCallbackListener iApiCallbackListener);


    /**
     * 获取训练详情
     *
     * @param url
     * @param ID
     * @param iApiCallbackListener
     */
    void getTrainDetail(String url, String ID, IApiCallbackListener iApiCallbackListener);


    /**
     * sport day detail
     *
     * @param url
     * @param date
     * @param iApiCallbackListener
     */
    void getSportDayDetail(String url, String date, IApiCallbackListener iApiCallbackListener);

    /**
     * 获取对战日期列表
     *
     * @param url
     */
    void getPlayDates(String url, IApiCallbackListener iApiCallbackListener);

    /**
     * 获取训练日期列表
     *
     * @param url
     * @param iApiCallbackListener
     */
    void getTrainDates(String url, IApiCallbackListener iApiCallbackListener);

    /**
     * 通过日期 查询运动大卡
     *
     * @param url
     * @param date
     * @param iApiCallbackListener
     */
    void getSportInfoByDate(String url, String date, IApiCallbackListener iApiCallbackListener);

    /**
     * 周统计
     *
     * @param url
     * @param userID
     * @param page
     * @param iApiCallbackListener
     */
    void getWeekDataStatistics(String url, String userID, String page, IApiCallbackListener iApiCallbackListener);

    /**
     * month data
     *
     * @param url
     * @param userID
     * @param page
     * @param iApiCallbackListener
     */
    void getMonthStatistics(String url, String userID, String page, IApiCallbackListener iApiCallbackListener);

    /**
     * year data
     *
     * @param url
     * @param userID
     * @param page
     * @param iApiCallbackListener
     */
    void getYearStatistics(String url, String userID, String page, IApiCallbackListener iApiCallbackListener);

    /**
     * play history game
     *
     * @param url
     * @param userID
     * @param date
     * @param page                 page
     * @param iApiCallbackListener
     */
    void getPlayHistory(String url, String userID, String date, int page, IApiCallbackListener iApiCallbackListener);

    /**
     * train history game
     * @param url
     * @param userID
     * @param date
     * @param page
     * @param iApiCallbackListener
     */
    void getTrainHistory(String url,String userID,String date,String page, IApiCallbackListener iApiCallbackListener);

    /**
     * 获取固件版本
     * @param url
     * @param iApiCallbackListener
     */
    void getFirmwareVersion(String url,String oemType, IApiCallbackListener iApiCallbackListener);

    /**
     * 获取活跃运动日期
     * @param url
     * @param iApiCallbackListener
     */
    void getActiveSportDays(String url, IApiCallbackListener iApiCallbackListener);


}
