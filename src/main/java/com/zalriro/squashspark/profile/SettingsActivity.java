/*
 * Hosts SettingsFragment, given the User from the user extra, inside the toolbar layout with a
 * setting title and back icon. The fragment is created only when the container is empty. A
 * restored fragment therefore keeps its own state, and the user extra is not applied to it again.
 */
package com.zalriro.squashspark.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.profile.fragment.SettingsFragment;
import com.zalriro.squashspark.utils.FragmentUtils;

/**
 * 设置Activity
 */

public class SettingsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_toolbar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.setting),R.drawable.ic_back,0);

        User user = (User) getIntent().getParcelableExtra("user");

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fl_container);
        if (fragment == null) {
            fragment = SettingsFragment.newInstance(user);
            FragmentUtils.addFragment(fm,R.id.fl_container,fragment);
        }
    }
}
