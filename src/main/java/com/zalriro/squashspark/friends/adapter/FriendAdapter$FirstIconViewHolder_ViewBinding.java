/*
 * Connects the three views of a FriendAdapter.FirstIconViewHolder row (the tag image, the round
 * avatar and the name text) to that holder's fields, and later clears them. The constructor runs
 * when the holder calls ButterKnife.bind and looks each view up by id in the row. unbind reverses
 * this and may be called only once.
 */
package com.zalriro.squashspark.friends.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.uikit.widget.CircleImageView;

public class FriendAdapter$FirstIconViewHolder_ViewBinding<T extends FriendAdapter.FirstIconViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FriendAdapter$FirstIconViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTag = null;
    target.civHeader = null;
    target.tvUserName = null;

    this.target = null;
  }
}
