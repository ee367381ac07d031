/*
 * ButterKnife binding that sets recycleView from the given view when the fragment binds, failing
 * if that view is absent, and clears the field on unbind.
 */
package com.zalriro.squashspark.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class BaseRecyclerViewFragment_ViewBinding<T extends BaseRecyclerViewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseRecyclerViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;

    this.target = null;
  }
}
