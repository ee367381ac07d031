/*
 * Supplies BaseNaviMenuActivity with the friends tab set and the FriendsFragment content. The base
 * class builds the screen and the bottom navigation from these two hooks.
 */
package com.zalriro.squashspark.friends;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalriro.squashspark.base.activity.BaseNaviMenuActivity;
import com.zalriro.squashspark.friends.fragment.FriendsFragment;
import com.zalriro.squashspark.navigation.NavigationItem;
import com.zalriro.squashspark.navigation.NavigationTabs;

/**
 * Friends tab: the weekly ranking (FriendsFragment) above the bottom navigation.
 */
public class FriendsActivity extends BaseNaviMenuActivity {

    @Override
    protected NavigationItem[] getNavigationItems() {
        return NavigationTabs.createFriendsTabs(this);
    }

    @Override
    protected Fragment getContentFragment() {
        return FriendsFragment.newInstance();
    }

    /**
     * Adds nothing to the base onCreate; the two overrides above are all this tab defines.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
