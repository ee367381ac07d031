/*
 * Runs a swing-training session fed by BLE events. The user picks a stroke category and a target
 * count on the ruler, then starts the session: this sends a start command, starts a one-second
 * clock and locks the ruler. Each accepted event of type 5 in state 1 is decoded from the current
 * info bytes into a detail record, until the count reaches the ruler's value. Reaching the target
 * stops the clock, enables the report button and asks for a sync. The report button uploads the
 * records with the category and the duration read back from the clock text, then opens the detail
 * screen with the server's report. Category and target are saved to shared preferences when the
 * screen is destroyed and read back in onCreate, and a wake lock keeps the screen bright while it
 * is in front.
 */
package com.zalriro.squashspark.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.blelibrary.bleserver.BleProtocolManager;
import com.zalriro.blelibrary.event.BleEvent;
import com.zalriro.blelibrary.event.BleEventRegistry;
import com.zalriro.blelibrary.utils.BleByteUtils;
import com.zalriro.blelibrary.utils.BleValueDecoder;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.bean.SportDetailBean;
import com.zalriro.squashspark.bean.TrainReportBean;
import com.zalriro.squashspark.d.TrainRecord;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.sports.SportsApiImpl;
import com.zalriro.squashspark.dialog.DialogValueListener;
import com.zalriro.squashspark.dialog.LoadingDialog;
import com.zalriro.squashspark.dialog.NegativeButtonListener;
import com.zalriro.squashspark.dialog.PositiveButtonListener;
import com.zalriro.squashspark.dialog.PromptDialog;
import com.zalriro.squashspark.dialog.SelectCategoryDialog;
import com.zalriro.squashspark.utils.DateUtils;
import com.zalriro.squashspark.utils.Md5Hasher;
import com.zalriro.squashspark.utils.SharedPrefs;
import com.zalriro.squashspark.view.ArcProgressBar;
import com.zalriro.squashspark.view.RulerView;
import com.zalriro.squashspark.view.a.CoordinatePoint;
import com.zalriro.squashspark.view.a.ZoneLayout;
import com.zalriro.uikit.toast.UniversalToast;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.ex.DbException;

public class TrainActivity extends BaseActivity {
    //==================================BIND========================================//
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_choose)
    ImageView tvChoose;
    @BindView(R.id.train_time)
    TextView trainTime;
    @BindView(R.id.train_progress)
    ArcProgressBar trainProgress;
    @BindView(R.id.tv_train_swings)
    TextView tvTrainSwings;
    @BindView(R.id.tv_train_target)
    TextView tvTrainTarget;
    @BindView(R.id.train_report)
    Button trainReport;
    @BindView(R.id.train_scale_ruler)
    RulerView trainScaleRuler;
    @BindView(R.id.train_lets_go)
    Button trainLetsGo;

    private User user;
    /**
     * Records of the current session, in the order they arrive. They are sent as JSON by
     * onReportClick and cleared on start, by resetUi and by resetTraining.
     */
    private List<SportDetailBean.DataBean.DetailBean> swing_detail = new ArrayList<>();
    /**
     * Count of accepted swings. onEventMainThread compares it with the ruler value to stop
     * collecting, and it is set back to 0 on start and in resetTraining.
     */
    private int swing_nums = 0;
    /**
     * Defaults used when no category was saved. Together with sportType it chooses commandType and
     * the stroke codes sent on upload.
     */
    private String foreBack = "FOREHAND";
    private String sportType = "DROP";
    /**
     * Set to null once cancelled, so that letsGoOnClick builds a fresh Timer for the next session.
     */
    private Timer timer;
    /**
     * Taken from elapsedRealtime, so the clock counts time since boot and is not moved by changes
     * to the wall clock.
     */
    private long startTime;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    //判断是否开始训练，false没有开始，true正在训练
    private boolean is_training;
    private boolean hasResult = false;

    //下发训练方式
    private int commandType = 1;

    /**
     * The TimerTask runs on the Timer's own thread, so it posts the formatted time here to set the
     * TextView on the main thread. Messages with a null obj are ignored.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                trainTime.setText((String) msg.obj);
            }
        }
    };

    //生成比分图坐标
    private void fillPositions(SportDetailBean.DataBean.DetailBean swingDetailBean, int ar_type) {
        // Picks a random point between the layout's first zone (logged as the minimum) and its
        // second zone (logged as the maximum) for this swing type. For example, with min x 100 and
        // max x 300, nextInt(200) = 50 and nextFloat = 0.5 give 100 + 25 = 125.
        ZoneLayout zoneLayout = ZoneLayout.forIndex(ar_type);
        CoordinatePoint coordinatePoint1 = zoneLayout.getSecondZone();
        CoordinatePoint coordinatePoint2 = zoneLayout.getFirstZone();
        Random random = new Random();
        Log.e("E/EventBus", "max_x:" + coordinatePoint1.getX() + ",min_x:" + coordinatePoint2.getX());
        Log.e("E/EventBus", "max_y:" + coordinatePoint1.getY() + ",min_y:" + coordinatePoint2.getY());
        // Px and Py are stored as strings, like every other field of the record.
        swingDetailBean.Px = coordinatePoint2.getX() + random.nextInt((int) (coordinatePoint1.getX() - coordinatePoint2.getX())) * random.nextFloat() + "";
        float y = coordinatePoint2.getY();
        // y is built the same way: the minimum plus a random whole-number offset inside the span,
        // scaled by a random fraction.
        float y_max = random.nextInt((int) (coordinatePoint1.getY() - coordinatePoint2.getY())) * random.nextFloat();

        float _py = y + y_max;
        swingDetailBean.Py = _py + "";
    }

    /**
     * Called after a successful upload. It returns the screen to its idle state and deletes all
     * TrainRecord rows; a database failure is only printed.
     */
    private void resetUi() {
        stopTimer();
        trainScaleRuler.setOnTouch(true);
        swing_detail.clear();
        is_training = false;
        trainLetsGo.setText("LET'S GO");
        trainLetsGo.setSelected(false);
        tvTrainSwings.setText("0");
        trainTime.setText("00:00:00");
        trainProgress.setProgress(0);
        trainProgress.setProgressWithAnimation(0);
        trainReport.setSelected(true);
        trainReport.setTextColor(getResources().getColor(R.color.text_gery_50));
        try {
            SquashApplication.getInstance().getDbManager().delete(TrainRecord.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * A cancelled Timer cannot schedule new tasks, so the field is nulled so that the next start
     * creates a new one.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    //==================================OVERRIDE======================================//
    @Override
    public void onLeftClick() {
        // Leaving during a session first asks for confirmation. Confirming closes the screen, and
        // cancelling only closes the dialog.
        if (is_training) {
            final PromptDialog promptDialog = PromptDialog.newInstance(getString(R.string.training_session));
            promptDialog.show(getSupportFragmentManager(), "");
            promptDialog.setPositiveButtonClickListener(new PositiveButtonListener() {
                @Override
                public void onPositiveClick() {
                    promptDialog.dismiss();
                    finish();
                }
            });
            promptDialog.setNegativeButtonClickListener(new NegativeButtonListener() {
                @Override
                public void onNegativeClick() {
                    promptDialog.dismiss();

                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onRightClick() {
        startActivity(new Intent(this, TrainHistoryActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The left icon leads to onLeftClick and the right icon to onRightClick, which opens the
        // history screen.
        initTitleBar(getString(R.string.train), R.drawable.ic_title_delete, R.drawable.ic_date_gray);
        // The check below treats an empty string or -1 as no saved choice. Missing any of the
        // three falls back to a target of 50 and the default category.
        String tempForeBack = SharedPrefs.getInstance(this).getString("FOREBACK");
        String tempSportType = SharedPrefs.getInstance(this).getString("SPORTTYPE");
        int tempMaxNum = SharedPrefs.getInstance(this).getInt("TARGET");

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Keeps the screen bright while the screen is in front. Because the lock is not reference
        // counted, a single release frees it however many times it was acquired.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "wake");
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        // Moving the ruler updates the target label and the progress bar's maximum, so the arc
        // fills exactly at the chosen count.
        trainScaleRuler.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChanged(int target) {
                tvTrainTarget.setText("/" + target);
                trainProgress.setMax(target);
            }
        });
        // This default branch leaves foreBack, sportType and commandType at their field values
        // (FOREHAND, DROP, 1) and does not call initRuler.
        if (tempForeBack.equals("") || tempSportType.equals("") || tempMaxNum == -1) {
            trainProgress.setMax(50);
            tvTrainTarget.setText("/" + 50);
        } else {
            foreBack = tempForeBack;
            sportType = tempSportType;
            // The same start command as the category dialog gives: DROP 1/2, LOB 3/4, DRIVE 5/6.
            commandType = (sportType.equals("LOB") ? 3 : sportType.equals("DRIVE") ? 5 : 1) + (foreBack.equals("FOREHAND") ? 0 : 1);
            tvCategory.setText(foreBack + " " + sportType);
            trainProgress.setMax(tempMaxNum);
            trainScaleRuler.initRuler(tempMaxNum, 10, 1000, 1);
            tvTrainTarget.setText("/" + tempMaxNum);

        }
        // Its ID and token are read later by onReportClick to sign the upload.
        user = UserDao.getInstance(this).getUser();
        trainReport.setSelected(true);
        trainReport.setTextColor(getResources().getColor(R.color.text_gery_50));
        trainProgress.setProgressWithAnimation(0F);
        trainProgress.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lock is not reference counted, so this single release frees it however many times it
        // was acquired.
        wakeLock.release();
        // These three values are what onCreate reads back on the next visit. The target comes from
        // the ruler, not from the last session.
        SharedPrefs.getInstance(this).putString("FOREBACK", foreBack);
        SharedPrefs.getInstance(this).putString("SPORTTYPE", sportType);
        SharedPrefs.getInstance(this).putInt("TARGET", trainScaleRuler.getmSelectorValue());
        BleProtocolManager.getInstance().requestSyncInfo();
        stopTimer();
    }

    @Subscribe
    public void onEventMainThread(BleEvent event) {
        // Only event type 5 is handled; every other type is ignored.
        switch (event.type) {
            case 5:
                // Swings arriving in state 1 are taken only while the count is below the ruler
                // value. Once the target is reached, further events fail this check and are
                // dropped.
                if (event.state == 1 && swing_nums < trainScaleRuler.getmSelectorValue()) {
                    SportDetailBean.DataBean.DetailBean swingDetailBean = new SportDetailBean.DataBean.DetailBean();
                    //区智能球拍数据
                    byte[] bytes_shot_data = SquashApplication.getInstance().bleServer.currentInfo
                            .getData();
                    // Bits 0 to 2 of byte 10 are read as a three-character pattern and mapped to
                    // the number it spells in binary; for example, 1,0,1 gives 5. Any pattern not
                    // matched, including 111, gives 7.
                    byte[] swingByte = BleByteUtils.toBits(bytes_shot_data[10]);
                    int swingType;
                    String typeString = "" + swingByte[0] + swingByte[1] + swingByte[2];
                    if ("000".equalsIgnoreCase(typeString)) {
                        swingType = 0;
                    } else if ("001".equalsIgnoreCase(typeString)) {
                        swingType = 1;
                    } else if ("010".equalsIgnoreCase(typeString)) {
                        swingType = 2;
                    } else if ("011".equalsIgnoreCase(typeString)) {
                        swingType = 3;
                    } else if ("100".equalsIgnoreCase(typeString)) {
                        swingType = 4;
                    } else if ("101".equalsIgnoreCase(typeString)) {
                        swingType = 5;
                    } else if ("110".equalsIgnoreCase(typeString)) {
                        swingType = 6;
                    } else {
                        swingType = 7;
                    }
                    Log.e("E/EventBus", "sweetType:" + swingType);
                    // Bits 6 and 7 give 0, 1 or 2 for patterns 00, 01 and 10. Any other pattern,
                    // including 11, also gives 0.
                    String bianzhen = "" + swingByte[6] + swingByte[7];
                    int orientation;
                    if (bianzhen.equals("00")) {
                        orientation = 0;
                    } else if (bianzhen.equals("01")) {
                        orientation = 1;
                    } else if (bianzhen.equals("10")) {
                        orientation = 2;
                    } else {
                        orientation = 0;
                    }
                    // Formatting the byte as two hex digits and parsing them back gives its
                    // unsigned value from 0 to 255. For example, byte 0xF0 becomes "F0" and then
                    // 240.
                    swingDetailBean.AT = Integer.parseInt(String.format("%02X", bytes_shot_data[3]), 16) + "";
                    swingDetailBean.AH = swingByte[3] + "";
                    swingDetailBean.AR = swingType + "";
                    swingDetailBean.S = BleByteUtils.toInt(bytes_shot_data[4], bytes_shot_data[5])  + "";
                    swingDetailBean.ST = BleValueDecoder.decode(bytes_shot_data[8]) * 10 + "";
                    // The two-byte value is divided by 10 before rounding, so a combined value of
                    // 1234 becomes 123.4.
                    swingDetailBean.N = BleByteUtils.round(BleByteUtils.toInt(bytes_shot_data[6], bytes_shot_data[7]) / 10f, 1) + "";
                    swingDetailBean.HT = BleValueDecoder.decode(bytes_shot_data[9]) * 10 + "";
                    swingDetailBean.FB = swingByte[5] + "";
                    swingDetailBean.D = orientation + "";
                    swingDetailBean.UD = swingByte[4] + "";
                    // Bytes 11 to 14 are combined by toInt into TP.
                    swingDetailBean.TP = BleByteUtils.toInt(bytes_shot_data[11], bytes_shot_data[12],
                            bytes_shot_data[13], bytes_shot_data[14]) + "";
                    // Taken before the increment below, so the first swing of a session gets I =
                    // 0.
                    swingDetailBean.I = swing_nums + "";
                    //随机生成比分图坐标
                    fillPositions(swingDetailBean, swingType);
                    swing_nums++;
                    swing_detail.add(swingDetailBean);

                    //显示训练次数
                    tvTrainSwings.setText(swing_nums + "");
                    trainProgress.setProgressWithAnimation(swing_nums);
                    // Reaching the target ends the session's collection. The report button is
                    // enabled, the ruler is unlocked, the clock stops and a sync is requested.
                    if (swing_nums == trainScaleRuler.getmSelectorValue()) {
                        //让trainReport按钮可用
                        trainReport.setSelected(false);
                        trainReport.setTextColor(Color.BLACK);
                        trainScaleRuler.setOnTouch(true);
                        stopTimer();
                        BleProtocolManager.getInstance().requestSyncInfo();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Run when a restart is confirmed. Unlike resetUi, it also zeros swing_nums and requests a
     * sync, and it leaves the screen waiting for LET'S GO, which sends a new start command.
     */
    private void resetTraining() {
        is_training = false;
        trainLetsGo.setText("LET'S GO");
        trainLetsGo.setSelected(false);
        swing_nums = 0;
        swing_detail.clear();
        trainProgress.setProgressWithAnimation(0);
        tvTrainSwings.setText("0");
        trainReport.setSelected(true);
        trainReport.setTextColor(getResources().getColor(R.color.text_gery_50));
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        trainTime.setText("00:00:00");
        trainScaleRuler.setOnTouch(true);
        BleProtocolManager.getInstance().requestSyncInfo();
        try {
            SquashApplication.getInstance().getDbManager().delete(TrainRecord.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration stays in place until onStop, so events that arrive between onPause and
        // onStop are still delivered.
        BleEventRegistry.register(this);
        // onPause releases the lock, so it is taken again each time the screen returns to the
        // front.
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        wakeLock.release();
        super.onPause();
    }

    @OnClick({R.id.tv_category, R.id.tv_choose})
    public void onSelectCategoryClick() {
        // The dialog opens with the current side and type preselected.
        final SelectCategoryDialog selectCategoryDialog = SelectCategoryDialog.newInstance(foreBack, sportType);
        selectCategoryDialog.show(getSupportFragmentManager(), "");
        selectCategoryDialog.setOnDialogSelectedValueListener(new DialogValueListener() {
            @Override
            public void onValueSelected(String... values) {
                // values[0] is the side and values[1] the type. A type other than DROP, LOB or
                // DRIVE leaves commandType unchanged.
                foreBack = values[0];
                sportType = values[1];
                tvCategory.setText(foreBack + " " + sportType);
                if (sportType.equals("DROP")) {
                    if (foreBack.equals("FOREHAND")) {
                        commandType = 1;
                    } else {
                        commandType = 2;
                    }
                } else if (sportType.equals("LOB")) {
                    if (foreBack.equals("FOREHAND")) {
                        commandType = 3;
                    } else {
                        commandType = 4;
                    }
                } else if (sportType.equals("DRIVE")) {
                    if (foreBack.equals("FOREHAND")) {
                        commandType = 5;
                    } else {
                        commandType = 6;
                    }
                }
                Log.e("Category=======", "foreback ==== " + foreBack + " sporttype ==== " + sportType);
                selectCategoryDialog.dismiss();
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        BleEventRegistry.unregister(this);
    }

    @OnClick(R.id.train_lets_go)
    public void letsGoOnClick() {
        // Without a BLE connection, only a toast is shown and nothing else changes.
        if (BleProtocolManager.getInstance().connection == null) {
            UniversalToast.makeText(this, getString(R.string.please_connect), 0, 0).setGravity(Gravity.CENTER, 0, 0).show();
            return;
        }
        // The first press starts a session; a press while training asks to confirm a restart.
        if (!is_training) {
            //点击后变为重新开始
            is_training = true;
            trainLetsGo.setText(R.string.Restart);
            swing_nums = 0;
            swing_detail.clear();
            trainProgress.setProgressWithAnimation(0);
            tvTrainSwings.setText("0");
            trainReport.setSelected(true);
            trainReport.setTextColor(getResources().getColor(R.color.text_gery_50));
            //向下发数据
            BleProtocolManager.getInstance().sendCommand((byte) 0x24, (byte) 0x00, (byte) commandType);
            trainLetsGo.setSelected(true);
            trainLetsGo.setTextColor(getResources().getColor(R.color.text_gery_50));
            //设置滑尺不可用
            trainScaleRuler.setOnTouch(false);
            //开始计时
            startTime = SystemClock.elapsedRealtime();
            // The timer is reused if it still exists; otherwise a new one is created.
            if (timer == null) {
                timer = new Timer();
            }
            // The task first runs at once and then every 1000 ms, so the label shows 00:00:00
            // immediately.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    long currentTime = SystemClock.elapsedRealtime();//获取系统的启动时间
                    // hour first holds the total elapsed seconds. For example, 3725 s gives minute
                    // 3725 % 3600 / 60 = 2 and second 5, then hour 1, shown as "01:02:05".
                    int hour = (int) ((currentTime - startTime) / 1000);
                    int minute = hour % 3600 / 60;
                    int second = hour % 60;
                    hour = hour / 3600;

                    // The "00" pattern pads to two digits; hours above 99 show more digits.
                    String o_hour = new DecimalFormat("00").format(hour);
                    String o_minute = new DecimalFormat("00").format(minute);
                    String o_second = new DecimalFormat("00").format(second);
                    String o_time = new String(o_hour + ":" + o_minute + ":" + o_second);
                    Message msg = new Message();
                    msg.obj = o_time;
                    uiHandler.sendMessage(msg);
                }
            }, 0, 1000);
        } else {
            // Confirming runs resetTraining, which ends the session without starting a new one.
            final PromptDialog promptDialog = PromptDialog.newInstance("确定重新开始？");
            promptDialog.show(getSupportFragmentManager(), null);
            promptDialog.setNegativeButtonClickListener(new NegativeButtonListener() {
                @Override
                public void onNegativeClick() {
                    promptDialog.dismiss();
                }
            });
            promptDialog.setPositiveButtonClickListener(new PositiveButtonListener() {
                @Override
                public void onPositiveClick() {
                    resetTraining();
                    promptDialog.dismiss();
                }
            });
        }
    }

    @OnClick(R.id.train_report)
    public void onReportClick() {
        // The method returns silently when there is no user ID or nothing was collected.
        if (user.getID() == null) {
            return;
        }
        if (swing_detail.size() == 0) {
            return;
        }
        // The access token is built from the endpoint path and the user's token and ID.
        String accessToken = Md5Hasher.buildSignedUrl("SportCon/uploadTrain",
                user.getToken(), user.getID());
        SportsApiImpl sportsApi = new SportsApiImpl();
        // Stroke codes sent to the server: side "0" for forehand, else "1"; type 4, 5 or 6 for
        // DROP, LOB or DRIVE, and an empty string for any other type.
        String swingType = foreBack.equals("FOREHAND") ? "0" : "1";
        String tp = "";
        if (sportType.equals("DROP")) {
            tp = "4";
        } else if (sportType.equals("LOB")) {
            tp = "5";
        } else if (sportType.equals("DRIVE")) {
            tp = "6";
        }
        // The duration is parsed from the clock text. After reaching the target this is the time
        // frozen at that moment; otherwise it is the still-running value.
        long duration = DateUtils.parseDurationSeconds(trainTime.getText().toString(), ":");
        final LoadingDialog loadingDialog = LoadingDialog.newInstance();
        loadingDialog.show(getSupportFragmentManager(), "");
        sportsApi.uploadTrain(accessToken, duration + "", DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"), tp, swingType, new Gson().toJson(swing_detail), new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                // resetUi does not touch foreBack or sportType, so the category passed below is
                // still the uploaded one. errDesc is cast to TrainReportBean and passed on.
                loadingDialog.dismiss();
                resetUi();
                TrainReportBean trainReport = (TrainReportBean) data.errDesc;
                Intent intent = new Intent(TrainActivity.this, TrainDetailActivity.class);
                intent.putExtra("TrainReport", trainReport);
                intent.putExtra("Category", foreBack + " " + sportType);
                startActivity(intent);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // On failure the records are kept, so the user can press report again.
                loadingDialog.dismiss();
                UniversalToast.makeText(TrainActivity.this, errMsg, 0, 0).setGravity(Gravity.CENTER, 0, 0).show();
            }
        });
    }
}
