/*
 * Extends the base activity for screens with a bottom navigation bar. It swaps in a layout that
 * holds a bottom navigation fragment and a content container. onCreate binds the tabs from
 * getNavigationItems and wires tab selection to open the chosen activity class through that
 * fragment. It adds getContentFragment to the container only when none is present. Back needs two
 * presses within two seconds and then logs the user out.
 */
package com.zalriro.squashspark.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.widget.Toast;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.navigation.BottomNavigationFragment;
import com.zalriro.squashspark.navigation.NavigationItem;
import com.zalriro.squashspark.utils.AppLog;
import com.zalriro.uikit.toast.UniversalToast;


public abstract class BaseNaviMenuActivity extends BaseActivity {

  private static final String TAG2 = AppLog.getTag(BaseNaviMenuActivity.class);
  private FragmentManager fragmentManager;
  /**
   * Starts at 0, so the first press always sees a gap above 2000 ms and shows the toast.
   */
  private long lastBackPressTime = 0;
  private BottomNavigationFragment bottomNavigationFragment;

  @Override protected int getLayoutId() {
    return R.layout.activity_base_menu;
  }

  protected abstract NavigationItem[] getNavigationItems();

  protected abstract Fragment getContentFragment();

  // A second back press within two seconds leaves the application.
  @Override public void onBackPressed() {
    long currentTime = System.currentTimeMillis();
    // Example: a press at t=10000 shows the toast and stores 10000. A press at 11500 (gap 1500)
    // logs out. A press at 12500 instead (gap 2500) shows the toast again and restarts the window.
    // A gap of exactly 2000 counts as a second press.
    if (currentTime - lastBackPressTime > 2000) {
      UniversalToast.makeText(this, "Click again to exit the Application", Toast.LENGTH_SHORT, 0)
          .setGravity(Gravity.CENTER, 0, 0).show();
      lastBackPressTime = currentTime;
    } else {
      SquashApplication.getInstance().logout();
    }
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must declare frag_bottom_navi as a BottomNavigationFragment; otherwise the cast
    // or the next call fails.
    bottomNavigationFragment = (BottomNavigationFragment) getSupportFragmentManager()
        .findFragmentById(R.id.frag_bottom_navi);

    bottomNavigationFragment.setOnNavigationItemSelectedListener(
        new BottomNavigationFragment.OnItemSelectedListener() {
          @Override public void onItemSelected(Class<?> activityClass, int tabId) {
            bottomNavigationFragment.openActivity(BaseNaviMenuActivity.this, activityClass, tabId);
          }
        });

    bottomNavigationFragment.bindTabs(getNavigationItems());
    fragmentManager = getSupportFragmentManager();
    // The check keeps a restored activity from stacking a second content fragment on top of the
    // one the fragment manager already recreated.
    if (fragmentManager.findFragmentById(R.id.fl_container) == null) {
      fragmentManager.beginTransaction().add(R.id.fl_container, getContentFragment()).commit();
    }
  }
}
