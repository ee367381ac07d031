/*
 * Attaches AddFriendFragment to fl_container of the shared toolbar layout. The base activity
 * inflates the layout named by getLayoutId, and onCreate then sets the add-friends title with a
 * back icon.
 */
package com.zalriro.squashspark.friends;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.friends.fragment.AddFriendFragment;
import com.zalriro.squashspark.utils.FragmentUtils;

/**
 * Add-friend screen: search, invite and phone contacts, under a title bar.
 */
public class AddFriendActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_toolbar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.add_friends), R.drawable.ic_back, 0);
        FragmentManager fm = getSupportFragmentManager();
        // A fragment already in fl_container means the activity was recreated and the fragment
        // manager restored it. A new one is added only on first creation, since adding again would
        // stack two copies.
        Fragment fragment = fm.findFragmentById(R.id.fl_container);
        if (fragment == null) {
            fragment = AddFriendFragment.newInstance();
            FragmentUtils.addFragment(fm, R.id.fl_container, fragment);
        }
    }
}
