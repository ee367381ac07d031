/*
 * Collects an email address for a password reset. The field starts with the address passed to
 * newInstance, and a text watcher keeps email in sync and toggles the clear icon. submit sends
 * email to AccountManager.forgotPassword behind a modal loading dialog. On success this fragment
 * is swapped for ResetSuccessFragment in fl_container; on failure the dialog closes and the error
 * message is toasted.
 */
package com.zalriro.squashspark.login.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.dialog.LoadingDialog;
import com.zalriro.squashspark.utils.FragmentUtils;

public class ResetPwdFragment extends BaseFragment {

    @BindView(R.id.edit_email)
    EditText editEmail;
    /**
     * Holds the trimmed text after each edit. Until the first edit it is the raw argument value,
     * untrimmed, and that is what submit sends if the user never types.
     */
    String email;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_prompt_email)
    TextView tvPromptEmail;

    private AccountManager presenter;

    public static ResetPwdFragment newInstance(String email) {
        ResetPwdFragment fragment = new ResetPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_reset_pwd;
    }

    @OnClick(R.id.iv_delete)
    public void deleteEmail() {
        editEmail.setText("");
    }

    @Override
    protected void initView() {
        initTitleBar(getString(R.string.reset_pwd), R.drawable.ic_back, 0);
        email = getArguments().getString("email");
        // The text is set before the watcher is added, so the initial address does not trigger it,
        // and the icon and prompt keep their layout visibility.
        editEmail.setText(email);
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
                // Non-empty text shows the clear icon and hides the email prompt. Empty text hides
                // only the icon and leaves the prompt as it is.
                if (email.length() > 0) {
                    if (ivDelete.getVisibility() != View.VISIBLE)
                        ivDelete.setVisibility(View.VISIBLE);
                    if (tvPromptEmail.getVisibility() == View.VISIBLE)
                        tvPromptEmail.setVisibility(View.INVISIBLE);
                } else
                    ivDelete.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        // submit calls forgotPassword on the presenter created here.
        presenter = new AccountManager(getContext());
    }

    @OnClick(R.id.btn_login)
    public void submit() {
        LoadingDialog dialog = LoadingDialog.newInstance();
        // Because the dialog is not cancelable, it blocks the screen until one of the two
        // callbacks dismisses it.
        dialog.setCancelable(false);
        dialog.show(getFragmentManager(),null);
        presenter.forgotPassword(email, new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                dialog.dismiss();
                FragmentUtils.switchFragment(getFragmentManager(), R.id.fl_container, ResetPwdFragment.this, ResetSuccessFragment.newInstance(), null);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                dialog.dismiss();
                if (getContext() != null)
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
