/*
 * Connects the activity's eleven view fields to the views with matching ids under a given root,
 * and later clears them. The constructor looks up each id with findRequiredViewAsType, which
 * throws when a view is missing or of the wrong type and names the field in its message. unbind
 * nulls every field and then drops the target, so a second unbind throws.
 */
package com.zalriro.squashspark.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.view.CircularSeekBar;

public class VideoRecordActivity_ViewBinding<T extends VideoRecordActivity> implements Unbinder {
  /**
   * Held from construction until unbind; afterwards null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public VideoRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A layout without this id fails here, at binding time, instead of leaving a null field to
    // fail later.
    target.tvPlaySpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_play_speed_unit, "field 'tvPlaySpeedUnit'", TextView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'ivRecord'", ImageView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surfaceView'", SurfaceView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.videocapture_tv_rate, "field 'tvSpeed'", TextView.class);
    target.tvStrength = Utils.findRequiredViewAsType(source, R.id.videocapture_tv_strenth, "field 'tvStrength'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.videocapture_tv_angle, "field 'tvTime'", TextView.class);
    target.cvStrength = Utils.findRequiredViewAsType(source, R.id.videocapture_pb_strength, "field 'cvStrength'", CircularSeekBar.class);
    target.cvSpeed = Utils.findRequiredViewAsType(source, R.id.videocapture_pb_rate, "field 'cvSpeed'", CircularSeekBar.class);
    target.cvTime = Utils.findRequiredViewAsType(source, R.id.videocapture_pb_angle, "field 'cvTime'", CircularSeekBar.class);
    target.rvClose = Utils.findRequiredViewAsType(source, R.id.rv_close, "field 'rvClose'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPlaySpeedUnit = null;
    target.ivRecord = null;
    target.surfaceView = null;
    target.ivThumb = null;
    target.tvSpeed = null;
    target.tvStrength = null;
    target.tvTime = null;
    target.cvStrength = null;
    target.cvSpeed = null;
    target.cvTime = null;
    target.rvClose = null;

    this.target = null;
  }
}
