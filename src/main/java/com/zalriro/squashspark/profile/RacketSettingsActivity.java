/*
 * Hosts RacketSettingsFragment for the Racket passed in the racquet extra, and exposes that racket
 * and an isFirstLogin flag from the intent as public fields. The fragment is added under the tag
 * racket, and on recreation it is found again by that tag. Back pops the fragment back stack while
 * it has entries and only then hands control to the fragment.
 */
package com.zalriro.squashspark.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.data.api.model.Racket;
import com.zalriro.squashspark.profile.fragment.RacketSettingsFragment;
import com.zalriro.squashspark.utils.FragmentUtils;

/**
 * 拍子设置界面
 */

public class RacketSettingsActivity extends BaseActivity {

    public Racket racket;
    private RacketSettingsFragment settingsFragment;
    public boolean isFirstLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        racket = (Racket) getIntent().getParcelableExtra("racquet");
        isFirstLogin = getIntent().getBooleanExtra("isFirstLogin",false);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fl_container);
        if (fragment == null) {
            settingsFragment = RacketSettingsFragment.newInstance(racket);
            // The tag is what lets the restored fragment be found again in the else branch.
            FragmentUtils.addFragmentWithTag(fm,R.id.fl_container,settingsFragment, "racket");
        } else {
            settingsFragment = (RacketSettingsFragment) fm.findFragmentByTag("racket");
        }
    }

    @Override
    public void onBackPressed() {
        // With one stacked entry, back returns to the settings fragment; with none,
        // RacketSettingsFragment.onLeftClick decides what happens.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            getSupportFragmentManager().popBackStack();
        }
        else {
            settingsFragment.onLeftClick();
        }
    }
}
