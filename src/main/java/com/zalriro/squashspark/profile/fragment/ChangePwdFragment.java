/*
 * Collects the old, new and confirmation passwords and submits the change through AccountManager.
 * Each field's watcher copies its trimmed text into a field and rechecks whether Done is enabled,
 * so Done is enabled only while all three are non-empty. done first compares the new and
 * confirmation values. It shows a loading dialog during the request, then pops the back stack on
 * success or shows the server message on failure. initData must have run before done, because it
 * creates the AccountManager.
 */
package com.zalriro.squashspark.profile.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.dialog.LoadingDialog;
import com.zalriro.uikit.toast.UniversalToast;

public class ChangePwdFragment extends BaseFragment {
    private AccountManager userService;
    private String email;
    /**
     * These three hold trimmed text from the watchers, so leading and trailing spaces never count
     * as part of a password; each stays null until its field first changes.
     */
    private String oldPwd;
    private String newPwd;
    private String confirmPwd;

    public static ChangePwdFragment newInstance(String email) {
        ChangePwdFragment fragment = new ChangePwdFragment();
        Bundle bundle = new Bundle();
        // The key must match the one initData reads back.
        bundle.putString("email", email);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.img_top_left)
    ImageView imgTopLeft;

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    @BindView(R.id.tv_top_right)
    TextView tvTopRight;

    /**
     * Its text feeds oldPwd through the first watcher in initView.
     */
    @BindView(R.id.et_shoes_brand)
    EditText etShoesBrand;

    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;

    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_change_pwd;
    }

    @OnClick(R.id.tv_top_right)
    public void done() {
        // Only a mismatch is checked here; on mismatch a toast is shown and the fields keep their
        // text for correction.
        if (!newPwd.equals(confirmPwd)) {
            UniversalToast.makeText(getContext(), "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4\uff01", 0, 1).show();
        } else {
            LoadingDialog loadingDialog = LoadingDialog.newInstance();
            loadingDialog.show(getFragmentManager(), null);
            // Argument order is new password first, then old; both callbacks dismiss the loading
            // dialog, so it never stays open after a reply.
            userService.changePassword(newPwd, oldPwd, new ResultCallback<String>() {

                @Override
                public void onResult(String result) {
                    loadingDialog.dismiss();
                    // Closing on success uses the same back-stack pop as the back arrow.
                    back();
                }

                @Override
                public void onError(String code, String message) {
                    // On error the dialog closes, the form keeps its input and the message is
                    // shown.
                    loadingDialog.dismiss();
                    UniversalToast.makeText(getContext(), message, 0, 1).show();
                }
            });
        }
    }

    @OnClick(R.id.img_top_left)
    public void back(){
        getFragmentManager().popBackStack();
    }

    @Override
    protected void initView() {
        tvTopTitle.setText(R.string.change_pwd);
        // Each watcher acts only in afterTextChanged, storing its trimmed text and rechecking all
        // three fields; the other two callbacks are left empty.
        etShoesBrand.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                oldPwd = s.toString().trim();
                checkInputs();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                newPwd = s.toString().trim();
                checkInputs();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        etConfirmPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                confirmPwd = s.toString().trim();
                checkInputs();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Enables Done once every field is non-empty, and disables it again when any field is emptied.
     */
    private void checkInputs() {
        // Example: old and new are filled but confirmation holds only spaces; confirmPwd trims to
        // "", isEmpty is true, so Done is disabled.
        tvTopRight.setEnabled(!(TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(confirmPwd)));
    }

    @Override
    protected void initData() {
        // Creates the AccountManager that done uses; the email comes from the argument set in
        // newInstance.
        userService = new AccountManager(getContext());
        email = getArguments().getString("email");
    }
}
