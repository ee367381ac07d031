/*
 * Home screen built on BaseNaviMenuActivity. It supplies the home navigation tabs from
 * NavigationTabs.createHomeTabs and a new HomeFragment as content, and its onCreate adds nothing
 * beyond the base class.
 */
package com.zalriro.squashspark.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalriro.squashspark.base.activity.BaseNaviMenuActivity;
import com.zalriro.squashspark.navigation.NavigationItem;
import com.zalriro.squashspark.navigation.NavigationTabs;

public class HomeActivity extends BaseNaviMenuActivity {

	@Override
	protected NavigationItem[] getNavigationItems() {
		return NavigationTabs.createHomeTabs(this);
	}

	@Override
	protected Fragment getContentFragment() {
		return HomeFragment.newInstance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
