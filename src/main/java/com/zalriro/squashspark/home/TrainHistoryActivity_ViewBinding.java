/*
 * Attaches TrainHistoryActivity's three view fields to the views with matching IDs under a root
 * view and clears them on unbind. The constructor fails through findRequiredViewAsType if a view
 * is absent or has the wrong type.
 */
package com.zalriro.squashspark.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class TrainHistoryActivity_ViewBinding<T extends TrainHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TrainHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.trainHistoryList = Utils.findRequiredViewAsType(source, R.id.train_history_list, "field 'trainHistoryList'", RecyclerView.class);
    target.trainHistorySwipe = Utils.findRequiredViewAsType(source, R.id.train_history_swipe, "field 'trainHistorySwipe'", SwipeRefreshLayout.class);
    target.trainHistoryNoMoreDataSwipe = Utils.findRequiredViewAsType(source, R.id.train_history_no_more_data_swipe, "field 'trainHistoryNoMoreDataSwipe'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because it nulls target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trainHistoryList = null;
    target.trainHistorySwipe = null;
    target.trainHistoryNoMoreDataSwipe = null;

    this.target = null;
  }
}
