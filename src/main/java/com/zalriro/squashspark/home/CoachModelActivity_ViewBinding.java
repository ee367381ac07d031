/*
 * Butter Knife binding for CoachModelActivity: the constructor looks up the required RecyclerView
 * in the source view and stores it in coachModelList. unbind nulls that field and the kept target,
 * so a second unbind throws IllegalStateException.
 */
package com.zalriro.squashspark.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class CoachModelActivity_ViewBinding<T extends CoachModelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CoachModelActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.coachModelList = Utils.findRequiredViewAsType(source, R.id.coach_model_list, "field 'coachModelList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coachModelList = null;

    this.target = null;
  }
}
