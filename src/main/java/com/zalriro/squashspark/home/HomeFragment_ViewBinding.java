/*
 * Butter Knife binding for HomeFragment: the constructor looks up every required view in the
 * fragment's source view, casts it to the declared type and writes it into the matching fragment
 * field. Four views, the two date arrows and the train and compare buttons, also get debounced
 * click listeners that call the fragment's handler methods. The view fields of this class keep
 * references to those four views so unbind can detach the listeners after the fragment fields are
 * nulled. unbind must run at most once per binding; a second call throws IllegalStateException.
 */
package com.zalriro.squashspark.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.view.HomePieChart;
import com.zalriro.squashspark.view.TitleBar;
import com.zalriro.squashspark.view.numberprogressbar.NumberProgressBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * One reference per clickable view. Each exists so unbind can call setOnClickListener(null) on
   * it even after the fragment field is cleared.
   */
  private View ivDateLeftView;

  private View ivDateRightView;

  private View homeTrainBtnView;

  private View homeCompareBtnView;

  /**
   * target is final so the anonymous listeners below can capture it. They keep calling that
   * instance, not the this.target field.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // Guideline fields such as guideline1, guideline2, guideline3, guideline5 and guideline6 are
    // bound like any other view, so each must exist in the layout or binding fails.
    target.guideline1 = Utils.findRequiredViewAsType(source, R.id.guideline1, "field 'guideline1'", Guideline.class);
    View view;
    // The description names both the field and the method, so a missing iv_date_left reports both
    // uses in its error.
    view = Utils.findRequiredView(source, R.id.iv_date_left, "field 'ivDateLeft' and method 'onDateLeftClick'");
    target.ivDateLeft = Utils.castView(view, R.id.iv_date_left, "field 'ivDateLeft'", ImageView.class);
    ivDateLeftView = view;
    // Debounced: a second tap arriving before the listener re-enables is dropped, so
    // onDateLeftClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateLeftClick();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Same pattern as the left arrow: one lookup, a typed cast, then a saved reference for unbind.
    view = Utils.findRequiredView(source, R.id.iv_date_right, "field 'ivDateRight' and method 'onDateRightClick'");
    target.ivDateRight = Utils.castView(view, R.id.iv_date_right, "field 'ivDateRight'", ImageView.class);
    ivDateRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateRightClick();
      }
    });
    target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'guideline2'", Guideline.class);
    // circle is bound as the custom HomePieChart type. A plain view with this id in the layout
    // would fail the type check at bind time.
    target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", HomePieChart.class);
    target.tvSwings = Utils.findRequiredViewAsType(source, R.id.tv_swings, "field 'tvSwings'", TextView.class);
    target.tvForehand = Utils.findRequiredViewAsType(source, R.id.tv_forehand, "field 'tvForehand'", TextView.class);
    target.tvForehandPercent = Utils.findRequiredViewAsType(source, R.id.tv_forehand_percent, "field 'tvForehandPercent'", TextView.class);
    target.tvBackhand = Utils.findRequiredViewAsType(source, R.id.tv_backhand, "field 'tvBackhand'", TextView.class);
    target.tvBackhandPercent = Utils.findRequiredViewAsType(source, R.id.tv_backhand_percent, "field 'tvBackhandPercent'", TextView.class);
    target.guideline3 = Utils.findRequiredViewAsType(source, R.id.guideline3, "field 'guideline3'", Guideline.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.progressBg = Utils.findRequiredViewAsType(source, R.id.progress_bg, "field 'progressBg'", FrameLayout.class);
    target.guideline6 = Utils.findRequiredViewAsType(source, R.id.guideline6, "field 'guideline6'", Guideline.class);
    // The drop group binds a swings, Fh, percent and Bh text, a progress image over its
    // FrameLayout background, and the enclosing LinearLayout.
    target.tvDropSwings = Utils.findRequiredViewAsType(source, R.id.tv_drop_swings, "field 'tvDropSwings'", TextView.class);
    target.tvDropFh = Utils.findRequiredViewAsType(source, R.id.tv_drop_fh, "field 'tvDropFh'", TextView.class);
    target.tvDropPercent = Utils.findRequiredViewAsType(source, R.id.tv_drop_percent, "field 'tvDropPercent'", TextView.class);
    target.tvDropBh = Utils.findRequiredViewAsType(source, R.id.tv_drop_bh, "field 'tvDropBh'", TextView.class);
    target.dropProgress = Utils.findRequiredViewAsType(source, R.id.drop_progress, "field 'dropProgress'", ImageView.class);
    target.dropProgressBg = Utils.findRequiredViewAsType(source, R.id.drop_progress_bg, "field 'dropProgressBg'", FrameLayout.class);
    target.llDrop = Utils.findRequiredViewAsType(source, R.id.ll_drop, "field 'llDrop'", LinearLayout.class);
    // The lob group repeats the drop group's seven-view layout, with lob_ ids.
    target.tvLobSwings = Utils.findRequiredViewAsType(source, R.id.tv_lob_swings, "field 'tvLobSwings'", TextView.class);
    target.tvLobFh = Utils.findRequiredViewAsType(source, R.id.tv_lob_fh, "field 'tvLobFh'", TextView.class);
    target.tvLobPercent = Utils.findRequiredViewAsType(source, R.id.tv_lob_percent, "field 'tvLobPercent'", TextView.class);
    target.tvLobBh = Utils.findRequiredViewAsType(source, R.id.tv_lob_bh, "field 'tvLobBh'", TextView.class);
    target.lobProgress = Utils.findRequiredViewAsType(source, R.id.lob_progress, "field 'lobProgress'", ImageView.class);
    target.lobProgressBg = Utils.findRequiredViewAsType(source, R.id.lob_progress_bg, "field 'lobProgressBg'", FrameLayout.class);
    target.llLob = Utils.findRequiredViewAsType(source, R.id.ll_lob, "field 'llLob'", LinearLayout.class);
    // The drive group repeats the same seven views, with drive_ ids.
    target.tvDriveSwings = Utils.findRequiredViewAsType(source, R.id.tv_drive_swings, "field 'tvDriveSwings'", TextView.class);
    target.tvDriveFh = Utils.findRequiredViewAsType(source, R.id.tv_drive_fh, "field 'tvDriveFh'", TextView.class);
    target.tvDrivePercent = Utils.findRequiredViewAsType(source, R.id.tv_drive_percent, "field 'tvDrivePercent'", TextView.class);
    target.tvDriveBh = Utils.findRequiredViewAsType(source, R.id.tv_drive_bh, "field 'tvDriveBh'", TextView.class);
    target.driveProgress = Utils.findRequiredViewAsType(source, R.id.drive_progress, "field 'driveProgress'", ImageView.class);
    target.driveProgressBg = Utils.findRequiredViewAsType(source, R.id.drive_progress_bg, "field 'driveProgressBg'", FrameLayout.class);
    target.llDrive = Utils.findRequiredViewAsType(source, R.id.ll_drive, "field 'llDrive'", LinearLayout.class);
    target.guideline5 = Utils.findRequiredViewAsType(source, R.id.guideline5, "field 'guideline5'", Guideline.class);
    // The train and compare buttons are looked up once each, cast to Button and given debounced
    // listeners that call onTrainClick and onCompareClick.
    view = Utils.findRequiredView(source, R.id.home_train_btn, "field 'homeTrainBtn' and method 'onTrainClick'");
    target.homeTrainBtn = Utils.castView(view, R.id.home_train_btn, "field 'homeTrainBtn'", Button.class);
    homeTrainBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrainClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_compare_btn, "field 'homeCompareBtn' and method 'onCompareClick'");
    target.homeCompareBtn = Utils.castView(view, R.id.home_compare_btn, "field 'homeCompareBtn'", Button.class);
    homeCompareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompareClick();
      }
    });
    // The pull-to-refresh container is bound as PtrClassicFrameLayout, so the layout must use that
    // class for this id.
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", PtrClassicFrameLayout.class);
    target.pbHome = Utils.findRequiredViewAsType(source, R.id.pb_home, "field 'pbHome'", NumberProgressBar.class);
    // A fourth group with other_ ids, laid out like the drop, lob and drive groups, is bound after
    // the refresh views.
    target.tvOtherSwings = Utils.findRequiredViewAsType(source, R.id.tv_other_swings, "field 'tvOtherSwings'", TextView.class);
    target.tvOtherFh = Utils.findRequiredViewAsType(source, R.id.tv_other_fh, "field 'tvOtherFh'", TextView.class);
    target.tvOtherPercent = Utils.findRequiredViewAsType(source, R.id.tv_other_percent, "field 'tvOtherPercent'", TextView.class);
    target.tvOtherBh = Utils.findRequiredViewAsType(source, R.id.tv_other_bh, "field 'tvOtherBh'", TextView.class);
    target.otherProgress = Utils.findRequiredViewAsType(source, R.id.other_progress, "field 'otherProgress'", ImageView.class);
    target.otherProgressBg = Utils.findRequiredViewAsType(source, R.id.other_progress_bg, "field 'otherProgressBg'", FrameLayout.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
  }

  /**
   * Nulls every field the constructor set, in the same order, then detaches the four click
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is set to null only at the end, so its being null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.guideline1 = null;
    target.ivDateLeft = null;
    target.tvDate = null;
    target.ivDateRight = null;
    target.guideline2 = null;
    target.circle = null;
    target.tvSwings = null;
    target.tvForehand = null;
    target.tvForehandPercent = null;
    target.tvBackhand = null;
    target.tvBackhandPercent = null;
    target.guideline3 = null;
    target.ivProgress = null;
    target.progressBg = null;
    target.guideline6 = null;
    target.tvDropSwings = null;
    target.tvDropFh = null;
    target.tvDropPercent = null;
    target.tvDropBh = null;
    target.dropProgress = null;
    target.dropProgressBg = null;
    target.llDrop = null;
    target.tvLobSwings = null;
    target.tvLobFh = null;
    target.tvLobPercent = null;
    target.tvLobBh = null;
    target.lobProgress = null;
    target.lobProgressBg = null;
    target.llLob = null;
    target.tvDriveSwings = null;
    target.tvDriveFh = null;
    target.tvDrivePercent = null;
    target.tvDriveBh = null;
    target.driveProgress = null;
    target.driveProgressBg = null;
    target.llDrive = null;
    target.guideline5 = null;
    target.homeTrainBtn = null;
    target.homeCompareBtn = null;
    target.swiperefreshlayout = null;
    target.pbHome = null;
    target.tvOtherSwings = null;
    target.tvOtherFh = null;
    target.tvOtherPercent = null;
    target.tvOtherBh = null;
    target.otherProgress = null;
    target.otherProgressBg = null;
    target.llOther = null;

    // Listeners are removed through the saved views because the matching fragment fields were
    // nulled above. Each reference is dropped right after its listener is detached.
    ivDateLeftView.setOnClickListener(null);
    ivDateLeftView = null;
    ivDateRightView.setOnClickListener(null);
    ivDateRightView = null;
    homeTrainBtnView.setOnClickListener(null);
    homeTrainBtnView = null;
    homeCompareBtnView.setOnClickListener(null);
    homeCompareBtnView = null;

    // Clearing target last leaves the guard at the top to reject any repeat call.
    this.target = null;
  }
}
