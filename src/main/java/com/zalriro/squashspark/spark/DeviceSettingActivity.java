/*
 * Lets the user manage the connected sensor: rename it, clear today's local training data, reset
 * it, and change its PIN. Row clicks send commands over the application's shared bleServer
 * connection. Replies arrive as BleEvent objects in onEventMainThread, which is registered only
 * between onResume and onPause. The rename and PIN flows keep the requested value in a field
 * (deviceName, pendingPassword) until a reply event confirms it, then commit it to the connection
 * or to SharedPrefs. Clean and reset wipe today's stored sport rows before sending their command.
 */
package com.zalriro.squashspark.spark;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.blelibrary.event.BleEvent;
import com.zalriro.blelibrary.event.BleEventRegistry;
import com.zalriro.blelibrary.utils.AgeCalculator;
import com.zalriro.blelibrary.utils.BleCommandIds;
import com.zalriro.blelibrary.utils.BleChecksum;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.d.SportDetail;
import com.zalriro.squashspark.d.SportMain;
import com.zalriro.squashspark.dialog.DeviceNameDialog;
import com.zalriro.squashspark.dialog.DevicePasswordDialog;
import com.zalriro.squashspark.dialog.DialogValueListener;
import com.zalriro.squashspark.utils.SharedPrefs;
import com.zalriro.uikit.toast.UniversalToast;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class DeviceSettingActivity extends BaseActivity {

    private static final String TAG = DeviceSettingActivity.class.getSimpleName();
    @BindView(R.id.tv_device_name) TextView tvDeviceName;
    @BindView(R.id.rl_device_name) RelativeLayout rlDeviceName;
    @BindView(R.id.rl_clean) RelativeLayout rlClean;
    @BindView(R.id.rl_reset) RelativeLayout rlReset;
    @BindView(R.id.rl_set_device_pwd) RelativeLayout rlSetDevicePwd;
    private DeviceNameDialog deviceNameDialog;
    /**
     * Read when the activity instance is constructed, so the connection must already exist. The
     * rename dialog overwrites it before sending, and event 10 commits it.
     */
    private String deviceName = SquashApplication.getInstance().bleServer.connection.name;
    /**
     * Holds the last name passed to sendDeviceName as encoded bytes. Only that method reads it.
     */
    byte[] nameBytes;
    private DevicePasswordDialog devicePasswordDialog;
    /**
     * Holds a PIN the device has not confirmed yet. It is saved to prefs and cleared only when
     * event 17 reports "1".
     */
    private String pendingPassword = "";

    // Builds a 20-byte rename packet: header, name padded with spaces to 17 bytes, checksum
    private void sendDeviceName(String strName) {
        // A null or empty name sends nothing.
        if (!TextUtils.isEmpty(strName)) {
            // Encodes with the platform default charset, so a multi-byte character uses more than
            // one of the 17 name slots.
            nameBytes = strName.getBytes();
            byte[] bTemp = new byte[19];
            bTemp[0] = -88;
            bTemp[1] = 18;
            // A name longer than 17 bytes is dropped and nothing is written.
            if (nameBytes.length <= 17) {
                // For "Ace", bytes 2 to 4 hold 0x41 0x63 0x65 and bytes 5 to 18 are filled with 32
                // (a space).
                for (int i = 0; i < 17; i++) {
                    if (i < nameBytes.length) {
                        bTemp[i + 2] = nameBytes[i];

                    } else {
                        bTemp[i + 2] = 32;
                    }
                }
                byte[] data = new byte[20];
                for (int i = 0; i < bTemp.length; i++) {
                    data[i] = bTemp[i];
                }
                // The checksum covers the 19 header and name bytes and goes in the final slot.
                data[19] = BleChecksum.computeChecksum(bTemp);
                // When disconnected, nothing is written, but the caller has already changed
                // deviceName.
                if (SquashApplication.getInstance().bleServer.connection != null) {
                    SquashApplication.getInstance().bleServer.connection.writeCharacteristic(BleCommandIds.WRITE_SERVICE_UUID,
                        BleCommandIds.WRITE_CHARACTERISTIC_UUID, data);
                }
            }
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_device_settings;
    }

    @OnClick(R.id.rl_clean) public void onCleanClick() {
        clearLocalData();
        // Local data is cleared before the command is sent, whether or not the device replies.
        SquashApplication.getInstance().bleServer.sendCommand((byte) 3);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.device_setting), R.drawable.ic_back, 0);
        tvDeviceName.setText(SquashApplication.getInstance().bleServer.connection.name);
    }

    @OnClick(R.id.rl_device_name) public void onDeviceNameClick() {
        // The dialog is prefilled with deviceName, which can be a requested name the device never
        // confirmed.
        deviceNameDialog = DeviceNameDialog.newInstance(deviceName);
        deviceNameDialog.show(getSupportFragmentManager(), "");
        deviceNameDialog.setOnDialogSelectedValueListener(new DialogValueListener() {
            @Override public void onValueSelected(String... values) {
                // Stored before sending, because the type 10 handler reads it when the reply
                // arrives.
                deviceName = values[0];
                sendDeviceName(deviceName);
                deviceNameDialog.dismiss();
            }
        });
    }

    /**
     * For types 1, 10 and 11, only state 1 has an effect. Type 17 reads the value string instead,
     * and any other type is ignored.
     */
    @Subscribe public void onEventMainThread(BleEvent bleEvent) {
        switch (bleEvent.type) {
            case 1:
                if (bleEvent.state == 1) {
                    UniversalToast.makeText(this, "Success", 0, 0).setGravity(Gravity.CENTER, 0, 0).show();
                }
                break;
            case 10:
                if (bleEvent.state == 1) {
                    // Commits the requested name to the shared connection and flags the change for
                    // other code that reads deviceNameChanged.
                    SquashApplication.getInstance().bleServer.connection.name = deviceName;
                    SquashApplication.getInstance().bleServer.deviceNameChanged = true;
                    // Posts the label update to the current thread's message loop instead of
                    // applying it inline.
                    new Handler().post(new Runnable() {
                        @Override public void run() {
                            tvDeviceName.setText(deviceName);
                        }
                    });
                    // Result code 101 tells the calling activity that the name changed.
                    setResult(101);
                }
                break;
            case 11:
                if (bleEvent.state == 1) {
                    UniversalToast.makeText(this, "Success", 0, 0).setGravity(Gravity.CENTER, 0, 0).show();
                }
                break;
            case 17:
                // "0" dismisses the dialog and keeps the stored PIN. "1" saves the pending PIN and
                // closes the screen. Any other value does nothing.
                if (bleEvent.value.equals("0")) {
                    Log.e("设置失败", "~~~~~~~~~");
                    devicePasswordDialog.dismiss();
                } else if (bleEvent.value.equals("1")) {
                    Log.e("设置成功", "~~~~~~~~~");
                    SharedPrefs.getInstance(SquashApplication.getInstance())
                        .putString("devicePassword", pendingPassword);
                    pendingPassword = "";
                    devicePasswordDialog.dismiss();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so events reach this screen only while it is
        // in the foreground.
        BleEventRegistry.unregister(this);
    }

    @OnClick(R.id.rl_reset) public void onResetClick() {
        clearLocalData();
        // Clearing the stored PIN makes the next change send 0000 as the old PIN.
        SharedPrefs.getInstance(SquashApplication.getInstance())
            .putString("devicePassword", "");
        SquashApplication.getInstance().bleServer.sendCommand((byte) 4);
    }

    @Override protected void onResume() {
        super.onResume();
        BleEventRegistry.register(this);
    }

    /**
     * Zeroes the CutNum counter and deletes SportMain and SportDetail rows whose date column
     * equals the string AgeCalculator.formatDate returns for the yyyy-MM-dd pattern.
     */
    private void clearLocalData() {
        SharedPrefs.getInstance(this).putInt("CutNum", 0);
        // Both deletes share one try block. If the first throws, the second is skipped, and the
        // exception is only printed.
        try {
            SquashApplication.getInstance()
                    .getDbManager()
                    .delete(SportMain.class, WhereBuilder.b("SportDate", "=", AgeCalculator
                            .formatDate(new SimpleDateFormat("yyyy-MM-dd"))));
            SquashApplication.getInstance()
                    .getDbManager()
                    .delete(SportDetail.class, WhereBuilder.b("Date", "=",
                            AgeCalculator.formatDate(new SimpleDateFormat("yyyy-MM-dd"))));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rl_set_device_pwd) public void onSetDevicePwdClick() {
        devicePasswordDialog = DevicePasswordDialog.newInstance();
        devicePasswordDialog.setType("Set");
        devicePasswordDialog.show(getSupportFragmentManager(), null);
        devicePasswordDialog.setOnDialogSelectedValueListener(new DialogValueListener() {
            @Override public void onValueSelected(String... values) {
                // Left-pads to four characters: "7" becomes "0007" and "345" becomes "0345".
                if (values[0].length() == 3) {
                    values[0] = "0" + values[0];
                } else if (values[0].length() == 2) {
                    values[0] = "00" + values[0];
                } else if (values[0].length() == 1) {
                    values[0] = "000" + values[0];
                }
                // Each pair of characters is read as one hexadecimal byte. "0007" gives 0x00 and
                // 0x07, and "12ab" gives 0x12 and 0xAB.
                byte newFirst = (byte) Integer.parseInt(values[0].substring(0, 2), 16);
                byte newSecond = (byte) Integer.parseInt(values[0].substring(2), 16);
                String devicePwd =
                    SharedPrefs.getInstance(SquashApplication.getInstance()).getString("devicePassword");
                // No PIN stored (never set, or cleared by reset): the sensor holds its default 0000.
                if (devicePwd.equals("")) {
                    devicePwd = "0000";
                }
                // The old PIN is encoded the same way, so "0000" gives two zero bytes.
                byte firstByte = (byte) Integer.parseInt(devicePwd.substring(0, 2), 16);
                byte secondByte = (byte) Integer.parseInt(devicePwd.substring(2), 16);
                // Payload order is 0x14, 0x01, the old PIN's two bytes, then the new PIN's two
                // bytes.
                SquashApplication.getInstance()
                    .bleServer
                    .sendCommand((byte) 0x14,
                        (byte) 0x01,
                        firstByte,
                        secondByte,
                        newFirst,
                        newSecond);
                // Recorded only after sending. It is persisted when event 17 returns "1".
                pendingPassword = values[0];
            }
        });
    }
}
