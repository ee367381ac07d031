/*
 * Connects a FriendsFragment to its layout by assigning the pager and tab layout found by id, and
 * fails if either is missing or of another type. unbind clears both fields and throws
 * IllegalStateException when called a second time.
 */
package com.zalriro.squashspark.friends.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.uikit.viewpager.NoScrollViewPager;

public class FriendsFragment_ViewBinding<T extends FriendsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FriendsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabLayout = null;

    this.target = null;
  }
}
