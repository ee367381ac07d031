/*
 * Hosts ShoesSettingsFragment for the Shoes object passed in the shoes extra. The fragment is
 * added when the container is empty, otherwise the restored one is reused, and either way it is
 * kept in a field so the back key can be routed to it.
 */
package com.zalriro.squashspark.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.data.api.model.Shoes;
import com.zalriro.squashspark.profile.fragment.ShoesSettingsFragment;
import com.zalriro.squashspark.utils.FragmentUtils;

/**
 * 壳子设置Activity
 */

public class ShoesSettingsActivity extends BaseActivity {

    private ShoesSettingsFragment settingsFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Shoes shoes = (Shoes) getIntent().getParcelableExtra("shoes");

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fl_container);
        if (fragment == null) {
            settingsFragment = ShoesSettingsFragment.newInstance(shoes);
            FragmentUtils.addFragment(fm,R.id.fl_container,settingsFragment);
        } else {
            settingsFragment = (ShoesSettingsFragment) fragment;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; whether the screen closes is left to
        // ShoesSettingsFragment.onLeftClick.
        settingsFragment.onLeftClick();
    }
}
