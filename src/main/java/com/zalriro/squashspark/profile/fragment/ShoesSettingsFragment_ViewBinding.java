/*
 * Connects ShoesSettingsFragment's annotated fields to views in its layout and sends taps on the
 * picture to changeShoesPic. unbind undoes both and may run only once.
 */
package com.zalriro.squashspark.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.uikit.widget.CircleImageView;

public class ShoesSettingsFragment_ViewBinding<T extends ShoesSettingsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field is cleared.
   */
  private View viewIvHeader;

  @UiThread
  public ShoesSettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws, naming the field and method, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'changeShoesPic'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    viewIvHeader = view;
    // The debouncing listener drops taps that arrive in quick succession before calling
    // changeShoesPic.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeShoesPic();
      }
    });
    target.etShoesBrand = Utils.findRequiredViewAsType(source, R.id.et_shoes_brand, "field 'etShoesBrand'", EditText.class);
    target.etShoesModel = Utils.findRequiredViewAsType(source, R.id.et_shoes_model, "field 'etShoesModel'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeader = null;
    target.etShoesBrand = null;
    target.etShoesModel = null;

    viewIvHeader.setOnClickListener(null);
    viewIvHeader = null;

    this.target = null;
  }
}
