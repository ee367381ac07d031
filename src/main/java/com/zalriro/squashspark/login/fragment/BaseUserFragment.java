/*
 * Declares a BaseFragment subclass with a log tag from AppLog, layout id 0, and empty initView and
 * initData hooks.
 */
package com.zalriro.squashspark.login.fragment;

import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.utils.AppLog;

public class BaseUserFragment extends BaseFragment {

    private static final String TAG = AppLog.getTag(BaseUserFragment.class);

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
