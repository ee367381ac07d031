/*
 * Attaches SearchFragment to fl_container of the shared toolbar layout under the search title. All
 * search behaviour lives in the fragment.
 */
package com.zalriro.squashspark.friends;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.friends.fragment.SearchFragment;
import com.zalriro.squashspark.utils.FragmentUtils;

/**
 * User search under a title bar.
 */
public class SearchActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_toolbar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.search), R.drawable.ic_back, 0);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fl_container);
        // Only an empty container gets a fragment. After recreation the restored SearchFragment is
        // reused rather than overlaid by a second one.
        if (fragment == null) {
            fragment = SearchFragment.newInstance();
            FragmentUtils.addFragment(fm, R.id.fl_container, fragment);
        }
    }
}
