/*
 * Shows the report of one game: it sets up the toolbar with a back icon, reads the "playID" string
 * extra and places a GameInfoFragment for that id in fl_container.
 */
package com.zalriro.squashspark.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.profile.fragment.GameInfoFragment;
import com.zalriro.squashspark.utils.FragmentUtils;

/**
 * The report of one game, given by the "playID" extra.
 */
public class GameInfoActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_toolbar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.game_rep), R.drawable.ic_back, 0);
        // A missing extra gives null, which is passed to the fragment unchanged.
        String playID = getIntent().getStringExtra("playID");
        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the earlier fragment into the
        // container. A new one is added only when none is found, so two report fragments never
        // stack.
        Fragment fragment = fm.findFragmentById(R.id.fl_container);
        if (fragment == null) {
            fragment = GameInfoFragment.newInstance(playID);
            FragmentUtils.addFragment(fm, R.id.fl_container, fragment);
        }
    }
}
