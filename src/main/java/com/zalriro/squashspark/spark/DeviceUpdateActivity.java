/*
 * Drives a firmware update of the connected BLE device. Once the device reports its version
 * through a BLE event, the activity asks the server for the latest firmware and downloads the zip
 * when it is newer; a tap then switches the device into update mode and hands the file to
 * DfuService. Progress, error and log broadcasts from that service go to dfuReceiver, which
 * updates the circular progress UI, retries on some errors and re-arms a stall check on the shared
 * Handler. The int updateState, rendered by setUpdateState and read by the button listener,
 * decides what a tap does. The connection lives in the application-wide bleServer, so this screen
 * disconnects, rescans, replaces and finally clears it.
 */
package com.zalriro.squashspark.spark;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zalriro.blelibrary.bleserver.BleGattConnection;
import com.zalriro.blelibrary.bleserver.DfuService;
import com.zalriro.blelibrary.event.BleEvent;
import com.zalriro.blelibrary.event.BleEventRegistry;
import com.zalriro.blelibrary.utils.AgeCalculator;
import com.zalriro.blelibrary.utils.BleCommandIds;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.bean.DeviceVersionBean;
import com.zalriro.squashspark.d.SportDetail;
import com.zalriro.squashspark.d.SportMain;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.sports.SportsApiImpl;
import com.zalriro.squashspark.utils.EmailValidator;
import com.zalriro.squashspark.utils.Md5Hasher;
import com.zalriro.squashspark.utils.ResourceReader;
import com.zalriro.squashspark.utils.SharedPrefs;
import com.zalriro.squashspark.utils.SquashSparkPaths;
import com.zalriro.squashspark.view.CircleProgressBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class DeviceUpdateActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Empty until a BLE event of type 9 copies bleServer.serialNumber in; handleVersion treats
     * empty as an unknown version.
     */
    private  String deviceVersion = "";
    /**
     * Last segment of the server's download path, for example Path "fw/s0.zip" gives "s0.zip"; it
     * is also the local file name under rootPathAlias.
     */
    private String fileName = "";
    /**
     * Both fields are filled from the server reply in handleVersion, and downloadUrl is the source
     * for the xUtils download.
     */
    private String latestVersion = "";
    private String downloadUrl = "";

    // 0 = prepare, 1 = updating, 2 = failed, 3 = succeeded, 4 = scanning
    private int updateState = 0;

    private boolean updateStarted = false;
    /**
     * Set only after the firmware file has been saved and read; a tap in state 0 starts the update
     * only when this is true and upToDate is false.
     */
    private boolean firmwareDownloaded = false;
    private boolean upToDate = false;

    private boolean dfuRunning = false;
    /**
     * Set when progress value -6 arrives, and while true the -5 stall check never marks the update
     * failed; startDfuService sets it back to false.
     */
    private boolean dfuFinishing = false;
    /**
     * Set in onDestroy so a pending dfuWatchdog run returns without starting the service or
     * rescheduling itself.
     */
    private boolean destroyed = false;

    private byte[] firmwareData;

    /**
     * Counted across the 133, 0x81 and remote-error paths for the activity's lifetime: with the <=
     * 3 test, counts 0 to 3 each allow a retry, so four retries run and the fifth error gives up.
     */
    private int retryCount = 0;

    /**
     * Public and static; starts as the update folder under rootPath and is replaced by the
     * downloaded file's absolute path, which startDfuService passes as the file path extra.
     */
    public static String updateFilePath = SquashSparkPaths.rootPath + "update/";
    @BindView(R.id.progress_bar)
    CircleProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_update_result)
    TextView tvResult;
    @BindView(R.id.tv_update_tips)
    TextView tvTips;
    @BindView(R.id.btn_update)
    Button btnUpdate;

    /**
     * Content URI of the downloaded file, set only on Android 7.0 and later; below that it stays
     * null and the service gets only the path.
     */
    private Uri firmwareUri = null;
    private String initFilePath = null;
    private Uri initFileUri = null;

    private User user;

    private SportsApiImpl sportsApi = new SportsApiImpl();

    /**
     * Address handed to DfuService; it is read before the connection is dropped, because
     * startUpdate nulls the connection.
     */
    private String deviceAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_update;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.device_setting), R.drawable.ic_back, 0);
        // The user supplies the token and ID for the signed version request and the ID for the
        // cleanup deletes after success.
        user = UserDao.getInstance(this).getUser();
        progressBar.setColor(getResources().getColor(R.color.yellow));
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // What a tap does depends on updateState; state 4 needs no case because
                // setUpdateState(4) leaves the button invisible and unclickable.
                switch (updateState) {
                    case 0:
                        // In state 0 the download must finish first; until then the tap only shows
                        // a preparing toast.
                        if (upToDate) {
                            Toast.makeText(DeviceUpdateActivity.this, R.string.is_new_fireware, Toast.LENGTH_SHORT).show();
                        } else if (firmwareDownloaded) {
                            startUpdate();
                        } else {
                            Toast.makeText(DeviceUpdateActivity.this, R.string.device_update_preparing, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        // During an update the tap does nothing; setUpdateState(1) also hides the
                        // button and makes it unclickable.
                        break;
                    case 2:
                        // After a failure the button is disabled at once so repeated taps cannot
                        // start several scans; the scan UI is shown and a matching scan result
                        // reconnects, and its connect event restarts the update.
                        btnUpdate.setClickable(false);
                        updateState = 4;
                        setUpdateState(updateState);
                        ensureBluetoothAndScan();
                        break;
                    case 3:
                        try {
                            // Deletes this user's SportMain and SportDetail rows for today's date
                            // in yyyy-MM-dd form; a DbException is only printed, and the rest of
                            // the cleanup still runs.
                            SquashApplication.getInstance().getDbManager().delete(SportMain.class, org.xutils.db.sqlite.WhereBuilder.b("SportDate", "=", AgeCalculator.formatDate(new SimpleDateFormat("yyyy-MM-dd"))).and("UserID", "=", user.getID()));
                            SquashApplication.getInstance().getDbManager().delete(SportDetail.class, org.xutils.db.sqlite.WhereBuilder.b("Date", "=", AgeCalculator.formatDate(new SimpleDateFormat("yyyy-MM-dd"))).and("UserID", "=", user.getID()));
                        } catch (org.xutils.ex.DbException ex) {
                            ex.printStackTrace();
                        }
                        // Resets the stored CutNum counter and clears the device name and
                        // connection, so the scan callback matches nothing until a new name is
                        // set; result 101 is the code the -6 path also sets, while the give-up
                        // paths use 100.
                        SharedPrefs.getInstance(SquashApplication.getInstance()).putInt("CutNum", 0);
                        SquashApplication.getInstance().bleServer.deviceName = "";
                        SquashApplication.getInstance().bleServer.connection = null;
                        setResult(101);
                        finish();
                        break;
                }
            }
        });
        // Records an existing connection's address and sends command byte 33 to it; with no
        // connection nothing is sent, and deviceAddress stays null until startUpdate or a new
        // connection sets it.
        if (SquashApplication.getInstance().bleServer.connection != null) {
            deviceAddress = SquashApplication.getInstance().bleServer.connection.address;
            SquashApplication.getInstance().bleServer.sendCommand((byte) 33);
        }
        // Registered for the whole activity lifetime, so DFU broadcasts arrive even while paused;
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(dfuReceiver, createDfuIntentFilter());
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDestroy() {
        // Stops the watchdog chain, the pending rescan, the queued stall check and the LE scan
        // before the receiver is unregistered.
        destroyed = true;
        handler.removeCallbacks(dfuWatchdog);
        handler.removeCallbacks(scanRunnable);
        handler.removeMessages(-5);
        BluetoothAdapter.getDefaultAdapter().stopLeScan(leScanCallback);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dfuReceiver);
        super.onDestroy();
    }

    /**
     * Created while the activity is built on the main thread with no explicit Looper, so every
     * posted runnable and each -5 stall message runs on the UI thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case -5:
                    // Progress has not moved since the message was queued: treat the update as failed
                    if (!dfuFinishing) {
                        // msg.obj holds the percentage text from when the message was queued; if
                        // tvProgress still shows that value, no progress arrived during the wait
                        // and the update is marked failed. For example, "42" with the text still
                        // "42%" fails, while 99 and 100 never fail. The first check, queued by
                        // startUpdate with "0", matches the "0%" set by setUpdateState(1).
                        if (tvProgress.getText().toString().equalsIgnoreCase(msg.obj + "%") && !((String) msg.obj).equalsIgnoreCase("100") && !((String) msg.obj).equalsIgnoreCase("99")) {
                            updateState = 2;
                            setUpdateState(updateState);
                        }
                    }
                    break;
            }
        }
    };

    private final BroadcastReceiver dfuReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS".equals(action)) {
                // The progress extra defaults to 0, and the part counts default to 1 when missing.
                final int progress = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0);
                final int currentPart = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PART_CURRENT", 1);
                final int totalParts = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PARTS_TOTAL", 1);

                LogUtil.d("progress===================" + progress);
                onDfuProgress(progress, currentPart, totalParts);
            } else if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR".equals(action)) {
                final int errorCode = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0);
                LogUtil.d("error===================" + errorCode);

                // Codes 133 and 0x81 are handled alike: while retries remain, the service restarts
                // at once through dfuWatchdog, otherwise the update gives up. Any other code
                // leaves recovery to the stall check.
                switch (errorCode) {
                    case 133:
                        if (retryCount <= 3) {
                            retryCount++;
                            // Cancelling before posting keeps a single watchdog chain queued,
                            // because each run reschedules itself every 5 s.
                            handler.removeCallbacks(dfuWatchdog);
                            handler.post(dfuWatchdog);
                        } else {
                            // Giving up turns Bluetooth off, turns it on again 1 s later, then
                            // finishes with result 100.
                            Toast.makeText(DeviceUpdateActivity.this, R.string.updatedevice_false, Toast.LENGTH_SHORT).show();
                            BluetoothAdapter.getDefaultAdapter().disable();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    BluetoothAdapter.getDefaultAdapter().enable();
                                    DeviceUpdateActivity.this.setResult(100);
                                    finish();
                                }
                            }, 1000);
                        }
                        break;
                    case 0x81:
                        if (retryCount <= 3) {
                            retryCount++;
                            handler.removeCallbacks(dfuWatchdog);
                            handler.post(dfuWatchdog);
                        } else {
                            Toast.makeText(DeviceUpdateActivity.this, R.string.updatedevice_false, Toast.LENGTH_SHORT).show();
                            BluetoothAdapter.getDefaultAdapter().disable();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    BluetoothAdapter.getDefaultAdapter().enable();
                                    DeviceUpdateActivity.this.setResult(100);
                                    finish();
                                }
                            }, 1000);
                        }
                        break;
                    default:
                        break;
                }
            } else if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_LOG".equals(action)) {
                final String s = intent.getStringExtra("no.nordicsemi.android.dfu.extra.EXTRA_LOG_INFO");
                // Log lines containing "Remote DFU error:" trigger the same retry, but the restart
                // waits 2 s instead of running at once.
                if (s.contains("Remote DFU error:")) {
                    if (retryCount <= 3) {
                        retryCount++;
                        handler.removeCallbacks(dfuWatchdog);
                        handler.postDelayed(dfuWatchdog, 2000);
                    } else {
                        Toast.makeText(DeviceUpdateActivity.this, R.string.updatedevice_false, Toast.LENGTH_SHORT).show();
                        BluetoothAdapter.getDefaultAdapter().disable();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BluetoothAdapter.getDefaultAdapter().enable();
                                DeviceUpdateActivity.this.setResult(100);
                                finish();
                            }
                        }, 1000);
                    }
                }
            }
        }
    };

    /**
     * Restarts DfuService every 5 s until it is removed: onDfuProgress removes it on progress
     * value 1, and each error path cancels and re-posts it.
     */
    Runnable dfuWatchdog = new Runnable() {

        @Override
        public void run() {
            if (destroyed) {
                return;
            }
            startDfuService();
            handler.postDelayed(this, 5000);
        }
    };

    private void onDfuProgress(int progress, int currentPart, int totalParts) {
        // Value -6 is handled as completion: full bar, success state and stall check off;
        // Bluetooth is turned off 200 ms later and on again 1 s after that, with result 101 set,
        // and the activity stays open until the finish tap.
        if (progress == -6) {
            progressBar.setProgressWithAnimation(100);
            updateState = 3;
            setUpdateState(updateState);
            dfuFinishing = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BluetoothAdapter.getDefaultAdapter().disable();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BluetoothAdapter.getDefaultAdapter().enable();
                            setResult(101);
                        }
                    }, 1000);
                }
            }, 200);
        } else if (progress == 1) {
            // On value 1 the restart chain is cancelled, so the running service is not started
            // again.
            handler.removeCallbacks(dfuWatchdog);
        } else {
            // Each positive percentage is shown and replaces any pending stall message with a new
            // one 10 s out; for example, 37 then 38 within 10 s leaves only the "38" check queued.
            if (progress > 0) {
                progressBar.setProgressWithAnimation(progress);
                tvProgress.setText(progress + "%");
                if (progress != 0) {
                    if (handler.hasMessages(-5)) {
                        handler.removeMessages(-5);
                    }
                    Message msg = Message.obtain();
                    msg.obj = Integer.toString(progress);
                    msg.what = -5;
                    handler.sendMessageDelayed(msg, 10000);
                } else {
                    Message msg = Message.obtain();
                    msg.obj = Integer.toString(progress);
                    msg.what = -5;
                    handler.sendMessageDelayed(msg, 60 * 1000);
                }
            }
        }
    }

    /**
     * Lets ensureBluetoothAndScan run again 2 s after it asked the adapter to turn on, so it can
     * re-check whether the adapter is enabled.
     */
    private Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            ensureBluetoothAndScan();
        }
    };

    @SuppressLint("NewApi")
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {

            // The work moves to the UI thread before it reads and replaces the shared bleServer
            // connection.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String targetMac = SquashApplication.getInstance().bleServer.deviceName;

                    // bleServer.deviceName is compared as an address string against the normalized
                    // scan address, and an empty value never matches. On a match the scan stops, a
                    // new BleGattConnection is stored and its handler registered; the type 2
                    // connect event then restarts the update.
                    if (!targetMac.isEmpty() && targetMac.contentEquals(EmailValidator.normalizeAddress(device.getAddress()))) {
                        BluetoothAdapter.getDefaultAdapter().stopLeScan(leScanCallback);
                        SquashApplication.getInstance().bleServer.connection = new BleGattConnection(DeviceUpdateActivity.this, device);
                        SquashApplication.getInstance().bleServer.registerHandler();
                    }
                }
            });
        }
    };

    /**
     * Renders one of the five states onto the text views and button without changing updateState,
     * so callers set the field first; unknown values change nothing.
     */
    private void setUpdateState(int state) {
        switch (state) {
            case 0:
                tvResult.setText(R.string.device_update_prepare);
                tvProgress.setText("0%");
                tvProgress.setVisibility(View.VISIBLE);
                tvTips.setText(R.string.device_update_power_tip);
                btnUpdate.setText(R.string.device_update_begin);
                btnUpdate.setVisibility(View.VISIBLE);
                btnUpdate.setClickable(true);
                btnUpdate.setSelected(true);
                break;
            case 1:
                tvResult.setText(R.string.device_update_updating);
                tvProgress.setText("0%");
                tvProgress.setTextColor(getResources().getColor(R.color.yellow));
                tvProgress.setVisibility(View.VISIBLE);
                tvTips.setText(R.string.device_update_update_tip);
                btnUpdate.setVisibility(View.INVISIBLE);
                btnUpdate.setClickable(false);
                btnUpdate.setSelected(true);
                break;
            case 2:
                tvResult.setText(R.string.device_update_false);
                // Failure hides the percentage, empties the bar and offers a retry through the
                // same button.
                tvProgress.setVisibility(View.GONE);
                progressBar.setProgressWithAnimation(0);
                tvTips.setText(R.string.device_update_power_tip);
                btnUpdate.setText(R.string.device_update_again);
                btnUpdate.setVisibility(View.VISIBLE);
                btnUpdate.setClickable(true);
                btnUpdate.setSelected(true);
                break;
            case 3:
                // Success leaves the percentage text unchanged and unselects the button, which now
                // finishes the screen.
                tvResult.setText(R.string.device_update_sucess);
                tvTips.setText(R.string.device_update_sucess_tip);
                btnUpdate.setText(R.string.device_update_finish);
                btnUpdate.setVisibility(View.VISIBLE);
                btnUpdate.setClickable(true);
                btnUpdate.setSelected(false);
                break;
            case 4:
                tvResult.setText(R.string.device_update_scanble);
                tvProgress.setText("0%");
                tvProgress.setTextColor(getResources().getColor(R.color.yellow));
                tvProgress.setVisibility(View.VISIBLE);
                tvTips.setText(R.string.device_update_update_tip);
                btnUpdate.setVisibility(View.INVISIBLE);
                btnUpdate.setClickable(false);
                btnUpdate.setSelected(true);
                break;
            default:
                break;
        }
    }


    /**
     * EasyPermissions calls this method again once request code 100 is granted, so the check
     * continues after a granted request.
     */
    @AfterPermissionGranted(100)
    private void checkVersion() {
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The signed URL is built from the endpoint, the user's token and ID; "S0" is sent as
            // given.
            String signedUrl = Md5Hasher.buildSignedUrl("VersionCon/getFirmwareVersion", user.getToken(), user.getID());
            sportsApi.getFirmwareVersion(signedUrl, "S0", new IApiCallbackListener<ApiResponse<DeviceVersionBean>>() {
                @Override
                public void onSuccess(ApiResponse<DeviceVersionBean> data) {
                    handleVersion(data);
                }

                @Override
                public void onFailure(String errorCode, String desc) {
                    Toast.makeText(DeviceUpdateActivity.this, desc, Toast.LENGTH_SHORT).show();
                }

                private void handleVersion(ApiResponse<DeviceVersionBean> body) {
                    // The version data is taken from errDesc; a null value is reported as already
                    // being the newest firmware.
                    DeviceVersionBean bean = body.errDesc;
                    if (bean != null) {
                        latestVersion = bean.Version;
                        downloadUrl = bean.Path;
                        String[] sArr = downloadUrl.split("/");
                        fileName = sArr[sArr.length - 1];
                        // With an empty deviceVersion the firmware is downloaded if a connection
                        // exists, else a no-version toast is shown. Otherwise it is downloaded
                        // only when isNewerVersion(deviceVersion, latestVersion) is true; if not,
                        // upToDate is set so taps refuse to start.
                        if (deviceVersion.contentEquals("")) {
                            if(SquashApplication.getInstance().bleServer.connection != null){
                                downloadFirmware();
                            }else {
                                Toast.makeText(DeviceUpdateActivity.this, R.string.no_device_version, Toast.LENGTH_SHORT).show();
                            }
                        } else if (EmailValidator.isNewerVersion(deviceVersion, latestVersion)) {
                            downloadFirmware();
                        } else {
                            Toast.makeText(DeviceUpdateActivity.this, R.string.is_new_fireware, Toast.LENGTH_SHORT).show();
                            upToDate = true;
                        }
                    } else {
                        Toast.makeText(DeviceUpdateActivity.this, R.string.is_new_fireware, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Requests the permission with a blank rationale; the outcome returns through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, " ", 100, perms);
        }
    }

    /**
     * Order matters: the update command goes out while still connected, the connection is dropped
     * 1 s later after its address is saved for DfuService, a 60 s stall check is queued with "0",
     * and the watchdog first starts DfuService 15 s later.
     */
    private void startUpdate() {
        sendDfuCommand();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no connection only a toast is shown, but the stall check and watchdog below
                // are still armed and use the previously stored deviceAddress.
                if (SquashApplication.getInstance().bleServer.connection != null) {
                    deviceAddress = SquashApplication.getInstance().bleServer.connection.address;
                    SquashApplication.getInstance().bleServer.connection.disconnect();
                    SquashApplication.getInstance().bleServer.connection = null;
                } else {
                    Toast.makeText(DeviceUpdateActivity.this, R.string.device_is_null, Toast.LENGTH_SHORT).show();
                }
            }
        }, 1000);
        Message msg = Message.obtain();
        msg.obj = Integer.toString(0);
        msg.what = -5;
        handler.sendMessageDelayed(msg, 60 * 1000);
        handler.removeCallbacks(dfuWatchdog);
        handler.postDelayed(dfuWatchdog, 15000);
    }

    /**
     * Matches the three DfuService broadcast actions that dfuReceiver handles.
     */
    private static IntentFilter createDfuIntentFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS");
        filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR");
        filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_LOG");
        return filter;
    }

    private void downloadFirmware() {
        // Any earlier file with the same name is deleted before xUtils saves the download to that
        // path.
        File file = new File(SquashSparkPaths.rootPathAlias + fileName);
        if (file.exists()) {
            file.delete();
        }
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(downloadUrl);
        params.setSaveFilePath(SquashSparkPaths.rootPathAlias + fileName);
        org.xutils.x.http().get(params, new org.xutils.common.Callback.ProgressCallback<File>() {

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onSuccess(File result) {
                onFileDownloaded(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a download error only a toast is shown; firmwareDownloaded stays false, so
                // taps keep showing the preparing message.
                Toast.makeText(DeviceUpdateActivity.this, R.string.device_update_false, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }

            // Records the file path and, on Android 7.0 and later, a FileProvider content URI for
            // DfuService; the bytes are read and firmwareDownloaded is set last, which enables the
            // update tap.
            public void onFileDownloaded(File file) {
                updateFilePath = file.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 大于或等于7.0 ，兼容性处理
                    final Uri contentUri = FileProvider.getUriForFile(DeviceUpdateActivity.this, "com.zalriro.squashspark.fileprovider", file);
                    firmwareUri = contentUri;
                }
                firmwareData = ResourceReader.readAllBytes(0, file, getApplicationContext());
                firmwareDownloaded = true;
            }
        });
    }

    private void ensureBluetoothAndScan() {
        // If Bluetooth is off, asks to enable it and retries in 2 s; this repeats until the
        // adapter reports enabled, then scanning starts.
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            startScan();
        } else {
            BluetoothAdapter.getDefaultAdapter().enable();
            handler.postDelayed(scanRunnable, 2000);
        }
    }

    @SuppressLint("NewApi")
    private void startScan() {
        // Any existing connection is closed and cleared before scanning, so the connection created
        // by the scan callback is the only one.
        if (SquashApplication.getInstance().bleServer.connection != null) {
            SquashApplication.getInstance().bleServer.connection.disconnect();
            SquashApplication.getInstance().bleServer.connection = null;
        }
        BluetoothAdapter.getDefaultAdapter().startLeScan(leScanCallback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions triggers onPermissionsGranted or onPermissionsDenied and
        // the @AfterPermissionGranted(100) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The version check needs this permission, so a denial closes the screen.
        Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        // Returning false tells callers, EasyPermissions included, that no rationale should be
        // shown before a request.
        return false;
    }

    /**
     * Sends the command bytes 5, 14, 0 over the current connection and switches the UI to the
     * updating state.
     */
    public void sendDfuCommand() {
        updateStarted = true;
        SquashApplication.getInstance().bleServer.sendCommand((byte) 5, (byte) 14, (byte) 0);
        dfuRunning = true;
        updateState = 1;
        setUpdateState(updateState);
    }

    /**
     * Builds the DfuService intent from deviceAddress, updateFilePath and firmwareUri; the
     * watchdog may start it many times, and each start clears dfuFinishing so the stall check
     * applies again.
     */
    public void startDfuService() {
        dfuRunning = true;
        dfuFinishing = false;
        final Intent service = new Intent(this, DfuService.class);
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS", deviceAddress);
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_NAME", "SS_DFU");
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_MIME_TYPE", "application/zip");
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_TYPE", 4);
        // The read grant lets the service open the FileProvider content URI on Android 7.0 and
        // later.
        service.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH", updateFilePath);
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_URI", firmwareUri);
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_PATH", initFilePath);
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_INIT_FILE_URI", initFileUri);

        startService(service);
    }

    @Subscribe
    public void onEventMainThread(BleEvent event) {
        switch (event.type) {
            case 2:
                if (event.state == 1) {
                    if (SquashApplication.getInstance().bleServer.connection != null) {
                        SquashApplication.getInstance().bleServer.connection.setNotifyByUuid(BleCommandIds.SERVICE_UUID, BleCommandIds.CHARACTERISTIC_UUID, true);
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startUpdate();
                        }
                    }, 3000);
                }

                break;
            case 9:
                if (event.state == 1) {
                    deviceVersion = SquashApplication.getInstance().bleServer.serialNumber;
                    checkVersion();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 解绑事件，释放监听
        BleEventRegistry.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // BLE events arrive only between onResume and onPause, unlike the DFU receiver, which
        // stays registered until onDestroy.
        BleEventRegistry.register(this);
    }


}
