/*
 * Edits a user's profile during sign-in or later editing: name, hometown, gender, handedness,
 * birthday, height, weight and avatar. It starts from the User passed to newInstance. initData
 * fills the fields and views from that User and from the unit and login-way settings. Text
 * watchers and picker dialogs then keep the String fields in step with the screen, and each change
 * calls updateNextButton. A picked avatar arrives as an ImageFolder event, is marked pending and
 * is uploaded in onResume. Going back either finishes the activity or offers to save through
 * AccountManager, and the next button copies the fields into the User and opens
 * LoginRacquetFragment.
 */
package com.zalriro.squashspark.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.beans.ImageFolder;
import com.zalriro.squashspark.beans.ToggleState;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.dialog.BirthdayDialog;
import com.zalriro.squashspark.dialog.DialogValueListener;
import com.zalriro.squashspark.dialog.GenderDialog;
import com.zalriro.squashspark.dialog.HandedDialog;
import com.zalriro.squashspark.dialog.HeightDialog;
import com.zalriro.squashspark.dialog.HeightMetricDialog;
import com.zalriro.squashspark.dialog.LoadingDialog;
import com.zalriro.squashspark.dialog.NegativeButtonListener;
import com.zalriro.squashspark.dialog.PositiveButtonListener;
import com.zalriro.squashspark.dialog.PromptDialog;
import com.zalriro.squashspark.dialog.WeightDialog;
import com.zalriro.squashspark.login.PopPhotoActivity;
import com.zalriro.squashspark.utils.AppLog;
import com.zalriro.squashspark.utils.FragmentUtils;
import com.zalriro.squashspark.utils.LabelMapper;
import com.zalriro.squashspark.utils.UnitConverter;
import com.zalriro.squashspark.utils.glide.GlideHelper;
import com.zalriro.uikit.toast.UniversalToast;
import com.zalriro.uikit.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnEditorActionListener only so the three name and hometown fields can share one
 * listener, which does not consume the action.
 */
public class NameFragment extends BaseFragment implements TextView.OnEditorActionListener {
    private static final String tag = AppLog.getTag(NameFragment.class);

    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.ed_first_name)
    EditText edFirstName;
    @BindView(R.id.ed_last_name)
    EditText edLastName;
    @BindView(R.id.ed_hometown)
    EditText edHometown;

    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.rl_handed)
    RelativeLayout rlHanded;
    @BindView(R.id.rl_height)
    RelativeLayout rlHeight;
    @BindView(R.id.rl_weight)
    RelativeLayout rlWeight;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_handed)
    TextView tvHanded;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.ll_facebook_binding)
    LinearLayout llFacebookBinding;
    @BindView(R.id.til_email)
    TextInputLayout tilEmail;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.ed_email)
    EditText edEmail;
    @BindView(R.id.ed_password)
    EditText edPassword;

    /**
     * The profile values below are the screen's working copy. Watchers and dialogs update them,
     * and onLeftClick compares them with the User to decide whether anything changed.
     */
    private String firstName;
    private String lastName;
    private String hometown;
    private String gender;
    private String handed;
    /**
     * Height and weight keep the stored value, not the shown text. initData converts them to
     * imperial text only when the unit setting is 0.
     */
    private String height;
    private String weight;
    private String birthday;
    private AccountManager userService;
    /**
     * Local path of a freshly picked avatar, set by getHeaderPath. After a Facebook upload it is
     * replaced by the URL the server returns.
     */
    private String headerPath;
    /**
     * True while a picked avatar waits for upload. onResume uploads only while this is true and
     * headerPath is non-null, and a successful upload clears it. A failed upload leaves it set, so
     * the next resume tries again.
     */
    private boolean headerChanged;
    private SettingsStore prefs;
    /**
     * Set in initData when the login-way setting is 1. It adds email and password to the required
     * fields and selects the Facebook upload path.
     */
    private boolean isFacebookLogin;
    private String email;
    private String password;
    private User user;
    /**
     * Set only by a successful uploadHeader. onLeftClick then posts ToggleState(true) even when no
     * text field changed, because the avatar is already saved on the server.
     */
    private boolean headerUploaded;

    /**
     * The User is stored under the key "user", which initData reads back. initData dereferences it
     * without a null check, so callers must pass a non-null User.
     */
    public static NameFragment newInstance(User user) {
        NameFragment nameFragment = new NameFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        nameFragment.setArguments(bundle);
        return nameFragment;
    }

    /**
     * The positive button saves through AccountManager while a loading dialog is shown. Only
     * success finishes the activity and posts ToggleState(true). On error the message is toasted
     * and the screen stays open. Gender and handed are passed as the display labels held in the
     * fields. The negative button finishes without saving.
     */
    private void showSaveChangesDialog() {
        final PromptDialog promptDialog = PromptDialog.newInstance(getString(R.string.save_change));
        promptDialog.show(getFragmentManager(), "");
        promptDialog.setPositiveButtonClickListener(new PositiveButtonListener() {
            @Override
            public void onPositiveClick() {
                promptDialog.dismiss();
                final LoadingDialog dialog = LoadingDialog.newInstance();
                dialog.show(getFragmentManager(), "");
                userService.saveUserInfo(firstName, lastName, hometown, birthday, gender, handed, height, weight, new ResultCallback() {
                    @Override
                    public void onResult(Object result) {
                        dialog.dismiss();

                        getActivity().finish();
                        EventBus.getDefault().post(new ToggleState(true));
                    }

                    @Override
                    public void onError(String code, String message) {
                        dialog.dismiss();
                        UniversalToast.makeText(getContext(), message, 0, 1).show();
                    }
                });
            }
        });
        promptDialog.setNegativeButtonClickListener(new NegativeButtonListener() {
            @Override
            public void onNegativeClick() {
                getActivity().finish();
                promptDialog.dismiss();
            }
        });
    }

    /**
     * Uploads the picked avatar at headerPath and shows the returned image address in ivHeader. On
     * success it clears headerChanged so onResume does not upload again, and it sets
     * headerUploaded for onLeftClick. On error only the loading dialog is closed.
     */
    private void uploadHeader() {
        final LoadingDialog loadingDialog = LoadingDialog.newInstance();
        loadingDialog.show(getFragmentManager(), "");
        userService.uploadHeader(headerPath, new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                loadingDialog.dismiss();
                GlideHelper
                        .with(getContext())
                        .load(result)
                        .placeholder(R.drawable.def_header)
                        .dontAnimate()
                        .into(ivHeader);
                headerChanged = false;
                headerUploaded = true;
            }

            @Override
            public void onError(String code, String message) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Facebook variant of uploadHeader. It also sends the user's openId and Facebook token, and on
     * success it swaps headerPath for the returned address, so next() stores the server copy. It
     * does not set headerUploaded.
     */
    private void uploadFacebookHeader() {
        final LoadingDialog loadingDialog = LoadingDialog.newInstance();
        loadingDialog.show(getFragmentManager(), "");
        Log.d(tag, "uploadFacebookHeader: "+ user.getOpenId());

        userService.uploadFacebookHeader(user.getOpenId(),user.getFacebookToken(),headerPath, new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                loadingDialog.dismiss();

                GlideHelper
                        .with(getContext())
                        .load(result)
                        .dontAnimate()
                        .placeholder(R.drawable.def_header)
                        .into(ivHeader);
                headerPath = result;
                headerChanged = false;
            }

            @Override
            public void onError(String code,String message) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Enables the next button only when every required value is non-empty. Names and hometown are
     * checked through their fields. Gender, handed, birthday, height and weight are checked
     * through the trimmed text of their TextViews. A Facebook login also requires email and
     * password. Example: with every other value filled and an empty birthday text, the button
     * stays disabled.
     */
    private void updateNextButton() {
        if(isFacebookLogin){
            if (!TextUtils.isEmpty(firstName)
                    && !TextUtils.isEmpty(lastName)
                    && !TextUtils.isEmpty(hometown)
                    && !TextUtils.isEmpty(tvGender.getText().toString().trim())
                    && !TextUtils.isEmpty(tvHanded.getText().toString().trim())
                    && !TextUtils.isEmpty(tvBirthday.getText().toString().trim())
                    && !TextUtils.isEmpty(tvHeight.getText().toString().trim())
                    && !TextUtils.isEmpty(tvWeight.getText().toString().trim())
                    && !TextUtils.isEmpty(email)
                    && !TextUtils.isEmpty(password)
                    ) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }
        }else  if (!TextUtils.isEmpty(firstName)
                && !TextUtils.isEmpty(lastName)
                && !TextUtils.isEmpty(hometown)
                && !TextUtils.isEmpty(tvGender.getText().toString().trim())
                && !TextUtils.isEmpty(tvHanded.getText().toString().trim())
                && !TextUtils.isEmpty(tvBirthday.getText().toString().trim())
                && !TextUtils.isEmpty(tvHeight.getText().toString().trim())
                && !TextUtils.isEmpty(tvWeight.getText().toString().trim())) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_sign_in_name;
    }

    // 返回时判断资料是否有改动，有改动则弹出保存提示对话框，否则直接关闭
    @Override
    public void onLeftClick() {
        // Nothing happens here while first name, last name or hometown is empty. The screen then
        // stays open.
        if (!TextUtils.isEmpty(firstName)
                && !TextUtils.isEmpty(lastName)
                && !TextUtils.isEmpty(hometown)) {
            boolean changed = false;
            if (!TextUtils.equals(user.getFirstName(), firstName)) {
                changed = true;
            }
            if (!TextUtils.equals(user.getLastName(), lastName)) {
                changed = true;
            }
            if (!TextUtils.equals(user.getAddress(), hometown)) {
                changed = true;
            }
            // The User holds gender and handedness as codes while the fields hold display labels,
            // so the labels are mapped back to codes before comparing.
            if (!TextUtils.equals(user.getGender(), LabelMapper.getGenderCode(gender, getContext()))) {
                changed = true;
            }
            if (!TextUtils.equals(user.getHand(), LabelMapper.getHandednessCode(handed, getContext()))) {
                changed = true;
            }
            if (!TextUtils.equals(user.getBirthday(), birthday)) {
                changed = true;
            }
            // Height and weight are compared as strings. Example: a User with no stored height
            // gets the default "170" in initData, so this check finds a change and the save prompt
            // appears even if the user touched nothing.
            if (!TextUtils.equals(user.getHeight(), height)) {
                changed = true;
            }
            if (!TextUtils.equals(user.getWeight(), weight)) {
                changed = true;
            }

            // A changed profile goes through the save prompt. Otherwise the activity closes at
            // once, first announcing a refresh if an avatar was already uploaded.
            if (changed) {
                showSaveChangesDialog();
            } else {
                if (headerUploaded) {
                    EventBus.getDefault().post(new ToggleState(true));
                }
                getActivity().finish();
            }
        }
    }

    @OnClick(R.id.rl_gender)
    public void chooseGender() {
        // The dialog opens on the current label, and the chosen label in values[0] is both stored
        // and shown.
        final GenderDialog genderDialog = GenderDialog.newInstance(gender);
        genderDialog.show(getFragmentManager(), "");
        genderDialog.setOnDialogSelectedValueListener(new DialogValueListener() {
            @Override
            public void onValueSelected(String... values) {
                gender = values[0];
                tvGender.setText(gender);
                genderDialog.dismiss();
                updateNextButton();
            }
        });
    }

    @OnClick(R.id.rl_height)
    public void chooseHeight() {
        // Unit 0 opens HeightDialog and any other unit opens HeightMetricDialog. In both cases
        // values[0] becomes the stored height and values[1] the text shown.
        if (prefs.getUnit() == 0) {
            final HeightDialog heightDialog = HeightDialog.newInstance(height);
            heightDialog.show(getFragmentManager(), "");
            heightDialog.setOnDialogSelectedValueListener(new DialogValueListener() {
                @Override
                public void onValueSelected(String... values) {
                    NameFragment.this.height = values[0];
                    tvHeight.setText(values[1]);
                    heightDialog.dismiss();
                    updateNextButton();
                }
            });
        } else {
            final HeightMetricDialog heightDialog = HeightMetricDialog.newInstance(height);
            heightDialog.show(getFragmentManager(), "");
            heightDialog.setOnDialogSelectedValueListener(new DialogValueListener() {
                @Override
                public void onValueSelected(String... values) {
                    NameFragment.this.height = values[0];
                    tvHeight.setText(values[1]);
                    heightDialog.dismiss();
                    updateNextButton();
                }
            });
        }

    }

    /**
     * Receives the picked avatar on the main thread. When both title and images are present, the
     * first image's path wins because it is assigned last. headerChanged is set even if neither
     * value is present, but onResume skips the upload while headerPath is still null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHeaderPath(ImageFolder imageFolder) {
        if (imageFolder.getTitle() != null) {
            headerPath = imageFolder.getTitle();
        }
        if (imageFolder.getImages() != null && imageFolder.getImages().size() > 0) {
            headerPath = imageFolder.getImages().get(0).getPath();
        }
        headerChanged = true;
    }

    @Override
    protected void initView() {
        // Registration is required for getHeaderPath to receive ImageFolder events.
        registerEventBus();
        initTitleBar(getString(R.string.edit_profile), R.drawable.ic_back, 0);

        edFirstName.setOnEditorActionListener(this);
        edFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each watcher stores the trimmed text after every edit, so an input of only spaces
            // becomes "" and counts as empty in updateNextButton and onLeftClick.
            @Override
            public void afterTextChanged(Editable s) {
                firstName = s.toString().trim();
                updateNextButton();
            }
        });
        edLastName.setOnEditorActionListener(this);
        edLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                lastName = s.toString().trim();
                updateNextButton();
            }
        });
        edHometown.setOnEditorActionListener(this);
        edHometown.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hometown = s.toString().trim();
                updateNextButton();
            }
        });

        // Email and password get watchers but no editor-action listener. They only matter for a
        // Facebook login.
        edEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                email = s.toString().trim();
                updateNextButton();
            }
        });

        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                password = s.toString().trim();
                updateNextButton();
            }
        });
    }

    @Override
    protected void initData() {
        // Both helpers must exist before any click or resume handler runs, since those handlers
        // use them without a null check.
        userService = new AccountManager(getContext());
        prefs = new SettingsStore(getContext());
        if(prefs.getLoginWay() == 1){
            isFacebookLogin = true;
        }

        user = getArguments().getParcelable("user");
        // The next button is made visible only for a first login ("1"). The Facebook binding
        // section with email and password is shown only when that first login is also a Facebook
        // login.
        if (!TextUtils.isEmpty(user.getIsFirstLogin()) && user.getIsFirstLogin().equals("1")) {

            btnNext.setVisibility(View.VISIBLE);
            if(isFacebookLogin){
                llFacebookBinding.setVisibility(View.VISIBLE);
            }
        }

        //设置用户头像
        if (!TextUtils.isEmpty(user.getIcon())) {
            GlideHelper
                    .with(getContext())
                    .load(user.getIcon())
                    .placeholder(R.drawable.def_header)
                    .into(ivHeader);
        }

        //初始化Gender
        if (TextUtils.isEmpty(user.getGender())) {
            // Missing gender and handedness default to the labels "Male" and "Right". Stored codes
            // are turned into labels through LabelMapper.
            gender = "Male";
            tvGender.setText(gender);
        } else {
            gender = LabelMapper.getGenderLabel(user.getGender(), getContext());
            tvGender.setText(gender);
        }

        //初始化firstname，并设置firstname的显示
        if (!TextUtils.isEmpty(user.getFirstName())) {
            firstName = user.getFirstName();
            edFirstName.setText(firstName);
        }

        //初始化lastname，并设置lastname的显示
        if (!TextUtils.isEmpty(user.getLastName())) {
            lastName = user.getLastName();
            edLastName.setText(lastName);
        }

        //初始化hometown，并设置hometown的显示
        if (!TextUtils.isEmpty(user.getAddress())) {
            hometown = user.getAddress();
            edHometown.setText(hometown);
        }


        //初始化handed
        if (TextUtils.isEmpty(user.getHand())) {
            handed = "Right";
            tvHanded.setText(handed);
        } else {
            handed = LabelMapper.getHandednessLabel(user.getHand(), getContext());
            tvHanded.setText(handed);
        }

        //初始化Birthday
        if (TextUtils.isEmpty(user.getBirthday())) {
            // An empty birthday leaves the text empty, which keeps the next button disabled until
            // a date is picked.
            birthday = "";
            tvBirthday.setText(birthday);
        } else {
            birthday = user.getBirthday();
            tvBirthday.setText(birthday);
        }

        /** user height */
        if (TextUtils.isEmpty(user.getHeight())) {
            // Missing height and weight default to "170" and "68". Later values must parse as
            // floats, because Float.valueOf below throws NumberFormatException on other text.
            height = "170";
        } else {
            height = user.getHeight();
        }

        /** user weight */
        if (TextUtils.isEmpty(user.getWeight())) {
            weight = "68";
        } else {
            weight = user.getWeight();
        }

        // With unit 0 the stored height is converted to inches and split into feet and rounded
        // inches. Example: if the conversion gives 66.9, feet = (int)(66.9 / 12) = 5 and inches =
        // round(6.9) = 7, which shows 5'7". Both branches of each inner if set the same text, so
        // the display depends only on the unit setting.
        if (prefs.getUnit() == 0) {
            float heights = UnitConverter.centimetersToInches(Float.valueOf(height));
            int feet = (int) (heights / 12);
            int inches = Math.round(heights % 12);
            if (!TextUtils.isEmpty(user.getHeight())) {
                tvHeight.setText(feet + "'" + inches + "\"");
            } else {
                tvHeight.setText(feet + "'" + inches + "\"");
            }


            if (!TextUtils.isEmpty(user.getWeight())) {
                // The pound value is truncated, not rounded. Example: 150.6 is shown as "150".
                float weights = UnitConverter.kilogramsToPounds(Float.valueOf(weight));
                tvWeight.setText((int) (weights) + "");
            } else {
                int weightsint = (int) (UnitConverter.kilogramsToPounds(Float.valueOf(weight)));
                tvWeight.setText((int) (weightsint) + "");
            }

        } else {
            // Any other unit shows the stored values unchanged.
            if (!TextUtils.isEmpty(user.getHeight())) {
                tvHeight.setText(height + "");
            } else {
                tvHeight.setText(height + "");
            }

            if (!TextUtils.isEmpty(user.getWeight())) {
                tvWeight.setText(weight + "");
            } else {
                tvWeight.setText(weight + "");
            }

        }

    }

    /**
     * Copies the working fields into the passed User, which then goes to LoginRacquetFragment in
     * fl_container. Email and password are copied only for a Facebook login. headerPath stays null
     * if no avatar was picked.
     */
    @OnClick(R.id.btn_next)
    public void next() {
        //设置用户个人信息
        if(isFacebookLogin){
            user.setEmail(email);
            user.setPassword(password);
        }
        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setHeadPath(headerPath);
        user.setGender(gender);
        user.setAddress(hometown);
        user.setHand(handed);
        user.setBirthday(birthday);
        user.setWeight(weight);
        user.setHeight(height);
        FragmentUtils.switchFragment(
                getFragmentManager(),
                R.id.fl_container,
                this,
                LoginRacquetFragment.newInstance(user),
                "Racquet");
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the IME action unconsumed, so the keyboard's default behaviour
        // still runs.
        return false;
    }

    /**
     * The upload runs here because the picker activity returns control to this fragment, and the
     * upload path depends on the login way.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (headerChanged && headerPath != null) {
            if (isFacebookLogin) {
                uploadFacebookHeader();
            } else {
                uploadHeader();
            }
        }
    }

    @OnClick(R.id.rl_birthday)
    public void setBirthDay() {

        // The dialog opens on the current birthday, and the chosen value in values[0] is both
        // stored and shown.
        final BirthdayDialog birthdayDialog = BirthdayDialog.newInstance(birthday);
        birthdayDialog.show(getFragmentManager(), "");
        birthdayDialog.setOnDialogSelectedValueListener(new DialogValueListener() {
            @Override
            public void onValueSelected(String... values) {
                birthday = values[0];
                tvBirthday.setText(birthday);
                birthdayDialog.dismiss();
                updateNextButton();
            }
        });

    }

    @OnClick(R.id.rl_handed)
    public void setHanded() {

        // The chosen label in values[0] is stored and shown. onLeftClick later maps it back to a
        // code before comparing.
        final HandedDialog handedDialog = HandedDialog.newInstance(handed);
        handedDialog.show(getFragmentManager(), "");
        handedDialog.setOnDialogSelectedValueListener(new DialogValueListener() {
            @Override
            public void onValueSelected(String... values) {
                handed = values[0];
                if (handed.equals("Left")) {
                    SquashApplication.getInstance().bleServer.sendCommand(new byte[]{});
                } else if (handed.equals("Right")) {
                    SquashApplication.getInstance().bleServer.sendCommand(new byte[]{});
                }
                tvHanded.setText(handed);
                handedDialog.dismiss();
                updateNextButton();
            }
        });
    }

    @OnClick(R.id.iv_header)
    public void setHeader() {
        // Only launches the picker. The chosen image comes back through the ImageFolder event
        // handled by getHeaderPath.
        startActivity(new Intent(getActivity(), PopPhotoActivity.class));

    }

    @OnClick(R.id.rl_weight)
    public void setWeight() {
        // The dialog gets the current unit setting along with the weight. values[0] becomes the
        // stored weight and values[1] the shown text, as with height.
        final WeightDialog weightDialog = WeightDialog.newInstance(prefs.getUnit(), weight);
        weightDialog.show(getFragmentManager(), "");
        weightDialog.setOnDialogSelectedValueListener(new DialogValueListener() {
            @Override
            public void onValueSelected(String... values) {
                weight = values[0];
                tvWeight.setText(values[1]);
                weightDialog.dismiss();
                updateNextButton();
            }
        });
    }

}
