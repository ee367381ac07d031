/*
 * The play screen, built on BaseNaviMenuActivity. It supplies navigation tabs with the play
 * position selected and a fresh PlayFragment as its content.
 */
package com.zalriro.squashspark.play;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalriro.squashspark.base.activity.BaseNaviMenuActivity;
import com.zalriro.squashspark.navigation.NavigationItem;
import com.zalriro.squashspark.navigation.NavigationTabs;

public class PlayActivity extends BaseNaviMenuActivity {

    @Override
    protected NavigationItem[] getNavigationItems() {
        return NavigationTabs.createPlayTabs(this);
    }

    @Override
    protected Fragment getContentFragment() {
        return PlayFragment.newInstance();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light-status-bar flag draws dark status bar icons, meant for a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
