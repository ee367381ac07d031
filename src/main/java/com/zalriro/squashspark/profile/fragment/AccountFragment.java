/*
 * Shows the stored account's email plus a fixed password placeholder, and opens the
 * password-change screen for that email. initView loads the email from AccountManager settings and
 * changePwd later forwards it, so changePwd relies on initView having run first.
 */
package com.zalriro.squashspark.profile.fragment;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.utils.FragmentUtils;

public class AccountFragment extends BaseFragment {

    private AccountManager userService;
    /**
     * Set in initView and handed to ChangePwdFragment by changePwd; null before initView runs.
     */
    private String email;

    public static AccountFragment newInstance(){
        return new AccountFragment();
    }

    @BindView(R.id.tv_email)
    TextView tvEmail;

    @BindView(R.id.tv_password)
    TextView tvPassword;

    @BindView(R.id.tv_change_pwd)
    TextView tvChangePwd;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_account;
    }

    @OnClick(R.id.tv_change_pwd)
    public void changePwd(){
        // Swaps in ChangePwdFragment in the shared container, carrying the email read in initView
        // as its argument.
        FragmentUtils.switchFragment(getFragmentManager(),R.id.fl_container,this,
                ChangePwdFragment.newInstance(email),"");
    }

    @Override
    protected void initView() {
        initTitleBar(getString(R.string.account), R.drawable.ic_back, 0);

        userService = new AccountManager(getContext());
        email = userService.getSettings().getEmail();
        tvEmail.setText(email);
        tvPassword.setText("12345678");
    }

    @Override
    protected void initData() {

    }
}
