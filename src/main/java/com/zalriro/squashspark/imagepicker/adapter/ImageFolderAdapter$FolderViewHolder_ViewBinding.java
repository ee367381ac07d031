/*
 * Binds a FolderViewHolder's five view fields to the views with matching ids in its item layout,
 * and clears them again on unbind. The constructor fails through Utils.findRequiredViewAsType if a
 * view is missing or has another type.
 */
package com.zalriro.squashspark.imagepicker.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;

public class ImageFolderAdapter$FolderViewHolder_ViewBinding<T extends ImageFolderAdapter.FolderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ImageFolderAdapter$FolderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.path = Utils.findRequiredViewAsType(source, R.id.path, "field 'path'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RadioButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cover = null;
    target.name = null;
    target.path = null;
    target.size = null;
    target.indicator = null;

    // Dropping the target releases the holder and marks this binding as spent.
    this.target = null;
  }
}
