/*
 * Butter Knife binding for CompareActivity: the constructor looks up every required view in the
 * source view, casts it to the declared widget type and assigns it to the matching activity field.
 * The rl_replace view also gets a debounced click listener that calls target.onReplaceClick().
 * unbind reverses this by nulling each field, detaching that listener and clearing the stored
 * target. Construct it once per source view and unbind it at most once; a second call throws.
 */
package com.zalriro.squashspark.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.view.BounceScrollView;
import com.zalriro.squashspark.view.CircleProgressBar;
import com.zalriro.squashspark.view.FontTextView;
import com.github.mikephil.charting.charts.LineChart;

public class CompareActivity_ViewBinding<T extends CompareActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it installed, because target.rlReplace is
   * nulled first.
   */
  private View rlReplaceView;

  @UiThread
  public CompareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler. The description names both, so a
    // missing view reports which field and method needed it.
    view = Utils.findRequiredView(source, R.id.rl_replace, "field 'rlReplace' and method 'onReplaceClick'");
    // castView checks the already-found view against RelativeLayout instead of searching the
    // hierarchy a second time.
    target.rlReplace = Utils.castView(view, R.id.rl_replace, "field 'rlReplace'", RelativeLayout.class);
    rlReplaceView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a fast double
    // tap calls onReplaceClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, captured here, not the this.target field that
        // unbind later clears.
        target.onReplaceClick();
      }
    });
    // From here each lookup is required. A missing id or a view of another type fails at bind time
    // rather than leaving a null field.
    target.customProgressBar = Utils.findRequiredViewAsType(source, R.id.custom_progressBar, "field 'customProgressBar'", CircleProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", FontTextView.class);
    target.ratingPilotStage = Utils.findRequiredViewAsType(source, R.id.rating_pilot_stage, "field 'ratingPilotStage'", RatingBar.class);
    target.ratingShotSpeed = Utils.findRequiredViewAsType(source, R.id.rating_shot_speed, "field 'ratingShotSpeed'", RatingBar.class);
    target.ratingForcePhase = Utils.findRequiredViewAsType(source, R.id.rating_force_phase, "field 'ratingForcePhase'", RatingBar.class);
    target.ratingShootStage = Utils.findRequiredViewAsType(source, R.id.rating_shoot_stage, "field 'ratingShootStage'", RatingBar.class);
    target.levelBg = Utils.findRequiredViewAsType(source, R.id.level_bg, "field 'levelBg'", LinearLayout.class);
    target.mlinechart = Utils.findRequiredViewAsType(source, R.id.mlinechart, "field 'mlinechart'", LineChart.class);
    // The shot speed, power and swing time rows each come as a One and a Two pair, each pair being
    // a ProgressBar and a FontTextView.
    target.shotSpeedOnePercent = Utils.findRequiredViewAsType(source, R.id.shot_speed_one_percent, "field 'shotSpeedOnePercent'", ProgressBar.class);
    target.shotSpeedOneTv = Utils.findRequiredViewAsType(source, R.id.shot_speed_one_tv, "field 'shotSpeedOneTv'", FontTextView.class);
    target.shotSpeedTwoPercent = Utils.findRequiredViewAsType(source, R.id.shot_speed_two_percent, "field 'shotSpeedTwoPercent'", ProgressBar.class);
    target.shotSpeedTwoTv = Utils.findRequiredViewAsType(source, R.id.shot_speed_two_tv, "field 'shotSpeedTwoTv'", FontTextView.class);
    target.powerOnePercent = Utils.findRequiredViewAsType(source, R.id.power_one_percent, "field 'powerOnePercent'", ProgressBar.class);
    target.powerOneTv = Utils.findRequiredViewAsType(source, R.id.power_one_tv, "field 'powerOneTv'", FontTextView.class);
    target.powerTwoPercent = Utils.findRequiredViewAsType(source, R.id.power_two_percent, "field 'powerTwoPercent'", ProgressBar.class);
    target.powerTwoTv = Utils.findRequiredViewAsType(source, R.id.power_two_tv, "field 'powerTwoTv'", FontTextView.class);
    target.swingTimeOnePercent = Utils.findRequiredViewAsType(source, R.id.swing_time_one_percent, "field 'swingTimeOnePercent'", ProgressBar.class);
    target.swingTimeOneTv = Utils.findRequiredViewAsType(source, R.id.swing_time_one_tv, "field 'swingTimeOneTv'", FontTextView.class);
    target.swingTimeTwoPercent = Utils.findRequiredViewAsType(source, R.id.swing_time_two_percent, "field 'swingTimeTwoPercent'", ProgressBar.class);
    target.swingTimeTwoTv = Utils.findRequiredViewAsType(source, R.id.swing_time_two_tv, "field 'swingTimeTwoTv'", FontTextView.class);
    // Bound last, but order does not matter, since every lookup is independent of the others.
    target.bounceScrollview = Utils.findRequiredViewAsType(source, R.id.bounce_scrollview, "field 'bounceScrollview'", BounceScrollView.class);
  }

  /**
   * Nulls every bound field so the activity no longer points at views that are being torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, because the first sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCategory = null;
    target.rlReplace = null;
    target.customProgressBar = null;
    target.tvProgress = null;
    target.ratingPilotStage = null;
    target.ratingShotSpeed = null;
    target.ratingForcePhase = null;
    target.ratingShootStage = null;
    target.levelBg = null;
    target.mlinechart = null;
    target.shotSpeedOnePercent = null;
    target.shotSpeedOneTv = null;
    target.shotSpeedTwoPercent = null;
    target.shotSpeedTwoTv = null;
    target.powerOnePercent = null;
    target.powerOneTv = null;
    target.powerTwoPercent = null;
    target.powerTwoTv = null;
    target.swingTimeOnePercent = null;
    target.swingTimeOneTv = null;
    target.swingTimeTwoPercent = null;
    target.swingTimeTwoTv = null;
    target.bounceScrollview = null;

    // The listener is cleared through the saved view because target.rlReplace was already set to
    // null above.
    rlReplaceView.setOnClickListener(null);
    rlReplaceView = null;

    // Clearing target last is what makes the guard above throw if unbind runs again.
    this.target = null;
  }
}
