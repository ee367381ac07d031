/*
 * Builds the request for each account, profile, equipment, video, forum and feedback call and
 * passes it to the HttpEngine taken from getInstance. It also uploads one file directly through
 * the Qiniu SDK. Every HTTP method follows the same three steps: capture the expected response
 * shape in a Gson TypeToken, fill a string map of form fields, then call postHandle or getHandle
 * with the caller's listener, which receives the result. Calls with a fixed endpoint pass that
 * path first, while the rest pass a caller-supplied token or url string second. Passwords, and the
 * token in the Facebook login, are MD5-hashed before they enter the map. No method changes the
 * engine reference or the tag, so calls need no particular order.
 */
package com.zalriro.squashspark.data.api.App;

import com.zalriro.squashspark.data.HttpEngine;
import com.zalriro.squashspark.data.api.ApiArrayResponse;
import com.zalriro.squashspark.data.api.ApiConstants;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.ImageUploadBean;
import com.zalriro.squashspark.data.api.model.Post;
import com.zalriro.squashspark.data.api.model.ResponseBean;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.model.Video;
import com.zalriro.squashspark.data.api.model.VideoCategory;
import com.zalriro.squashspark.utils.Md5Hasher;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IAppApiIpml implements IAppApi {

    // Fields
    private HttpEngine mHttpEngine;
    /**
     * Set only by the one-argument constructor and null otherwise.
     */
    private String requsetTag;

    // Constructor
    public IAppApiIpml() {
        // Both constructors end up here, so every instance holds an engine before any request
        // method can run.
        mHttpEngine = HttpEngine.getInstance();
    }

    public IAppApiIpml(String tag) {
        this();
        this.requsetTag = tag;
    }

    // Methods
    public void uploadHeader(final String key, String uptoken, String path, final IApiCallbackListener listener) {
        if (path.startsWith("file://")) {
            path = path.replace("file://", "");
        }
        File file = new File(path);

        // A new configuration and UploadManager are built on each call from
        // ApiConstants.uploadConfig(), so nothing is reused between uploads.
        Configuration config = ApiConstants.uploadConfig()
                .build();

        UploadManager uploadManager = new UploadManager(config);

        /*
        * 第一个参数指定上传的data,可以是文件路径,二进制数据,输入流;
        * 第二个参数指定上传的Key;
        * 第三个参数指定上传的Token;
        * 第四个参数指定结束的业务处理;
        * 第五个参数设置上传的进度条,和取消上传时的条件判断;
        * */
        uploadManager.put(file, key, uptoken, new UpCompletionHandler() {
            // The callback's key parameter shadows the outer key. Only the ResponseInfo status
            // decides the outcome, and the JSON body res is not read.
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // info.error中包含了错误信息，可打印调试
                if (info.isOK()) { //上传成功
                    // Success carries no payload, so a caller that needs the stored key must keep
                    // the key it passed in.
                    listener.onSuccess(null);
                } else if (info.isNetworkBroken()) {
                    // All three failure branches report the same way: the numeric status code as a
                    // string, so 401 becomes "401", together with the SDK's error text.
                    listener.onFailure(String.valueOf(info.statusCode), info.error);
                } else if (info.isServerError()) {
                    listener.onFailure(String.valueOf(info.statusCode), info.error);
                } else {
                    listener.onFailure(String.valueOf(info.statusCode), info.error);
                }
            }
        }, new UploadOptions(null, null, false, null, null));

    }

    @Override
    public void changePassword(String token, String pwd, String oldPwd, IApiCallbackListener listener) {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would otherwise
        // drop, so the full ApiResponse<String> type reaches the engine.
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        Map<String, String> params = new HashMap<>();
        // Both the new and the old password are sent as MD5 hex digests, never as typed.
        params.put("pwd", Md5Hasher.md5Hex(pwd));
        params.put("oldPwd", Md5Hasher.md5Hex(oldPwd));

        // In this overload the form map comes first and the caller's token second. Methods with a
        // fixed endpoint use the other overload, which takes the path first and the map second.
        mHttpEngine.postHandle(params, token, type, listener);
    }

    @Override
    public void getPostList(String token, int page, String type, IApiCallbackListener listener) {
        // Named type2 because the parameter type already holds the value sent as from.
        Type type2 = new TypeToken<ApiArrayResponse<Post>>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        // The map holds only strings, so page + "" turns 3 into "3".
        params.put("page", page + "");
        params.put("from", type);

        mHttpEngine.postHandle(params, token, type2, listener);
    }

    @Override
    public void getPostInfo(String token, String postId, IApiCallbackListener listener) {

    }

    @Override
    public void refreashToken(String requestTag, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiResponse<User>>() {
        }.getType();

        HashMap<String, String> params = new HashMap<>();
        // Posts an empty map. The requestTag argument fills the second slot that other methods
        // fill with a token or url, and the reply is read as a User.
        mHttpEngine.postHandle(params, requestTag, type, listener);
    }

    @Override
    public void getUserInfo(String url, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiResponse<User>>() {
        }.getType();

        // GET calls carry no map, so this class sends nothing with them besides url.
        mHttpEngine.getHandle(url, type, listener);
    }

    @Override
    public void uploadHeaderAuth(String url, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiResponse<User>>() {
        }.getType();

        mHttpEngine.getHandle(url, type, listener);
    }

    @Override
    public void getRacketIconToken(String url, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiResponse<ImageUploadBean>>() {
        }.getType();

        // Identical to getShoesIconToken, so only the url decides which token is requested.
        mHttpEngine.getHandle(url, type, listener);
    }

    @Override
    public void getShoesIconToken(String url, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiResponse<ImageUploadBean>>() {
        }.getType();

        mHttpEngine.getHandle(url, type, listener);
    }

    @Override
    public void getFacebookHeaderToken(String openId, String token, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiResponse<ImageUploadBean>>() {
        }.getType();

        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        // The Facebook token goes into the map unhashed here, unlike facebooKLogin, which hashes
        // it.
        params.put("token", token);

        mHttpEngine.postHandle("MemberCon/getUpIconToken", params, type, listener);
    }

    @Override
    public void saveUserInfo(String url, String firstName, String lastName, String birthday, String gender, String height,
                             String weight, String handed, String address, IApiCallbackListener listener) {
        // HashMap accepts null values, so any argument left null reaches the engine as a null
        // entry. Profile keys are capitalised here, while the other methods use lowercase keys.
        Map<String, String> params = new HashMap<>();
        params.put("FirstName", firstName);
        params.put("LastName", lastName);
        params.put("Birthday", birthday);
        params.put("Gender", gender);
        params.put("Height", height);
        params.put("Weight", weight);
        params.put("Handed", handed);
        params.put("Address", address);

        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        mHttpEngine.postHandle(params, url, type, listener);
    }

    @Override
    public void saveRacket(String url, String racketSelection, String brand, String note, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        Map<String, String> params = new HashMap<>();
        params.put("racketSelection", racketSelection);
        params.put("brand", brand);
        params.put("note", note);

        mHttpEngine.postHandle(params, url, type, listener);
    }

    @Override
    public void saveShoes(String url, String brand, String note, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        Map<String, String> params = new HashMap<>();
        params.put("brand", brand);
        params.put("note", note);

        mHttpEngine.postHandle(params, url, type, listener);
    }

    @Override
    public void saveUnitMeasure(String url, String unit, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        Map<String, String> params = new HashMap<>();
        params.put("unit", unit);

        mHttpEngine.postHandle(params, url, type, listener);
    }

    @Override
    public void getVideoNodes(String url, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiArrayResponse<VideoCategory>>() {
        }.getType();

        mHttpEngine.getHandle(url, type, listener);
    }

    @Override
    public void getVideosById(String url, String id, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiArrayResponse<Video>>() {
        }.getType();

        Map<String, String> params = new HashMap<>();
        params.put("ID", id);

        mHttpEngine.postHandle(params, url, type, listener);
    }

    @Override
    public void forgetPassword(String email, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        Map<String, String> params = new HashMap<>();
        params.put("email", email);

        // Sends the same single email field as resetPassword. Only the controller path differs:
        // LoginCon here and MemberCon there.
        mHttpEngine.postHandle("LoginCon/getMyPwd", params, type, listener);
    }

    @Override
    public void login(String email, String pwd, IApiCallbackListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        // Hashes the password the same way as changePassword, so the stored digest and the login
        // digest match only if both use md5Hex.
        params.put("pwd", Md5Hasher.md5Hex(pwd));
        Type type = new TypeToken<ApiResponse<User>>() {
        }.getType();

        mHttpEngine.postHandle("LoginCon/emailLogin", params, type, listener);
    }

    @Override
    public void register(String email, String pwd, IApiCallbackListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("pwd", Md5Hasher.md5Hex(pwd));
        Type type = new TypeToken<ApiResponse<User>>() {
        }.getType();

        // Same body as login; only the endpoint path differs, and the reply is also read as a
        // User.
        mHttpEngine.postHandle("LoginCon/emailRegister", params, type, listener);

    }

    @Override
    public void resetPassword(String email, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        Map<String, String> params = new HashMap<>();
        params.put("email", email);

        mHttpEngine.postHandle("MemberCon/getMyPwd", params, type, listener);
    }

    @Override
    public void facebooKLogin(String openId, String token, IApiCallbackListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        // Hashes the Facebook token before sending it, while facebookRegister and
        // getFacebookHeaderToken send it unhashed.
        params.put("token", Md5Hasher.md5Hex(token));
        Type type = new TypeToken<ApiResponse<User>>() {
        }.getType();

        mHttpEngine.postHandle("LoginCon/facebookLogin", params, type, listener);

    }

    @Override
    public void facebookRegister(String openId, String token, String email, String pwd, String gender, String firstName, String lastName, String icon, String address, String handed, String birthday, String height, String weight, String racquet, IApiCallbackListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("token", token);
        params.put("email", email);
        // A null password stays null instead of reaching md5Hex, so a Facebook sign-up can be
        // built without a password.
        params.put("pwd", pwd == null ? null : Md5Hasher.md5Hex(pwd));
        params.put("Gender", gender);
        params.put("FirstName", firstName);
        params.put("LastName", lastName);
        params.put("Icon", icon);
        params.put("Handed", handed);
        params.put("Address", address);
        params.put("Birthday", birthday);
        params.put("Height", height);
        params.put("Weight", weight);
        params.put("Racquet", racquet);

        Type type = new TypeToken<ApiResponse<User>>() {
        }.getType();

        mHttpEngine.postHandle("LoginCon/facebookRegister", params, type, listener);
    }

    @Override
    public void sendPost(String token, String position, String imgList, String subject, String text, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        Map<String, String> params = new HashMap<>();
        params.put("position", position);
        // imgList is a single string, so several images must already be joined by the caller.
        params.put("imgList", imgList);
        params.put("subject", subject);
        params.put("text", text);

        mHttpEngine.postHandle(params, token, type, listener);
    }

    @Override
    public void getFeedbackToken(String token, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiResponse<ImageUploadBean>>() {
        }.getType();

        // The token is passed directly as the url argument of the GET.
        mHttpEngine.getHandle(token, type, listener);
    }

    @Override
    public void userFeedback(String token, String text, String screenshots, String firmwareVersion, String connect, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        Map<String, String> params = new HashMap<>();
        params.put("text", text);
        params.put("screenshots", screenshots);
        params.put("firmwareVersion", firmwareVersion);
        params.put("connect", connect);

        mHttpEngine.postHandle(params, token, type, listener);
    }

    @Override
    public void postLike(String token, String postId, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        Map<String, String> params = new HashMap<>();
        // Same body as delPostLike, so only the second argument passed to the engine tells a like
        // from its removal.
        params.put("postID", postId);

        mHttpEngine.postHandle(params, token, type, listener);
    }

    @Override
    public void delPostLike(String token, String postId, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        Map<String, String> params = new HashMap<>();
        params.put("postID", postId);

        mHttpEngine.postHandle(params, token, type, listener);
    }

    @Override
    public void postResponse(String token, String text, String postId, String parentId, IApiCallbackListener listener) {
        // Parsed as ApiResponse<ResponseBean> rather than ApiResponse<String>, so the listener
        // receives a ResponseBean object instead of plain text.
        Type type = new TypeToken<ApiResponse<ResponseBean>>() {
        }.getType();

        Map<String, String> params = new HashMap<>();
        params.put("text", text);
        params.put("postID", postId);
        // A null parentId is stored as a null entry, which HashMap allows.
        params.put("parentID", parentId);

        mHttpEngine.postHandle(params, token, type, listener);
    }

    @Override
    public void delPostResponse(String token, String responseId, IApiCallbackListener listener) {
        Type type = new TypeToken<ApiResponse<String>>() {
        }.getType();

        Map<String, String> params = new HashMap<>();
        params.put("responseID", responseId);

        mHttpEngine.postHandle(params, token, type, listener);
    }
}
