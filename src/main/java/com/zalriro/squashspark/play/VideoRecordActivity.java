/*
 * Records camera video while showing live racket metrics from BLE events, then saves each
 * recording's metric samples and a thumbnail next to the video. onCreate starts a background task
 * that builds the recorder and picks a timestamped file name. When the task completes it posts
 * message 111, and the handler attaches the preview surface and starts recording if the record
 * button was already tapped. While recording, a 1 ms timer advances elapsed, and each type-5 event
 * is decoded, shown on the gauges and stored in recordData under the current elapsed value.
 * onResume registers for events and asks the device to report, onStop asks it to stop, and onPause
 * unregisters.
 */
package com.zalriro.squashspark.play;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalriro.blelibrary.event.BleEvent;
import com.zalriro.blelibrary.event.BleEventRegistry;
import com.zalriro.blelibrary.utils.BleByteUtils;
import com.zalriro.blelibrary.utils.BleCommandIds;
import com.zalriro.blelibrary.utils.BleValueDecoder;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.bean.SportDetailBean;
import com.zalriro.squashspark.video.VideoRecorder;
import com.zalriro.squashspark.utils.FileUtils;
import com.zalriro.squashspark.utils.DensityUtils;
import com.zalriro.squashspark.utils.SquashSparkPaths;
import com.zalriro.squashspark.utils.UnitConverter;
import com.zalriro.squashspark.view.CircularSeekBar;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class VideoRecordActivity extends BaseActivity implements View.OnClickListener {
    //活动上下文
    private Context context;

    /**
     * Created anew each time recording starts and cancelled on stop and in onDestroy; its task
     * only advances elapsed.
     */
    private Timer timer;
    private TimerTask timerTask;
    private int sampleIndex = 0;
    /**
     * True only when the stored unit setting is 0; speed text is then converted before it is
     * displayed.
     */
    private boolean useMph;
    private String speedUnit;

    @BindView(R.id.btn_record)
    ImageView ivRecord;
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;
    @BindView(R.id.surface)
    SurfaceView surfaceView;

    private VideoRecorder recorder;
    /**
     * 0 when idle and 1 while recording; only toggleRecording changes it.
     */
    private int recordState = 0;

    /**
     * Scales value to a whole percent of max and caps the result at 100. For example, 150 of 300
     * gives 15000 / 300 = 50, and 450 of 300 gives 150, which is shown as 100. Values below zero
     * are not clamped.
     */
    private int toPercent(int value, float max) {

        int percent = (int) (value * 100 / max);
        return percent <= 100 ? percent : 100;
    }

    /**
     * Set by the record button so the handler starts recording as soon as the recorder is
     * prepared. The handler clears it once it has acted on it.
     */
    private boolean isRecord;
    /**
     * True from the launch of a prepare task until message 111 is handled; a record tap in that
     * window only sets isRecord.
     */
    private boolean preparing;

    @BindView(R.id.videocapture_tv_rate)
    TextView tvSpeed;
    @BindView(R.id.videocapture_tv_strenth)
    TextView tvStrength;
    @BindView(R.id.videocapture_tv_angle)
    TextView tvTime;
    @BindView(R.id.tv_play_speed_unit)
    TextView tvPlaySpeedUnit;
    @BindView(R.id.videocapture_pb_strength)
    CircularSeekBar cvStrength;
    @BindView(R.id.videocapture_pb_rate)
    CircularSeekBar cvSpeed;
    @BindView(R.id.videocapture_pb_angle)
    CircularSeekBar cvTime;
    @BindView(R.id.rv_close)
    ImageView rvClose;
    /**
     * Full path of the file the recorder will write next; it is reset after every stop so the next
     * recording gets a fresh name.
     */
    private String videoPath;
    private List<String> videoPaths = new ArrayList<>();
    private void prepareRecorder() {
        preparing = true;
        PrepareRecorderTask prepareTask = new PrepareRecorderTask();
        prepareTask.execute();
    }

    public class PrepareRecorderTask extends AsyncTask {

        /**
         * Runs off the main thread. The recorder is built only on the first run, with camera id 1
         * and the video directory as output; every run picks a new millisecond-timestamp file name
         * and stores its full path in videoPath.
         */
        protected Boolean prepareInBackground(Object... params) {
            if (recorder == null) {
                recorder = new VideoRecorder(VideoRecordActivity.this);
                recorder.setCameraId(1);
                recorder.setOutputDir(new File(SquashSparkPaths.videoDir));
            }

            String fileName = System.currentTimeMillis() + ".mp4";
            videoPath = SquashSparkPaths.videoDir + fileName;
            recorder.setOutputFileName(fileName);
            return true;
        }

        protected void notifyPrepared(Boolean result) {
            super.onPostExecute(result);
            // Runs on the main thread and hands off to the handler, so surface setup and any
            // pending record request are handled in one place.
            handler.sendEmptyMessage(111);
        }

        /**
         * The task is raw-typed, so these two overrides only cast and forward to the typed methods
         * above.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return prepareInBackground(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            notifyPrepared((Boolean) o);
        }
    }

    private void setupListeners() {
        ivRecord.setOnClickListener(this);
        ivThumb.setOnClickListener(this);
        rvClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Creates the video directory if it is absent, so the recorder's output directory and the
     * listing in onResume point to an existing folder.
     */
    private void initUi() {
        // DensityUtils takes the context on each call and needs no init.
        cvSpeed.initSpeedStyle();
        cvStrength.initStrengthStyle();
        cvTime.initTimeStyle();

        File file = new File(SquashSparkPaths.videoDir);
        if (!file.exists()) {
            file.mkdirs();
        }

    }

    private void toggleRecording() {
        // On start, the previous samples are cleared before the timer restarts elapsed at 0, so
        // the keys of the new recording count from its own start.
        if (recordState == 0) {
            recorder.startRecording();
            ivRecord.setImageResource(R.drawable.img_record_stop);
            recordState = 1;
            recordData.clear();
            startTimer();
        } else {
            recorder.stopRecording();
            // The samples are written as JSON to the video path without its extension, e.g.
            // dir/123.mp4 becomes dir/123, before the timer is cancelled.
            FileUtils.saveText(new Gson().toJson(recordData), videoPath.replace(".mp4", ""), true);
            if (timer != null)
                timer.cancel();
            ivRecord.setImageResource(R.drawable.img_record_start);
            // Thumbnail work runs only when the recorder produced the file; the frame is saved as
            // dir/123.jpg and shown on the thumbnail button.
            if (new File(videoPath).exists()) {
                videoPaths.add(videoPath);
                Bitmap bitmap = extractFrame(videoPath);
                FileUtils.saveBitmap(bitmap, videoPath.replace("mp4", "jpg"));
                ivThumb.setVisibility(View.VISIBLE);
                ivThumb.setImageBitmap(bitmap);
            }

            // Picks the next timestamped name now, so the next start writes a new file instead of
            // reusing this one.
            recorder.setOutputDir(new File(SquashSparkPaths.videoDir));
            String fileName = System.currentTimeMillis() + ".mp4";
            videoPath = SquashSparkPaths.videoDir + fileName;
            recorder.setOutputFileName(fileName);
            recordState = 0;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // requestWindowFeature must be called before any content is added, so the window setup
        // comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        this.context = VideoRecordActivity.this;

        this.initUi();
        this.setupListeners();

        SettingsStore settingsStore=new SettingsStore(this);
        // Unit 0 selects mph; any other value keeps useMph false and labels speed in kph.
        if(settingsStore.getUnit()==0){
            speedUnit = "mph";
            useMph = true;
        }else {
            speedUnit = "kph";
        }
        tvPlaySpeedUnit.setText(speedUnit);
        // Preparing at creation means the first record tap usually finds the recorder ready.
        prepareRecorder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (recorder != null) {
            recorder.release();
        }
    }

    @Subscribe
    public void onEventMainThread(BleEvent event) {
        switch (event.type) {
            case 5:

                // Only state 1 of type 5 is handled, and the sample is read from the BLE server's
                // current info, not from the event object.
                if (event.state == 1) {
                    SportDetailBean.DataBean.DetailBean detailBean = new SportDetailBean.DataBean.DetailBean();
                    byte[] bytes = SquashApplication.getInstance().bleServer.currentInfo.getData();
                    byte[] b10 = BleByteUtils.toBits(bytes[10]);
                    int mbsStatus = 0, acel_position = 0;
                    // The first three bits of byte 10 are joined into a string and mapped to their
                    // binary value, e.g. "101" gives 5; "111" reaches the else branch and also
                    // gives 7.
                    String mbsStatus1 = b10[0] + "" + b10[1] + "" + b10[2];

                    if ("000".equalsIgnoreCase(mbsStatus1)) {
                        mbsStatus = 0;
                    } else if ("001".equalsIgnoreCase(mbsStatus1)) {
                        mbsStatus = 1;
                    } else if ("010".equalsIgnoreCase(mbsStatus1)) {
                        mbsStatus = 2;
                    } else if ("011".equalsIgnoreCase(mbsStatus1)) {
                        mbsStatus = 3;
                    } else if ("100".equalsIgnoreCase(mbsStatus1)) {
                        mbsStatus = 4;
                    } else if ("101".equalsIgnoreCase(mbsStatus1)) {
                        mbsStatus = 5;
                    } else if ("110".equalsIgnoreCase(mbsStatus1)) {
                        mbsStatus = 6;
                    } else {
                        mbsStatus = 7;
                    }

                    //加减速
                    String sb2 = b10[6] + "" + b10[7];
                    // Bits 6 and 7 map "00", "01" and "10" to 0, 1 and 2; "11" leaves
                    // acel_position at 0.
                    if (sb2.equals("00")) {//匀速
                        acel_position = 0;
                    } else if (sb2.equals("01")) {//加速
                        acel_position = 1;
                    } else if (sb2.equals("10")) {//减速
                        acel_position = 2;
                    }

                    // Formatting the byte as two hex digits and parsing it back yields the
                    // unsigned value of byte 3, e.g. byte -1 becomes "FF" and then 255.
                    short AT = (short) Integer.parseInt(String.format("%02X", bytes[3]), 16);//身体姿态
                    short AH = (short) b10[3];//手臂姿态
                    short AR = (short) mbsStatus;//拍子设备姿态
                    int S = BleByteUtils.toInt(bytes[4], bytes[5]);//拍速
                    int ST = BleValueDecoder.decode(bytes[8]) * 10;//击球节奏
                    // Strength is built from bytes 6 and 7 and then divided by 10 with integer
                    // division, so 257 becomes 25.
                    int N = BleByteUtils.toInt(bytes[6], bytes[7]) / 10;//击球的力量

                    int ME = BleValueDecoder.decode(bytes[9]) * 10;//总节奏

                    short FB = (short) b10[5];//是否接到球
                    short D = (short) acel_position;//拍子方向
                    short UD = (short) b10[4];//高度
                    long TP = BleByteUtils.toInt(bytes[11], bytes[12], bytes[13], bytes[14]);//时间戳
                    detailBean.AT = AT + "";
                    detailBean.AH = AH + "";
                    detailBean.AR = AR + "";
                    detailBean.S = S + "";
                    detailBean.ST = ST + "";
                    detailBean.N = N + "";
                    detailBean.HT = ME + "";
                    detailBean.FB = FB + "";
                    detailBean.D = D + "";
                    detailBean.UD = UD + "";
                    detailBean.TP = TP + "";
                    detailBean.I = sampleIndex + "";
                    sampleIndex++;
                    //进行实时显示及存储
                    if (useMph) {
                        // In mph mode the parsed speed is converted with UnitConverter and
                        // followed by a space; otherwise the raw value is shown.
                        tvSpeed.setText(UnitConverter.kilometersToMilesRounded(Float.parseFloat(detailBean.S)) + " ");
                    } else {
                        tvSpeed.setText(detailBean.S);
                    }
                    tvStrength.setText(detailBean.N);
                    tvTime.setText(detailBean.ST);
                    // Gauge fill uses fixed maxima of 300 for speed, 30 for strength and 1000 for
                    // rhythm; any higher reading shows a full gauge.
                    cvSpeed.setProgress(toPercent(S,300));
                    cvStrength.setProgress(toPercent(N,30));
                    cvTime.setProgress(toPercent(ST,1000));
                    String str = S + "-" + N + "-" + ST;
                    // The key is the timer's elapsed count, so two samples in the same tick share
                    // a key and the later one replaces the earlier. Samples also land here while
                    // idle, and the next start clears them.
                    recordData.put("" + elapsed, str);
                }
                break;
            default:
                break;

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so events are handled only while the activity
        // is in the foreground.
        BleEventRegistry.unregister(this);

    }

    private void startDeviceReporting() {
        // send sports report command 0x24
        byte[] actionbytes = BleByteUtils.buildCommand((byte) 0x24);
        // Written to the device's write characteristic; both callers first check that a connection
        // exists.
        SquashApplication.getInstance().bleServer.connection.writeCharacteristic(BleCommandIds.WRITE_SERVICE_UUID, BleCommandIds.WRITE_CHARACTERISTIC_UUID, actionbytes);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BleEventRegistry.register(this);

        if (SquashApplication.getInstance().bleServer.connection != null) {
            startDeviceReporting();
        }

        // Replaces the in-memory list with the .mp4 files found on disk, then shows a frame of the
        // last one listed, or hides the thumbnail when none exist.
        videoPaths = FileUtils.listFiles(SquashSparkPaths.videoDir, "mp4");
        if (videoPaths.size() > 0) {
            ivThumb.setVisibility(View.VISIBLE);
            ivThumb.setImageBitmap(extractFrame(videoPaths.get(videoPaths.size() - 1)));
        } else {
            ivThumb.setVisibility(View.GONE);
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    private void stopDeviceReporting() {
        // send sports report command 0x24 with parameter 2
        byte[] actionbytes = BleByteUtils.buildCommandWithParam((byte) 0x24, (byte) 2);
        SquashApplication.getInstance().bleServer.connection.writeCharacteristic(BleCommandIds.WRITE_SERVICE_UUID, BleCommandIds.WRITE_CHARACTERISTIC_UUID, actionbytes);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (SquashApplication.getInstance().bleServer.connection != null) {
            stopDeviceReporting();
        }
    }


    private Map<String, String> recordData = new HashMap<>();

    private long elapsed = 0;

    /**
     * Restarts elapsed at 0 and schedules the task after 1 ms and then every 1 ms, so elapsed
     * counts roughly the milliseconds since recording began. It is advanced on the Timer's thread
     * and read on the main thread.
     */
    private void startTimer() {
        elapsed = 0;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                elapsed++;
            }
        };
        timer.schedule(timerTask, 1L, 1L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_thumb:
                // An active recording is stopped first, so its file, samples and thumbnail are
                // saved before the list opens.
                if (recordState == 1) {
                    toggleRecording();
                }


                startActivity(new Intent(this, VideoListActivity.class));
                break;
            case R.id.btn_record:
                // Remembered so the handler can start recording once a pending prepare finishes;
                // while preparing, the tap does nothing else.
                isRecord = true;
                if (preparing) {
                    break;
                }
                // With no recorder, a new prepare task runs and the handler starts recording when
                // it completes.
                if (recorder == null) {
                    preparing = true;
                    PrepareRecorderTask prepareTask = new PrepareRecorderTask();
                    prepareTask.execute();
                } else {
                    toggleRecording();
                }


                break;

        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it handles
     * messages on the main thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // recorder prepared: attach the preview surface
                case 111:
                    // The recorder exists at this point because 111 is sent only after the prepare
                    // task has run.
                    preparing = false;
                    recorder.setSurfaceView(surfaceView);
                    recorder.surfaceCreated(surfaceView.getHolder());
                    if (isRecord) {
                        // Cleared before toggling so a single tap starts recording only once.
                        isRecord = false;
                        toggleRecording();
                    }

                    break;

            }
        }
    };


    /**
     * Returns a representative frame of the video, or null when the file cannot be read; the
     * retriever is released in every case.
     */
    public Bitmap extractFrame(String videoPath) {

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
