/*
 * Connects the six views of a FriendRankAdapter.ContentViewHolder row to that holder's fields when
 * ButterKnife.bind runs, and clears them on unbind. The six views are the rank text, the round
 * avatar, the name, the sport value, the unit label and the current-user indicator. unbind nulls
 * every field and the target, so it can succeed only once.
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

public class FriendRankAdapter$ContentViewHolder_ViewBinding<T extends FriendRankAdapter.ContentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FriendRankAdapter$ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvSportData = Utils.findRequiredViewAsType(source, R.id.tv_sport_data, "field 'tvSportData'", TextView.class);
    target.tvUnits = Utils.findRequiredViewAsType(source, R.id.tv_units, "field 'tvUnits'", TextView.class);
    // The indicator is looked up as a plain View, since the adapter only shows or hides it, so no
    // type check applies; only a missing id throws.
    target.viewIndicator = Utils.findRequiredView(source, R.id.view_indicator, "field 'viewIndicator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRanking = null;
    target.civHeader = null;
    target.tvUserName = null;
    target.tvSportData = null;
    target.tvUnits = null;
    target.viewIndicator = null;

    this.target = null;
  }
}
