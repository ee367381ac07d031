/*
 * Hosts the about screen by placing AboutFragment in the fl_container slot. The fragment is added
 * only when the container is empty, so after a configuration change the fragment the
 * FragmentManager restored is kept instead of a second copy being stacked on it.
 */
package com.zalriro.squashspark.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.profile.fragment.AboutFragment;
import com.zalriro.squashspark.utils.FragmentUtils;

/**
 * 关于ss
 */

public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fl_container);
        if (fragment == null) {
            fragment = AboutFragment.newInstance();
            FragmentUtils.addFragment(fm,R.id.fl_container,fragment);
        }
    }
}
