/*
 * Plays a recorded video full screen and, for recordings opened from the list screen, shows speed,
 * strength and time readings synced to the playback position. readIntent picks the file from the
 * intent extras and loads the extensionless data file next to the .mp4 as a map keyed by position
 * strings. When the player reports start and records exist, startTimer posts the current position
 * as a message every millisecond. The handler looks each position up in the map and updates the
 * three labels and dials. The timer stops once playback is not running and on destroy.
 */
package com.zalriro.squashspark.play;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.utils.EmailValidator;
import com.zalriro.squashspark.utils.FileUtils;
import com.zalriro.squashspark.utils.SquashSparkPaths;
import com.zalriro.squashspark.utils.UnitConverter;
import com.zalriro.squashspark.view.CircularSeekBar;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.tv_play_speed_unit)
    TextView tvPlaySpeedUnit;
    @BindView(R.id.rv_close)
    ImageView rvClose;
    @BindView(R.id.videoView)
    UniversalVideoView videoView;
    @BindView(R.id.media_controller)
    UniversalMediaController mMediaController;
    @BindView(R.id.video_layout)
    FrameLayout mVideoLayout;
    @BindView(R.id.videocapture_tv_rate)
    TextView tvSpeed;
    @BindView(R.id.videocapture_tv_strenth)
    TextView tvStrength;
    @BindView(R.id.videocapture_tv_angle)
    TextView tvTime;

    @BindView(R.id.videocapture_pb_strength)
    CircularSeekBar cvStrength;
    @BindView(R.id.videocapture_pb_rate)
    CircularSeekBar cvSpeed;
    @BindView(R.id.videocapture_pb_angle)
    CircularSeekBar cvTime;
    /**
     * Set when the stored unit setting is 0; speeds are then converted from the recorded values
     * for display.
     */
    private boolean isMph;
    private String speedUnit;
    private String videoUrl;
    private String videoTitle;
    private String source;
    /**
     * Record map for the current video; its keys are playback positions in milliseconds as
     * strings, as looked up in handler.
     */
    private Map<String, Object> data = new HashMap<>();
    private boolean hasRecords = false;

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Maps a reading onto a dial from 0 to 100, capped at 100. Example: 150 with max 300 gives 50,
     * and 400 gives 133, which is clamped to 100.
     */
    private int toProgress(int current, float max) {
        int ret = (int) ((current * 100) / max);
        return ret <= 100 ? ret : 100;
    }

    /**
     * Created on the activity's thread, so messages sent from the Timer thread are handled there
     * and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once videoView.isPlaying() returns false the timer is cancelled, but this message is still
            // shown.
            if (!videoView.isPlaying()) {
                if (null != timer)
                    timer.cancel();
            }

            // msg.what carries the playback position used as the record key
            if (null != data && data.size() > 0) {
                // Only positions with an exact key in the map update the display; other ticks
                // leave the last readings in place.
                Object value = data.get("" + msg.what);
                if (null != value) {
                    // Example: the stored value "120-15-500" splits into speed 120, strength 15
                    // and time 500, which gives dial progress 40, 50 and 50.
                    String[] values = value.toString().replace("\"", "").split("-");
                    if (isMph) {
                        tvSpeed.setText(UnitConverter.kilometersToMilesRounded(Float.parseFloat(values[0])) + " ");
                    } else
                        tvSpeed.setText(values[0]);
                    tvStrength.setText(values[1]);
                    tvTime.setText(values[2]);
                    cvSpeed.setProgress(toProgress(Integer.parseInt(values[0]), 300));
                    cvStrength.setProgress(toProgress(Integer.parseInt(values[1]), 30));
                    cvTime.setProgress(toProgress(Integer.parseInt(values[2]), 1000));
                }
            }
        }
    };

    private void readIntent() {
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoTitle = getIntent().getStringExtra("videoTitle");
        source = getIntent().getStringExtra("from");
        if ("VideoListActivity".equalsIgnoreCase(source)) {
            videoView.setVideoURI(Uri.fromFile(new File(videoUrl)));
            videoView.start();

            // The data file has the video's path without ".mp4". A missing file leaves data empty
            // and hasRecords false, so no timer runs.
            File dataFile = new File(videoUrl.replace(".mp4", ""));
            if (dataFile.exists()) {
                String dataStr = FileUtils.readFile(dataFile.getAbsolutePath());
                data = EmailValidator.parseJsonMap(dataStr);
            }
            if (null != data && data.size() > 0)
                hasRecords = true;

        } else {
            // Other callers name a title under squashSparkDir. The data panel is hidden and no
            // records load, and nothing plays if the file is absent.
            File file = new File(SquashSparkPaths.squashSparkDir + videoTitle + ".mp4");
            if (file.exists()) {
                llData.setVisibility(View.GONE);
                videoView.setVideoURI(Uri.fromFile(new File(SquashSparkPaths.squashSparkDir + videoTitle + ".mp4")));
                videoView.start();
            }
        }
    }

    private void setupViews() {
        setupMediaCallbacks();

        cvSpeed.initSpeedStyle();
        cvStrength.initStrengthStyle();
        cvTime.initTimeStyle();

        // Unit 0 selects mph; any other value keeps kph with isMph false.
        if (new SettingsStore(this).getUnit() == 0) {
            speedUnit = "mph";
            isMph = true;
        } else {
            speedUnit = "kph";
        }

        tvPlaySpeedUnit.setText(speedUnit);
        rvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupMediaCallbacks() {
        videoView.setMediaController(mMediaController);
        videoView.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onPause(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onScaleChange(boolean isFullscreen) {
                if (isFullscreen) {
                    ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mVideoLayout.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    mVideoLayout.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) {
                // Polling starts only when readIntent found records.
                if (hasRecords)
                    startTimer();
            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {

            }
        });
    }

    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(videoView.getCurrentPosition());
            }
        };

        // Runs every millisecond after a 1 ms delay, and each tick posts the current position; the
        // handler cancels the timer once playback stops.
        timer.schedule(timerTask, 1, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // Window features and flags are set before super.onCreate, because requestWindowFeature
        // must come before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        // setupViews registers the player callback before readIntent starts playback.
        setupViews();
        readIntent();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and drops queued messages so that no tick reaches the views after
        // destroy.
        if (null != timer)
            timer.cancel();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
