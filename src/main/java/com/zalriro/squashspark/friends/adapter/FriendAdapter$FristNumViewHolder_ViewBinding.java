/*
 * Connects the three views of a FriendAdapter.FristNumViewHolder row (the leading text, the round
 * avatar and the name text) to that holder's fields, and later clears them. The constructor runs
 * when the holder calls ButterKnife.bind, and unbind nulls the fields and may be called only once.
 */
package com.zalriro.squashspark.friends.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.uikit.widget.CircleImageView;

public class FriendAdapter$FristNumViewHolder_ViewBinding<T extends FriendAdapter.FristNumViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FriendAdapter$FristNumViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, and the quoted name identifies the field in
    // the error.
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise clear an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFirst = null;
    target.civHeader = null;
    target.tvUserName = null;

    this.target = null;
  }
}
