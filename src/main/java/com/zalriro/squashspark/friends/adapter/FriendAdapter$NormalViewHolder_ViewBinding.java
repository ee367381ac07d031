/*
 * Connects the avatar and name views of a FriendAdapter.NormalViewHolder row to that holder's
 * fields, and clears them again. The constructor runs from ButterKnife.bind in the holder. unbind
 * nulls both fields and the target, so it works only once.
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

public class FriendAdapter$NormalViewHolder_ViewBinding<T extends FriendAdapter.NormalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FriendAdapter$NormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or holds another view type there.
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civHeader = null;
    target.tvUserName = null;

    this.target = null;
  }
}
