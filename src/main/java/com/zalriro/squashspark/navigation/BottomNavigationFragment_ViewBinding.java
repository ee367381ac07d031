/*
 * Binds the five tab views of BottomNavigationFragment from the inflated layout by id, and clears
 * them again on unbind. Each lookup fails with an exception if its view is missing or has the
 * wrong type, so the layout must contain all five ids as NavigationItemView.
 */
package com.zalriro.squashspark.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class BottomNavigationFragment_ViewBinding<T extends BottomNavigationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BottomNavigationFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.naviTabFriends = Utils.findRequiredViewAsType(source, R.id.navi_tab_friends, "field 'naviTabFriends'", NavigationItemView.class);
    target.naviTab3d = Utils.findRequiredViewAsType(source, R.id.navi_tab_3d, "field 'naviTab3d'", NavigationItemView.class);
    target.naviTabHome = Utils.findRequiredViewAsType(source, R.id.navi_tab_home, "field 'naviTabHome'", NavigationItemView.class);
    target.naviTabPlay = Utils.findRequiredViewAsType(source, R.id.navi_tab_play, "field 'naviTabPlay'", NavigationItemView.class);
    target.naviTabMy = Utils.findRequiredViewAsType(source, R.id.navi_tab_my, "field 'naviTabMy'", NavigationItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once per binding; a second call throws because target was already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.naviTabFriends = null;
    target.naviTab3d = null;
    target.naviTabHome = null;
    target.naviTabPlay = null;
    target.naviTabMy = null;

    this.target = null;
  }
}
