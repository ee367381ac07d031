/*
 * Lets a new user pick one of four racquets during sign-up, then finishes the account with that
 * choice. Four radio buttons, each inside a clickable row, act as one single-choice group. Row
 * clicks set the checked states, and the check-change handler clears the other three buttons and
 * records the chosen code in racquetCode. newInstance puts the User in the arguments, initView
 * reads it back, and initData creates the account and settings helpers that next() depends on.
 * next() takes one of two server paths, and each one opens LeadConnectActivity when it succeeds.
 */
package com.zalriro.squashspark.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.dialog.LoadingDialog;
import com.zalriro.squashspark.login.LeadConnectActivity;
import com.zalriro.squashspark.utils.LabelMapper;

/**
 * 注册过程中Desc: 选择球拍
 */

public class LoginRacquetFragment extends BaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.racquet_four)
    RadioButton racquetFour;
    @BindView(R.id.racquet_one)
    RadioButton racquetOne;
    @BindView(R.id.racquet_three)
    RadioButton racquetThree;
    @BindView(R.id.racquet_two)
    RadioButton racquetTwo;
    @BindView(R.id.rl_racquet_four)
    RelativeLayout rlRacquetFour;
    @BindView(R.id.rl_racquet_one)
    RelativeLayout rlRacquetOne;
    @BindView(R.id.rl_racquet_three)
    RelativeLayout rlRacquetThree;
    @BindView(R.id.rl_racquet_two)
    RelativeLayout rlRacquetTwo;

    /**
     * Profile built on earlier sign-up screens. Both save paths change it in place (token, hand,
     * gender or racquet) before or after sending it.
     */
    private User user;
    /**
     * Code of the checked racquet: "0" for racquetOne, "1" for two, "2" for three and "3" for
     * four. It is only written when a button becomes checked, so it always follows the last
     * checked button.
     */
    private String racquetCode;
    private AccountManager userRepository;
    private SettingsStore sessionManager;

    /**
     * The Parcelable is stored under the key "user", and initView reads it back under the same
     * key, so the two strings must match.
     */
    public static LoginRacquetFragment newInstance(User user) {
        LoginRacquetFragment fragment = new LoginRacquetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_sign_in_racquet;
    }

    @Override
    protected void initView() {
        rlRacquetOne.setOnClickListener(this);
        rlRacquetTwo.setOnClickListener(this);
        rlRacquetThree.setOnClickListener(this);
        rlRacquetFour.setOnClickListener(this);
        // The check listeners are attached before the default selection below, so setChecked(true)
        // on racquetOne runs onCheckedChanged and clears the other buttons.
        racquetOne.setOnCheckedChangeListener(this);
        racquetTwo.setOnCheckedChangeListener(this);
        racquetThree.setOnCheckedChangeListener(this);
        racquetFour.setOnCheckedChangeListener(this);
        btnNext.setVisibility(View.VISIBLE);
        initTitleBar(getString(R.string.racquet_selection), R.drawable.ic_back, 0);
        racquetCode = "0";
        racquetOne.setChecked(true);
        // getArguments() is only filled when the fragment is created through newInstance. A
        // fragment built another way has no user to send.
        user = getArguments().getParcelable("user");
    }

    @Override
    protected void initData() {
        userRepository = new AccountManager(getContext());
        sessionManager = new SettingsStore(getContext());
    }

    /**
     * Login way 1 sends the whole user through registerWithFacebook with the chosen racquet. Any
     * other value saves the profile through saveUserInfo, then racquetCode through saveRacket.
     */
    @OnClick(R.id.btn_next)
    public void next() {
        if (sessionManager.getLoginWay() == 1) {
            updateRacquet();
        } else {
            registerUser();
        }
    }


    //用户注册
    private void registerUser() {
        // The server receives hand and gender exactly as they are held on user. They are turned
        // into codes only after the call succeeds.
        userRepository.saveUserInfo(user.getFirstName(), user.getLastName(), user.getAddress(), user.getBirthday(),
                user.getGender(), user.getHand(), user.getHeight(), user.getWeight(),
                new ResultCallback<String>() {
                    @Override
                    public void onResult(String token) {
                        // The token is read back from the stored settings user, not from the token
                        // argument of this callback.
                        String id = userRepository.getSettings().getUser().getToken();
                        user.setToken(id);
                        // LabelMapper turns the hand and gender labels into codes for the local
                        // copy that updateUser stores below.
                        user.setHand(LabelMapper.getHandednessCode(user.getHand(), getContext()));
                        user.setGender(LabelMapper.getGenderCode(user.getGender(), getContext()));
                        sessionManager.setFirstLogin(false);
                        // The stored user record is replaced by this fragment's user, keyed by the
                        // ID of the user already held in settings.
                        userRepository.getSettings().updateUser(userRepository.getSettings().getUser().getID(), user);
                        // The chosen racquet is saved as the Facebook path sends it, then the next screen starts.
                        userRepository.saveRacket("", "", racquetCode, new ResultCallback<String>() {
                            @Override
                            public void onResult(String result) {
                                startActivity(new Intent(getActivity(), LeadConnectActivity.class));
                            }

                            @Override
                            public void onError(String errCode, String msg) {
                                // The callback can arrive after the fragment has left its
                                // activity. In that case there is no context, and the toast is
                                // skipped.
                                if (getContext() != null)
                                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onError(String errCode, String msg) {
                        if (getContext() != null)
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //更新用户球拍信息
    private void updateRacquet() {
        // The dialog is shown before the request and dismissed in both callbacks, so it never
        // outlives the call.
        final LoadingDialog loadingDialog = LoadingDialog.newInstance();
        loadingDialog.show(getFragmentManager(), "");
        // The racquet code travels inside the User object here, rather than through a separate
        // saveRacket call.
        user.setRacquet(racquetCode);
        userRepository.registerWithFacebook(user, new ResultCallback<User>() {
            @Override
            public void onResult(User u) {
                loadingDialog.dismiss();
                sessionManager.setFirstLogin(false);
                // The stored user is replaced with the User returned by the server, not with the
                // local object that was sent.
                userRepository.getSettings().updateUser(
                        userRepository.getSettings().getUser().getID(), u);
                startActivity(new Intent(getActivity(), LeadConnectActivity.class));
            }

            @Override
            public void onError(String errCode, String msg) {
                // On failure the dialog closes and no message is shown, so the user stays on this
                // screen and can press next again.
                loadingDialog.dismiss();
            }
        });

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the isChecked == true case acts. When setChecked(false) is called on the other
        // buttons, it re-enters here with false and does nothing, so recursion stops after one
        // level. For example, checking racquetThree unchecks one, two and four, ignores those
        // three calls, and sets racquetCode to "2".
        switch (buttonView.getId()) {
            case R.id.racquet_four:
                if (isChecked) {
                    racquetOne.setChecked(false);
                    racquetTwo.setChecked(false);
                    racquetThree.setChecked(false);
                    racquetCode = "3";
                }

                break;
            case R.id.racquet_one:
                if (isChecked) {
                    racquetTwo.setChecked(false);
                    racquetThree.setChecked(false);
                    racquetFour.setChecked(false);
                    racquetCode = "0";
                }
                break;
            case R.id.racquet_three:
                if (isChecked) {
                    racquetOne.setChecked(false);
                    racquetTwo.setChecked(false);
                    racquetFour.setChecked(false);
                    racquetCode = "2";
                }

                break;
            case R.id.racquet_two:
                if (isChecked) {
                    racquetOne.setChecked(false);
                    racquetThree.setChecked(false);
                    racquetFour.setChecked(false);
                    racquetCode = "1";
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each row sets all four buttons explicitly. CompoundButton only notifies listeners when
        // the state actually changes, so tapping the row that is already checked changes nothing.
        // Tapping another row routes through onCheckedChanged, which updates racquetCode.
        switch (v.getId()) {
            case R.id.rl_racquet_four:
                racquetOne.setChecked(false);
                racquetTwo.setChecked(false);
                racquetThree.setChecked(false);
                racquetFour.setChecked(true);
                break;
            case R.id.rl_racquet_one:
                racquetOne.setChecked(true);
                racquetTwo.setChecked(false);
                racquetThree.setChecked(false);
                racquetFour.setChecked(false);
                break;
            case R.id.rl_racquet_three:
                racquetOne.setChecked(false);
                racquetTwo.setChecked(false);
                racquetThree.setChecked(true);
                racquetFour.setChecked(false);
                break;
            case R.id.rl_racquet_two:
                racquetOne.setChecked(false);
                racquetTwo.setChecked(true);
                racquetThree.setChecked(false);
                racquetFour.setChecked(false);
                break;
            default:
                break;
        }
    }

}
