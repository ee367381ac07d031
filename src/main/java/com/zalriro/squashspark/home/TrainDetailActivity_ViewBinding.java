/*
 * Binds the report activity's view fields and releases them later. The constructor looks up each
 * layout id under source and assigns the result to the matching field of target;
 * Utils.findRequiredViewAsType fails if a view is missing or of the wrong class. unbind nulls the
 * same 21 fields so the activity stops referencing its views. It works only once, and a second
 * call throws IllegalStateException.
 */
package com.zalriro.squashspark.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.view.BounceScrollView;
import com.github.mikephil.charting.charts.LineChart;

public class TrainDetailActivity_ViewBinding<T extends TrainDetailActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks that the bindings are already cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread. The quoted field name in each lookup appears in the error raised
   * when that view cannot be found or cast.
   */
  @UiThread
  public TrainDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvSweetSpotPercent = Utils.findRequiredViewAsType(source, R.id.tv_sweet_spot_percent, "field 'tvSweetSpotPercent'", TextView.class);
    target.tvTotalSwing = Utils.findRequiredViewAsType(source, R.id.tv_total_swing, "field 'tvTotalSwing'", TextView.class);
    target.tvTrainingTime = Utils.findRequiredViewAsType(source, R.id.tv_training_time, "field 'tvTrainingTime'", TextView.class);
    target.tvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'tvCalories'", TextView.class);
    target.hotView = Utils.findRequiredViewAsType(source, R.id.hot_view, "field 'hotView'", ImageView.class);
    target.tvSpeedAvg = Utils.findRequiredViewAsType(source, R.id.tv_speed_avg, "field 'tvSpeedAvg'", TextView.class);
    target.tvSpeedMax = Utils.findRequiredViewAsType(source, R.id.tv_speed_max, "field 'tvSpeedMax'", TextView.class);
    target.speedLinechart = Utils.findRequiredViewAsType(source, R.id.speed_linechart, "field 'speedLinechart'", LineChart.class);
    target.tvSpeedMin = Utils.findRequiredViewAsType(source, R.id.tv_speed_min, "field 'tvSpeedMin'", TextView.class);
    target.tvPowerAvg = Utils.findRequiredViewAsType(source, R.id.tv_power_avg, "field 'tvPowerAvg'", TextView.class);
    target.tvPowerMax = Utils.findRequiredViewAsType(source, R.id.tv_power_max, "field 'tvPowerMax'", TextView.class);
    target.powerLinechart = Utils.findRequiredViewAsType(source, R.id.power_linechart, "field 'powerLinechart'", LineChart.class);
    target.tvPowerMin = Utils.findRequiredViewAsType(source, R.id.tv_power_min, "field 'tvPowerMin'", TextView.class);
    target.tvTimeAvg = Utils.findRequiredViewAsType(source, R.id.tv_time_avg, "field 'tvTimeAvg'", TextView.class);
    target.tvTimeMax = Utils.findRequiredViewAsType(source, R.id.tv_time_max, "field 'tvTimeMax'", TextView.class);
    target.timeLinechart = Utils.findRequiredViewAsType(source, R.id.time_linechart, "field 'timeLinechart'", LineChart.class);
    target.tvTimeMin = Utils.findRequiredViewAsType(source, R.id.tv_time_min, "field 'tvTimeMin'", TextView.class);
    target.trainDetailView = Utils.findRequiredViewAsType(source, R.id.train_detail_view, "field 'trainDetailView'", BounceScrollView.class);
    target.rlHotView = Utils.findRequiredViewAsType(source, R.id.rl_hot_view, "field 'rlHotView'", RelativeLayout.class);
    target.imgHintRate = Utils.findRequiredViewAsType(source, R.id.img_hint_rate, "field 'imgHintRate'", ImageView.class);
  }

  /**
   * Subclasses overriding unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCategory = null;
    target.tvSweetSpotPercent = null;
    target.tvTotalSwing = null;
    target.tvTrainingTime = null;
    target.tvCalories = null;
    target.hotView = null;
    target.tvSpeedAvg = null;
    target.tvSpeedMax = null;
    target.speedLinechart = null;
    target.tvSpeedMin = null;
    target.tvPowerAvg = null;
    target.tvPowerMax = null;
    target.powerLinechart = null;
    target.tvPowerMin = null;
    target.tvTimeAvg = null;
    target.tvTimeMax = null;
    target.timeLinechart = null;
    target.tvTimeMin = null;
    target.trainDetailView = null;
    target.rlHotView = null;
    target.imgHintRate = null;

    // Dropping the reference lets the activity be collected and arms the double-unbind check
    // above.
    this.target = null;
  }
}
