/*
 * Wires EquipmentFragment's seven view fields to the views in its layout and clears them again.
 * The constructor looks up each view by id with findRequiredViewAsType, which fails at bind time
 * if an id is missing or the view has another type. unbind nulls every field and the target, and a
 * second unbind throws IllegalStateException.
 */
package com.zalriro.squashspark.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.view.CircleProgressBar;

public class EquipmentFragment_ViewBinding<T extends EquipmentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EquipmentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Direct assignment works because the fragment's bound fields are package-private and this
    // class shares their package.
    target.imgTopLeft = Utils.findRequiredViewAsType(source, R.id.img_top_left, "field 'imgTopLeft'", ImageView.class);
    target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    target.cpProgressFoce = Utils.findRequiredViewAsType(source, R.id.cp_progress_foce, "field 'cpProgressFoce'", CircleProgressBar.class);
    target.tvTextFace = Utils.findRequiredViewAsType(source, R.id.tv_text_face, "field 'tvTextFace'", TextView.class);
    target.cpProgressBack = Utils.findRequiredViewAsType(source, R.id.cp_progress_back, "field 'cpProgressBack'", CircleProgressBar.class);
    target.tvTextBack = Utils.findRequiredViewAsType(source, R.id.tv_text_back, "field 'tvTextBack'", TextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgTopLeft = null;
    target.tvTopRight = null;
    target.cpProgressFoce = null;
    target.tvTextFace = null;
    target.cpProgressBack = null;
    target.tvTextBack = null;
    target.tvTopTitle = null;

    // Clearing target is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
