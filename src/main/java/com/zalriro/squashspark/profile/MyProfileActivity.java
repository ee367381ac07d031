/*
 * Profile screen built on the navigation-menu base activity. It supplies the profile tab set from
 * NavigationTabs and a new MyProfileFragment as content, and leaves placing them to the base
 * class. onCreate adds nothing beyond the base behaviour.
 */
package com.zalriro.squashspark.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.zalriro.squashspark.base.activity.BaseNaviMenuActivity;
import com.zalriro.squashspark.navigation.NavigationItem;
import com.zalriro.squashspark.navigation.NavigationTabs;
import com.zalriro.squashspark.profile.fragment.MyProfileFragment;

/**
 * 我的配置Activity
 */

public class MyProfileActivity extends BaseNaviMenuActivity {

    @Override
    protected NavigationItem[] getNavigationItems() {
        return NavigationTabs.createProfileTabs(this);
    }

    @Override
    protected Fragment getContentFragment() {
        return MyProfileFragment.newInstance();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
