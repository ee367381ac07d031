/*
 * Sends the app's HTTP requests through the OkHttp wrapper and hands every response to a
 * TypeCallback, which parses it with one shared Gson. That Gson is a static field assigned only in
 * the private constructor, so getInstance() has to run once before any static postHandle or
 * getHandle call; otherwise the callback receives a null Gson. The relative-path POST overloads
 * all end in the six-argument form, which builds the URL from the base host and adds device
 * fields. The absolute-URL POST adds the same fields, and the GET sends its path untouched.
 */
package com.zalriro.squashspark.data;

import android.text.TextUtils;

import com.zalriro.okhttp.OkHttpUtils;
import com.zalriro.okhttp.request.PostRequest;
import com.zalriro.squashspark.data.api.ApiConstants;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.gsondefault.DoubleDefault0Adapter;
import com.zalriro.squashspark.data.api.gsondefault.IntegerDefault0Adapter;
import com.zalriro.squashspark.data.api.gsondefault.LongDefault0Adapter;
import com.zalriro.squashspark.utils.AndroidVersionUtils;
import com.zalriro.squashspark.utils.AppVersionUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class HttpEngine {
    private static HttpEngine instance = null;
    private static Gson mGson;
    private static String appVersion;
    private static String andriodVersion;


    /**
     * 单例模式
     * @return HttpEngine
     */
    public static HttpEngine getInstance() {
        // The first call builds the instance, and with it the Gson that every request method
        // reads.
        if (instance == null)
            instance = new HttpEngine();
        return instance;
    }

    private HttpEngine() {
        // Each adapter is registered for both the boxed and the primitive type, so model fields of
        // either kind are read through it.
        mGson = new GsonBuilder()
        .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
        .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
        .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
        .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
        .registerTypeAdapter(Long.class, new LongDefault0Adapter())
        .registerTypeAdapter(long.class, new LongDefault0Adapter()).create();
    }

    /**
     * POST Request
     * @param tag 请求时使用的TAG
     * @param path 相對路徑
     * @param params 参数
     * @param type 響應的類型
     * @param files 上传的图片集合
     * @param listener 處理回調數據類
     */
    public static void postHandle(String tag, String path, Map<String, String> params, final Type type, List<File> files, final IApiCallbackListener listener) {
        StringBuffer stringBuffer = new StringBuffer(ApiConstants.host(ApiConstants.BASE_URL) + path);
        PostRequest mPostRequest = OkHttpUtils
                .post(stringBuffer.toString());
        // Files are attached under the fileImg field only for a non-empty list; a null or empty
        // list attaches nothing.
        if (files != null && files.size() > 0) {
            mPostRequest.addFileParams(ApiConstants.API_POST_IMG, files);
        }
        if (!TextUtils.isEmpty(tag)) {
            mPostRequest.tag(tag);
        }
        // These puts write into the caller's map, so params must be non-null, and it keeps the
        // three device fields after the call.
        params.put("phoneType", ApiConstants.PHOHE_TYPE);
        // Both version strings are looked up once and then cached in static fields for later
        // requests.
        andriodVersion = TextUtils.isEmpty(andriodVersion) ? AndroidVersionUtils.getRelease() : andriodVersion;
        params.put("phoneVersion", andriodVersion);
        appVersion = TextUtils.isEmpty(appVersion) ? AppVersionUtils.getVersionName() : appVersion;
        params.put("appVersion", appVersion);
        mPostRequest
                .params(params).execute(new TypeCallback(type, mGson, listener));
    }
    /**
     * POST Request
     * @param path 相对路径
     * @param params 参数
     * @param type 响应的类型
     * @param listener 處理回調數據類
     */
    public static void postHandle(String path, Map<String, String> params, final Type type, final IApiCallbackListener listener) {
        // Delegates with no tag, so the request is left untagged.
        postHandle(null, path, params, type, listener);
    }

    /**
     * POST Request
     * @param tag 请求时使用的TAG
     * @param path 相对路径
     * @param params 参数
     * @param type 响应的类型
     * @param listener 處理回調數據类
     */
    public static void postHandle(String tag, String path, Map<String, String> params, final Type type, final IApiCallbackListener listener) {
        // Delegates with no files to upload.
        postHandle(tag, path, params, type, null, listener);
    }

    /**
     * POST Request
     * @param params 参数
     * @param url 絕對路徑
     * @param type 响应的類型
     * @param listener 處理回調數據類
     */
    public static void postHandle(Map<String, String> params, String url, final Type type, final IApiCallbackListener listener) {
        // Posts to url exactly as given, bypassing the host override, with no tag or files but the
        // same device fields.
        PostRequest mPostRequest = OkHttpUtils
                .post(url);
        params.put("phoneType", ApiConstants.PHOHE_TYPE);
        andriodVersion = TextUtils.isEmpty(andriodVersion) ? AndroidVersionUtils.getRelease() : andriodVersion;
        params.put("phoneVersion", andriodVersion);
        appVersion = TextUtils.isEmpty(appVersion) ? AppVersionUtils.getVersionName() : appVersion;
        params.put("appVersion", appVersion);
        mPostRequest
                .params(params).execute(new TypeCallback(type, mGson, listener));
    }

    /**
     * path is used as the complete URL; unlike the POST forms, no host is prepended and no device
     * fields are sent.
     */
    public static void getHandle(String path, Type type, IApiCallbackListener listener) {
        OkHttpUtils.get(path)
                .execute(new TypeCallback(type, mGson, listener));
    }
}
