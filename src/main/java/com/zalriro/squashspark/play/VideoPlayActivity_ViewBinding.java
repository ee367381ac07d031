/*
 * Connects VideoPlayActivity's view fields, including the player, its controller and the three
 * reading dials, to views in a layout. The constructor looks up each id in source with a type
 * check and stores the result on target. unbind nulls the same twelve fields and drops target,
 * after which a second call throws.
 */
package com.zalriro.squashspark.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.view.CircularSeekBar;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class VideoPlayActivity_ViewBinding<T extends VideoPlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so a layout that lacks one of these ids fails at bind time instead
    // of leaving a null field for the activity to hit later.
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.tvPlaySpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_play_speed_unit, "field 'tvPlaySpeedUnit'", TextView.class);
    target.rvClose = Utils.findRequiredViewAsType(source, R.id.rv_close, "field 'rvClose'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", UniversalVideoView.class);
    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mMediaController'", UniversalMediaController.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", FrameLayout.class);
    // The label and dial ids differ from the field names: videocapture_tv_angle and
    // videocapture_pb_angle feed tvTime and cvTime, which show the time reading.
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.videocapture_tv_rate, "field 'tvSpeed'", TextView.class);
    target.tvStrength = Utils.findRequiredViewAsType(source, R.id.videocapture_tv_strenth, "field 'tvStrength'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.videocapture_tv_angle, "field 'tvTime'", TextView.class);
    target.cvStrength = Utils.findRequiredViewAsType(source, R.id.videocapture_pb_strength, "field 'cvStrength'", CircularSeekBar.class);
    target.cvSpeed = Utils.findRequiredViewAsType(source, R.id.videocapture_pb_rate, "field 'cvSpeed'", CircularSeekBar.class);
    target.cvTime = Utils.findRequiredViewAsType(source, R.id.videocapture_pb_angle, "field 'cvTime'", CircularSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to every bound view so they are no longer held through these
    // fields.
    target.llData = null;
    target.tvPlaySpeedUnit = null;
    target.rvClose = null;
    target.videoView = null;
    target.mMediaController = null;
    target.mVideoLayout = null;
    target.tvSpeed = null;
    target.tvStrength = null;
    target.tvTime = null;
    target.cvStrength = null;
    target.cvSpeed = null;
    target.cvTime = null;

    this.target = null;
  }
}
