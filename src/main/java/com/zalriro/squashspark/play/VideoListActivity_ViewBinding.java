/*
 * Connects VideoListActivity's view fields to views in a layout. The constructor looks up each id
 * in source, checked against the expected type, and stores it on target; unbind sets those fields
 * and the target back to null.
 */
package com.zalriro.squashspark.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class VideoListActivity_ViewBinding<T extends VideoListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These lookups are required, so a layout that lacks any of these ids fails here instead of
    // leaving a null field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'listView'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvEdite = Utils.findRequiredViewAsType(source, R.id.tv_edite, "field 'tvEdite'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_mould, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.btnBack = null;
    target.tvAll = null;
    target.tvEdite = null;
    target.rlBottom = null;
    target.ivDelete = null;

    this.target = null;
  }
}
