/*
 * Shows the frag_edit_profile layout with no bound views, view setup or data loading; both
 * lifecycle hooks are empty.
 */
package com.zalriro.squashspark.profile.fragment;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.BaseFragment;

public class EditProfileFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.frag_edit_profile;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
