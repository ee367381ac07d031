/*
 * The closing screen of the password-reset flow. It shows the reset-success layout under a titled
 * bar, and tapping the left title icon empties the fragment back stack.
 */
package com.zalriro.squashspark.login.fragment;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.BaseFragment;

public class ResetSuccessFragment extends BaseFragment {
    public static ResetSuccessFragment newInstance() {

        return new ResetSuccessFragment();
    }


    @Override
    public void onLeftClick() {
        //退出到登录页面
        int count = getActivity().getSupportFragmentManager().getBackStackEntryCount();
        // The count is read once, before the loop, so exactly that many pops are queued: one for
        // each back stack entry present when the icon is tapped.
        for (int i = 0; i < count; i++) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_reset_sccuss;
    }

    @Override
    protected void initView() {
        initTitleBar(getString(R.string.reset_pwd), R.drawable.ic_title_delete, 0);
    }

    @Override
    protected void initData() {

    }

}
