/*
 * Reads the FriendInfo passed in the intent and attaches SimpleInfoFragment with it to
 * fl_container of the shared toolbar layout, under the personal-info title.
 */
package com.zalriro.squashspark.friends;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.data.api.model.FriendInfo;
import com.zalriro.squashspark.friends.fragment.SimpleInfoFragment;
import com.zalriro.squashspark.utils.FragmentUtils;

/**
 * A student's basic information. Receives "user" (FriendInfo) and hands it to SimpleInfoFragment.
 */
public class SimpleInfoActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_toolbar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.personal_info), R.drawable.ic_back, 0);
        // Read on every creation but only used when a new fragment is made below.
        FriendInfo user = getIntent().getParcelableExtra("user");
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fl_container);
        // A fragment found here was restored after recreation, so no new one is created and the
        // user read above goes unused.
        if (fragment == null) {
            fragment = SimpleInfoFragment.newInstance(user);
            FragmentUtils.addFragment(fm, R.id.fl_container, fragment);
        }
    }
}
