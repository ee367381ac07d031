/*
 * Drives the sign-in screen: email and password inputs, two tappable text spans, a Facebook
 * button, and the hand-off after a login. Text watchers cache the trimmed inputs and hide error
 * prompts while the user types, and login validates those cached values before calling
 * AccountManager.emailLogin behind a loading dialog. The Facebook path starts in
 * loginWithFacebook, comes back through onActivityResult into the callback registered by
 * initFacebookLogin, fetches the Graph profile and then calls AccountManager.facebookLogin. Both
 * paths end in onLoginSuccess, which binds the push alias, stores the login way and opens the next
 * activity.
 */
package com.zalriro.squashspark.login.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.dialog.LoadingDialog;
import com.zalriro.squashspark.home.HomeActivity;
import com.zalriro.squashspark.login.FillUserInfoActivity;
import com.zalriro.squashspark.utils.AppLog;
import com.zalriro.squashspark.utils.EmailValidator;
import com.zalriro.squashspark.utils.FragmentUtils;
import com.zalriro.squashspark.utils.spans.ClickableLinkSpan;
import com.zalriro.squashspark.utils.spans.SpanConfig;
import com.zalriro.squashspark.utils.spans.SpanTextBuilder;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.UmengMessageDeviceConfig;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * 登录界面
 */
public class SignInFragment extends BaseFragment implements TextView.OnEditorActionListener {
    @BindView(R.id.iv_delete)
    ImageView ivDelete; //删除邮箱
    @BindView(R.id.tv_prompt_email)
    TextView tvPromptEmail; //邮箱提示
    @BindView(R.id.iv_hide)
    ImageView ivHide; //显示隐藏密码
    @BindView(R.id.tv_prompt_pwd)
    TextView tvPromptPwd; //密码提示
    @BindView(R.id.tv_forget)
    TextView tvForget; //忘记密码
    @BindView(R.id.tv_agree)
    TextView tvAgree; //协议
    @BindView(R.id.btn_login)
    Button btnLogin; //登录
    @BindView(R.id.tv_join_now)
    TextView tvJoinNow; //立即加入
    @BindView(R.id.edit_email)
    EditText editEmail; //邮箱
    @BindView(R.id.edit_pwd)
    EditText editPwd; //密码
    /**
     * Holds the mask state toggled by hideAndShow. It starts false, so the first tap applies the
     * password mask and shows the hide icon.
     */
    private boolean passwordHidden;
    /**
     * Trimmed copies of the input texts, kept up to date by the text watchers. login reads these
     * rather than the EditTexts. Both stay null until the user first types, and
     * validateCredentials treats null as empty.
     */
    private String email;
    private String password;
    /**
     * Created in initData and used by both the email and the Facebook login paths.
     */
    private AccountManager userApi;
    /**
     * Used by bindPushAlias to attach the logged-in user id to this device.
     */
    private PushAgent pushAgent;
    /**
     * Created in initFacebookLogin. onActivityResult forwards every result to it, so it must exist
     * before any activity result arrives.
     */
    private CallbackManager callbackManager;
    /**
     * Receives the login way (0 from the email path, 1 from the Facebook path) and the first-login
     * flag before the next activity starts.
     */
    private SettingsStore loginPrefs;
    /**
     * Set from the return value of setLinkText on the agreement text. The span's click callback
     * reads it later to build the VIEW intent.
     */
    private String agreementUrl;


    public static SignInFragment newInstance() {

        return new SignInFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_sign_in;
    }


    /**
     * Resets both the field and the cached email, so a login tapped right after clearing fails the
     * empty-email check.
     */
    @OnClick(R.id.iv_delete)
    public void clearEmail() {
        editEmail.setText("");
        email = "";
    }

    /**
     * Opens ResetPwdFragment in fl_container and hands it the current trimmed email text.
     */
    @OnClick(R.id.tv_forget)
    public void forgetPwd() {
        FragmentUtils.switchFragment(getFragmentManager(), R.id.fl_container, this,
                ResetPwdFragment.newInstance(editEmail.getText().toString().trim()), "");
    }

    @OnClick(R.id.iv_hide)
    public void hideAndShow() {
        if (passwordHidden) {
            editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivHide.setImageResource(R.drawable.ic_pwd_show);
            passwordHidden = false;
        } else {
            editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivHide.setImageResource(R.drawable.ic_pwd_hide);
            passwordHidden = true;
        }
    }

    /**
     * Both links are built the same way: a SpanConfig with a mode and a click callback goes to
     * SpanTextBuilder, which puts the linked text on the target TextView.
     */
    @Override
    protected void initView() {
        initTitleBar(getString(R.string.sign_in), R.drawable.ic_title_delete, 0);
        String protocolText = getString(R.string.login_protocol);
        SpanConfig spanConfig = new SpanConfig.Builder()
                .setMode(0)
                .setCallback(new SpanConfig.ClickCallback() {
                    @Override
                    public void onClick() {
                        // Fires a generic VIEW intent with agreementUrl, so whichever app handles
                        // that URI shows the agreement.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(agreementUrl);
                        intent.setData(uri);
                        getActivity().startActivity(intent);
                    }
                }).build();
        agreementUrl = new SpanTextBuilder(spanConfig).setLinkText(tvAgree, protocolText, new ClickableLinkSpan());

        spanConfig = new SpanConfig.Builder()
                .setMode(1)
                .setCallback(new SpanConfig.ClickCallback() {
                    // The join_now tag lookup makes the link toggle. The first tap shows
                    // JoinNowFragment under that tag; a tap while it is present pops the back
                    // stack instead of adding a second copy.
                    @Override
                    public void onClick() {
                        //repeatable switch
                        if (getFragmentManager().findFragmentByTag("join_now") == null) {
                            FragmentUtils.switchFragment(getFragmentManager(), R.id.fl_container, SignInFragment.this,
                                    JoinNowFragment.newInstance(), "join_now");
                        } else {
                            getFragmentManager().popBackStack();
                        }
                    }
                }).build();
        SpanTextBuilder joinSpanTextBuilder = new SpanTextBuilder(spanConfig);
        String introText = getString(R.string.login_intro);
        joinSpanTextBuilder.setLinkText(tvJoinNow, introText, new ClickableLinkSpan());


        // Both fields report IME actions to onEditorAction, but only the password field submits
        // from there.
        editEmail.setOnEditorActionListener(this);
        editPwd.setOnEditorActionListener(this);
        editEmail.setFocusableInTouchMode(true);
        editPwd.setFocusableInTouchMode(true);
        // Caches the trimmed email on every edit. A non-empty value shows the clear icon and hides
        // a visible email prompt; an empty value hides the clear icon and leaves the prompt as it
        // is.
        editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                email = editable.toString().trim();
                if (email.length() > 0) {
                    if (ivDelete.getVisibility() != View.VISIBLE) {
                        ivDelete.setVisibility(View.VISIBLE);
                    }
                    if (tvPromptEmail.getVisibility() == View.VISIBLE) {
                        tvPromptEmail.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivDelete.setVisibility(View.INVISIBLE);
                }

            }
        });

        // Caches the trimmed password. Typing clears a visible password prompt, and emptying the
        // field changes no visibility.
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                password = editable.toString().trim();
                if (password.length() > 0) {
                    if (tvPromptPwd.getVisibility() == View.VISIBLE) {
                        tvPromptPwd.setVisibility(View.INVISIBLE);
                    }

                }
            }
        });

        // Registering the Facebook callback here means results forwarded by onActivityResult have
        // a receiver before any Facebook login can start.
        initFacebookLogin();
        loginPrefs = new SettingsStore(getContext());
    }


    /**
     * Both objects must be in place before login or onLoginSuccess run, since those call them
     * without checks.
     */
    @Override
    protected void initData() {
        userApi = new AccountManager(getContext());
        pushAgent = PushAgent.getInstance(getContext());
    }


    /**
     * Nothing happens unless validation passes. The dialog is dismissed on both result and error,
     * and only a result continues, to onLoginSuccess with login way 0.
     */
    @OnClick(R.id.btn_login)
    public void login() {
        if (validateCredentials(email, password)) {
            // Debug logging only; it does not affect the login.
            logPushInfo();
            final LoadingDialog dialog = LoadingDialog.newInstance();
            dialog.show(getFragmentManager(), "");
            userApi.emailLogin(email, password, new ResultCallback<User>() {
                @Override
                public void onResult(User result) {
                    dialog.dismiss();
                    onLoginSuccess(result, 0);
                }

                @Override
                public void onError(String code, String msg) {
                    dialog.dismiss();
                }
            });
        }
    }

    @OnClick(R.id.ib_facebook)
    public void loginWithFacebook() {
        // Any current token is logged out first, so each tap starts a new login asking for
        // public_profile. Passing this fragment routes the result back to its onActivityResult.
        if (AccessToken.getCurrentAccessToken() != null) {
            //注销facebook授权
            LoginManager.getInstance().logOut();
        }
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    private void initFacebookLogin() {
        // The callback chain runs from login result, to Graph profile request, to server login, to
        // onLoginSuccess or the first-login form.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The token string is captured here because both the server login and the
                // first-login User built below need it.
                final String accessToken = loginResult.getAccessToken().getToken();
                //获取facebook用户信息
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        // When the profile request gives no object, the flow stops with no dialog
                        // shown.
                        if (object != null) {
                            // Of the requested profile fields, only the id is read; it becomes the
                            // user id passed to facebookLogin and the open id of a new User.
                            final String userId = object.optString("id");
                            final LoadingDialog dialog = LoadingDialog.newInstance();
                            dialog.show(getFragmentManager(), " ");
                            userApi.facebookLogin(userId, accessToken, new ResultCallback<User>() {
                                @Override
                                public void onResult(User result) {
                                    dialog.dismiss();
                                    onLoginSuccess(result, 1);
                                }

                                @Override
                                public void onError(String code, String msg) {
                                    dialog.dismiss();
                                    // Only error code -10100 is handled. It builds a User with the
                                    // Facebook id, the token and first-login flag "1", records
                                    // first login and login way 1, and opens FillUserInfoActivity.
                                    // Any other error just closes the dialog.
                                    if (code.equals("-10100")) {
                                        User user = new User();
                                        user.setOpenId(userId);
                                        user.setFacebookToken(accessToken);
                                        user.setIsFirstLogin("1");
                                        loginPrefs.setFirstLogin(true);
                                        loginPrefs.setLoginWay(1);
                                        startActivity(new Intent(getActivity(), FillUserInfoActivity.class).putExtra("user", user));
                                    }
                                }
                            });
                        }

                    }
                });
                // The profile fields go in the fields parameter. executeAsync runs the request
                // asynchronously, so onSuccess returns before onCompleted is called.
                Bundle parameters = new Bundle();
                // 参数
                parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // Cancel and error take no action.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }


    /**
     * Forwarding to callbackManager is what delivers the Facebook login result to the callback
     * registered in initFacebookLogin.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * type is the login way stored in SettingsStore: the email path passes 0 and the Facebook path
     * passes 1. The push alias uses the user id with alias type "SS".
     */
    private void onLoginSuccess(User result, int type) {
        Log.d("aaaa", "loginCompleted: " + result.getID());
        //bind user with push
        bindPushAlias(result.getID(), "SS");
        loginPrefs.setLoginWay(type);
        // An IsFirstLogin value of "1" opens FillUserInfoActivity with the User as an extra and
        // leaves this activity running. Any other value opens HomeActivity and finishes this
        // activity, so back does not return to sign-in.
        if (result.getIsFirstLogin().equals("1")) {
            loginPrefs.setFirstLogin(true);
            startActivity(new Intent(getActivity(), FillUserInfoActivity.class).putExtra("user", result));

        } else {
            startActivity(new Intent(getActivity(), HomeActivity.class));
            getActivity().finish();
        }
    }

    /**
     * Registers the id as a push alias of the given type; the callback only logs the returned
     * message.
     */
    private void bindPushAlias(final String id, final String type) {
        pushAgent.setAlias(id, type, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.d("aaaa", "onMessage: " + s + "==============");

            }
        });
    }


    /**
     * Actions on the email field fall through to return false, leaving them to the default
     * handling.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        // Only the none or done action or an enter key press on the password field submits;
        // returning true consumes it.
        if (textView == editPwd && (actionId == EditorInfo.IME_ACTION_NONE || actionId == EditorInfo.IME_ACTION_DONE
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN))) {
            login();
            return true;
        }
        return false;
    }


    /**
     * The checks run in order and stop at the first failure, so one attempt shows at most one
     * prompt: empty email, malformed email, empty password, then length. The length must be 6 to
     * 20 inclusive: a 5-character password shows error_pwd, while a 20-character one passes. Null
     * counts as empty through TextUtils.isEmpty.
     */
    private boolean validateCredentials(String email, String passWord) {
        boolean isValid = false;

        if (TextUtils.isEmpty(email)) {
            tvPromptEmail.setVisibility(View.VISIBLE);
            tvPromptEmail.setText(R.string.null_email);
        } else if (!EmailValidator.isEmail(email)) {
            tvPromptEmail.setVisibility(View.VISIBLE);
            tvPromptEmail.setText(R.string.error_email);

        } else if (TextUtils.isEmpty(passWord)) {
            tvPromptPwd.setVisibility(View.VISIBLE);
            tvPromptPwd.setText(R.string.null_pwd);
        } else if (passWord.length() < 6 || passWord.length() > 20) {
            tvPromptPwd.setVisibility(View.VISIBLE);
            tvPromptPwd.setText(R.string.error_pwd);
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Builds a debug dump of the push registration id, a fixed SDK version string, and the app
     * version code and name, then logs it with the package name. It changes no state.
     */
    private void logPushInfo() {
        PushAgent pushAgent = PushAgent.getInstance(getContext());
        String pkgName = getContext().getApplicationContext().getPackageName();
        String info = String.format("DeviceToken:%s\n" +
                        "SdkVersion:%s\nAppVersionCode:%s\nAppVersionName:%s",
                pushAgent.getRegistrationId(), "4.0.0",
                UmengMessageDeviceConfig.getAppVersionCode(getContext()), UmengMessageDeviceConfig.getAppVersionName(getContext()));
        AppLog.debug("aaaa", pkgName + "\n" + info);
    }

}
