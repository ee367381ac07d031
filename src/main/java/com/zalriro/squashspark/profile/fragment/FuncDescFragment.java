/*
 * Displays the fragment_functional layout under a title bar with a back icon; AboutFragment swaps
 * it in, and it loads no data.
 */
package com.zalriro.squashspark.profile.fragment;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.BaseFragment;

public class FuncDescFragment extends BaseFragment {
    public static FuncDescFragment newInstance() {
        return new FuncDescFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_functional;
    }

    @Override
    protected void initView() {
        initTitleBar(getString(R.string.func_des), R.drawable.ic_back, 0);
    }

    @Override
    protected void initData() {

    }
}
