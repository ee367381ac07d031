/*
 * Screen that uses the shared navigation-menu layout from BaseNaviMenuActivity, supplying the 3D
 * tab set as navigation items and a new RealTimeFragment as content. onCreate lets the base class
 * build the screen first and then sets the status bar color through StatusBarUtils.
 */
package com.zalriro.squashspark.real;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.zalriro.squashspark.base.activity.BaseNaviMenuActivity;
import com.zalriro.squashspark.navigation.NavigationItem;
import com.zalriro.squashspark.navigation.NavigationTabs;
import com.zalriro.uikit.utils.StatusBarUtils;

public class RealTimeActivity extends BaseNaviMenuActivity {


    @Override protected NavigationItem[] getNavigationItems() {
        return NavigationTabs.create3dTabs(this);
    }

    @Override protected Fragment getContentFragment() {
        return RealTimeFragment.newInstance();
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setColor(this, 0);

    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }


}
