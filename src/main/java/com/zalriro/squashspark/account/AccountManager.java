/*
 * Wraps the account-related server calls: each public method builds a request, usually signed with
 * Md5Hasher.buildSignedUrl from the stored user's token and ID, hands it to IAppApiIpml with an
 * anonymous listener, and forwards the reply or the error code and message to a ResultCallback.
 * Login and registration encrypt the returned token and persist it through UserDao, with the
 * writes grouped between beginTransaction and endTransaction. Image uploads first fetch an upload
 * key and token from the server. They then compress and send the file on a background thread with
 * the Qiniu UploadManager, and report a URL built from ApiConstants.host and the uploaded key.
 */
package com.zalriro.squashspark.account;

import android.content.Context;

import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.data.api.ApiConstants;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.App.IAppApiIpml;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.ImageUploadBean;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.utils.AppLog;
import com.zalriro.squashspark.utils.ExifUtils;
import com.zalriro.squashspark.utils.LabelMapper;
import com.zalriro.squashspark.utils.Md5Hasher;
import com.zalriro.squashspark.utils.TokenEncryptor;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class AccountManager {
    /**
     * Sends every HTTP request this class makes; each instance creates its own in the constructor.
     */
    private IAppApiIpml api;
    /**
     * Holds the current user whose token and ID sign most requests; they are read at call time, so
     * each request uses whatever credentials are stored at that moment.
     */
    private UserDao settings;
    private static final String TAG = AppLog.getTag(AccountManager.class);
    /**
     * Upload state for uploadImages is stored on the instance, not per call. Each uploadImages
     * run resets uploadIndex, and uploadedUrl collects the comma-separated URLs.
     */
    String uploadedUrl;
    int uploadIndex = 0;
    /**
     * Used for mapping gender and handedness labels to codes, and for the app files directory
     * where uploadFile writes its temporary image.
     */
    private Context context;
    public AccountManager(Context context) {
        this.context = context;
        api = new IAppApiIpml();
        settings = UserDao.getInstance(context);
    }

    /**
     * Returns the same UserDao this manager writes credentials into, so callers can read the
     * stored user.
     */
    public UserDao getSettings() {
        return settings;
    }


    /**
     * Fetches the profile of the stored user. When a callback is given, the returned User is saved
     * under the current ID before being passed on; with a null callback the reply is dropped and
     * nothing is stored.
     */
    public void loadUserInfo(final ResultCallback callback) {
        api.getUserInfo(Md5Hasher.buildSignedUrl("MemberCon/getUserInfo", settings.getUser().getToken(),
                settings.getUser().getID()), new IApiCallbackListener() {
            public void handleResponse(ApiResponse<User> response) {
                if (callback != null) {
                    // Saved before onResult so that a callback reading settings already sees the
                    // fresh profile.
                    settings.updateUser(settings.getUser().getID(), response.errDesc);
                    callback.onResult(response.errDesc);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }
        });
    }
    /**
     * Registers a Facebook account from the fields of user. Gender and handedness labels are first
     * turned into server codes, and those codes, not the labels, are sent and also written into
     * the saved User, so the local profile matches what the server received.
     */
    public void registerWithFacebook(final User user, final ResultCallback callback) {
        final String genderCode = LabelMapper.getGenderCode(user.getGender(), context);
        final String handCode = LabelMapper.getHandednessCode(user.getHand(), context);
        api.facebookRegister(user.getOpenId(), user.getFacebookToken(),user.getEmail(),
                user.getPassword(),genderCode, user.getFirstName(), user.getLastName(), user.getHeadPath(), user.getAddress(), handCode,
                user.getBirthday(), user.getHeight(), user.getWeight(), user.getRacquet(), new IApiCallbackListener() {
                    public void handleResponse(ApiResponse<User> response) {
                        User newUser = response.errDesc;
                        try {
                            // The server token is encrypted before it goes into settings; this
                            // encrypted form is what later signed URLs read back through
                            // getUser().getToken().
                            String token = TokenEncryptor.encrypt(newUser.getToken(), "TOKEN_KEY_PLACEHOLDER");
                            // Groups the credential and profile writes so they are saved together;
                            // the in-memory user gets token and ID before saveCredentials persists
                            // them.
                            settings.beginTransaction();
                            settings.getUser().setToken(token);
                            settings.getUser().setID(newUser.getID());
                            // Stores the email the caller supplied; only ID, token and create time
                            // are taken from the registration reply.
                            settings.saveCredentials(user.getEmail(), token, newUser.getID(),newUser.getCreateTime());
                            newUser.setGender(genderCode);
                            newUser.setHand(handCode);
                            newUser.setToken(token);
                            // By now newUser carries the gender and hand codes and the encrypted
                            // token, so the stored profile agrees with the credentials saved just
                            // above.
                            settings.updateUser(newUser.getID(), newUser);
                            settings.endTransaction();
                            callback.onResult(newUser);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(String code, String message) {
                        callback.onError(code, message);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ApiResponse) o);
                    }
                });
    }

    /**
     * The key and upload token arrive in a User payload.
     */
    public void uploadHeader(final String path, final ResultCallback callback) {
        // First step of two: the signed request returns the upload credentials, then uploadFile
        // runs on a new thread, so callback.onResult arrives from the upload's completion and not
        // from this listener.
        api.uploadHeaderAuth(Md5Hasher.buildSignedUrl("MemberCon/getUpToken", settings.getUser().getToken(),
                settings.getUser().getID()), new IApiCallbackListener() {
            public void handleResponse(ApiResponse<User> response) {
                User user = response.errDesc;
                uploadFile(path, user.getKey(), user.getHeaderToken(), callback);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }
        });
    }
    /**
     * The transaction is opened before the local email lookup. The request is sent only when no
     * stored record has this email; otherwise the transaction is closed and the callback gets
     * error -10003 (the username is not available).
     */
    public void emailRegister(final String email, String password, final ResultCallback callback) {
        settings.beginTransaction();
        // countByEmail looks only at locally stored records; a count of zero still lets the server
        // refuse the email, which then arrives through onFailure.
        int count = settings.countByEmail(email);
        if (count == 0) {
            api.register(email, password, new IApiCallbackListener() {
                public void handleResponse(ApiResponse<User> response) {
                    User user = response.errDesc;
                    settings.getUser().setEmail(email);
                    try {
                        String token = TokenEncryptor.encrypt(user.getToken(), "TOKEN_KEY_PLACEHOLDER");
                        settings.getUser().setToken(token);
                        settings.getUser().setID(user.getID());
                        settings.getUser().setCreateTime(user.getCreateTime());
                        // Persists email, encrypted token, ID and create time together before the
                        // transaction is closed.
                        settings.saveCredentials(email, token, user.getID(),user.getCreateTime());
                        settings.endTransaction();
                        // The callback receives the server's User as returned, so its token is the
                        // unencrypted one; only settings hold the encrypted form.
                        callback.onResult(user);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String code, String message) {
                    settings.endTransaction();
                    callback.onError(code, message);
                }

                @Override
                public void onSuccess(Object o) {
                    handleResponse((ApiResponse) o);
                }
            });
        } else {
            settings.endTransaction();
            callback.onError("-10003", "The username is not available");
        }
    }

    /**
     * Same upload flow as uploadHeader, but authorised by the Facebook token and user ID instead
     * of a signed URL; the key and upload token arrive in an ImageUploadBean.
     */
    public void uploadFacebookHeader(String facebookToken, String userId, final String path, final ResultCallback callback) {
        api.getFacebookHeaderToken(facebookToken, userId, new IApiCallbackListener() {
            public void handleResponse(ApiResponse<ImageUploadBean> response) {
                uploadFile(path, response.errDesc.getKey(), response.errDesc.getToken(), callback);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }
        });
    }
    /**
     * Sends the profile fields to the server, with gender and hand converted to codes by
     * LabelMapper and the rest passed as given. Nothing is written to settings here; onResult gets
     * the server's reply text.
     */
    public void saveUserInfo(String birthday,String height,String name,String weight,
                             String gender,String hand,String address,String racquet,
                             final ResultCallback callback) {
        final String genderCode = LabelMapper.getGenderCode(gender, context);
        final String handCode = LabelMapper.getHandednessCode(hand, context);
        api.saveUserInfo(Md5Hasher.buildSignedUrl("MemberCon/saveUserInfo", settings.getUser().getToken(), settings.getUser().getID()),
                birthday, height, weight, genderCode, address, racquet, handCode, name, new IApiCallbackListener() {
                    public void handleResponse(ApiResponse<String> response) {
                        if (callback != null) {
                            callback.onResult(response.errDesc);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        callback.onError(code, message);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ApiResponse) o);
                    }
                });
    }
    /**
     * Three stages chained by callbacks: fetch a feedback upload token, upload every image through
     * uploadImages, then post the feedback with the resulting URL list. A failure at any stage
     * goes to callback.onError and the later stages are not started.
     */
    public void submitFeedback(final String content, final List<String> imagePaths, final String contact, final String category, final String tempPrefix, final ResultCallback callback) {
     // ID and token are captured once, so all three requests are signed with the same credentials
     // even if settings change while the uploads run.
     final   String userId = settings.getUser().getID();
     final    String userToken = settings.getUser().getToken();
        api.getFeedbackToken(Md5Hasher.buildSignedUrl("Feedbacks/getUpToken", userToken, userId), new IApiCallbackListener() {
            public void handleResponse(ApiResponse<ImageUploadBean> response) {
                // The user ID is passed as the key prefix that buildObjectKey uses for each
                // image's object key.
                uploadImages(imagePaths, response.errDesc.getToken(), tempPrefix, userId, new ResultCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        // result is the URL text that uploadImages delivered; no firmware version is at hand.
                        api.userFeedback(Md5Hasher.buildSignedUrl("Feedbacks/addFeedBack", userToken, userId),
                                content, result, "", contact,
                                new IApiCallbackListener() {
                                    // Passes the server's reply to the original callback. Feedback
                                    // with no images also reaches this point, with an empty URL
                                    // string, because uploadImages answers "" straight away for an
                                    // empty list.
                                    public void handleResponse(ApiResponse<String> response) {
                                        callback.onResult(response.errDesc);
                                    }

                                    @Override
                                    public void onFailure(String code, String message) {
                                        callback.onError(code, message);
                                    }

                                    @Override
                                    public void onSuccess(Object o) {
                                        handleResponse((ApiResponse) o);
                                    }
                                });
                    }

                    @Override
                    public void onError(String code, String message) {
                        callback.onError(code, message);
                    }
                });

            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }
        });

    }

    /**
     * Clears the in-memory user first and then the persisted settings through UserDao.
     */
    public void logout() {
        settings.setUser(null);
        settings.clear();
    }


    /**
     * Same token-then-upload flow as uploadHeader, using the racket icon endpoint and an
     * ImageUploadBean reply.
     */
    public void uploadRacketIcon(final String path, final ResultCallback callback) {
        api.getRacketIconToken(Md5Hasher.buildSignedUrl("MemberCon/getRacketIconToken", settings.getUser().getToken(),
                settings.getUser().getID()), new IApiCallbackListener() {
            public void handleResponse(ApiResponse<ImageUploadBean> response) {
                ImageUploadBean upload = response.errDesc;
                uploadFile(path, upload.getKey(), upload.getToken(), callback);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }
        });
    }
    /**
     * Logs in and stores the encrypted token, then chains refreshUserInfo, so the callback
     * receives the full server profile rather than the bare login reply.
     */
    public void emailLogin(final String email, String password, final ResultCallback callback) {

        // The transaction opens before the request is sent; it is closed in handleResponse after
        // the credentials are saved, or in onFailure.
        settings.beginTransaction();
        api.login(email, password, new IApiCallbackListener() {
            public void handleResponse(ApiResponse<User> response) {
                User user = response.errDesc;
                settings.getUser().setEmail(email);
                try {
                    String token = TokenEncryptor.encrypt(user.getToken(), "TOKEN_KEY_PLACEHOLDER");
                    settings.getUser().setToken(token);
                    settings.getUser().setID(user.getID());
                    settings.getUser().setCreateTime(user.getCreateTime());
                    settings.saveCredentials(email, token, user.getID(),user.getCreateTime());
                    settings.endTransaction();
                    // refreshUserInfo signs its request with the token and ID set just above, so
                    // it has to run after them.
                    refreshUserInfo(callback, user);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
               settings.endTransaction();
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }
        });
    }

    /**
     * Runs on its own thread and uploads the images one after another: each pass waits for its
     * completion, which advances uploadIndex. Image i is compressed into tempPrefix + i + ".jpg";
     * for example, "/cache/fb" gives "/cache/fb0.jpg". The callback gets the comma-separated URLs
     * once the last upload is done, or the first failure.
     */
    private void uploadImages(final List<String> imagePaths, String token, final String tempPrefix, final String keyPrefix,
                              final ResultCallback callback) {
        // Built once per call and shared by every upload in this run.
        final Configuration config = ApiConstants.uploadConfig().build();
        final UploadManager uploadManager = new UploadManager(config);
        final int count = imagePaths.size();
        // An empty list is answered synchronously on the caller's thread with an empty string, and
        // no worker thread is started.
        if (count == 0) {
            callback.onResult("");
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                    uploadIndex = 0;
                    uploadedUrl = "";
                    while (uploadIndex < count) {
                        String path = imagePaths.get(uploadIndex);
                        final File file = new File(tempPrefix + uploadIndex + ".jpg");
                        // correctOrientation writes an oriented copy into file; when it returns
                        // null, the original image at path is uploaded unchanged.
                        File compressedImage = ExifUtils.correctOrientation(path, file);
                        if (compressedImage == null) {
                            compressedImage = new File(path);
                        }
                        // The object key is derived from the source path, the key prefix and the
                        // current index.
                        final String key = ExifUtils.buildObjectKey(path, keyPrefix, uploadIndex);
                        // The latch holds the loop until the completion handler has run, so the
                        // handler advances uploadIndex before the next pass reads it; without the
                        // wait the loop would read the same index again and start duplicate
                        // uploads.
                        final CountDownLatch done = new CountDownLatch(1);
                        // A one-element array lets the anonymous handler set a flag that the loop
                        // can read after await.
                        final boolean[] failed = {false};

                        uploadManager.put(compressedImage, key, token, new UpCompletionHandler() {
                            @Override
                            public void complete(String k, ResponseInfo info, JSONObject response) {
                                if (info.isOK()) {
                                    // The URLs are joined with commas, the first without one.
                                    if (uploadIndex > 0) {
                                        uploadedUrl = uploadedUrl + ",";
                                    }
                                    uploadedUrl = uploadedUrl + ApiConstants.host("http://files.example/") + k;
                                    // Only the temporary copy is deleted; if correctOrientation
                                    // returned null, the original file was uploaded, and
                                    // File.delete just returns false when the temporary file does
                                    // not exist.
                                    file.delete();
                                    uploadIndex ++;
                                    // onResult fires only once, from the handler of the last
                                    // upload. For example, with count 2 the second success moves
                                    // uploadIndex from 1 to 2 and delivers "host+k0,host+k1".
                                    if (uploadIndex == count){
                                        callback.onResult(uploadedUrl);
                                    }
                                } else {
                                    // On failure uploadIndex is not advanced and the temporary
                                    // file is kept; the loop returns after await once it sees the
                                    // flag.
                                    failed[0] = true;
                                    callback.onError(String.valueOf(info.statusCode), info.error);
                                }
                                // Counted down on both paths, so await returns whatever the
                                // outcome of the upload.
                                done.countDown();
                            }
                        }, new UploadOptions(null, null, false, null, null));
                        try {
                            done.await();
                        } catch (InterruptedException e) {
                            // An interrupt ends the loop without calling either callback method.
                            return;
                        }
                        if (failed[0]) {
                            return;
                        }
                    }
            }
        }).start();


    }
    /**
     * Sends racket details; the API takes handleType first, then racquetGens and headSize, an
     * order different from this method's parameters.
     */
    public void saveRacket(final String racquetGens, final String headSize, String handleType, final ResultCallback callback) {
        api.saveRacket(Md5Hasher.buildSignedUrl("MemberCon/saveRacket", settings.getUser().getToken(), settings.getUser().getID()),
                handleType, racquetGens, headSize, new IApiCallbackListener() {
                    public void handleResponse(ApiResponse<String> response) {
                        if (callback != null) {
                            callback.onResult(response.errDesc);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        callback.onError(code, message);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ApiResponse) o);
                    }
                });
    }

    /**
     * Same token-then-upload flow as uploadRacketIcon, using the shoes icon endpoint.
     */
    public void uploadShoesIcon(final String path, final ResultCallback callback) {
        api.getShoesIconToken(Md5Hasher.buildSignedUrl("MemberCon/getShoesIconToken",
                settings.getUser().getToken(), settings.getUser().getID()), new IApiCallbackListener() {
            public void handleResponse(ApiResponse<ImageUploadBean> response) {
                ImageUploadBean upload = response.errDesc;
                uploadFile(path, upload.getKey(), upload.getToken(), callback);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }
        });
    }
    /**
     * Logs in with Facebook credentials and stores an empty email both on the in-memory user and
     * through saveCredentials. onResult gets the login reply directly, without the profile refresh
     * that emailLogin performs.
     */
    public void facebookLogin(final String email, String password, final ResultCallback callback){
        api.facebooKLogin(email, password, new IApiCallbackListener() {
            public void handleResponse(ApiResponse<User> response) {
                User user = response.errDesc;
                settings.getUser().setEmail("");
                try {
                    // Unlike emailLogin, the transaction opens only after a successful reply, so
                    // onFailure has no transaction to close.
                    settings.beginTransaction();
                    String token = TokenEncryptor.encrypt(user.getToken(), "TOKEN_KEY_PLACEHOLDER");
                    settings.getUser().setToken(token);
                    settings.getUser().setID(user.getID());
                    settings.getUser().setCreateTime(user.getCreateTime());
                    settings.saveCredentials("", token, user.getID(),user.getCreateTime());
                    settings.endTransaction();
                    callback.onResult(user);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }
        });
    }



    /**
     * Sends the chosen unit to the server only; this method writes nothing to local settings.
     */
    public void saveUnitMeasure(String unitMeasure, final ResultCallback callback) {
        api.saveUnitMeasure(Md5Hasher.buildSignedUrl("MemberCon/saveUnitMeasure",
                settings.getUser().getToken(), settings.getUser().getID()), unitMeasure,
                new IApiCallbackListener() {
                    public void handleResponse(ApiResponse<String> response) {
                        if (callback != null)
                            callback.onResult(response.errDesc);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        callback.onError(code, message);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ApiResponse) o);
                    }
                });
    }

    /**
     * Sends shoe brand and model with a signed URL; onResult gets the server's reply text when a
     * callback is given.
     */
    public void saveShoes(String brand, String model, final ResultCallback callback) {
        api.saveShoes(Md5Hasher.buildSignedUrl("MemberCon/saveShoes", settings.getUser().getToken(),
                settings.getUser().getID()), brand, model, new IApiCallbackListener() {
            public void handleResponse(ApiResponse<String> response) {
                if (callback != null)
                    callback.onResult(response.errDesc);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }
        });
    }

    /**
     * Not signed: it needs only the email, so it does not read the stored user.
     */
    public void forgotPassword(String email, final ResultCallback callback) {
        api.forgetPassword(email, new IApiCallbackListener() {
            public void handleResponse(ApiResponse<String> response) {
                callback.onResult(response.errDesc);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }
        });
    }
    /**
     * Signed with the stored credentials; the API takes the new password before the old one, in
     * the same order as this method.
     */
    public void changePassword(String newPassword, String oldPassword, final ResultCallback callback) {
        api.changePassword(Md5Hasher.buildSignedUrl("MemberCon/changePwd", settings.getUser().getToken(),
                settings.getUser().getID()), newPassword, oldPassword, new IApiCallbackListener() {
            public void handleResponse(ApiResponse<String> response) {
                callback.onResult(response.errDesc);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }
        });
    }
    /**
     * Uploads one image on a new thread. On success the callback receives the host prefix plus the
     * uploaded key; on failure it receives the Qiniu status code as a string and its error text.
     */
    private void uploadFile(final String localPath, String key, String token, final ResultCallback callback) {

        String path = localPath;
        if (path.startsWith("file://")) {
            path = path.replace("file://", "");
        }
        final String sourcePath = path;
        final Configuration config = ApiConstants.uploadConfig().build();
        final UploadManager uploadManager = new UploadManager(config);
        new Thread(new Runnable() {
            public void run() {
                    // The compressed copy always goes to head.jpg in the app files directory, and
                    // every call reuses that same name.
                    final File file = new File(context.getFilesDir().getAbsolutePath() + "/head.jpg");
                    File compressedImage = ExifUtils.correctOrientation(sourcePath, file);
                    if (compressedImage == null) {
                        compressedImage = new File(sourcePath);
                    }
                    uploadManager.put(compressedImage, key, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String k, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                if (file != null) {
                                    file.delete();
                                }
                                callback.onResult(ApiConstants.host("http://files.example/") + k);
                            } else {
                                callback.onError(String.valueOf(info.statusCode), info.error);
                            }
                        }
                    }, new UploadOptions(null, null, false, null, null));
            }
        }).start();



    }
    /**
     * Fetches the full profile after login. It copies isFirstLogin and the ID from the login reply
     * onto the fetched profile before saving and returning it, so those two values come from the
     * login response.
     */
    private void refreshUserInfo(final ResultCallback callback, final User user) {
        api.getUserInfo(Md5Hasher.buildSignedUrl("MemberCon/getUserInfo", settings.getUser().getToken(), settings.getUser().getID()),
                new IApiCallbackListener() {
                    public void handleResponse(ApiResponse<User> response) {
                        if (callback != null) {
                            User serverUser = response.errDesc;
                            serverUser.setIsFirstLogin(user.getIsFirstLogin());
                            serverUser.setID(user.getID());
                            settings.updateUser(settings.getUser().getID(), serverUser);
                            callback.onResult(serverUser);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        callback.onError(code, message);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ApiResponse) o);
                    }
                });
    }
}
