/*
 * Connects PlayFragment to its layout. The constructor looks up five TextView and five ImageView
 * ids in source and stores them in the fragment's fields. It gives the five image views click
 * listeners that call stop, pause, record, lock and report. unbind reverses all of this and may
 * run only once.
 */
package com.zalriro.squashspark.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class PlayFragment_ViewBinding<T extends PlayFragment> implements Unbinder {
  protected T target;

  /**
   * Click-bound views are kept here so unbind can detach their listeners after the fragment's
   * fields are nulled.
   */
  private View ivStopView;

  private View ivPauseView;

  private View ivRecorderView;

  private View ivLockView;

  private View ivReportView;

  @UiThread
  public PlayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so the layout and the fields must stay in step.
    target.tvGameTime = Utils.findRequiredViewAsType(source, R.id.tv_game_time, "field 'tvGameTime'", TextView.class);
    target.tvTotalSwing = Utils.findRequiredViewAsType(source, R.id.tv_total_swing, "field 'tvTotalSwing'", TextView.class);
    target.tvFastSwing = Utils.findRequiredViewAsType(source, R.id.tv_fast_swing, "field 'tvFastSwing'", TextView.class);
    target.tvTotalCal = Utils.findRequiredViewAsType(source, R.id.tv_total_cal, "field 'tvTotalCal'", TextView.class);
    // tvStart gets no click listener here, because the fragment attaches its own touch listener in
    // initView.
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_stop, "field 'ivStop' and method 'stop'");
    target.ivStop = Utils.castView(view, R.id.iv_stop, "field 'ivStop'", ImageView.class);
    ivStopView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on one already handled,
    // so a quick double tap runs stop only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stop();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'ivPause' and method 'pause'");
    target.ivPause = Utils.castView(view, R.id.iv_pause, "field 'ivPause'", ImageView.class);
    ivPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pause();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recorder, "field 'ivRecorder' and method 'record'");
    target.ivRecorder = Utils.castView(view, R.id.iv_recorder, "field 'ivRecorder'", ImageView.class);
    ivRecorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.record();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock, "field 'ivLock' and method 'lock'");
    target.ivLock = Utils.castView(view, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    ivLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lock();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'report'");
    target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
    ivReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.report();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGameTime = null;
    target.tvTotalSwing = null;
    target.tvFastSwing = null;
    target.tvTotalCal = null;
    target.tvStart = null;
    target.ivStop = null;
    target.ivPause = null;
    target.ivRecorder = null;
    target.ivLock = null;
    target.ivReport = null;

    // Removing the listeners means the views no longer hold references to this binding or, through
    // it, to the fragment.
    ivStopView.setOnClickListener(null);
    ivStopView = null;
    ivPauseView.setOnClickListener(null);
    ivPauseView = null;
    ivRecorderView.setOnClickListener(null);
    ivRecorderView = null;
    ivLockView.setOnClickListener(null);
    ivLockView = null;
    ivReportView.setOnClickListener(null);
    ivReportView = null;

    this.target = null;
  }
}
