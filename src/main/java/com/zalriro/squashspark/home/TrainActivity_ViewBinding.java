/*
 * Binds TrainActivity's nine view fields from the inflated layout and routes clicks on the
 * category text, the choose arrow, the report button and the start button to the activity's
 * handlers. unbind clears the fields, detaches the four listeners and allows a single call.
 */
package com.zalriro.squashspark.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.view.ArcProgressBar;
import com.zalriro.squashspark.view.RulerView;

public class TrainActivity_ViewBinding<T extends TrainActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View viewTvCategory;

  private View viewTvChoose;

  private View viewTrainReport;

  private View viewTrainLetsGo;

  @UiThread
  public TrainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description names the field and method so
    // the error points at them.
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'onSelectCategoryClick'");
    target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
    viewTvCategory = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCategoryClick();
      }
    });
    // The choose arrow opens the same category dialog as the category text.
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onSelectCategoryClick'");
    target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", ImageView.class);
    viewTvChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCategoryClick();
      }
    });
    // Views without a click handler are fetched and cast in one step and are not kept for
    // unbinding.
    target.trainTime = Utils.findRequiredViewAsType(source, R.id.train_time, "field 'trainTime'", TextView.class);
    target.trainProgress = Utils.findRequiredViewAsType(source, R.id.train_progress, "field 'trainProgress'", ArcProgressBar.class);
    target.tvTrainSwings = Utils.findRequiredViewAsType(source, R.id.tv_train_swings, "field 'tvTrainSwings'", TextView.class);
    target.tvTrainTarget = Utils.findRequiredViewAsType(source, R.id.tv_train_target, "field 'tvTrainTarget'", TextView.class);
    view = Utils.findRequiredView(source, R.id.train_report, "field 'trainReport' and method 'onReportClick'");
    target.trainReport = Utils.castView(view, R.id.train_report, "field 'trainReport'", Button.class);
    viewTrainReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportClick();
      }
    });
    target.trainScaleRuler = Utils.findRequiredViewAsType(source, R.id.train_scale_ruler, "field 'trainScaleRuler'", RulerView.class);
    view = Utils.findRequiredView(source, R.id.train_lets_go, "field 'trainLetsGo' and method 'letsGoOnClick'");
    target.trainLetsGo = Utils.castView(view, R.id.train_lets_go, "field 'trainLetsGo'", Button.class);
    viewTrainLetsGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.letsGoOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so bindings are cleared once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCategory = null;
    target.tvChoose = null;
    target.trainTime = null;
    target.trainProgress = null;
    target.tvTrainSwings = null;
    target.tvTrainTarget = null;
    target.trainReport = null;
    target.trainScaleRuler = null;
    target.trainLetsGo = null;

    // Listeners are removed so that the views no longer hold the activity through the anonymous
    // classes.
    viewTvCategory.setOnClickListener(null);
    viewTvCategory = null;
    viewTvChoose.setOnClickListener(null);
    viewTvChoose = null;
    viewTrainReport.setOnClickListener(null);
    viewTrainReport = null;
    viewTrainLetsGo.setOnClickListener(null);
    viewTrainLetsGo = null;

    this.target = null;
  }
}
