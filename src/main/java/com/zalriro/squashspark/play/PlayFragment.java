/*
 * Runs one play session. Touching start sends command 36 to the sensor and opens a countdown, and
 * a countdown that completes starts a 250 ms IntervalTicker whose messages PlayHandler turns into
 * the on-screen clock. While the fragment is started, BLE events of type 5 are decoded into
 * DetailBean swing records that update the swing count, top speed and a calorie estimate from
 * calCalories. onStop writes the counters and new swings to SettingsStore and SportDetailDao, and
 * initView reads them back, so a session survives the fragment being rebuilt. Stopping either
 * discards a short session or, through PlayResultDialog and onValueSelected, uploads the swings
 * and clears everything for the next session.
 */
package com.zalriro.squashspark.play;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.blelibrary.bleserver.BleProtocolManager;
import com.zalriro.blelibrary.event.BleEvent;
import com.zalriro.blelibrary.event.BleEventRegistry;
import com.zalriro.blelibrary.utils.AgeCalculator;
import com.zalriro.blelibrary.utils.BleByteUtils;
import com.zalriro.blelibrary.utils.BleValueDecoder;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.auth.init.SportDetailDao;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.bean.PlayBean;
import com.zalriro.squashspark.bean.SportDetailBean;
import com.zalriro.squashspark.data.api.ApiConstants;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.sports.SportsApiImpl;
import com.zalriro.squashspark.dialog.LoadingDialog;
import com.zalriro.squashspark.dialog.NegativeButtonListener;
import com.zalriro.squashspark.dialog.PlayResultDialog;
import com.zalriro.squashspark.dialog.PositiveButtonListener;
import com.zalriro.squashspark.dialog.PromptDialog;
import com.zalriro.squashspark.dialog.DialogValueListener;
import com.zalriro.squashspark.profile.GameInfoActivity;
import com.zalriro.squashspark.profile.GameReportsActivity;
import com.zalriro.squashspark.spark.DeviceSearchActivity;
import com.zalriro.squashspark.spark.MySparkActivity;
import com.zalriro.squashspark.utils.DateUtils;
import com.zalriro.squashspark.utils.Md5Hasher;
import com.zalriro.squashspark.utils.UnitConverter;
import com.zalriro.uikit.toast.UniversalToast;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PlayFragment extends BaseFragment implements View.OnTouchListener, DialogValueListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.tv_game_time)
    TextView tvGameTime;
    @BindView(R.id.tv_total_swing)
    TextView tvTotalSwing;
    @BindView(R.id.tv_fast_swing)
    TextView tvFastSwing;
    @BindView(R.id.tv_total_cal)
    TextView tvTotalCal;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.iv_stop)
    ImageView ivStop;
    @BindView(R.id.iv_pause)
    ImageView ivPause;
    @BindView(R.id.iv_recorder)
    ImageView ivRecorder;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    private String startTime;
    private String endTime;
    /**
     * Every swing of the current session, including swings restored from detailDao; this whole
     * list is serialized to JSON for the upload.
     */
    private List<SportDetailBean.DataBean.DetailBean> sessionDetails;
    /**
     * Only swings received since this fragment was created, which onStop passes to
     * detailDao.saveDetails; restored swings go only into sessionDetails, so they are not handed
     * to the DAO again.
     */
    private List<SportDetailBean.DataBean.DetailBean> newDetails;
    private User user;
    private PlayBean lastPlay;
    /**
     * Suffix for speed labels: "mph" when the stored unit setting is 0 and "kph" otherwise; isMph
     * is true only in the first case.
     */
    private String unit;
    private boolean isMph;
    private int swings = 0;
    /**
     * Highest raw speed value S seen so far, kept unconverted so comparisons stay in the device's
     * units; it is converted only for display when isMph is set.
     */
    private int fastSwing = 0;
    /**
     * Seconds already on the clock before the current ticker started, restored from the store;
     * PlayHandler adds the ticker's count on top of it.
     */
    private int time = 0;
    private float totalCal = 0.0f;//总消耗能量
    private PlayHandler handler;
    private IntervalTicker playTimer;
    private int swingTime = 0;//总击球时间
    private int age = 0;//用户年龄
    private SettingsStore store;
    private SportDetailDao detailDao;
    private SportsApiImpl sportsApi = new SportsApiImpl();
    private String Cal_unit = "kcal";
    private PlayResultDialog dialog;//运动结果界面
    /**
     * All three must be granted before VideoRecordActivity is opened.
     */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private boolean isRecording=false;//是否正在录像

    /**
     * Estimates calories with (baseRate + perKg × weight) × 0.4, choosing the constants by gender
     * ("0" versus any other value) and age band (under 31, 31 to 60, 61 and over), then scales by
     * durtime / 1000 / 60 / 60. Example: gender "0", age 25, weight "60" and durtime 3,600,000
     * give (450 + 14.6 × 60) × 0.4 = 1326 × 0.4 = 530.4. The weight string must parse as a float,
     * or Float.parseFloat throws.
     */
    private float calCalories(int durtime) {
        float perKg = 0.0f;
        float baseRate = 0.0f;
        float cal = 0.0f;
        if (user.getGender().equals("0")) {
            if (age < 31) {
                perKg = 14.6f;
                baseRate = 450;
                cal = (baseRate + perKg * Float.parseFloat(user.getWeight())) * 0.4f * durtime / 1000 / 60 / 60;
            } else if (age < 61) {
                perKg = 8.6f;
                baseRate = 830;
                cal = (baseRate + perKg * Float.parseFloat(user.getWeight())) * 0.4f * durtime / 1000 / 60 / 60;
            } else if (age >= 61) {
                perKg = 10.4f;
                baseRate = 600;
                cal = (baseRate + perKg * Float.parseFloat(user.getWeight())) * 0.4f * durtime / 1000 / 60 / 60;
            }
        } else {
            if (age < 31) {
                perKg = 15.2f;
                baseRate = 680;
                cal = (baseRate + perKg * Float.parseFloat(user.getWeight())) * 0.4f * durtime / 1000 / 60 / 60;
            } else if (age < 61) {
                perKg = 11.5f;
                baseRate = 830;
                cal = (baseRate + perKg * Float.parseFloat(user.getWeight())) * 0.4f * durtime / 1000 / 60 / 60;
            } else if (age >= 61) {
                perKg = 13.4f;
                baseRate = 490;
                cal = (baseRate + perKg * Float.parseFloat(user.getWeight())) * 0.4f * durtime / 1000 / 60 / 60;
            }
        }
        // Going through BigDecimal applies half-up rounding to two decimals to the exact value of
        // cal before it is turned back into a float.
        BigDecimal b = new BigDecimal(cal);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static PlayFragment newInstance() {
        PlayFragment fragment = new PlayFragment();
        return fragment;
    }

    /**
     * Discards the session without making a report. It zeroes the counters, clears both swing
     * lists, shows only the start button and rewinds the ticker if one exists. stop() calls it
     * when the user declines the short-session prompt.
     */
    private void reset() {
        swings = 0;
        fastSwing = 0;
        time = 0;
        totalCal = 0.0f;
        startTime = "";
        endTime = "";
        tvGameTime.setText(DateUtils.formatDuration(time));
        tvFastSwing.setText(fastSwing + unit);
        tvTotalCal.setText(totalCal + Cal_unit);
        tvTotalSwing.setText(swings + "");
        swingTime = 0;
        sessionDetails.clear();
        newDetails.clear();
        // Wiping the stored details means initView will not restore this session later.
        detailDao.deleteAll();
        tvStart.setVisibility(View.VISIBLE);
        ivStop.setVisibility(View.INVISIBLE);
        ivPause.setVisibility(View.INVISIBLE);
        ivLock.setVisibility(View.INVISIBLE);
        if (playTimer != null)
            playTimer.reset();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_play;
    }


    @Override
    protected void initView() {
        initTitleBar(getString(R.string.play), R.drawable.ic_date, R.drawable.ic_sensor);
        setTitleBackground(R.color.colorMain);
        setTitleColor2(Color.BLACK);
        // Age is computed once here and reused by every calCalories call.
        user = UserDao.getInstance(getActivity()).getUser();
        age = AgeCalculator.calculateAge(user.getBirthday());
        // Start is handled by a touch listener rather than a click binding, so onTouch can pass
        // the raw touch position to CountdownActivity.
        tvStart.setOnTouchListener(this);
        handler = new PlayHandler(this);
        store = new SettingsStore(getContext());
        detailDao = SportDetailDao.getInstance(getContext());
        newDetails = new ArrayList<>();
        if (store.getUnit() == 0) {
            unit = "mph";
            isMph = true;
        } else {
            unit = "kph";
        }
        // A null result from getDetails is replaced by a fresh empty list.
        sessionDetails = detailDao.getDetails() == null ? new ArrayList<>() : detailDao.getDetails();
        // Stored details mean a session was interrupted. The counters come back from
        // SettingsStore, the swing count equals the number of stored details, and the screen shows
        // the paused state (play icon) without a running ticker, so pause() must create one before
        // play continues.
        if (sessionDetails.size() > 0) {
            swings = sessionDetails.size();
            startTime = store.getStartTime();
            time = store.getPlayDuration();
            fastSwing = store.getMaxSpeed();
            swingTime = store.getSwingsTime();
            // Calories are not stored; they are recomputed from the restored swing time.
            tvTotalCal.setText(calCalories(swingTime) + Cal_unit);
            tvGameTime.setText(DateUtils.formatDuration(time));
            if (isMph) {
                // The restored top speed is in raw units and is converted the same way the BLE
                // handler converts it.
                int fast = (int) UnitConverter.kilometersToMilesRounded(fastSwing);
                tvFastSwing.setText(fast + unit);
            } else
                tvFastSwing.setText(fastSwing + unit);

            tvTotalSwing.setText(swings + "");
            tvStart.setVisibility(View.INVISIBLE);
            ivPause.setVisibility(View.VISIBLE);
            ivStop.setVisibility(View.VISIBLE);
            ivPause.setImageResource(R.drawable.ic_play);
        }
        // The result dialog reports the user's choice through onValueSelected, and
        // setCancelable(false) stops Back or an outside tap from dismissing it.
        dialog = PlayResultDialog.newInstance();
        dialog.setOnDialogSelectedValueListener(this);
        dialog.setCancelable(false);
    }

    @Override
    protected void initData() {
    }


    @OnClick(R.id.iv_lock)
    public void lock() {
        // Opens LockScreenActivity with a fade in and fade out in place of the default transition.
        Intent intent = new Intent(getActivity(), LockScreenActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 5 matches the countdown started in onTouch. Only a countdown that ran to its
        // end starts the session animations and the timer; Back puts the start button back.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            ivLock.setVisibility(View.VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(500);
            animation.setInterpolator(new AccelerateInterpolator());
            ivLock.setAnimation(animation);
            animation.start();
            ivStop.setVisibility(View.VISIBLE);
            ivPause.setVisibility(View.VISIBLE);
            // Pause slides in from half the parent's width to the right and stop from half to the
            // left, both ending at their laid-out positions over 500 ms.
            TranslateAnimation pauseAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f
            );
            pauseAnimation.setInterpolator(new AccelerateInterpolator());
            pauseAnimation.setDuration(500);
            ivPause.setAnimation(pauseAnimation);
            TranslateAnimation stopAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.5f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f
            );
            stopAnimation.setInterpolator(new AccelerateInterpolator());
            stopAnimation.setDuration(500);
            ivStop.setAnimation(stopAnimation);
            pauseAnimation.start();
            stopAnimation.start();
            // A ticker left paused by an earlier session is resumed; otherwise a new one is
            // created that ticks every 250 ms into handler.
            if (playTimer != null) {
                playTimer.resume();
            } else {
                playTimer = new IntervalTicker(handler, 250);
                playTimer.start();
            }

        } else if (requestCode == 5) {
            tvStart.setVisibility(View.VISIBLE);
            BleProtocolManager.getInstance().requestSyncInfo();
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Stopping the ticker and clearing queued messages keeps a pending tick from reaching the
        // handler once the fragment is gone.
        if (playTimer != null) {
            playTimer.stop();
            playTimer = null;
        }
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    /**
     * Only events of type 5 with state 1 are handled; every other event is ignored. The swing is
     * read from bleServer.currentInfo, not from the event, so that packet must already hold the
     * swing being reported. Bytes used: 3 to 14, with the status bits in byte 10.
     */
    @Subscribe
    public void onEventMainThread(BleEvent event) {
        switch (event.type) {
            case 5:
                if (event.state == 1) {
                    SportDetailBean.DataBean.DetailBean bean = new SportDetailBean.DataBean.DetailBean();
                    //当前展示的数据
                    byte[] bytes = SquashApplication.getInstance().bleServer.currentInfo.getData();
                    // Status bit layout: 0 to 2 form AR, 3 is AH, 4 is UD, 5 is FB, and 6 to 7
                    // form D.
                    byte[] status = BleByteUtils.toBits(bytes[10]);//状态位

                    //str就代表传感器的加速度档位
                    String str = status[0] + "" + status[1] + "" + status[2];
                    // Reads bits 0 to 2 as a three-bit binary number, e.g. "101" gives 5; "111"
                    // and any other string fall through to 7.
                    int AR = str.equalsIgnoreCase("000") ?
                            0 : str.equalsIgnoreCase("001") ?
                            1 : str.equalsIgnoreCase("010") ?
                            2 : str.equalsIgnoreCase("011") ?
                            3 : str.equalsIgnoreCase("100") ?
                            4 : str.equalsIgnoreCase("101") ?
                            5 : str.equalsIgnoreCase("110") ?
                            6 : 7;
                    str = status[6] + "" + status[7];
                    // Bits 6 to 7 map "00" to 0, "01" to 1 and "10" to 2; "11" leaves D at 0.
                    int D = 0;
                    if (str.equals("00"))
                        D = 0;
                    else if (str.equals("01"))
                        D = 1;
                    else if (str.equals("10"))
                        D = 2;
                    int S = BleByteUtils.toInt(bytes[4], bytes[5]);
                    int energy = BleByteUtils.toInt(bytes[6], bytes[7]);
                    // Formatting as two hex digits and parsing back yields the byte's unsigned
                    // value, e.g. byte -1 becomes "FF", then 255.
                    bean.AT = Integer.parseInt(String.format("%02X", bytes[3]), 16) + "";//击打类型
                    bean.AH = status[3] + "";//是否击打到
                    bean.AR = AR + "";//加速度档位
                    bean.S = S + "";//速度值
                    bean.ST = BleValueDecoder.decode(bytes[8]) * 10 + "";//击球时间
                    // The energy field arrives in tenths, e.g. 123 is stored as 12.3.
                    bean.N = BleByteUtils.round(energy / 10.0f, 1) + "";//消耗能量值
                    bean.HT = BleValueDecoder.decode(bytes[9]) * 10 + "";//上次击球与这次的时间间隔
                    bean.FB = status[5] + "";//是否前后摇摆
                    bean.D = D + "";//是否上下移动
                    bean.UD = status[4] + "";//是否上下转动
                    bean.TP = BleByteUtils.toInt(bytes[11], bytes[12], bytes[13], bytes[14]) + "";//路程
                    bean.I = swings + "";//次数
                    swings++;
                    // The comparison uses the raw S; with isMph set, a new top speed is shown as
                    // kilometersToMilesRounded(S) plus "mph".
                    if (S > fastSwing) {
                        int maxSpeed = 0;
                        if (isMph) {
                            maxSpeed = (int) UnitConverter.kilometersToMilesRounded(S);
                        } else
                            maxSpeed = S;
                        tvFastSwing.setText(maxSpeed + unit);
                        fastSwing = S;
                    }
                    // Swing time accumulates from the ST string, and the calorie label is
                    // recomputed from the running total on every swing.
                    swingTime += Integer.parseInt(bean.ST);
                    tvTotalSwing.setText(swings + "");
                    tvTotalCal.setText(calCalories(swingTime) + Cal_unit);
                    // newDetails feeds the next save in onStop, and sessionDetails feeds the
                    // upload.
                    newDetails.add(bean);
                    sessionDetails.add(bean);
                }
                break;
        }


    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Registering here and unregistering in onStop means swings are recorded only while the
     * fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        BleEventRegistry.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The duration is parsed back from the clock text, so the stored value is the time last
        // shown, and initView later restores it into time.
        store.setSwingsTime(swingTime);
        store.setPlayDuration(DateUtils.parseDurationSeconds(tvGameTime.getText().toString(), ":"));
        store.setMaxSpeed(fastSwing);
        store.setStartTime(startTime);
        // Only swings gathered since creation are saved, because restored ones are already in the
        // DAO.
        if (newDetails.size() > 0)
            detailDao.saveDetails(newDetails);
        BleEventRegistry.unregister(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN on the start view counts. The report icon is hidden first, whether or
        // not a sensor is connected.
        if (event.getAction() == MotionEvent.ACTION_DOWN && v.getId() == R.id.tv_start) {
            if (ivReport.getVisibility() == View.VISIBLE)
                ivReport.setVisibility(View.INVISIBLE);
            if (SquashApplication.getInstance().bleServer.connection == null) {
                UniversalToast.makeText(getContext(), getString(R.string.please_connect), 0, 0).setGravity(Gravity.CENTER, 0, 0).show();
            } else {
                // Counters are zeroed and the start timestamp is taken before the countdown runs,
                // so startTime is the moment of the touch.
                swings = 0;
                fastSwing = 0;
                time = 0;
                startTime = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                BleProtocolManager.getInstance().sendCommand((byte) 36);
                tvStart.setVisibility(View.GONE);
                Intent intent = new Intent(getActivity(), CountdownActivity.class);
                intent.putExtra("x", (int) event.getRawX());
                intent.putExtra("y", (int) event.getRawY());
                // Request code 5 routes the countdown's result back to onActivityResult.
                startActivityForResult(intent, 5);
            }

        }
        // Returning false leaves the touch unconsumed.
        return false;
    }

    /**
     * 暂停
     */
    @OnClick(R.id.iv_pause)
    public void pause() {
        // A running ticker is paused and a sync is requested. A paused ticker resumes and the
        // device gets command 36 again. With no ticker (a session restored in initView), a
        // connected sensor is required before a new ticker starts. The icon shows play while
        // paused and pause while running.
        if (playTimer != null) {
            if (playTimer.isActive()) {
                playTimer.pause();
                BleProtocolManager.getInstance().requestSyncInfo();
                ivPause.setImageResource(R.drawable.ic_play);
            } else {
                playTimer.resume();
                BleProtocolManager.getInstance().sendCommand((byte) 36);
                ivPause.setImageResource(R.drawable.ic_puase);
            }
        } else {
            if (SquashApplication.getInstance().bleServer.connection == null) {
                UniversalToast.makeText(getContext(), getString(R.string.please_connect), 0, 0).setGravity(Gravity.CENTER, 0, 0).show();
            } else {
                ivPause.setImageResource(R.drawable.ic_puase);
                playTimer = new IntervalTicker(handler, 250);
                playTimer.start();
                BleProtocolManager.getInstance().sendCommand((byte) 36);
            }
        }
    }

    @AfterPermissionGranted(102)
    private void methodRequiresPermission() {
        if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
            isRecording=true;
            Intent intent = new Intent(getActivity(), VideoRecordActivity.class);
            getActivity().startActivity(intent);
        } else {
            isRecording = false;
            EasyPermissions.requestPermissions(this, "", 102, permissions);
        }
    }

    @OnClick(R.id.iv_recorder)
    public void record() {
        methodRequiresPermission();
    }

    /**
     * Clears the session after a successful upload. Unlike reset, it also shows the report icon,
     * which opens lastPlay, and it cancels the entrance animations on the three buttons.
     */
    private void resetAll() {
        sessionDetails.clear();
        ivReport.setVisibility(View.VISIBLE);
        tvStart.setVisibility(View.VISIBLE);
        swings = 0;
        fastSwing = 0;
        time = 0;
        totalCal = 0.0f;
        startTime = "";
        endTime = "";
        swingTime=0;
        newDetails.clear();
        detailDao.deleteAll();
        tvGameTime.setText(DateUtils.formatDuration(time));
        tvFastSwing.setText(fastSwing + unit);
        tvTotalCal.setText(totalCal + Cal_unit);
        tvTotalSwing.setText(swings + "");
        ivPause.clearAnimation();
        ivStop.clearAnimation();
        ivLock.clearAnimation();
        ivPause.setVisibility(View.INVISIBLE);
        ivStop.setVisibility(View.INVISIBLE);
        ivLock.setVisibility(View.INVISIBLE);
        if (playTimer != null)
            playTimer.reset();
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Once all are granted, the @AfterPermissionGranted(102) method opens the recorder.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        return false;
    }

    @OnClick(R.id.iv_stop)
    public void stop() {
        // Acts only when a ticker exists, so a session restored in initView must be resumed
        // through pause() before it can be stopped. It pauses the clock, stamps endTime and asks
        // the sensor to sync, then branches on the swing count.
        if (playTimer != null) {
            playTimer.pause();//暂停计时
            endTime = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            BleProtocolManager.getInstance().requestSyncInfo();
            // With fewer than 20 swings (19, say), the prompt's negative button discards the
            // session through reset and its positive button resumes play.
            if (swings < 20) {
                PromptDialog d = PromptDialog.newInstance(getString(R.string.report_no));
                d.show(getFragmentManager(), null);
                d.setNegativeButtonClickListener(new NegativeButtonListener() {
                    @Override
                    public void onNegativeClick() {
                        d.dismiss();
                        reset();
                    }
                });
                d.setPositiveButtonClickListener(new PositiveButtonListener() {
                    @Override
                    public void onPositiveClick() {
                        d.dismiss();
                        playTimer.resume();
                        BleProtocolManager.getInstance().sendCommand((byte) 36);
                        ivPause.setImageResource(R.drawable.ic_puase);
                    }
                });
            } else {
                // With 20 or more swings, the result dialog's negative button resumes play, and
                // its value choices arrive in onValueSelected.
                dialog.show(getFragmentManager(), "");
                dialog.setNegativeButtonClickListener(new NegativeButtonListener() {
                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                        playTimer.resume();
                        ivPause.setImageResource(R.drawable.ic_puase);
                        BleProtocolManager.getInstance().sendCommand((byte) 36);
                    }
                });
            }
        }
    }
    @OnClick(R.id.iv_report)
    public void report(){
        // lastPlay is set by the upload response in onValueSelected, and the report icon becomes
        // visible only through resetAll after a successful upload.
        startActivity(new Intent(getActivity(), GameInfoActivity.class).putExtra("playID",lastPlay.ID));
    }

    @Override
    public void onRightClick() {
        // The right title icon opens the sensor page when connected and device search otherwise.
        if (SquashApplication.getInstance().bleServer.connection != null) {
            startActivity(new Intent(getActivity(), MySparkActivity.class));
        } else {
            startActivity(new Intent(getActivity(), DeviceSearchActivity.class));
        }
    }

    @Override
    public void onLeftClick() {
        // The left title icon opens the list of game reports.
        startActivity(new Intent(getActivity(), GameReportsActivity.class));
    }

    @Override
    public void onValueSelected(String... values) {
        dialog.dismiss();
        // A first value of "2" only closes the dialog and leaves the session paused. Any other
        // value is passed to uploadPlay along with the start and end times, the clock's seconds
        // and every session swing as JSON.
        if (!values[0].equals("2")) {
            String url = Md5Hasher.buildSignedUrl("SportCon/uploadPlay", user.getToken(), user.getID());
            LoadingDialog loadingDialog = LoadingDialog.newInstance();
            loadingDialog.show(getFragmentManager(), null);
            loadingDialog.setCancelable(true);
            sportsApi.uploadPlay(url, startTime, endTime, DateUtils.parseDurationSeconds(tvGameTime.getText().toString(), ":") + "", values[0]
                    , new Gson().toJson(sessionDetails), new IApiCallbackListener() {
                        @Override
                        public void onFailure(String errCode, String errDesc) {
                            loadingDialog.dismiss();
                            UniversalToast.makeText(getContext(), errDesc, 0, 0).setGravity(Gravity.CENTER, 0, 0).show();
                        }

                        @Override
                        public void onSuccess(Object object) {
                            // The cast expects the API to deliver an ApiResponse<PlayBean> here.
                            onResponse((ApiResponse<PlayBean>) object);
                        }

                        public void onResponse(ApiResponse<PlayBean> response) {
                            loadingDialog.dismiss();
                            // The toast appears for any response, but the session is cleared only
                            // when ret equals RESPONSE_OK.
                            lastPlay = response.errDesc;
                            UniversalToast.makeText(getContext(), getString(R.string.report_generated), 0, 1).showSuccess();
                            if (response.ret == ApiConstants.RESPONSE_OK) {
                                resetAll();
                            }
                        }
                    });
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * created it in initView. It reaches the fragment only through a weak reference, so queued
     * ticks do not keep the fragment alive. what 0 updates the clock and what 1 shows the lock
     * button.
     */
    private static class PlayHandler extends Handler {
        //持有PlayFragment的弱引用,GC回收时会被回收掉.
        private final WeakReference<PlayFragment> mFragment;

        public PlayHandler(PlayFragment fragment) {
            mFragment = new WeakReference<PlayFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final PlayFragment fragment = mFragment.get();
            if (fragment == null) {
                return; // 如果已经回收或者等待回收，就不再处理消息
            }
            switch (msg.what) {
                case 0:
                    // arg1 is divided by 4 with integer division, e.g. restored time 30 with arg1
                    // 10 shows formatDuration(30 + 2) = formatDuration(32).
                    int time = msg.arg1;
                    if (fragment.tvGameTime != null) {
                        fragment.tvGameTime.setText(DateUtils.formatDuration(fragment.time + (time / 4)));
                    }
                    break;
                case 1:
                    fragment.ivLock.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


}
