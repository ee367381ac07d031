/*
 * Hosts the account and security screen by placing AccountFragment in fl_container. A new fragment
 * is added only when the container is empty, so a fragment the FragmentManager restored after
 * recreation is reused rather than duplicated.
 */
package com.zalriro.squashspark.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.profile.fragment.AccountFragment;
import com.zalriro.squashspark.utils.FragmentUtils;

/**
 * 账号与安全界面
 */

public class AccountActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fl_container);
        if (fragment == null) {
            fragment = AccountFragment.newInstance();
            FragmentUtils.addFragment(fm,R.id.fl_container,fragment);
        }
    }
}
