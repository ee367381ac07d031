/*
 * Reads the friend, the id and the relation type from the intent and passes them unchanged to
 * FriendSettingsFragment inside the shared toolbar layout. The fragment does the actual settings
 * work.
 */
package com.zalriro.squashspark.friends;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.data.api.model.FriendInfo;
import com.zalriro.squashspark.friends.fragment.FriendSettingsFragment;
import com.zalriro.squashspark.utils.FragmentUtils;

/**
 * Settings of one friend. Receives "user" (FriendInfo), "userID" and "type" (0 friend, 1 coach,
 * 2 student) and hands them to FriendSettingsFragment.
 */
public class FriendSettingsActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_toolbar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.setting), R.drawable.ic_back, 0);
        FriendInfo user = getIntent().getParcelableExtra("user");
        String userID = getIntent().getStringExtra("userID");
        // A missing "type" extra defaults to 0, so the fragment then treats the user as a plain
        // friend.
        int type = getIntent().getIntExtra("type", 0);
        FragmentManager fm = getSupportFragmentManager();
        // Only an empty container gets a new fragment. After recreation the restored fragment
        // stays in place, so the extras read above are used only on first creation.
        Fragment fragment = fm.findFragmentById(R.id.fl_container);
        if (fragment == null) {
            fragment = FriendSettingsFragment.newInstance(userID, user, type);
            FragmentUtils.addFragment(fm, R.id.fl_container, fragment);
        }
    }
}
