/*
 * Hosts HistoricalDataFragment for past achievement data under a history_data title bar with a
 * back icon. The user ID is read from the userId extra (lower-case d, unlike userID in the game
 * reports screen) and passed to the fragment when it is first added. A fragment restored after
 * recreation is kept as is.
 */
package com.zalriro.squashspark.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.profile.fragment.HistoricalDataFragment;
import com.zalriro.squashspark.utils.FragmentUtils;

/**
 * 历史数据(过往成就)
 */

public class HistoricalDataActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_toolbar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.history_data),R.drawable.ic_back,0);
        String userId = getIntent().getStringExtra("userId");
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fl_container);
        if (fragment == null) {
            fragment = HistoricalDataFragment.newInstance(userId);
            FragmentUtils.addFragment(fm,R.id.fl_container,fragment);
        }
    }
}
