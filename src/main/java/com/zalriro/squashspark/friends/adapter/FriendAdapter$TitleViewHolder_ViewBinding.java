/*
 * Connects the single title text view of a FriendAdapter.TitleViewHolder row to its field when
 * ButterKnife.bind runs, and nulls it on unbind, which may be called only once.
 */
package com.zalriro.squashspark.friends.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class FriendAdapter$TitleViewHolder_ViewBinding<T extends FriendAdapter.TitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FriendAdapter$TitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the title layout has no view with this id or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    this.target = null;
  }
}
