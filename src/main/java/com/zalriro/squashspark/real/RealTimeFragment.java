/*
 * Shows the latest racquet swing as numbers, a two-line chart, a spoken speed readout and a 3D
 * trail in an embedded Unity player. initView sets up the title bar, calibration and chart, and
 * initData then creates the Unity player, message handler and media player. While the fragment is
 * resumed it listens for BLE events. A type 7, state 1 event reads the session header for
 * strength, speed and time, turns every payload packet into a sample and two chart entries,
 * redraws the chart and sends the samples to Unity as JSON. Audio clips are chained: each
 * onCompletion posts message 8, and the handler plays the next queued clip.
 */
package com.zalriro.squashspark.real;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalriro.blelibrary.bleserver.BleProtocolManager;
import com.zalriro.blelibrary.event.BleEvent;
import com.zalriro.blelibrary.event.BleEventRegistry;
import com.zalriro.blelibrary.utils.BleByteUtils;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.bean.ThreeDBean;
import com.zalriro.squashspark.real.entity.MyUnityPlayer;
import com.zalriro.squashspark.spark.DeviceSearchActivity;
import com.zalriro.squashspark.spark.MySparkActivity;
import com.zalriro.squashspark.utils.SharedPrefs;
import com.zalriro.squashspark.utils.UnitConverter;
import com.zalriro.squashspark.view.FontTextView;
import com.zalriro.squashspark.view.TitleBar;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RealTimeFragment extends BaseFragment implements MediaPlayer.OnCompletionListener {
    @BindView(R.id.strong)
    FontTextView strong;
    @BindView(R.id.speed)
    FontTextView speed;
    @BindView(R.id.time)
    FontTextView time;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    /**
     * Created lazily by initUnityPlayer, either from initData or from resumeUnity if it is still
     * null.
     */
    private MyUnityPlayer unityPlayer;
    private Gson gson = new Gson();
    /**
     * Unity game object that receives every UnitySendMessage call in this class.
     */
    private String receiverName = "MsgReceiver";
    private ThreeDBean threeDBean = new ThreeDBean();
    @BindView(R.id.tv_swing_index)
    TextView tvSwingIndex;
    @BindView(R.id.tv_speed_unit)
    TextView tvSpeedUnit;
    @BindView(R.id.linechart)
    LineChart linechart;
    /**
     * Multiplier read from the "racquet" preference (default 0.16); it scales both the header
     * strength and the per-sample acceleration magnitude.
     */
    private float calibration;
    TitleBar titleBar2;
    private SettingsStore unitSettings;

    /**
     * Index 0 is R.raw.speed and index n (1..330) is the id of raw resource s_n, or 0 when no such
     * resource exists.
     */
    private ArrayList<Integer> rawResourceIds;
    private MediaPlayer mediaPlayer;
    private Handler messageHandler;
    /**
     * Number of clips played from queue in the current chain; the handler compares it with
     * queue.size() to decide when to stop.
     */
    protected int playIndex = 0;
    /**
     * While true, onCompletion posts nothing, so no further clip is chained.
     */
    private boolean playbackStopped = true;
    /**
     * Speed from the last swing header, already unit-converted; resetPlayQueue puts it in queue as
     * the index of the clip to speak.
     */
    private int lastSpeed = 0;
    List<Integer> queue = new ArrayList<>();
    private boolean soundEnabled = true;

    /**
     * Applies chart styling only; data is supplied later by updateChartData.
     */
    private void setup_chart(LineChart mChart) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //是否画坐标轴
        xAxis.setDrawAxisLine(false);
        //是否画网格
        xAxis.setDrawGridLines(false);
        // 是否显示标签
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(Color.parseColor("#F5FF0A"));

        YAxis yAxisR = mChart.getAxisRight();
        // Forces exactly five evenly spaced labels on each Y axis.
        yAxisR.setLabelCount(5, true);
        yAxisR.setDrawAxisLine(false);
        yAxisR.setDrawGridLines(true);
        yAxisR.setDrawLabels(true);
        // Dash pattern: 10 px drawn, 5 px gap, repeated.
        yAxisR.setGridDashedLine(new DashPathEffect(new float[]{10,
                5, 10, 5}, 0));
        yAxisR.setGridColor(Color.parseColor("#a5a9ae"));
        yAxisR.setTextColor(Color.parseColor("#a5a9ae"));

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setLabelCount(5, true);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(true);
        yAxis.setDrawLabels(true);
        yAxis.setGridDashedLine(new DashPathEffect(new float[]{10,
                5, 10, 5}, 0));
        yAxis.setGridColor(Color.parseColor("#a5a9ae"));
        yAxis.setTextColor(Color.parseColor("#a5a9ae"));
        // 以下这两句是设置NoDataText的，也就是当LineChart么有数据的时候，显示什么。
        mChart.setNoDataText("");
        Description description = new Description();
        description.setText("");
        mChart.setDescription(description);
        mChart.getAxisLeft().setEnabled(true);
        mChart.getAxisRight().setEnabled(true);
        mChart.getDescription().setEnabled(true);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.animateY(1000);


    }

    /**
     * Samples for one swing; the event handler copies them into threeDBean.data and then clears
     * this list.
     */
    private List<ThreeDBean.Data> list = new ArrayList<>();

    /**
     * Decodes one payload packet. Bytes 3-6 are signed bytes divided by 100, so byte 50 becomes
     * "0.5". Byte pairs 7-12 give gx, gy, gz, and pairs 13-18 give ax, ay, az, each divided by 4
     * with integer truncation. Byte 19 is the swing index.
     */
    private void addEntry(byte[] data) {
        ThreeDBean.Data dd = threeDBean.new Data();
        int q0 = data[3];
        int q1 = data[4];
        int q2 = data[5];
        int q3 = data[6];
        dd.q1 = Float.toString(q0 / 100.0f);
        dd.q2 = Float.toString(q1 / 100.0f);
        dd.q3 = Float.toString(q2 / 100.0f);
        dd.q4 = Float.toString(q3 / 100.0f);
        int gx = BleByteUtils.toInt(data[7], data[8]);
        int gy = BleByteUtils.toInt(data[9], data[10]);
        int gz = BleByteUtils.toInt(data[11], data[12]);
        int ax = BleByteUtils.toInt(data[13], data[14]);
        ax = ax / 4;
        int ay = BleByteUtils.toInt(data[15], data[16]);
        ay = ay / 4;
        int az = BleByteUtils.toInt(data[17], data[18]);
        az = az / 4;
        byte iswitch = data[19];
        dd.gx = Float.toString(gx);
        dd.gy = Float.toString(gy);
        dd.gz = Float.toString(gz);
        dd.ax = Float.toString(ax);
        dd.ay = Float.toString(ay);
        dd.az = Float.toString(az);
        // Formatting as two hex digits and parsing back gives the unsigned value: byte -1 becomes
        // "FF" and then 255.
        String hex = String.format("%02X", iswitch);
        int swingIndex = Integer.parseInt(hex, 16);
        dd.iwitch = Integer.toString(swingIndex);
        // Power is calibration times the length of (4ax, 4ay, 4az). Multiplying by 4 undoes the
        // earlier division except for the truncated remainder. Example: az raw 100 → 25 → 100,
        // with ax = ay = 0 and calibration 0.16, gives 16.
        float racquet = (float) (calibration * Math.sqrt(Float.parseFloat(dd.ax) * 4 * (Float.parseFloat(dd.ax) * 4) + Float.parseFloat(dd.ay) * 4 * (Float.parseFloat(dd.ay) * 4) + Float.parseFloat(dd.az) * 4 * (Float.parseFloat(dd.az) * 4)));
        // Speed uses only gx and gy: gx = 300, gy = 400 gives 500 × 0.049 = 24.5. gz is ignored.
        float direction = (float) (Math.sqrt(Float.parseFloat(dd.gx) * Float.parseFloat(dd.gx) + Float.parseFloat(dd.gy) * Float.parseFloat(dd.gy)) * 0.049);
        // Unit 0 converts to miles and truncates to a whole number, matching the header speed
        // conversion in onEventMainThread.
        if (unitSettings.getUnit() == 0) {
            direction = (int) UnitConverter.kilometersToMiles(direction);
        }
        // t is the X position of the sample within the swing; the event handler resets it to 0
        // after each swing.
        powerEntries.add(new Entry(t, racquet));
        speedEntries.add(new Entry(t, direction));
        list.add(dd);
        ++t;
    }

    /**
     * Next X value for chart entries, advanced once per decoded packet.
     */
    private int t = 0;

    public static RealTimeFragment newInstance() {
        RealTimeFragment fragment = new RealTimeFragment();
        return fragment;
    }

    /**
     * Inserts the Unity view at child index 0, so it sits beneath any other children of
     * framelayout. If framelayout is null, the player is created but not attached.
     */
    private void initUnityPlayer() {
        // 初始化 Unity:
        unityPlayer = new MyUnityPlayer(getActivity());
        // 设置 UnityPlayer 窗口属性参数:
        int glesMode = unityPlayer.getSettings().getInt("gles_mode", 1);
        unityPlayer.init(glesMode, false);
        // 获取 UnityPlayer 窗口参数:
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (framelayout != null)
            framelayout.addView(unityPlayer.getView(), 0, lp);

        sendUnityMessage("U3dReturnToSingle", "");
    }

    /**
     * Runs on every resume. The trail settings are sent one second later through a fresh Handler,
     * and command 0x27 is sent only when a BLE connection object exists.
     */
    private void resumeUnity() {
        if (unityPlayer == null) {
            initUnityPlayer();
        }
        unityPlayer.windowFocusChanged(true);
        unityPlayer.resume();
        sendUnityMessage("U3dGetPracticeData", "");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage(receiverName, "U3dSetTrailMaxSpeed", "250");
                UnityPlayer.UnitySendMessage(receiverName, "U3dSingleShowKeyPoint", "false");
                UnityPlayer.UnitySendMessage(receiverName, "U3dSetPlayBarState", "true");
                UnityPlayer.UnitySendMessage(receiverName, "U3dSetTrailSpeedColor", "0,0,255,240,255");
                UnityPlayer.UnitySendMessage(receiverName, "U3dSetTrailSpeedColor", "1,217,255,16,255");
                UnityPlayer.UnitySendMessage(receiverName, "U3dSetTrailSpeedColor", "2,255,86,0,255");
            }
        }, 1000);

        if (SquashApplication.getInstance().bleServer.connection != null) {
            SquashApplication.getInstance().bleServer.sendCommand((byte) 0x27);
        } else {
            Log.e("error", "=================null");
        }
    }

    /**
     * Builds 331 ids in total: the intro clip followed by s_1 to s_330. getIdentifier yields 0 for
     * a missing name, and playAudioClip skips those.
     */
    private void initAudioPlayer() {
        // Initialize audio clips
        rawResourceIds = new ArrayList<Integer>();
        String packageName = getActivity().getPackageName();

        rawResourceIds.add(R.raw.speed);
        for (int i = 1; i < 331; ++i) {
            String track_file_name = "s_" + i;
            int resourceId = getResources().getIdentifier(track_file_name, "raw", packageName);
            rawResourceIds.add(resourceId);
        }


        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
    }

    /**
     * Plays a specific audio clip
     */
    private void playAudioClip(MediaPlayer player, int ball) {
        try {
            player.reset();
        } catch (Exception e) {
            return;
        }
        AssetFileDescriptor clip = null;
        if (isAdded() && ball >= 0 && ball < rawResourceIds.size() && rawResourceIds.get(ball) != 0) {
            clip = getResources().openRawResourceFd(rawResourceIds.get(ball));
        }

        if (clip != null) {
            try {
                player.setDataSource(clip.getFileDescriptor(), clip.getStartOffset(), clip.getLength());
                // The descriptor is closed once the player has taken the data source; prepare runs
                // afterwards on the player's own copy.
                clip.close();
                player.prepare();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.start();
        }
    }

    /**
     * Leaves exactly one entry, lastSpeed, which is the single clip the handler plays after the
     * intro.
     */
    private void resetPlayQueue() {
        queue.clear();
        queue.add(lastSpeed);
    }

    /**
     * The handler is created on the thread that calls initData, so message 8 and the resulting
     * playback run there.
     */
    private void initMessageHandler() {
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 8:
                        //"Next clip"
                        if (playIndex < queue.size()) {
                            playAudioClip(mediaPlayer, queue.get(0));
                            playIndex++;
                        } else {
                            playIndex = 0;
                            playbackStopped = true;
                        }
                        break;
                }
            }
        };
    }

    /**
     * Power is drawn against the right axis and speed against the left axis.
     */
    ArrayList<Entry> powerEntries = new ArrayList<>();
    ArrayList<Entry> speedEntries = new ArrayList<>();

    /**
     * Builds fresh datasets from both entry lists and replaces the chart data on each call.
     */
    private void updateChartData() {
        float luoquan = 10f;
        LineDataSet dataSet = new LineDataSet(powerEntries, "");
        dataSet.setCubicIntensity(0.2f);
        dataSet.setDrawFilled(true);
        dataSet.setLineWidth(2f);
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        dataSet.setColor(Color.parseColor("#ea4947"));
        dataSet.setHighLightColor(Color.WHITE);
        dataSet.setFillAlpha(100);
        dataSet.setFillDrawable(getResources().getDrawable(R.drawable.shape_gradient_power_linechart));
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // 设置图标下边距
                return -luoquan;
            }

        });

        LineDataSet dataSet2 = new LineDataSet(speedEntries, "");
        dataSet2.setCubicIntensity(0.2f);
        dataSet2.setDrawFilled(true);
        dataSet2.setLineWidth(2f);
        dataSet2.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet2.setDrawValues(false);
        dataSet2.setDrawCircles(false);
        dataSet2.setColor(Color.parseColor("#ffffff"));
        dataSet2.setHighLightColor(Color.WHITE);
        dataSet2.setFillAlpha(100);
        dataSet2.setFillDrawable(getResources().getDrawable(R.drawable.shape_gradient_speed_linechart));
        dataSet2.setDrawHorizontalHighlightIndicator(false);
        dataSet2.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // 设置图标下边距
                return -luoquan;
            }

        });
        LineData lineData = new LineData(dataSet, dataSet2);
        linechart.setData(lineData);
        linechart.animateX(500);

    }

    void sendUnityMessage(String method, String paramer) {
        UnityPlayer.UnitySendMessage(receiverName, method, paramer);
    }

    /**
     * Toggles sound. Turning it off stops and resets the player, leaving it idle, and swaps the
     * icon. The flag is checked only when the next swing arrives.
     */
    @Override
    public void onLeftClick() {
        // 声音按钮
        if (soundEnabled) {
            mediaPlayer.stop();

            try {
                mediaPlayer.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            mediaPlayer.seekTo(0);
            mediaPlayer.reset();
            soundEnabled = false;
            titleBar2.setImageLeft(R.drawable.close_sound);
        } else {
            soundEnabled = true;
            titleBar2.setImageLeft(R.drawable.open_sound);
        }

    }

    /**
     * Goes to MySparkActivity when a connection exists and BleProtocolManager.enabled is set;
     * otherwise it goes to device search.
     */
    @Override
    public void onRightClick() {
        if (SquashApplication.getInstance().bleServer.connection != null && BleProtocolManager.enabled) {
            Intent intent = new Intent(getActivity(), MySparkActivity.class);
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), DeviceSearchActivity.class);
            getActivity().startActivity(intent);

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_realtime;
    }

    /**
     * The speed label follows the same unit setting that selects miles conversion for displayed
     * and spoken speeds.
     */
    @Override
    protected void initView() {
        initTitleBar(getString(R.string.real_time_3d), R.drawable.open_sound, R.drawable.ic_spark_gray);
        titleBar2 = getTitleBar();

        SharedPrefs prefs = SharedPrefs.getInstance(SquashApplication.getInstance());
        calibration = prefs.getFloat("racquet", 0.16f);
        setup_chart(linechart);
        unitSettings = new SettingsStore(getContext());
        if (unitSettings.getUnit() == 0) {
            tvSpeedUnit.setText(R.string.best_result_speed);
        } else {
            tvSpeedUnit.setText(R.string.best_result_speed_km);
        }
    }


    /**
     * The handler must exist before the media player can complete a clip, because onCompletion
     * posts to it.
     */
    @Override
    protected void initData() {
        initUnityPlayer();
        initMessageHandler();
        playbackStopped = false;
        initAudioPlayer();
    }

    /**
     * Posts message 8 instead of playing directly, so the next clip starts from the handler's
     * thread.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Audio clip has finished playing
        if (!playbackStopped) {
            messageHandler.sendEmptyMessage(8);

        }
    }

    /**
     * Releases the Unity player and media player; mediaPlayer is set to null after release.
     */
    @Override
    public void onDestroy() {
        if (unityPlayer != null) {
            unityPlayer.quit();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();

    }

    /**
     * Only type 7 with state 1 is handled: a finished single swing whose header and payloads are
     * in the current session.
     */
    @Subscribe
    public void onEventMainThread(BleEvent event) {
        switch (event.type) {
            case 7:
                //发送单次挥拍数据
                if (event.state == 1) {
                    // Cleared first so the chart shows only this swing.
                    powerEntries.clear();
                    speedEntries.clear();

                    byte[] datas = SquashApplication.getInstance().bleServer.currentSession.getHeader();

                    // Strong
                    int strong = BleByteUtils.toInt(datas[7], datas[8]);
                    // Strength is rounded to two decimals: a raw 500 with calibration 0.16 shows
                    // 80.0.
                    float strongResult = BleByteUtils.round(strong * calibration, 2).floatValue();
                    RealTimeFragment.this.strong.animateFromZero(strongResult);

                    // Speed
                    int speedResult = BleByteUtils.toInt(datas[5], datas[6]);

                    // Time
                    int timeResult = Integer.parseInt(String.format("%02X", datas[9]), 16);

                    // The converted value is also used as lastSpeed, so the spoken clip index is
                    // in the displayed unit.
                    if (unitSettings.getUnit() == 0) {
                        speedResult = (int) UnitConverter.kilometersToMiles(speedResult);

                        RealTimeFragment.this.speed.animateFromCurrent(speedResult);
                    } else {
                        RealTimeFragment.this.speed.animateFromCurrent(speedResult);
                    }
                    // The time byte is read unsigned and shown times 10: byte 12 shows 120.
                    RealTimeFragment.this.time.animateFromCurrent(timeResult * 10);
                    // Begin audio playback

                    if (soundEnabled) {
                        playbackStopped = false;
                        lastSpeed = speedResult;
                        playIndex = 0;
                        resetPlayQueue();
                        playAudioClip(mediaPlayer, 0);
                    }

                    // Every payload must be decoded before the chart is rebuilt and the JSON is
                    // built, because both read the lists that addEntry fills.
                    for (int i = 0; i < SquashApplication.getInstance().bleServer.currentSession.getPayloads().size(); i++) {
                        byte[] data = (byte[]) SquashApplication.getInstance().bleServer.currentSession.getPayloads().get(i);
                        addEntry(data);
                    }
                    // threeDBean.data gets its own copy, so the list.clear() below does not empty
                    // it.
                    threeDBean.data = new ArrayList<>();
                    threeDBean.data.addAll(list);
                    updateChartData();
                    sendUnityMessage("U3dGetPracticeData", gson.toJson(threeDBean));
                    SquashApplication.getInstance().bleServer.sendCommand(new byte[]{0x27, 0x04});
                    // Resets the per-swing state so the next swing starts again at X = 0 with no
                    // old samples.
                    list.clear();
                    t = 0;
                }
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so events are handled only while the fragment
        // is resumed.
        BleEventRegistry.unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        BleEventRegistry.register(this);
        // Registers before resuming Unity, which may also create the Unity player if it does not
        // exist yet.
        resumeUnity();

    }

}
