/*
 * Binds TrainDateActivity's calendar and title bar fields from the layout, throwing if either id
 * is absent; unbind nulls them and may run only once.
 */
package com.zalriro.squashspark.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.view.TitleBar;
import com.zalriro.squashspark.view.calendarview.CalendarView;

public class TrainDateActivity_ViewBinding<T extends TrainDateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TrainDateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.calendarView = null;
    target.mTitlebar = null;

    this.target = null;
  }
}
