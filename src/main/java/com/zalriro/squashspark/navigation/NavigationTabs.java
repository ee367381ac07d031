/*
 * Builds the five-entry NavigationItem arrays that BottomNavigationFragment.bindTabs consumes.
 * createDefaultTabs makes all five tabs unselected. Each screen-specific factory then builds a
 * fresh default array and marks its own position selected, so arrays never share state between
 * screens.
 */
package com.zalriro.squashspark.navigation;

import android.content.Context;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.friends.FriendsActivity;
import com.zalriro.squashspark.home.HomeActivity;
import com.zalriro.squashspark.play.PlayActivity;
import com.zalriro.squashspark.profile.MyProfileActivity;
import com.zalriro.squashspark.real.RealTimeActivity;

public class NavigationTabs {

    public static final NavigationItem[] createDefaultTabs(Context context){
        // The application context is used only for string lookups, so the returned items hold no
        // reference to the calling activity.
        context = context.getApplicationContext();
        // The array order must match the view order in bindTabs: friends, real time, home, play,
        // profile at positions 0 to 4.
        NavigationItem[] tabs = new NavigationItem[]{
            new NavigationItem(context.getString(R.string.friends),false,R.drawable.seclector_tab_friends,3,
                    FriendsActivity.class,0),
            new NavigationItem(context.getString(R.string.real_time),false,R.drawable.seclector_tab_3d,3,
                RealTimeActivity.class,1),
            new NavigationItem(context.getString(R.string.home),false,R.drawable.seclector_tab_home,1,
                    HomeActivity.class,2),
            new NavigationItem(context.getString(R.string.play),false,R.drawable.seclector_tab_play,3,
                    PlayActivity.class,3),
            new NavigationItem(context.getString(R.string.profile),false,R.drawable.seclector_tab_profile,3,
                    MyProfileActivity.class,4)
        };
        return tabs;
    }

    /**
     * The home tab is position 2 in the default array.
     */
    public static final NavigationItem[] createHomeTabs(Context context){
        NavigationItem[] tabs = createDefaultTabs(context);
        tabs[2].selected = true;
        return tabs;
    }

    public static final NavigationItem[] createFriendsTabs(Context context){
        NavigationItem[] tabs = createDefaultTabs(context);
        tabs[0].selected = true;
        return tabs;
    }

    public static final NavigationItem[] create3dTabs(Context context){
        NavigationItem[] tabs = createDefaultTabs(context);
        tabs[1].selected = true;
        return tabs;
    }

    public static final NavigationItem[] createPlayTabs(Context context){
        NavigationItem[] tabs = createDefaultTabs(context);
        tabs[3].selected = true;
        return tabs;
    }

    public static final NavigationItem[] createProfileTabs(Context context){
        NavigationItem[] tabs = createDefaultTabs(context);
        tabs[4].selected = true;
        return tabs;
    }
}
