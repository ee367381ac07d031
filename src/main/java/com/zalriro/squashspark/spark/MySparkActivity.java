/*
 * Shows the connected racket sensor's battery level and firmware status, and lets the user
 * disconnect, open device settings or the about screen, or start a firmware check. onCreate sends
 * the battery query over the shared bleServer, and the answers arrive as BleEvent objects, which
 * are delivered only while the activity is registered between onResume and onPause. A type 9 event
 * stores the device version and runs the server check, which may open the update dialog.
 * Disconnecting, or any child screen that returns result code 101, closes this screen with
 * HomeFragment.REQUEST_MY_SPARK as its result.
 */
package com.zalriro.squashspark.spark;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.blelibrary.event.BleEvent;
import com.zalriro.blelibrary.event.BleEventRegistry;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.bean.DeviceVersionBean;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.sports.SportsApiImpl;
import com.zalriro.squashspark.dialog.ConfirmListener;
import com.zalriro.squashspark.dialog.DeviceVersionDialog;
import com.zalriro.squashspark.home.HomeFragment;
import com.zalriro.squashspark.utils.EmailValidator;
import com.zalriro.squashspark.utils.Md5Hasher;
import com.zalriro.squashspark.view.CircleProgressBar;
import com.zalriro.squashspark.view.FontTextView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的设备
 */

public class MySparkActivity extends BaseActivity {

    /**
     * Child screens below are started with the literal 101, not with this value.
     */
    public static int updateRequestCode = 112;
    @BindView(R.id.rl_disconnect)
    RelativeLayout rlDisconnect;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.custom_progressBar)
    CircleProgressBar customProgressBar;
    @BindView(R.id.device_battery_bg)
    RelativeLayout rlDeviceBatteryBG;
    @BindView(R.id.tv_battery)
    FontTextView tvBattery;
    @BindView(R.id.tv_charging)
    TextView tvCharging;
    @BindView(R.id.tv_remaining)
    TextView tvRemaining;
    @BindView(R.id.tv_persent)
    TextView tvPersent;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_disconnect)
    TextView tvDisconnect;
    /**
     * Empty until a type 9 event arrives; checkFirmwareVersion treats an empty value as the device
     * not having reported a version.
     */
    private String currentVersion = "";
    /**
     * Filled from the server's DeviceVersionBean.Version in checkFirmwareVersion.
     */
    private String latestVersion = "";//最新版本
    /**
     * Held in a field so the confirm listener can dismiss the same dialog it was set on.
     */
    private DeviceVersionDialog versionDialog;
    private SportsApiImpl sportsApi = new SportsApiImpl();
    /**
     * Loaded in onCreate; its token and ID sign the firmware URL, so checkFirmwareVersion needs a
     * non-null user.
     */
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_spark;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = UserDao.getInstance(this).getUser();
        initTitleBar(getString(R.string.my_spark), R.drawable.ic_back, 0);
        customProgressBar.setColor(getResources().getColor(R.color.yellow));
        // 查询电量
        SquashApplication.getInstance().bleServer.sendCommand((byte) 34);
    }


    /**
     * Disconnect runs on the current gatt before it is cleared; clearing it first would make the
     * disconnect call hit null. If gatt is already null, only the reset below runs.
     */
    @OnClick(R.id.rl_disconnect)
    public void onDisconnectClick() {
        //断开设备
        if (SquashApplication.getInstance().bleServer.connection != null) {
            SquashApplication.getInstance().bleServer.connection.disconnect();
        }
        //断开设备之后gatt要置空操作
        SquashApplication.getInstance().bleServer.connection = null;
        SquashApplication.getInstance().bleServer.enabled = false;
        SquashApplication.getInstance().bleServer.deviceName = "";//设备地址置空
        // HomeFragment.REQUEST_MY_SPARK is passed as the result code, so the calling fragment can
        // tell that the device state changed.
        setResult(HomeFragment.REQUEST_MY_SPARK);
        finish();
    }

    @OnClick(R.id.rl_update)
    public void onUpdateClick() {
        // 查询设备版本号
        SquashApplication.getInstance().bleServer.sendCommand((byte) 33);
    }

    @OnClick(R.id.rl_about)
    public void onAboutClick() {
        startActivity(new Intent(this, AboutEquipmentActivity.class));
    }

    @OnClick(R.id.rl_setting)
    public void onDeviceSettingClick() {
        // Request code 101; onActivityResult ignores the request code and acts only on a result
        // code of 101.
        startActivityForResult(new Intent(this, DeviceSettingActivity.class), 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is tested, so any child that returns 101 (settings or updater) closes
        // this screen with the same result as a disconnect.
        if (resultCode == 101) {
            setResult(HomeFragment.REQUEST_MY_SPARK);
            finish();
        }
    }

    @Subscribe
    public void onEventMainThread(BleEvent event) {
        // Only event types 8 and 9 are handled, and each only when state is 1; other events are
        // ignored.
        switch (event.type) {
            case 8://电量
                if (event.state == 1) {
                    // 120 表示正在充电
                    if (SquashApplication.getInstance().bleServer.batteryLevel != 120) {
                        // The level is read from bleServer rather than from the event; for
                        // example, 75 animates both the number and the ring to 75.
                        tvBattery.animateFromCurrent(SquashApplication.getInstance().bleServer.batteryLevel);
                        customProgressBar.setProgressWithAnimation(SquashApplication.getInstance().bleServer.batteryLevel);
                    } else {
                        // While charging, the numeric views are hidden and the ring is filled to
                        // 100; nothing in this class makes them visible again.
                        tvBattery.setVisibility(View.GONE);
                        tvRemaining.setVisibility(View.GONE);
                        tvPersent.setVisibility(View.GONE);
                        tvCharging.setVisibility(View.VISIBLE);
                        customProgressBar.setProgressWithAnimation(100f);
                    }
                }
                break;
            case 9://设备版本号
                if (event.state == 1) {
                    // The version string comes from bleServer.serialNumber, which must already be
                    // set by the time the event is posted.
                    currentVersion = SquashApplication.getInstance().bleServer.serialNumber;
                    checkFirmwareVersion();
                }
                break;
        }
    }

    private void checkFirmwareVersion() {
        // The request URL is signed with the stored user's token and ID, so a missing user fails
        // here before any request is sent.
        String getFirmwareVersionUrl = Md5Hasher.buildSignedUrl("VersionCon/getFirmwareVersion", user.getToken(), user.getID());
        sportsApi.getFirmwareVersion(getFirmwareVersionUrl, "S0", new IApiCallbackListener() {
            public void handleResponse(ApiResponse<DeviceVersionBean> response) {
                // The version bean arrives in errDesc; when it is null, the same "already newest"
                // toast is shown as for an up-to-date device.
                if (response.errDesc != null) {
                    DeviceVersionBean version = response.errDesc;
                    latestVersion = version.Version;
                    // With no device version, a toast appears only if there is no connection; when
                    // connected, the response is silently dropped.
                    if (currentVersion.contentEquals("")) {
                        if (SquashApplication.getInstance().bleServer.connection == null) {
                            Toast.makeText(MySparkActivity.this, R.string.no_device_version, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The update dialog opens only when isNewerVersion(current, latest) is
                        // true, and it shows both version strings.
                        if (EmailValidator.isNewerVersion(currentVersion, latestVersion)) {
                            versionDialog = DeviceVersionDialog.newInstance();
                            versionDialog.setVersion("Current firmware version:" + currentVersion + "\nLastest version:" + latestVersion);
                            versionDialog.show(getSupportFragmentManager(), null);
                            versionDialog.setOnConfirmListener(new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(MySparkActivity.this, DeviceUpdateActivity.class);
                                    // The updater is started with request code 101, so an updater
                                    // that returns result 101 also closes this screen.
                                    startActivityForResult(intent, 101);
                                    versionDialog.dismiss();
                                }
                            });
                        } else {
                            Toast.makeText(MySparkActivity.this, R.string.is_new_fireware, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(MySparkActivity.this, R.string.is_new_fireware, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errCode, String errInfo) {
                // A request failure shows the error text returned for the request.
                Toast.makeText(MySparkActivity.this, errInfo, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object o) {
                // The raw result is cast to ApiResponse and handed to handleResponse, which reads
                // errDesc as a DeviceVersionBean.
                handleResponse((ApiResponse) o);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here means BLE events sent while the screen is paused are not delivered to
        // this activity.
        BleEventRegistry.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume rather than onCreate keeps events tied to a visible activity
        // whose views are bound.
        BleEventRegistry.register(this);
    }
}
