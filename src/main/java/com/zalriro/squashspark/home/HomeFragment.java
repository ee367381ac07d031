/*
 * Shows one day's squash swing statistics and, when a device is connected, pulls new data from it,
 * stores it locally and uploads it. Without a connection, loadActiveSportDays fetches the days
 * with activity, loadSportInfo fetches the chosen day, and updateSportViews draws the pie chart,
 * the forehand/backhand bars and the labels. With a connection, refresh sends a time sync and the
 * replies come back as BleEvents. parseMainData turns day records into SportMain rows in
 * mainPending, and syncDailyDetails or parseDetailData request each changed day's details with
 * syncTime. Once mainPending is empty the rows are saved, uploadSportDetails sends the unsent days
 * and the server view reloads. The swing counters, pending lists, cut value and connectedMac are
 * fields shared across these callbacks, so each step relies on the earlier events having filled
 * them.
 */
package com.zalriro.squashspark.home;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.Guideline;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.base.BaseFragment;
import com.zalriro.squashspark.bean.SportDetailBean;
import com.zalriro.squashspark.bean.SportInfoBean;
import com.zalriro.squashspark.d.SportDetail;
import com.zalriro.squashspark.d.SportMain;
import com.zalriro.squashspark.data.api.ApiArrayResponse;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.sports.SportsApiImpl;
import com.zalriro.squashspark.dialog.LoadingDialog;
import com.zalriro.squashspark.profile.HistoricalDataActivity;
import com.zalriro.squashspark.spark.DeviceSearchActivity;
import com.zalriro.squashspark.spark.MySparkActivity;
import com.zalriro.squashspark.utils.DensityUtils;
import com.zalriro.squashspark.utils.Md5Hasher;
import com.zalriro.squashspark.utils.SharedPrefs;
import com.zalriro.squashspark.utils.UrlSigner;
import com.zalriro.squashspark.view.HomePieChart;
import com.zalriro.squashspark.view.TitleBar;
import com.zalriro.squashspark.view.numberprogressbar.NumberProgressBar;
import com.zalriro.uikit.toast.UniversalToast;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * a fragment which show all using statistics
 */

public class HomeFragment extends BaseFragment {
    /**
     * Views filled when ButterKnife binds the frag_home layout. Several asynchronous callbacks
     * below check swiperefreshlayout and loadingDialog for null before using them.
     */
    @BindView(R.id.circle)
    HomePieChart circle;
    @BindView(R.id.drive_progress)
    ImageView driveProgress;
    @BindView(R.id.drive_progress_bg)
    FrameLayout driveProgressBg;
    @BindView(R.id.drop_progress)
    ImageView dropProgress;
    @BindView(R.id.drop_progress_bg)
    FrameLayout dropProgressBg;
    @BindView(R.id.guideline1)
    Guideline guideline1;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.guideline3)
    Guideline guideline3;
    @BindView(R.id.guideline5)
    Guideline guideline5;
    @BindView(R.id.guideline6)
    Guideline guideline6;
    @BindView(R.id.home_compare_btn)
    Button homeCompareBtn;
    @BindView(R.id.home_train_btn)
    Button homeTrainBtn;
    @BindView(R.id.iv_date_left)
    ImageView ivDateLeft;
    @BindView(R.id.iv_date_right)
    ImageView ivDateRight;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.ll_drive)
    LinearLayout llDrive;
    @BindView(R.id.ll_drop)
    LinearLayout llDrop;
    @BindView(R.id.ll_lob)
    LinearLayout llLob;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.lob_progress)
    ImageView lobProgress;
    @BindView(R.id.lob_progress_bg)
    FrameLayout lobProgressBg;
    @BindView(R.id.other_progress)
    ImageView otherProgress;
    @BindView(R.id.other_progress_bg)
    FrameLayout otherProgressBg;
    @BindView(R.id.progress_bg)
    FrameLayout progressBg;
    @BindView(R.id.tv_backhand)
    TextView tvBackhand;
    @BindView(R.id.tv_backhand_percent)
    TextView tvBackhandPercent;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_drive_bh)
    TextView tvDriveBh;
    @BindView(R.id.tv_drive_fh)
    TextView tvDriveFh;
    @BindView(R.id.tv_drive_percent)
    TextView tvDrivePercent;
    @BindView(R.id.tv_drive_swings)
    TextView tvDriveSwings;
    @BindView(R.id.tv_drop_bh)
    TextView tvDropBh;
    @BindView(R.id.tv_drop_fh)
    TextView tvDropFh;
    @BindView(R.id.tv_drop_percent)
    TextView tvDropPercent;
    @BindView(R.id.tv_drop_swings)
    TextView tvDropSwings;
    @BindView(R.id.tv_forehand)
    TextView tvForehand;
    @BindView(R.id.tv_forehand_percent)
    TextView tvForehandPercent;
    @BindView(R.id.tv_lob_bh)
    TextView tvLobBh;
    @BindView(R.id.tv_lob_fh)
    TextView tvLobFh;
    @BindView(R.id.tv_lob_percent)
    TextView tvLobPercent;
    @BindView(R.id.tv_lob_swings)
    TextView tvLobSwings;
    @BindView(R.id.tv_other_bh)
    TextView tvOtherBh;
    @BindView(R.id.tv_other_fh)
    TextView tvOtherFh;
    @BindView(R.id.tv_other_percent)
    TextView tvOtherPercent;
    @BindView(R.id.tv_other_swings)
    TextView tvOtherSwings;
    @BindView(R.id.tv_swings)
    TextView tvSwings;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.pb_home)
    NumberProgressBar pbHome;
    @BindView(R.id.swiperefreshlayout)
    PtrClassicFrameLayout swiperefreshlayout;

    /**
     * Request codes for the two device screens. onActivityResult compares the returned result
     * code, not the request code, against these values.
     */
    public static int REQUEST_DEVICE_SEARCH = 111;
    public static int REQUEST_MY_SPARK = 112;

    /**
     * Created only by the date arrows. Both load callbacks dismiss it if it has been set.
     */
    private LoadingDialog loadingDialog;
    private User user;
    /**
     * Parsed from the user's create time in initView. parseMainData keeps a day record only if its
     * start is at or after this value, or if it falls on today.
     */
    private long userCreateTime;
    private SportInfoBean sportInfo;
    /**
     * The count of swings not classed as drop, lob or drive, and that group's forehand and
     * backhand shares as text. All three are recomputed by updateSportViews.
     */
    private int otherSwings;
    private String otherForePercent;
    private String otherBackPercent;

    private boolean connectedFromResult = false;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * With a live connection and the protocol enabled, starts a device sync. It shows
     * TransparentActivity, clears the pending days and parsed details, zeroes the counters and the
     * progress bar, then sends a time sync; the device's replies arrive through onEventMainThread.
     * Without a connection it only reloads server data.
     */
    private void refresh() {
        if (app.bleServer.connection != null && BleProtocolManager.enabled) {
            setTitle2(app.bleServer.connection.name);

            startActivity(new Intent(getActivity(), TransparentActivity.class));

            // Clearing here means a sync started by pull-to-refresh begins with empty lists even
            // if an earlier sync stopped partway.
            mainPending.clear();
            detailList.clear();
            receivedSwings = 0;
            totalSwings = 0;
            lastProgress = 0;
            if (pbHome != null) {
                pbHome.setVisibility(View.VISIBLE);
                pbHome.setProgress(0);
            }

            app.bleServer.sendTimeSync();
        } else
            loadActiveSportDays();
    }

    private SportsApiImpl sportsApi = new SportsApiImpl();

    /**
     * Fetches the days with activity, then loads the day chosen by dateIndex counting back from
     * the end of the list. dateIndex 1 picks the last entry; with 5 days, dateIndex 3 picks index
     * 2. An empty list shows fixed figures instead, and a failure only ends the refresh and the
     * dialog.
     */
    private void loadActiveSportDays() {
        String url = UrlSigner.buildSignedUrl("SportCon/getActiveSportDays", user.getToken(), user.getID());
        sportsApi.getActiveSportDays(url, new IApiCallbackListener<ApiArrayResponse<String>>() {
            @Override
            public void onSuccess(ApiArrayResponse<String> response) {
                activeDays.clear();
                activeDays.addAll(response.getErrDesc());
                // Any non-empty reply replaces activeDays entirely, so the date arrows work
                // against the latest list.
                if (activeDays.size() > 0) {
                    loadSportInfo(activeDays.get(activeDays.size() - dateIndex));
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (swiperefreshlayout != null) {
                        swiperefreshlayout.refreshComplete();
                    }
                    showEmptySportInfo();
                }

            }

            @Override
            public void onFailure(String code, String error) {
                if (swiperefreshlayout != null) {
                    swiperefreshlayout.refreshComplete();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * Used when the server reports no active days. It builds a bean dated today with fixed counts
     * (100 swings, 10 drop, 20 drive, 30 lob) and fixed shares, then draws it the same way as
     * server data.
     */
    private void showEmptySportInfo() {
        sportInfo = new SportInfoBean();
        sportInfo.Date = AgeCalculator.formatDate(new SimpleDateFormat("yyyy-MM-dd"));
        sportInfo.Swings = 100;
        sportInfo.Drop = 10;
        sportInfo.Drive = 20;
        sportInfo.Lob = 30;
        sportInfo.ForeHandPercent = "0.00";
        sportInfo.BackHandPercent = "1.00";

        sportInfo.DropForePercent = "0.50";
        sportInfo.DropBackPercent = "0.50";
        sportInfo.LobForePercent = "0.40";
        sportInfo.LobBackPercent = "0.60";
        sportInfo.DriveForePercent = "0.30";
        sportInfo.DriveBackPercent = "0.70";

        updateSportViews();
    }

    /**
     * Replaces sportInfo with the server's figures for one date and redraws. On failure the
     * previous sportInfo and views stay as they were.
     */
    private void loadSportInfo(String date) {
        String url = UrlSigner.buildSignedUrl("SportCon/getSportInfoByDate", user.getToken(), user.getID());
        sportsApi.getSportInfoByDate(url, date, new IApiCallbackListener<ApiResponse<SportInfoBean>>() {
            @Override
            public void onSuccess(ApiResponse<SportInfoBean> response) {
                sportInfo = response.errDesc;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                if (swiperefreshlayout != null) {
                    swiperefreshlayout.refreshComplete();
                }

                updateSportViews();
            }

            @Override
            public void onFailure(String code, String error) {
                if (swiperefreshlayout != null) {
                    swiperefreshlayout.refreshComplete();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Redraws every statistic from sportInfo. The percent fields are strings holding fractions
     * such as "0.30" and are read with Float.parseFloat, so each must hold a number for this
     * method to finish.
     */
    private void updateSportViews() {
        tvSwings.setText(sportInfo.Swings + "");
        tvDropSwings.setText(sportInfo.Drop + "");
        tvLobSwings.setText(sportInfo.Lob + "");
        tvDriveSwings.setText(sportInfo.Drive + "");

        // Date arrives as yyyy-MM-dd and is shown as MM/dd/yyyy by reordering its three
        // dash-separated parts.
        String[] strings = sportInfo.Date.split("-");
        tvDate.setText(strings[1] + "/" + strings[2] + "/" + strings[0]);

        // A slice is added only for a positive count, so a zero count adds no slice. Slices are
        // added in the order drop, lob, drive, then other.
        List<HomePieChart.PieSlice> list = new ArrayList<>();

        if (sportInfo.Drop > 0) {
            HomePieChart.PieSlice pieSlice = new HomePieChart.PieSlice();
            pieSlice.setColor("#8cd15a");
            pieSlice.setValue(sportInfo.Drop);

            list.add(pieSlice);
        }

        if (sportInfo.Lob > 0) {
            HomePieChart.PieSlice pieSlice = new HomePieChart.PieSlice();
            pieSlice.setColor("#ff9933");
            pieSlice.setValue(sportInfo.Lob);

            list.add(pieSlice);
        }

        if (sportInfo.Drive > 0) {
            HomePieChart.PieSlice pieSlice = new HomePieChart.PieSlice();
            pieSlice.setColor("#ffcc33");
            pieSlice.setValue(sportInfo.Drive);

            list.add(pieSlice);
        }

        // Other is whatever remains of the total after the three named categories. With the
        // figures from showEmptySportInfo, 100 - 10 - 20 - 30 gives 40.
        otherSwings = sportInfo.Swings - sportInfo.Drop
                - sportInfo.Lob - sportInfo.Drive;
        tvOtherSwings.setText(otherSwings + "");

        if (otherSwings > 0) {
            HomePieChart.PieSlice pieSlice = new HomePieChart.PieSlice();
            pieSlice.setColor("#209e9b");
            pieSlice.setValue(otherSwings);

            list.add(pieSlice);
        }

        circle.setList(list);

        // The chart draws in a software layer. Its animation is started from a posted runnable, so
        // it runs after the new slice list has been applied.
        circle.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        circle.post(new Runnable() {
            @Override
            public void run() {
                circle.startAnimation();
            }
        });

        // Fractions are shown as rounded whole percents in brackets; 0.675 becomes (68%).
        tvForehandPercent.setText("(" + Math.round(Float
                .parseFloat(sportInfo.ForeHandPercent) * 100) + "%)");
        tvBackhandPercent.setText("(" + Math.round(Float
                .parseFloat(sportInfo.BackHandPercent) * 100) + "%)");

        // Read after layout, like the three bars below.
        progressBg.post(new Runnable() {
            @Override
            public void run() {
                // The forehand bar's width is its share of the background's measured width. It
                // uses the same integer math as applyProgressWidth, but leaves the height
                // unchanged.
                int progressBgWidth = progressBg.getMeasuredWidth();

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivProgress.getLayoutParams();

                layoutParams.width = progressBgWidth * Math.round(Float.parseFloat(sportInfo.ForeHandPercent) * 100) / 100;
                ivProgress.setLayoutParams(layoutParams);
            }
        });

        dropProgressBg.post(new Runnable() {
            @Override
            public void run() {
                applyProgressWidth(dropProgressBg, dropProgress, sportInfo.DropForePercent);
            }
        });

        lobProgressBg.post(new Runnable() {
            @Override
            public void run() {
                applyProgressWidth(lobProgressBg, lobProgress, sportInfo.LobForePercent);
            }
        });

        driveProgressBg.post(new Runnable() {
            @Override
            public void run() {
                applyProgressWidth(driveProgressBg, driveProgress, sportInfo.DriveForePercent);
            }
        });

        // Forehand share of the other group: the total forehand swings minus each category's
        // forehand swings, each cut to an int, divided by otherSwings. Example: 100 swings at 0.5
        // gives 50; drive 20×0.3 gives 6, drop 10×0.5 gives 5 and lob 30×0.4 gives 12. (50 - 23) /
        // 40 = 0.675, so otherBackPercent is about 0.325.
        otherForePercent = (float) ((int) (sportInfo.Swings * Float.parseFloat(sportInfo.ForeHandPercent))
                - (int) (sportInfo.Drive * Float.parseFloat(sportInfo.DriveForePercent))
                - (int) (sportInfo.Drop * Float.parseFloat(sportInfo.DropForePercent))
                - (int) (sportInfo.Lob * Float.parseFloat(sportInfo.LobForePercent)))
                / otherSwings
                + "";

        otherBackPercent = (1 * 1F - (Float.parseFloat(otherForePercent)))
                + "";

        // Posted like the other bars, so the background has been measured before the width is
        // taken from it.
        otherProgressBg.post(new Runnable() {
            @Override
            public void run() {
                applyProgressWidth(otherProgressBg, otherProgress, otherForePercent);
            }
        });

        // Each category's forehand and backhand label shows its fraction as a rounded whole
        // percent without a % sign.
        tvDropFh.setText(Math.round(Float
                .parseFloat(sportInfo.DropForePercent) * 100) + " ");
        tvDropBh.setText(Math.round(Float
                .parseFloat(sportInfo.DropBackPercent) * 100) + " ");
        tvLobFh.setText(Math.round(Float
                .parseFloat(sportInfo.LobForePercent) * 100) + "");
        tvLobBh.setText(Math.round(Float
                .parseFloat(sportInfo.LobBackPercent) * 100) + "");
        tvDriveFh.setText(Math.round(Float
                .parseFloat(sportInfo.DriveForePercent) * 100) + "");
        tvDriveBh.setText(Math.round(Float
                .parseFloat(sportInfo.DriveBackPercent) * 100) + "");
        tvOtherFh.setText(Math.round(Float.parseFloat(otherForePercent) * 100) + "");
        tvOtherBh.setText(Math.round(Float.parseFloat(otherBackPercent) * 100) + "");
    }

    /**
     * Sets a bar's width to its share of the background's measured width. For a 300 px background
     * and "0.675", round(67.5) gives 68, then 300×68/100 gives 204. The background must already be
     * measured, which is why callers post this to it. The height is set to fill the background.
     */
    private void applyProgressWidth(FrameLayout progressBg, ImageView progressView, String widthPercent) {
        int progressBgWidth = progressBg.getMeasuredWidth();

        FrameLayout.LayoutParams otherLayoutParams = (FrameLayout.LayoutParams) progressView.getLayoutParams();

        otherLayoutParams.width = progressBgWidth * Math.round(Float.parseFloat(widthPercent) * 100) / 100;
        otherLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        progressView.setLayoutParams(otherLayoutParams);

        progressBg.invalidate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void initView() {
        // The stored user is loaded first because the load and sync methods read its token, ID and
        // create time.
        initTitleBar(getString(R.string.home_daxie), R.drawable.ic_rank, R.drawable.ic_spark_gray);
        user = UserDao.getInstance(getActivity()).getUser();
        userCreateTime = Long.parseLong(user.getCreateTime());

        // Button icons are given explicit 20dp bounds, because setCompoundDrawables draws them at
        // the bounds they carry. Each icon sits left of its button's text.
        Drawable trainDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_train);
        trainDrawable.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20), DensityUtils.dpToPx(getContext(), 20));
        homeTrainBtn.setCompoundDrawables(trainDrawable, null, null, null);
        homeTrainBtn.setPadding(DensityUtils.dpToPx(getContext(), 20), 0, DensityUtils.dpToPx(getContext(), 20), 0);

        Drawable trainDrawable2 = ContextCompat.getDrawable(getContext(), R.drawable.ic_compare);
        trainDrawable2.setBounds(0, 0, DensityUtils.dpToPx(getContext(), 20), DensityUtils.dpToPx(getContext(), 20));
        homeCompareBtn.setCompoundDrawables(trainDrawable2, null, null, null);
        homeCompareBtn.setGravity(Gravity.CENTER);
        homeCompareBtn.setPadding(DensityUtils.dpToPx(getContext(), 20), 0, DensityUtils.dpToPx(getContext(), 20), 0);

        // The last connected device and time come from preferences. parseMainData and
        // parseDetailData compare connectedMac with the stored value to detect a change of device.
        connectedMac = SharedPrefs.getInstance(app).getString("ConnectedMac");
        connectedTime = SharedPrefs.getInstance(app).getLong("ConnectedTime");

        // The pull header cycles between two theme colours. It is attached to the layout both as
        // the header view and as a UI handler, so it can follow the pull's progress.
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(new int[]{ContextCompat.getColor(getContext(), R.color.window_black_deep),
                ContextCompat.getColor(getContext(), R.color.window_black_light), });
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, DensityUtils.dpToPx(getContext(), 15), 0, DensityUtils.dpToPx(getContext(), 10));
        header.setPtrFrameLayout(swiperefreshlayout);

        swiperefreshlayout.setHeaderView(header);
        swiperefreshlayout.setResistance(1.7f);
        swiperefreshlayout.setRatioOfHeaderHeightToRefresh(1.2f);
        swiperefreshlayout.setDurationToClose(1000);
        swiperefreshlayout.addPtrUIHandler(header);
        swiperefreshlayout.setDurationToCloseHeader(1500);
        swiperefreshlayout.setPullToRefresh(false);
        swiperefreshlayout.setKeepHeaderWhenRefresh(true);
        // A pull calls refresh after a 2000 ms delay. checkCanDoRefresh returns true, so a pull is
        // accepted whatever the content's scroll position.
        swiperefreshlayout.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                }, 2000);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return true;
            }
        });
        // These settings repeat the earlier block. Because they are applied last, the close
        // durations in effect are 200 ms and 1000 ms.
        swiperefreshlayout.setLastUpdateTimeRelateObject(this);
        swiperefreshlayout.setResistance(1.7f);
        swiperefreshlayout.setRatioOfHeaderHeightToRefresh(1.2f);
        swiperefreshlayout.setDurationToClose(200);
        swiperefreshlayout.setDurationToCloseHeader(1000);
        swiperefreshlayout.setPullToRefresh(false);
        swiperefreshlayout.setKeepHeaderWhenRefresh(true);
    }

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    public void onLeftClick() {
        startActivity(new Intent(getActivity(), HistoricalDataActivity.class));
    }

    @Override
    public void onRightClick() {
        if (app.bleServer.connection != null && BleProtocolManager.enabled) {
            startActivityForResult(new Intent(getActivity(), MySparkActivity.class), REQUEST_MY_SPARK);
        } else {
            startActivityForResult(new Intent(getActivity(), DeviceSearchActivity.class), REQUEST_DEVICE_SEARCH);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == REQUEST_DEVICE_SEARCH) {
            connectedFromResult = true;
            startActivity(new Intent(getActivity(), TransparentActivity.class));
            connectedMac = data.getStringExtra("connectedMac");
            connectedTime = data.getLongExtra("connectedTime", 0);
            pbHome.setVisibility(View.VISIBLE);

            setTitle2(app.bleServer.connection.name);

            // The time sync is sent 1500 ms later through a Handler on the calling thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    app.bleServer.sendTimeSync();
                }
            }, 1500);
        }
        if (resultCode == REQUEST_MY_SPARK) {
            if (app.bleServer.connection != null) {
                setTitle2(app.bleServer.connection.name);
            } else {
                setTitle2(getString(R.string.home_daxie));
            }
        }
    }

    /**
     * Position counted from the end of activeDays: 1 is the last day in the list, and
     * activeDays.size() is the first.
     */
    private int dateIndex = 1;

    @OnClick(R.id.iv_date_left)
    public void onDateLeftClick() {
        if (dateIndex != activeDays.size()) {
            dateIndex += 1;

            loadingDialog = LoadingDialog.newInstance();
            loadingDialog.setCancelable(true);
            loadingDialog.show(getFragmentManager(), "");

            loadActiveSportDays();
        }
    }

    @OnClick(R.id.iv_date_right)
    public void onDateRightClick() {
        if (dateIndex != 1) {
            dateIndex -= 1;

            loadingDialog = LoadingDialog.newInstance();
            loadingDialog.setCancelable(true);
            loadingDialog.show(getFragmentManager(), "");

            loadActiveSportDays();
        }
    }

    @OnClick(R.id.home_train_btn)
    public void onTrainClick() {
        Intent intent = new Intent(getActivity(), TrainActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.home_compare_btn)
    public void onCompareClick() {
        Intent intent = new Intent(getActivity(), CompareActivity.class);
        getActivity().startActivity(intent);
    }


    /**
     * The cut value passed with syncTime for a day. It is stored as CutNum in preferences and
     * reset to 0 when the device changes or the connection time is not today.
     */
    private int cutNum = 0;

    private SquashApplication app = SquashApplication.getInstance();
    /**
     * Days with activity as last returned by the server. dateIndex counts from its end.
     */
    private List<String> activeDays = new ArrayList<>();
    private boolean macChanged = false;
    private String connectedMac = "";
    private long connectedTime = 0;
    /**
     * The expected swings for the sync and the swings received so far. Their ratio drives pbHome.
     */
    public float totalSwings = 0; //总拍数
    public float receivedSwings = 0; //读取到的总拍数


    /**
     * detailList gathers parsed detail rows across every requested day until saveDetailsToDb.
     * mainPending holds the days not yet requested. changedMainList holds the requested days whose
     * main rows are saved at the end. mainQueue keeps a copy of the pending days at the start of a
     * full sync.
     */
    private List<SportDetail> detailList = new ArrayList<>();
    private List<SportMain> mainPending = new ArrayList<>();
    private List<SportMain> mainQueue = new ArrayList<>();
    private List<SportMain> changedMainList = new ArrayList<>();
    /**
     * Records each date's total while one batch of main records is parsed, so a repeated date in
     * that batch is skipped.
     */
    private Map<String, String> dateTotals = new HashMap<>();

    @Subscribe
    public void onEventMainThread(BleEvent obj) {
        switch (obj.type) {
            case 2:
                if (obj.state == 1) {
                    Log.e("蓝牙操作", "连接成功");
                    uiHandler.sendEmptyMessage(1);
                }
                break;
            case 4:
                if (obj.state == 1) {
                    Log.e("蓝牙操作", "详情接收完毕");
                    parseDetailData();
                }
                break;
            case 13:
                // Progress is the received swings over the expected swings as a whole percent, and
                // it only moves forward. For example, 30 of 120 gives 25, and a later lower value
                // is ignored.
                receivedSwings += 1;

                Log.e("蓝牙操作", "读取的拍数   " + receivedSwings + "   总拍数   " + totalSwings + "   进度条" + (int) (receivedSwings / totalSwings * 100));

                int currentProgress = (int) (receivedSwings / totalSwings * 100);

                if (currentProgress > lastProgress) {
                    pbHome.setProgress(currentProgress);
                    lastProgress = currentProgress;
                }

                break;
            case 12:
                if (obj.state == 1) {
                    Log.e("蓝牙操作", "主数据接收完毕");
                    parseMainData();
                }
                break;
            case 15:
                uiHandler.sendEmptyMessage(0);
                break;
        }
    }

    /**
     * Message 0 ends a sync: it zeroes the counters, hides the bar, ends the refresh, resets the
     * title, shows the connection-lost toast and posts BleEvent(1, 14). Message 1 shows the
     * connected device's name.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                swiperefreshlayout.setDurationToClose(500);
                receivedSwings = 0;
                totalSwings = 0;
                lastProgress = 0;
                pbHome.setProgress(0);
                pbHome.setVisibility(View.GONE);
                swiperefreshlayout.refreshComplete();

                setTitle2(getString(R.string.home_daxie));

                UniversalToast.makeText(getActivity(), getString(R.string.device_connection_was_lost), Toast.LENGTH_SHORT, 0)
                        .setGravity(Gravity.CENTER, 0, 0)
                        .show();

                EventBus.getDefault().post(new BleEvent(1, 14));
            } else if (msg.what == 1) {
                setTitle2(app.bleServer.connection.name);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        BleEventRegistry.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BleEventRegistry.unregister(this);
    }

    /**
     * The highest percent shown so far. It is reset together with the swing counters.
     */
    int lastProgress = 0;

    /**
     * Turns the detail records buffered in app.bleServer.infos into SportDetail rows in
     * detailList, then requests the next day or moves on to saving. It ends by copying the stored
     * device and time into connectedMac and connectedTime, so the checks inside it use the values
     * from before the call.
     */
    private void parseDetailData() {
        Log.e("蓝牙操作", "开始保存详情");

        String mac = SharedPrefs.getInstance(app).getString("ConnectedMac");
        Long time = SharedPrefs.getInstance(app).getLong("ConnectedTime");

        // A device other than the remembered one removes every stored detail row and the saved
        // cut. The same device reuses the cut saved earlier.
        if (!connectedMac.equals(mac)) {
            try {
                cutNum = 0;//设备改变切分值重置
                macChanged = true;
                Log.e("数据库操作", "删除详情表");

                app.getDbManager().delete(SportDetail.class);

                SharedPrefs.getInstance(app).putInt("CutNum", 0);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            macChanged = false;
            //同一设备,沿用已保存的切分值
            cutNum = SharedPrefs.getInstance(app).getInt("CutNum");
        }

        // A connection time not from today also resets the cut to 0. connectedTime is divided by
        // 1000 before it is formatted.
        if (!AgeCalculator.isToday(AgeCalculator.formatDate(connectedTime / 1000))) {
            cutNum = 0;
            SharedPrefs.getInstance(app).putInt("CutNum", 0);
        }

        if (app.bleServer.infos.size() > 0) {
            for (int i = 0; i < app.bleServer.infos.size(); i++) {
                // Each record is a byte array read at fixed offsets. Bytes 10-13 form one value
                // that serves both as the day and as totalTime, and bytes 17-18 form the interval.
                byte[] LM = app.bleServer.infos.get(i).getData();

                //日期
                String date = AgeCalculator.formatDate(BleByteUtils.toInt(LM[10], LM[11], LM[12], LM[13]));
                //时间切分值
                int time2 = BleByteUtils.toInt(LM[17], LM[18]);

                SportDetail detail = new SportDetail();

                // Byte 15 is split into bits: bits 0-2 give attackReturns, bit 3 attackHits, bit 4
                // upDownCount, bit 5 foulBalls, and bits 6-7 dropShots.
                byte[] settings = BleByteUtils.toBits(LM[15]);

                //第 0-2 位组成的三位二进制值
                String position = settings[0] + "" + settings[1] + settings[2];
                // The three bits are read as a binary number, so 101 gives 5. The string 111 falls
                // to the final branch and gives 7.
                int point = 0;
                if ("000".equalsIgnoreCase(position)) {
                    point = 0;
                } else if ("001".equalsIgnoreCase(position)) {
                    point = 1;
                } else if ("010".equalsIgnoreCase(position)) {
                    point = 2;
                } else if ("011".equalsIgnoreCase(position)) {
                    point = 3;
                } else if ("100".equalsIgnoreCase(position)) {
                    point = 4;
                } else if ("101".equalsIgnoreCase(position)) {
                    point = 5;
                } else if ("110".equalsIgnoreCase(position)) {
                    point = 6;
                } else {
                    point = 7;
                }
                //第 6-7 位组成的两位二进制值
                int partType = 0;
                // Bits 6-7 map 00, 01 and 10 to 0, 1 and 2. The pattern 11 leaves partType at 0.
                String ballResiliebce = settings[6] + "" + settings[7];
                if (ballResiliebce.equals("00")) {
                    partType = 0;
                } else if (ballResiliebce.equals("01")) {
                    partType = 1;
                } else if (ballResiliebce.equals("10")) {
                    partType = 2;
                }

                detail.date = date;
                // Formats the byte as two hex digits and parses them back, which gives its
                // unsigned value; byte -1 becomes FF, then 255.
                detail.attackCount = Integer.parseInt(String.format("%02X", LM[3]), 16);
                detail.attackHits = settings[3];
                detail.attackReturns = point;
                detail.shots = BleByteUtils.toInt(LM[4], LM[5]);
                // strokes and hitCount are decoded values times ten. averageSpeed is bytes 6-7
                // divided by ten and rounded to one place, so 123 gives 12.3.
                detail.strokes = BleValueDecoder.decode(LM[8]) * 10;
                detail.averageSpeed = BleByteUtils.round((float) BleByteUtils.toInt(LM[6], LM[7]) / 10, 1).floatValue();
                detail.hitCount = BleValueDecoder.decode(LM[9]) * 10;
                detail.foulBalls = settings[5];
                detail.dropShots = partType;
                detail.upDownCount = settings[4];
                detail.totalTime = BleByteUtils.toInt(LM[10], LM[11], LM[12], LM[13]);
                detail.interval = time2;
                detail.updateFlag = 0;
                detail.deviceMac = app.bleServer.deviceName;
                detail.deviceDate = AgeCalculator.now();
                detail.userId = Integer.parseInt(user.getID());

                detailList.add(detail);
            }
            Log.e("蓝牙操作", "详情数据解析完成");
        }

        // Clearing the buffer keeps this batch from being parsed again with the next day's
        // records.
        app.bleServer.infos.clear();

        try {
            // No previous device recorded means a full sync: each pending day is requested with a
            // cut of 0, one per pass, and the days and rows are saved once the list is empty.
            // Otherwise syncDailyDetails requests only the days that changed.
            if (connectedMac.equals("")) {//全部同步
                if (mainPending.size() > 0) {
                    long unix = Long.parseLong(mainPending.get(0).timeStamp);

                    // The day moves to changedMainList before its request, so its main row is
                    // saved once every day is done.
                    changedMainList.add(mainPending.get(0));
                    mainPending.remove(0);

                    app.bleServer.syncTime(unix, 0);
                } else {
                    syncDailyDetails();
                }
            } else {
                syncDailyDetails();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After this update, the next batch in the same sync sees the stored device as unchanged.
        connectedMac = mac;
        connectedTime = time;
    }

    /**
     * With no parsed rows, ends the sync UI and reloads server data. Otherwise it saves the rows
     * with saveOrUpdate and uploads them; a save error is only printed, and the upload still runs.
     */
    private void saveDetailsToDb() {
        Log.e("蓝牙操作", "保存详情到数据库" + detailList.size());

        if (detailList.size() == 0) {
            swiperefreshlayout.setDurationToClose(500);
            receivedSwings = 0;
            totalSwings = 0;
            lastProgress = 0;
            pbHome.setProgress(0);
            pbHome.setVisibility(View.GONE);
            swiperefreshlayout.refreshComplete();
            EventBus.getDefault().post(new BleEvent(1, 14));

            loadActiveSportDays();

            Log.e("蓝牙操作", "没有要上传的数据");
        } else {
            try {
                Log.e("数据库操作", "保存详情表");

                app.getDbManager().saveOrUpdate(detailList);
            } catch (DbException e) {
                e.printStackTrace();
            }

            uploadSportDetails();
        }
    }

    /**
     * Uploads every stored detail row for days whose main row is not yet marked as uploaded,
     * grouped into one bean per date. The server's reply marks those days as uploaded and reloads
     * the view; a failure leaves them for the next sync.
     */
    private void uploadSportDetails() {
        try {
            Log.e("蓝牙操作", "上传详情数据");

            Cursor cursor = app.getDbManager()
                    .execQuery("select SportDate from SportMainTable where isUpdate = 0 and UserID = " + user.getID() + " group by SportDate");
            List<String> dateList = new ArrayList<>();

            String dateStr = "";
            while (cursor.moveToNext()) {
                dateList.add(cursor.getString(cursor.getColumnIndex("SportDate")));
            }
            cursor.close();
            // Builds a quoted, comma-separated list for the IN clause. Dates A and B become
            // 'A','B' once the trailing comma is cut.
            if (dateList.size() > 0) {
                String temp = "";
                for (int i = 0; i < dateList.size(); i++) {
                    temp += "'" + dateList.get(i) + "',";
                }
                dateStr = temp.substring(0, temp.length() - 1);
            }

            Cursor detailCursor = app.getDbManager()
                    .execQuery("select * from SportDetailTable where Date in (" + dateStr + ") and UserID = " + user.getID() + " order by Date");
            List<SportDetail> list = new ArrayList<>();

            while (detailCursor.moveToNext()) {
                SportDetail sportDetail = new SportDetail();
                sportDetail.date = detailCursor.getString(detailCursor.getColumnIndex("Date"));
                sportDetail.detailIndex = detailCursor.getInt(detailCursor.getColumnIndex("DetailIndex"));
                sportDetail.attackCount = detailCursor.getInt(detailCursor.getColumnIndex("AT"));
                sportDetail.attackHits = detailCursor.getInt(detailCursor.getColumnIndex("AH"));
                sportDetail.attackReturns = detailCursor.getInt(detailCursor.getColumnIndex("AR"));
                sportDetail.shots = detailCursor.getInt(detailCursor.getColumnIndex("S"));
                sportDetail.strokes = detailCursor.getInt(detailCursor.getColumnIndex("ST"));
                sportDetail.averageSpeed = detailCursor.getFloat(detailCursor.getColumnIndex("N"));
                sportDetail.hitCount = detailCursor.getInt(detailCursor.getColumnIndex("HT"));
                sportDetail.foulBalls = detailCursor.getInt(detailCursor.getColumnIndex("FB"));
                sportDetail.dropShots = detailCursor.getInt(detailCursor.getColumnIndex("D"));
                sportDetail.upDownCount = detailCursor.getInt(detailCursor.getColumnIndex("UD"));
                sportDetail.totalTime = detailCursor.getInt(detailCursor.getColumnIndex("TP"));
                sportDetail.interval = detailCursor.getInt(detailCursor.getColumnIndex("I"));
                sportDetail.updateFlag = detailCursor.getInt(detailCursor.getColumnIndex("IsUpdate"));
                sportDetail.deviceMac = detailCursor.getString(detailCursor.getColumnIndex("DeviceMac"));
                sportDetail.deviceDate = detailCursor.getLong(detailCursor.getColumnIndex("DeviceDate"));
                sportDetail.userId = detailCursor.getInt(detailCursor.getColumnIndex("UserID"));

                list.add(sportDetail);
            }
            detailCursor.close();

            Log.e("蓝牙操作", "获取本地要上传的详情数据" + list.size());

            List<SportDetailBean> detailBeans = new ArrayList<>();
            List<SportDetail> detailList = new ArrayList<>();

            // Rows arrive ordered by Date, so consecutive rows with one date form one bean. For
            // dates A, A, B: the two A rows gather, B flushes the A bean and starts a new group,
            // and the last index flushes B.
            if (null != list && list.size() > 0) {
                String lastTime = list.get(0).date;

                for (int i = 0; i < list.size(); i++) {
                    SportDetail sportDetail = list.get(i);
                    String time = sportDetail.date;

                    // A row dated today stores its interval plus one as CutNum; the last such row
                    // read is the one kept. syncDailyDetails passes this stored value to syncTime
                    // when today is requested.
                    if (AgeCalculator.isToday(time)) {
                        SharedPrefs.getInstance(app).putInt("CutNum", sportDetail.interval + 1);
                    }

                    if (lastTime.equalsIgnoreCase(time)) {
                        detailList.add(sportDetail);
                    } else {
                        // buildSportDetailBean copies each row into new objects, so clearing the
                        // group list afterwards leaves the bean unchanged.
                        SportDetailBean bean = buildSportDetailBean(detailList);

                        detailBeans.add(bean);
                        detailList.clear();
                        detailList.add(sportDetail);
                        lastTime = time;
                    }

                    if (i == list.size() - 1) {
                        SportDetailBean bean = buildSportDetailBean(detailList);
                        detailBeans.add(bean);
                    }
                }
            }

            if (detailBeans.size() > 0) {
                Log.e("蓝牙操作", "开始上传");

                UserDao userDao = UserDao.getInstance(getActivity());
                // The upload URL is signed with Md5Hasher. The request body is the list of beans
                // serialized to JSON.
                String url = Md5Hasher.buildSignedUrl("SportCon/uploadSportDetail", userDao.getUser().getToken(), userDao.getUser().getID());
                String json = new Gson().toJson(detailBeans);

                Log.e("蓝牙操作", "json解析完成");

                sportsApi.uploadSportDetail(url,
                        json,
                        new IApiCallbackListener<ApiArrayResponse<String>>() {
                            @Override
                            public void onSuccess(ApiArrayResponse<String> objectApiArrayResponse) {
                                Log.e("蓝牙操作", "上传成功");
                                try {
                                    // The server replies with the dates it accepted. Each one
                                    // marks the matching SportMain rows as uploaded, so those days
                                    // drop out of the next upload query.
                                    for (int i = 0; i < objectApiArrayResponse.getErrDesc().size(); i++) {
                                        app.getDbManager().update(SportMain.class, WhereBuilder.b("SportDate", "=", objectApiArrayResponse.getErrDesc().get(i)), new KeyValue("isUpdate", 1));
                                    }

                                    Log.e("蓝牙操作", "更新主表数据为上传状态");

                                    EventBus.getDefault().post(new BleEvent(1, 14));

                                    receivedSwings = 0;
                                    totalSwings = 0;
                                    lastProgress = 0;
                                    pbHome.setProgress(0);
                                    pbHome.setVisibility(View.GONE);
                                    if (swiperefreshlayout != null) {
                                        swiperefreshlayout.refreshComplete();
                                    }

                                    loadActiveSportDays();
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String code, String error) {
                                // isUpdate stays 0 for these days, so the next upload selects them
                                // again.
                                if (swiperefreshlayout != null) {
                                    swiperefreshlayout.refreshComplete();
                                }
                                EventBus.getDefault().post(new BleEvent(1, 14));
                            }
                        });
            } else {
                // With no grouped details there is nothing to send, so the sync UI ends without
                // reloading server data.
                swiperefreshlayout.setDurationToClose(500);
                receivedSwings = 0;
                totalSwings = 0;
                lastProgress = 0;
                pbHome.setProgress(0);
                pbHome.setVisibility(View.GONE);
                swiperefreshlayout.refreshComplete();
                EventBus.getDefault().post(new BleEvent(1, 14));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the day records buffered in app.bleServer.records into SportMain rows in mainPending
     * and adds their totals to the expected swing count. It then chooses between an incremental
     * sync through syncDailyDetails and a full sync that requests every pending day in turn.
     */
    private void parseMainData() {
        String mac = SharedPrefs.getInstance(app).getString("ConnectedMac");
        SharedPrefs.getInstance(app).getLong("ConnectedTime");

        // A different device removes the whole main table. macChanged then steers the flow below
        // into a full sync.
        if (!connectedMac.equals(mac)) {
            macChanged = true;

            try {
                Log.e("数据库操作", "删除主表");

                app.getDbManager().delete(SportMain.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            macChanged = false;
        }

        Log.e("蓝牙操作", "读到的主数据总条数:" + app.bleServer.records.size());

        if (app.bleServer.records.size() > 0) {
            for (int i = 0; i < app.bleServer.records.size(); i++) {
                byte[] LM = app.bleServer.records.get(i).getHeader();
                byte[] Manufacturer = app.bleServer.records.get(i).getPayload();
                byte[] Service = app.bleServer.records.get(i).getChecksum();

                // Bytes 3-4 hold a day count; multiplying by 86400 gives seconds, so 10 becomes
                // 864000.
                long unix = BleByteUtils.toInt(LM[3], LM[4]) * 86400L;
                String strDate = AgeCalculator.formatDate(unix);

                // Only the first record for a date in this batch is used. dateTotals is cleared
                // after the loop.
                if (!dateTotals.containsKey(strDate)) {
                    Log.e("数据库操作", "Maindate是不是今天" + AgeCalculator.isToday(AgeCalculator.formatDate(unix, "yyyy-MM-dd HH:mm:ss")));

                    // A day is kept if it starts at or after the user's create time, or if it is
                    // today.
                    if (unix >= userCreateTime
                            || AgeCalculator.isToday(AgeCalculator.formatDate(unix, "yyyy-MM-dd HH:mm:ss"))) {
                        SportMain main = new SportMain();

                        main.mainIndex = i;
                        main.sportDate = strDate;
                        main.timeStamp = (BleByteUtils.toInt(LM[3], LM[4]) * 86400) + "";
                        main.forehandCount = BleByteUtils.toInt(LM[5], LM[6]);
                        main.total = BleByteUtils.toInt(LM[7], LM[8]);
                        main.sportTime = BleByteUtils.toInt(LM[12], LM[13]);
                        main.highLobCount = BleByteUtils.toInt(Manufacturer[3], Manufacturer[4]);
                        main.highLobFails = BleByteUtils.toInt(Manufacturer[5], Manufacturer[6]);
                        main.killCount = BleByteUtils.toInt(Manufacturer[7], Manufacturer[8]);
                        main.killFails = BleByteUtils.toInt(Manufacturer[9], Manufacturer[10]);
                        main.blockCount = BleByteUtils.toInt(Service[7], Service[8]);
                        main.blockFails = BleByteUtils.toInt(Service[9], Service[10]);
                        main.deviceMac = app.bleServer.deviceName;
                        main.deviceDate = AgeCalculator.now();
                        main.updateFlag = 0;
                        main.userId = Integer.parseInt(user.getID());

                        dateTotals.put(main.sportDate, main.total + "");

                        // Each kept day joins mainPending, and its total is added to the expected
                        // swing count that drives the progress bar.
                        mainPending.add(main);
                        totalSwings += (float) main.total;

                        Log.e("数据库操作", "查询到的日期:" + main.sportDate + ":" + main.total);
                    }
                }
            }
            app.bleServer.records.clear();
            dateTotals.clear();
            Log.e("蓝牙操作", "主数据解析完成");

            // With the same device as before, the expected count restarts at 0 if this user
            // already has main rows. syncDailyDetails then adds back only the extra swings of days
            // that grew.
            if (!connectedMac.equals("") && !macChanged) {
                try {
                    if (app.getDbManager()
                            .selector(SportMain.class)
                            .where("UserID", "=", user.getID()).count() != 0L)
                        totalSwings = 0;
                } catch (DbException e) {
                    e.printStackTrace();
                }

                syncDailyDetails();
            } else if (mainPending.isEmpty()) {
                syncDailyDetails();
            } else {
                mainQueue.clear();
                mainQueue.addAll(mainPending);

                long unix = Long.parseLong(mainQueue.get(0).timeStamp);

                changedMainList.add(mainPending.get(0));
                mainPending.remove(0);

                app.bleServer.syncTime(unix, 0);
            }
        }
    }

    /**
     * Handles the first pending day, then waits for its details or moves on. A day missing locally
     * is requested from cut 0; a day whose local total is lower is requested from the saved cut if
     * it is today, otherwise from 0; a day that has not grown is dropped. An empty list saves the
     * changed main rows and then the details.
     */
    private void syncDailyDetails() {
        Log.e("蓝牙操作", "获取每天的详情数据");

        try {
            if (mainPending.size() > 0) {
                String date = mainPending.get(0).sportDate;
                int Lmcount = mainPending.get(0).total;
                String unix = mainPending.get(0).timeStamp;

                SportMain LocalMain = app.getDbManager()
                        .selector(SportMain.class)
                        .where("SportDate", "=", date).and("UserID", "=", user.getID()).findFirst();

                if (LocalMain == null) {//本地没有,直接下载
                    changedMainList.add(mainPending.get(0));

                    mainPending.remove(0);

                    app.bleServer.syncTime(Long.parseLong(unix), 0);

                    Log.e("数据库操作", "没有查到本地数据" + date);
                } else {//日期已存在,比较拍数
                    Log.e("数据库操作", "查询本地数据" + date + "    LocalMain : " + LocalMain.total);
                    // Only the difference is added to the expected count: a local total of 80 and
                    // a device total of 120 add 40.
                    if (LocalMain.total < Lmcount) {
                        totalSwings = Lmcount - LocalMain.total + totalSwings;//如果本地一天拍数小于拍表拍数， 重新计算总拍数

                        changedMainList.add(mainPending.get(0));

                        // Only today resumes from the saved cut. Earlier days are requested from
                        // 0.
                        if (AgeCalculator.isToday(date)) {
                            cutNum = SharedPrefs.getInstance(app).getInt("CutNum");
                        } else {
                            cutNum = 0;
                        }

                        mainPending.remove(0);

                        app.bleServer.syncTime(Long.parseLong(unix), cutNum);
                    } else {
                        // A day that has not grown is dropped and the method calls itself for the
                        // next one, so a run of such days is passed over before any request is
                        // sent.
                        mainPending.remove(0);

                        syncDailyDetails();
                    }
                }
            } else {
                // Once every day is handled, the main rows for the requested days are saved before
                // the detail rows.
                if (changedMainList.size() > 0) {
                    Log.e("数据库操作", "保存有改变的数据:" + changedMainList.size());

                    app.getDbManager().saveOrUpdate(changedMainList);
                    changedMainList.clear();
                }

                saveDetailsToDb();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a non-empty list of rows for one date. The bean's date comes from the first row's
     * totalTime, and its Mac from that row's deviceMac with colons removed, so AA:BB becomes AABB.
     * Each row becomes a DetailBean with every value as text, under the same short keys used as
     * the table's column names.
     */
    public SportDetailBean buildSportDetailBean(List<SportDetail> list) {
        String sportDate = list.get(0).totalTime + "";

        SportDetailBean sportDetailBean = new SportDetailBean();
        sportDetailBean.Date = AgeCalculator.formatDate(Long.parseLong(sportDate));

        SportDetailBean.DataBean dataBean = new SportDetailBean.DataBean();
        dataBean.Mac = list.get(0).deviceMac.replace(":", "");
        dataBean.Detail = new ArrayList<>();

        for (SportDetail sportDetail : list) {
            SportDetailBean.DataBean.DetailBean detailBean = new SportDetailBean.DataBean.DetailBean();
            detailBean.AT = sportDetail.attackCount + "";
            detailBean.AH = sportDetail.attackHits + "";
            detailBean.AR = sportDetail.attackReturns + "";
            detailBean.S = sportDetail.shots + "";
            detailBean.ST = sportDetail.strokes + "";
            detailBean.N = sportDetail.averageSpeed + "";
            detailBean.HT = sportDetail.hitCount + "";
            detailBean.FB = sportDetail.foulBalls + "";
            detailBean.D = sportDetail.dropShots + "";
            detailBean.UD = sportDetail.upDownCount + "";
            detailBean.TP = sportDetail.totalTime + "";
            detailBean.I = sportDetail.interval + "";
            dataBean.Detail.add(detailBean);
        }

        sportDetailBean.Data = dataBean;

        return sportDetailBean;
    }
}
