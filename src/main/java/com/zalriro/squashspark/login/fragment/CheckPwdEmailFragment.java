/*
 * Declares a BaseFragment subclass that returns layout id 0 and leaves initView and initData
 * empty.
 */
package com.zalriro.squashspark.login.fragment;

import com.zalriro.squashspark.base.BaseFragment;

public class CheckPwdEmailFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}
