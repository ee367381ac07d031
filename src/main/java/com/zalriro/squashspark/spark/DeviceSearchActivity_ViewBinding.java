/*
 * ButterKnife binding for DeviceSearchActivity: the constructor finds the five views in the
 * inflated layout, assigns them to the activity's fields and wires rl_search to onSearchClick.
 * unbind nulls those fields, detaches the click listener and clears target. A second unbind
 * throws.
 */
package com.zalriro.squashspark.spark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.view.CircleProgressBar;

public class DeviceSearchActivity_ViewBinding<T extends DeviceSearchActivity> implements Unbinder {
  protected T target;

  private View rlSearchView;

  @UiThread
  public DeviceSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing or the view has a different type, so layout errors
    // fail at bind time.
    target.imgSearchProgress = Utils.findRequiredViewAsType(source, R.id.img_search_progress, "field 'imgSearchProgress'", ImageView.class);
    target.customProgressBar = Utils.findRequiredViewAsType(source, R.id.custom_progressBar, "field 'customProgressBar'", CircleProgressBar.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'rvDeviceList'", RecyclerView.class);
    target.tvSearching = Utils.findRequiredViewAsType(source, R.id.tv_searching, "field 'tvSearching'", TextView.class);
    View view;
    // The view is found once and used both as the rlSearch field and as the click source. The
    // description string appears only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onSearchClick'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // Kept so that unbind can remove the listener even after the activity's field has been
    // cleared.
    rlSearchView = view;
    // DebouncingOnClickListener drops clicks that come too quickly after one another, so a double
    // tap does not restart the scan twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgSearchProgress = null;
    target.customProgressBar = null;
    target.rvDeviceList = null;
    target.tvSearching = null;
    target.rlSearch = null;

    // Removing the listener drops the listener's reference to the activity, so a click after
    // unbind cannot call onSearchClick.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;

    this.target = null;
  }
}
