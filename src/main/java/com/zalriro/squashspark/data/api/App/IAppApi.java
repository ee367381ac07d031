/*
 * Declares the app's server calls for login and registration, passwords, feedback, profile and
 * unit settings, upload tokens, training videos and social posts. Each method sits beside a
 * constant holding its endpoint as a Controller/action path relative to the base host. Methods
 * return nothing; every result or error arrives through the IApiCallbackListener passed last.
 */
package com.zalriro.squashspark.data.api.App;

import com.zalriro.squashspark.data.api.IApiCallbackListener;

public interface IAppApi {
    /**
     * 邮箱登录
     */
    String API_LOGIN = "LoginCon/emailLogin";
    void login(String email, String password, final IApiCallbackListener listener);

    /**
     * 邮箱注册
     */
    String API_REGISTER = "LoginCon/emailRegister";
    void register(String email, String password, final IApiCallbackListener listener);

    /**
     * 邮箱变更密码
     */
    String API_CHANGE_PWD = "MemberCon/changePwd";
    /**
     * Every user id in this interface is passed as a String.
     */
    void changePassword(String  userId, String currPwd, String newPwd, final IApiCallbackListener listener);

    /**
     * 找回密码
     */
    String API_RESET_PASSWORD = "MemberCon/getMyPwd";
    /**
     * Unlike forgetPassword, this hits getMyPwd under MemberCon rather than LoginCon; both take
     * only an email.
     */
    void resetPassword(String email, final IApiCallbackListener listener);

    /**
     * 忘记密码
     */
    String API_FORGET_PWD = "LoginCon/getMyPwd";
    void forgetPassword(String email, final IApiCallbackListener listener);

    /**
     * 意见反馈
     */
    String API_FEED_BACK = "Feedbacks/addFeedBack";
    /**
     * Five String arguments precede the listener, so the compiler cannot catch them being passed
     * in the wrong order.
     */
    void userFeedback(String userId, String content, String contact, String appVersion,
                      String deviceInfo, final IApiCallbackListener listener);


    /**
     * 上传文件获取token
     */
    String API_HEADER_AUTH = "MemberCon/getUpToken";
    /**
     * This and the following token calls each use a separate endpoint; only getFacebookHeaderToken
     * also sends a file name.
     */
    void uploadHeaderAuth(String userId, final IApiCallbackListener listener);

    /**
     * 反馈获取token
     */
    String API_FEEDBACK_TOKEN = "Feedbacks/getUpToken";
    void getFeedbackToken(String userId, final IApiCallbackListener listener);

    /**
     * 获取视频节点列表
     */
    String API_GET_VIDEO_NODES = "VideoCon/getVideoNodes";
    void getVideoNodes(String userId, final IApiCallbackListener listener);

    /**
     * 根据编号获取视频
     */
    String API_GET_VIDEOS_BY_ID = "VideoCon/getVideosByID";
    void getVideosById(String userId, String id, final IApiCallbackListener listener);

    /**
     * 获取用户信息
     */
    String API_GET_USER_INFO = "MemberCon/getUserInfo";
    void getUserInfo(String userId, final IApiCallbackListener listener);

    /**
     * 保存用户信息
     */
    String API_SAVE_USER_INFO = "MemberCon/saveUserInfo";
    /**
     * The nine String parameters share one type, so a swapped pair such as height and weight would
     * still compile.
     */
    void saveUserInfo(String userId, String nickname, String gender, String birth, String height, String weight, String country, String city, String headIcon, final IApiCallbackListener listener);

    /**
     * 刷新登录信息
     */
    String API_REFREASH_TOKEN = "LoginCon/refreshLogin";
    void refreashToken(String userId, final IApiCallbackListener listener);

    /**
     * 保存单位
     */
    String API_SAVE_UNIT_MEASURE = "MemberCon/saveUnitMeasure";
    void saveUnitMeasure(String userId, String unitMeasure, final IApiCallbackListener listener);

    /**
     * facebook 登录
     */
    String API_FACEBOOk_LOGIN = "LoginCon/facebookLogin";
    /**
     * Facebook login needs only openId and accessToken; facebookRegister below carries the full
     * profile.
     */
    void facebooKLogin(String openId, String accessToken, final IApiCallbackListener listener);

    /**
     * facebook 注册
     */
    String API_FACEBOOK_REGISTER = "LoginCon/facebookRegister";
    /**
     * Fourteen String values precede the listener; accessToken comes last here but second in
     * facebooKLogin, so argument order cannot be carried over between the two.
     */
    void facebookRegister(String openId, String nickname, String email, String photo, String gender, String country, String city, String birthday, String height, String weight, String language, String timeZone, String unit, String accessToken, final IApiCallbackListener listener);


    /**
     * 获取头像上传签名
     */
    String API_FACEBOOK_HEADER_TOKEN = "MemberCon/getUpIconToken";
    void getFacebookHeaderToken(String userId, String fileName, final IApiCallbackListener listener);

    /**
     * 获取球拍图标上传签名
     */
    String API_GET_RACKET_TOKEN = "MemberCon/getRacketIconToken";
    void getRacketIconToken(String userId, final IApiCallbackListener listener);

    /**
     * 获取鞋子图标上传签名
     */
    String API_GET_SHOES_TOKEN = "MemberCon/getShoesIconToken";
    void getShoesIconToken(String userId, final IApiCallbackListener listener);

    /**
     * 保存鞋子类型
     */
    String API_SAVE_SHOES = "MemberCon/saveShoes";
    void saveShoes(String userId, String icon, String name, final IApiCallbackListener listener);

    /**
     * 保存球拍类型
     */
    String API_SAVE_RACKET = "MemberCon/saveRacket";
    /**
     * saveRacket takes a brandId that saveShoes does not.
     */
    void saveRacket(String userId, String icon, String name, String brandId, final IApiCallbackListener listener);

    /**
     * 帖子列表
     */
    String API_GET_POST_LIST = "Sns/getPostList";
    /**
     * typeId is an int here, while sendPost takes its typeId as a String.
     */
    void getPostList(String userId, int typeId, String lastID, final IApiCallbackListener listener);

    /**
     * 帖子详情
     */
    String API_GET_POST_INFO = "Sns/getPostInfo";
    void getPostInfo(String userId, String postID, final IApiCallbackListener listener);

    /**
     * 发帖
     */
    String API_SEND_POST = "Sns/post";
    void sendPost(String userId, String title, String content, String typeId, String url, final IApiCallbackListener listener);

    /**
     * 点赞
     */
    String API_POST_LIKE = "Sns/postLike";
    /**
     * postLike and delPostLike take the same userId and postId pair.
     */
    void postLike(String userId, String postId, final IApiCallbackListener listener);

    /**
     * 取消点赞
     */
    String API_DEL_POST_LIKE = "Sns/delPostLike";
    void delPostLike(String userId, String postId, final IApiCallbackListener listener);

    /**
     * 评论
     */
    String API_POST_RESPONSE = "Sns/response";
    /**
     * responseUserId is a separate argument from userId; both are sent along with the post id and
     * content.
     */
    void postResponse(String userId, String postId, String responseUserId, String content, final IApiCallbackListener listener);

    /**
     * 删除评论
     */
    String API_DEL_POST_RESPONSE = "Sns/delPostResponse";
    /**
     * Deletion targets a responseId, not the post id used when the response was added.
     */
    void delPostResponse(String userId, String responseId, final IApiCallbackListener listener);
}
