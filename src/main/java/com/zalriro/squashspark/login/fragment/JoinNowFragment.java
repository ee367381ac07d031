/*
 * Drives the sign-up screen, which offers two ways in: email registration and Facebook login. Text
 * watchers keep trimmed copies of the email and password, and validateInput checks them before
 * AccountManager.emailRegister runs. The Facebook path goes from LoginManager through a Graph "me"
 * request to AccountManager.facebookLogin. Both paths show a LoadingDialog during the server call
 * and end in handleLoginResult. That method sets the push alias, stores the login way in
 * SettingsStore (0 for email, 1 for Facebook) and opens FillUserInfoActivity or HomeActivity.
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
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.account.AccountManager;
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

import java.util.Arrays;

import org.json.JSONObject;

public class JoinNowFragment extends BaseFragment implements TextView.OnEditorActionListener {

    private static final String TAG = AppLog.getTag(JoinNowFragment.class);
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_prompt_email)
    TextView tvPromptEmail;
    @BindView(R.id.iv_hide)
    ImageView ivHide;
    @BindView(R.id.tv_prompt_pwd)
    TextView tvPromptPwd;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.edit_pwd)
    EditText editPwd;

    /**
     * These hold trimmed copies of the input fields, kept by the text watchers. They are null
     * until the user first types, which validateInput treats as empty.
     */
    private String email;
    private String password;
    /**
     * Flipped by each tap on the eye icon; it starts false.
     */
    private boolean passwordVisible;
    /**
     * Holds the string returned by setLinkText for the agreement text, which is parsed as a URI
     * when that link is clicked.
     */
    private String protocolUrl;

    /**
     * accountRepo and pushAgent are created in initData and sessionPrefs in initView.
     * handleLoginResult and both login paths use them, so those hooks must have run before any
     * login.
     */
    private AccountManager accountRepo;
    private PushAgent pushAgent;
    private SettingsStore sessionPrefs;

    /**
     * Created in initFacebookLogin and fed by onActivityResult; without it, LoginManager results
     * never reach the registered callback.
     */
    private CallbackManager callbackManager;

    /**
     * This is the shared end of both login paths. A user whose isFirstLogin is "1" is marked
     * first-login in SettingsStore and sent to FillUserInfoActivity with the User as the "user"
     * extra, while the host activity stays open. Any other user goes to HomeActivity and the host
     * activity finishes. WelcomeActivity reads the same first-login flag before it decides to skip
     * the login screen.
     */
    private void handleLoginResult(User user, int loginWay) {
        setPushAlias(user.getID(), "SS");
        sessionPrefs.setLoginWay(loginWay);
        if (user.getIsFirstLogin().equals("1")) {
            sessionPrefs.setFirstLogin(true);
            startActivity(new Intent(getActivity(), FillUserInfoActivity.class)
                    .putExtra("user", user));
        } else {
            startActivity(new Intent(getActivity(), HomeActivity.class));
            getActivity().finish();
        }
    }

    /**
     * Checks run in order and only the first failure is shown: empty email, malformed email, empty
     * password, then length. Each message goes to its field's prompt, and the watchers hide it
     * again once that field is non-empty. Password length must be 6 to 20 inclusive, so "abc12"
     * (length 5) fails with error_pwd while "abc123" passes.
     */
    private boolean validateInput(String email, String password) {
        if (TextUtils.isEmpty(email)) {
            tvPromptEmail.setVisibility(View.VISIBLE);
            tvPromptEmail.setText(R.string.null_email);
        } else if (!EmailValidator.isEmail(email)) {
            tvPromptEmail.setVisibility(View.VISIBLE);
            tvPromptEmail.setText(R.string.error_email);
        } else if (TextUtils.isEmpty(password)) {
            tvPromptPwd.setVisibility(View.VISIBLE);
            tvPromptPwd.setText(R.string.null_pwd);
        } else if (password.length() < 6 || password.length() > 20) {
            tvPromptPwd.setVisibility(View.VISIBLE);
            tvPromptPwd.setText(R.string.error_pwd);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Registers the user ID as a push alias of type "SS". The callback only logs the result, so a
     * failed alias does not block login.
     */
    private void setPushAlias(String alias, String type) {
        pushAgent.setAlias(alias, type, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                AppLog.debug(TAG, message + "+++++++++++");
            }
        });
    }

    public static JoinNowFragment newInstance() {
        return new JoinNowFragment();
    }

    private void initFacebookLogin() {
        // The callback is registered on the LoginManager singleton against this fragment's own
        // CallbackManager, and it runs once onActivityResult forwards the login result.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Kept final so the nested callbacks can send it to the server and store
                        // it on a new User.
                        final String token = loginResult.getAccessToken().getToken();
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject user, GraphResponse response) {
                                        // A null profile ends the flow with no dialog and no
                                        // server call.
                                        if (user != null) {
                                            // Only the id is read from the profile, although more
                                            // fields are requested below.
                                            final String uid = user.optString("id");
                                            final LoadingDialog dialog =
                                                    LoadingDialog.newInstance();
                                            dialog.show(getFragmentManager(), " ");
                                            accountRepo.facebookLogin(uid, token,
                                                    new ResultCallback<User>() {
                                                        @Override
                                                        public void onResult(User result) {
                                                            dialog.dismiss();
                                                            handleLoginResult(result, 1);
                                                        }

                                                        @Override
                                                        public void onError(String errorCode,
                                                                            String message) {
                                                            dialog.dismiss();
                                                            Log.d(TAG, "onFailure: " + errorCode);
                                                            // On error code "-10100", a fresh User is built from
                                                            // the Facebook id and token with isFirstLogin "1".
                                                            // The first-login flag and login way 1 are saved,
                                                            // and FillUserInfoActivity opens; no push alias is
                                                            // set on this branch. Any other code only dismisses
                                                            // the dialog and logs.
                                                            if (errorCode.equals("-10100")) {
                                                                User user = new User();
                                                                Log.d(TAG, "onFailure: " + uid + "=====");
                                                                user.setOpenId(uid);
                                                                user.setFacebookToken(token);
                                                                user.setIsFirstLogin("1");
                                                                sessionPrefs.setFirstLogin(true);
                                                                sessionPrefs.setLoginWay(1);
                                                                startActivity(new Intent(getActivity(),
                                                                        FillUserInfoActivity.class)
                                                                        .putExtra("user", user));
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                });
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,link,gender,birthday,email," +
                                "picture,locale,updated_time,timezone,age_range," +
                                "first_name,last_name");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    // A cancelled login and Facebook errors are ignored, leaving the screen as it
                    // was.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_sign_up;
    }

    /**
     * Clears the cached email along with the field, so validateInput sees an empty value at once.
     */
    @OnClick(R.id.iv_delete)
    public void clearEmail() {
        editEmail.setText("");
        email = "";
    }

    /**
     * When passwordVisible is true, the field switches to plain text with the show icon and the
     * flag turns false. Otherwise masking is applied with the hide icon and the flag turns true.
     * Since the flag starts false, the first tap applies masking.
     */
    @OnClick(R.id.iv_hide)
    public void hideAndShow() {
        if (passwordVisible) {
            editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivHide.setImageResource(R.drawable.ic_pwd_show);
            passwordVisible = false;
        } else {
            editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivHide.setImageResource(R.drawable.ic_pwd_hide);
            passwordVisible = true;
        }
    }

    @Override
    protected void initView() {
        initTitleBar(getString(R.string.join_now), R.drawable.ic_title_delete, 0);
        String protocol = getString(R.string.login_protocol);
        // The click callback reads protocolUrl only when the link is tapped, by which time this
        // assignment has completed, and opens it with an ACTION_VIEW intent.
        protocolUrl = new SpanTextBuilder(
                new SpanConfig.Builder()
                        .setMode(0)
                        .setCallback(new SpanConfig.ClickCallback() {
                            @Override
                            public void onClick() {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(protocolUrl);
                                intent.setData(content_url);
                                getActivity().startActivity(intent);
                            }
                        }).build()).setLinkText(tvAgree, protocol, new ClickableLinkSpan());

        new SpanTextBuilder(
                new SpanConfig.Builder()
                        .setMode(1)
                        .setCallback(new SpanConfig.ClickCallback() {
                            @Override
                            public void onClick() {
                                // Adds a SignInFragment tagged "sign_in" only when the fragment
                                // manager holds none. If one exists, the back stack is popped
                                // instead of adding a second.
                                if (getFragmentManager().findFragmentByTag("sign_in") == null) {
                                    FragmentUtils.switchFragment(
                                            getFragmentManager(),
                                            R.id.fl_container,
                                            JoinNowFragment.this,
                                            SignInFragment.newInstance(),
                                            "sign_in");
                                } else {
                                    getFragmentManager().popBackStack();
                                }
                            }
                        }).build()).setLinkText(tvSignIn, getString(R.string.join_intro), new ClickableLinkSpan());

        // Both fields report editor actions to onEditorAction, where only Done on the password
        // field submits.
        editEmail.setFocusableInTouchMode(true);
        editPwd.setFocusableInTouchMode(true);
        editEmail.setOnEditorActionListener(this);
        editPwd.setOnEditorActionListener(this);

        editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                email = s.toString().trim();
                // INVISIBLE rather than GONE keeps the prompt's space in the layout, so the form
                // does not shift.
                if (email.length() > 0 && tvPromptEmail.getVisibility() == View.VISIBLE) {
                    tvPromptEmail.setVisibility(View.INVISIBLE);
                }
            }
        });

        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The password is stored trimmed, so leading and trailing spaces do not count: "
                // abc123 " is kept as "abc123" and passes the length check.
                password = s.toString().trim();
                if (password.length() > 0 && tvPromptPwd.getVisibility() == View.VISIBLE) {
                    tvPromptPwd.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The Facebook callback is registered here, before a tap on the Facebook button can start
        // a login.
        initFacebookLogin();
        sessionPrefs = new SettingsStore(getContext());
    }

    @Override
    protected void initData() {
        accountRepo = new AccountManager(getContext());
        pushAgent = PushAgent.getInstance(getContext());
    }

    @OnClick(R.id.ib_facebook)
    public void loginWithFacebook() {
        // Logging out any existing Facebook session first makes each tap start a new login asking
        // for public_profile.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
        LoginManager.getInstance().logInWithReadPermissions(this,
                Arrays.asList("public_profile"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here is what delivers the Facebook login result to the callback registered in
        // initFacebookLogin.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes Done on the password field. Any other action, including those
        // from the email field, falls through to default handling.
        if (v == editPwd && actionId == EditorInfo.IME_ACTION_DONE) {
            register();
            return true;
        }
        return false;
    }

    /**
     * Runs only after validateInput passes. Success goes through handleLoginResult with login way
     * 0; on error the dialog is dismissed and nothing else is shown or stored.
     */
    @OnClick(R.id.btn_register)
    public void register() {
        if (validateInput(email, password)) {
            final LoadingDialog dialog = LoadingDialog.newInstance();
            dialog.show(getFragmentManager(), "");
            accountRepo.emailRegister(email, password, new ResultCallback<User>() {
                @Override
                public void onResult(User result) {
                    dialog.dismiss();
                    handleLoginResult(result, 0);
                }

                @Override
                public void onError(String errorCode, String message) {
                    dialog.dismiss();
                }
            });
        }
    }

}
