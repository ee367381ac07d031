/*
 * Connects StudentProfieFragment's layout to its fields and click methods through ButterKnife's
 * Unbinder contract. The constructor finds each view by id in the source view, casts it, and
 * stores it in the matching target field. For the six clickable views it also keeps its own
 * reference and installs a DebouncingOnClickListener that calls the matching target method. unbind
 * reverses this: it nulls every target field, clears and drops the six listeners, then nulls
 * target, so a second call throws IllegalStateException.
 */
package com.zalriro.squashspark.friends.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.uikit.widget.CircleImageView;

public class StudentProfieFragment_ViewBinding<T extends StudentProfieFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind. A null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * The six view fields hold the clickable views separately from the target's fields so unbind can
   * detach their listeners. iv_settings has no target field, so this is its only reference.
   */
  private View viewIvSettings;

  private View viewRlGame;

  private View viewRlHistory;

  private View viewRlTrain;

  private View viewRlPersonal;

  private View viewBack;

  /**
   * Must run on the main thread because it looks up views and sets listeners on them.
   */
  @UiThread
  public StudentProfieFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // description is used in that error message.
    target.btnEditProfile = Utils.findRequiredViewAsType(source, R.id.btn_edit_profile, "field 'btnEditProfile'", Button.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvTrain = Utils.findRequiredViewAsType(source, R.id.tv_train, "field 'tvTrain'", TextView.class);
    target.tvTrainValue = Utils.findRequiredViewAsType(source, R.id.tv_train_value, "field 'tvTrainValue'", TextView.class);
    // A clickable view is fetched as a plain View first, so the same object can be cast into the
    // field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_train, "field 'rlTrain' and method 'jumpTraining'");
    target.rlTrain = Utils.castView(view, R.id.rl_train, "field 'rlTrain'", RelativeLayout.class);
    viewRlTrain = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single call, so one quick
    // double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpTraining();
      }
    });
    target.tvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tvGame'", TextView.class);
    target.tvGameValue = Utils.findRequiredViewAsType(source, R.id.tv_game_value, "field 'tvGameValue'", TextView.class);
    // jumpGame is protected, which this class can still call because it sits in the same package.
    view = Utils.findRequiredView(source, R.id.rl_game, "field 'rlGame' and method 'jumpGame'");
    target.rlGame = Utils.castView(view, R.id.rl_game, "field 'rlGame'", RelativeLayout.class);
    viewRlGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpGame();
      }
    });
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_history, "field 'rlHistory' and method 'jumpHistroyDatas'");
    target.rlHistory = Utils.castView(view, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    viewRlHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpHistroyDatas();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal, "field 'rlPersonal' and method 'jumpSimpleInfromation'");
    target.rlPersonal = Utils.castView(view, R.id.rl_personal, "field 'rlPersonal'", RelativeLayout.class);
    viewRlPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpSimpleInfromation();
      }
    });
    target.civRaquect = Utils.findRequiredViewAsType(source, R.id.civ_raquect, "field 'civRaquect'", CircleImageView.class);
    target.tvRacquetTitle = Utils.findRequiredViewAsType(source, R.id.tv_racquet_title, "field 'tvRacquetTitle'", TextView.class);
    target.tvRacquetModel = Utils.findRequiredViewAsType(source, R.id.tv_racquet_model, "field 'tvRacquetModel'", TextView.class);
    target.civShoes = Utils.findRequiredViewAsType(source, R.id.civ_shoes, "field 'civShoes'", CircleImageView.class);
    target.tvShoesTitle = Utils.findRequiredViewAsType(source, R.id.tv_shoes_title, "field 'tvShoesTitle'", TextView.class);
    target.tvShoesModel = Utils.findRequiredViewAsType(source, R.id.tv_shoes_model, "field 'tvShoesModel'", TextView.class);
    target.tvRacquetParams = Utils.findRequiredViewAsType(source, R.id.tv_racquet_params, "field 'tvRacquetParams'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Only the method is bound here, so the view is kept just in viewIvSettings and never cast.
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'setReletive'");
    viewIvSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setReletive();
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to views from the released layout.
    target.btnEditProfile = null;
    target.tvEmail = null;
    target.tvMale = null;
    target.tvAddress = null;
    target.tvAge = null;
    target.tvName = null;
    target.civHeader = null;
    target.tvTrain = null;
    target.tvTrainValue = null;
    target.rlTrain = null;
    target.tvGame = null;
    target.tvGameValue = null;
    target.rlGame = null;
    target.tvHistory = null;
    target.rlHistory = null;
    target.rlPersonal = null;
    target.civRaquect = null;
    target.tvRacquetTitle = null;
    target.tvRacquetModel = null;
    target.civShoes = null;
    target.tvShoesTitle = null;
    target.tvShoesModel = null;
    target.tvRacquetParams = null;
    target.back = null;

    // Each listener captures target, so clearing it keeps the old views from holding onto the
    // fragment.
    viewRlTrain.setOnClickListener(null);
    viewRlTrain = null;
    viewRlGame.setOnClickListener(null);
    viewRlGame = null;
    viewRlHistory.setOnClickListener(null);
    viewRlHistory = null;
    viewRlPersonal.setOnClickListener(null);
    viewRlPersonal = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIvSettings.setOnClickListener(null);
    viewIvSettings = null;

    // Cleared last, so the guard at the top rejects any later call.
    this.target = null;
  }
}
