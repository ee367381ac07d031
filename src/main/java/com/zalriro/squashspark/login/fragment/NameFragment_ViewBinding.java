/*
 * Connects a NameFragment to its inflated layout. The constructor looks up each view by id and
 * stores it in the fragment's package-visible fields, and for seven clickable views it also
 * installs a listener that forwards taps to a fragment method. unbind reverses all of this: it
 * nulls every field, detaches every listener, and may succeed only once per binding. The seven
 * private View fields are kept apart from the fragment's own fields so that unbind can still reach
 * the clicked views after those fields are cleared.
 */
package com.zalriro.squashspark.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.uikit.widget.CircleImageView;

public class NameFragment_ViewBinding<T extends NameFragment> implements Unbinder {
  private View nextView;
  private View genderView;
  private View handedView;
  private View birthdayView;
  private View heightView;
  private View weightView;
  private View headerView;
  /**
   * Set in the constructor and cleared as the last step of unbind, so a null value marks this
   * binding as already released.
   */
  protected T target;
  
  /**
   * Must run on the UI thread, with paramView as a root that contains every id below. A missing
   * id, or a view of another type, makes the lookup throw with the quoted field description, so a
   * layout that drops or retypes one of these views fails at bind time instead of leaving a null
   * field to fail later.
   */
  @UiThread
  public NameFragment_ViewBinding(final T target, View paramView) {
    this.target = target;
    target.edFirstName = Utils.findRequiredViewAsType(paramView, R.id.ed_first_name, "field 'edFirstName'",
        EditText.class);
    target.edLastName = Utils.findRequiredViewAsType(paramView, R.id.ed_last_name, "field 'edLastName'", EditText.class);
    target.edHometown = Utils.findRequiredViewAsType(paramView, R.id.ed_hometown, "field 'edHometown'", EditText.class);
    target.tvGender = Utils.findRequiredViewAsType(paramView, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvHanded = Utils.findRequiredViewAsType(paramView, R.id.tv_handed, "field 'tvHanded'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(paramView, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(paramView, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(paramView, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    // Each clickable view is found once as a plain View and then cast for the field. The same
    // object gets the listener and is remembered in nextView for unbind.
    View view = Utils.findRequiredView(paramView, R.id.btn_next, "field 'btnNext' and method 'next'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextView = view;
    // The debouncing listener filters out a second tap that arrives before the first has been
    // handled, so a quick double tap on Next reaches target.next() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View paramView) {
        target.next();
      }
    });
    // The local view is reused for each clickable row. Each listener captures only the final
    // target, not view, so reassigning view here leaves the earlier listeners unchanged.
    view = Utils.findRequiredView(paramView, R.id.rl_gender, "field 'rlGender' and method 'chooseGender'");
    target.rlGender = Utils.castView(view, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View paramView) {
        target.chooseGender();
      }
    });
    view = Utils.findRequiredView(paramView, R.id.rl_handed, "field 'rlHanded' and method 'setHanded'");
    target.rlHanded = Utils.castView(view, R.id.rl_handed, "field 'rlHanded'", RelativeLayout.class);
    handedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View paramView) {
        target.setHanded();
      }
    });
    view = Utils.findRequiredView(paramView, R.id.rl_birthday, "field 'rlBirthday' and method 'setBirthDay'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View paramView) {
        target.setBirthDay();
      }
    });
    view = Utils.findRequiredView(paramView, R.id.rl_height, "field 'rlHeight' and method 'chooseHeight'");
    target.rlHeight = Utils.castView(view, R.id.rl_height, "field 'rlHeight'", RelativeLayout.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View paramView) {
        target.chooseHeight();
      }
    });
    view = Utils.findRequiredView(paramView, R.id.rl_weight, "field 'rlWeight' and method 'setWeight'");
    target.rlWeight = Utils.castView(view, R.id.rl_weight, "field 'rlWeight'", RelativeLayout.class);
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View paramView) {
        target.setWeight();
      }
    });
    view = Utils.findRequiredView(paramView, R.id.iv_header, "field 'ivHeader' and method 'setHeader'");
    // The header view must be a CircleImageView; any other type makes the cast throw.
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View paramView) {
        target.setHeader();
      }
    });
    // The remaining views have no click handlers, so they are looked up and typed in a single
    // call.
    target.edEmail = Utils.findRequiredViewAsType(paramView, R.id.ed_email, "field 'edEmail'", EditText.class);
    target.tilEmail = Utils.findRequiredViewAsType(paramView, R.id.til_email, "field 'tilEmail'",
        TextInputLayout.class);
    target.edPassword = Utils.findRequiredViewAsType(paramView, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(paramView, R.id.til_password, "field 'tilPassword'",
        TextInputLayout.class);
    target.llFacebookBinding = Utils.findRequiredViewAsType(paramView, R.id.ll_facebook_binding,
        "field 'llFacebookBinding'", LinearLayout.class);
  }
  
  /**
   * Nulling the fields stops the fragment from holding views of a destroyed layout. Removing the
   * listeners stops the views from holding the fragment through the anonymous listener classes.
   */
  @Override
  @CallSuper
  public void unbind() {
    T t = this.target;
    // A second call finds target null, because the last line clears it, and fails instead of
    // touching released views.
    if (t == null) throw new IllegalStateException("Bindings already cleared.");
    t.edFirstName = null;
    t.edLastName = null;
    t.edHometown = null;
    t.tvGender = null;
    t.tvHanded = null;
    t.tvBirthday = null;
    t.tvHeight = null;
    t.tvWeight = null;
    t.btnNext = null;
    t.rlGender = null;
    t.rlHanded = null;
    t.rlBirthday = null;
    t.rlHeight = null;
    t.rlWeight = null;
    t.ivHeader = null;
    t.edEmail = null;
    t.tilEmail = null;
    t.edPassword = null;
    t.tilPassword = null;
    t.llFacebookBinding = null;
    // Uses the saved views, because the fragment's corresponding fields were nulled just above.
    nextView.setOnClickListener(null);
    nextView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    handedView.setOnClickListener(null);
    handedView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    this.target = null;
  }
}
