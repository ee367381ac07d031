/*
 * Scans for BLE devices whose names start with SS or ss, lists them strongest signal first,
 * connects to the one the user taps, then runs a password exchange before returning to the caller.
 * A search starts only once location permission is held, either from onCreate or from the
 * Bluetooth STATE_ON broadcast. A tap opens a BleGattConnection on the shared SquashApplication
 * server. The device's replies arrive as BleEvents in onEventMainThread, which sends the stored
 * password, shows Check or Set dialogs, and finishes with the previously stored MAC and connection
 * time as the result.
 */
package com.zalriro.squashspark.spark;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalriro.blelibrary.bleserver.BleGattConnection;
import com.zalriro.blelibrary.bleserver.BleScanResult;
import com.zalriro.blelibrary.bleserver.BleScanner;
import com.zalriro.blelibrary.event.BleEvent;
import com.zalriro.blelibrary.event.BleEventRegistry;
import com.zalriro.blelibrary.listener.DeviceEventListener;
import com.zalriro.blelibrary.utils.AgeCalculator;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.base.activity.BaseActivity;
import com.zalriro.squashspark.c.IntCallback;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.dialog.CancelListener;
import com.zalriro.squashspark.dialog.DevicePasswordDialog;
import com.zalriro.squashspark.dialog.DialogValueListener;
import com.zalriro.squashspark.dialog.LoadingDialog;
import com.zalriro.squashspark.home.HomeFragment;
import com.zalriro.squashspark.spark.adapter.DeviceAdapter;
import com.zalriro.squashspark.utils.SharedPrefs;
import com.zalriro.squashspark.view.CircleProgressBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class DeviceSearchActivity extends BaseActivity implements DeviceEventListener, IntCallback
        , EasyPermissions.PermissionCallbacks {

  private static final String TAG = DeviceSearchActivity.class.getSimpleName();
  @BindView(R.id.img_search_progress)
  ImageView imgSearchProgress;
  @BindView(R.id.custom_progressBar)
  CircleProgressBar customProgressBar;
  @BindView(R.id.device_list)
  RecyclerView rvDeviceList;
  @BindView(R.id.tv_searching)
  TextView tvSearching;
  @BindView(R.id.rl_search)
  RelativeLayout rlSearch;
  private DeviceAdapter deviceAdapter;
  private List<BleScanResult> devices = new ArrayList<>();
  private LoadingDialog loadingDialog;
  private DevicePasswordDialog passwordDialog;
  /**
   * Set by the first password reply. The 6 s timeout started after sending the password finishes
   * the activity only while this is still false.
   */
  private boolean passwordReplied = false;
  /**
   * Holds the MAC and time that were in prefs before the current connection overwrote them. These
   * earlier values are what every result intent carries back.
   */
  private String connectedMac = "";
  private long connectedTime = 0l;
  private SquashApplication app = SquashApplication.getInstance();
  BleScanner bleScanner;
  /**
   * The last password sent to the device. It is saved to prefs when the device accepts it, and
   * cleared after a rejection or once saved.
   */
  private String devicePassword = "";
  String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
  private Timer refreshTimer;
  private BluetoothAdapter bluetoothAdapter;
  /**
   * Counts rejected passwords in this connection attempt. resetConnection sets it back to zero.
   */
  private int passwordAttempts = 0;
  private User user;


  /**
   * Can run more than once, from onCreate, the permission callbacks or the STATE_ON receiver. It
   * rebuilds the adapter over the same devices list each time.
   */
  private void startSearch() {

    startProgressAnimation();

    connectedMac = SharedPrefs.getInstance(this).getString("ConnectedMac");
    connectedTime = SharedPrefs.getInstance(this).getLong("ConnectedTime");

    bleScanner = BleScanner.getInstance();

    // Scans for 30 s. Matching advertisements come back through onDeviceEvent.
    bleScanner.scanLeDevice(true, 30000);
    bleScanner.setScanListener(this);

    deviceAdapter = new DeviceAdapter(this, devices);
    deviceAdapter.setItemClickListener(this);
    rvDeviceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rvDeviceList.setAdapter(deviceAdapter);

    // Cancelling the previous timer keeps repeated calls from leaving several timers posting
    // refreshes at once.
    if (refreshTimer != null) {
      refreshTimer.cancel();
    }
    refreshTimer = new Timer();
    // After a 3 s delay, posts message 0 every second. The timer thread must not touch the
    // RecyclerView, so refreshHandler, created on the main thread along with the activity, calls
    // notifyDataSetChanged there. This also shows the RSSI-only updates that onDeviceEvent makes
    // without notifying.
    refreshTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        refreshHandler.sendEmptyMessage(0);
      }
    }, 3000, 1000);
  }

  private void startProgressAnimation() {
    // The linear interpolator makes the loaded animation advance at a constant rate instead of
    // easing in and out.
    Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_progress);
    animation.setInterpolator(new LinearInterpolator());
    imgSearchProgress.startAnimation(animation);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_device_search;
  }


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initTitleBar(getString(R.string.searching), R.drawable.ic_back, 0);
    user = UserDao.getInstance(this).getUser();
    BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
    bluetoothAdapter = bluetoothManager.getAdapter();
    // enable() only starts turning the radio on. The STATE_ON broadcast that follows reaches
    // bluetoothStateReceiver, which also calls methodRequiresPermission.
    if (!bluetoothAdapter.isEnabled()) {
      bluetoothAdapter.enable();
    }

    //若蓝牙已就绪,先disable,再开启蓝牙
    if (app.bleServer.ready) {
      bluetoothAdapter.disable();
      new android.os.Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          bluetoothAdapter.enable();
        }
      }, 300);
    } else {
      methodRequiresPermission();
    }
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (refreshTimer != null) {
      refreshTimer.cancel();
      refreshTimer = null;
    }
  }

  private void sortDevicesByRssi() {
    // Orders strongest signal first: comparing A at -40 with B at -70 gives -70 - (-40) = -30,
    // which is negative, so A sorts ahead of B.
    Collections.sort(devices, new Comparator() {
      @Override
      public int compare(Object lhs, Object rhs) {
        return compareRssi((BleScanResult) lhs, (BleScanResult) rhs);
      }

      public int compareRssi(BleScanResult deviceA, BleScanResult deviceB) {
        return deviceB.rssi - deviceA.rssi;
      }
    });
  }

  /**
   * Built on the main thread when the activity is constructed, so handleMessage runs there even
   * though the Timer thread sends the messages.
   */
  private android.os.Handler refreshHandler = new android.os.Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 0:
          deviceAdapter.notifyDataSetChanged();
          break;
      }
    }
  };

  @Subscribe
  public void onEventMainThread(final BleEvent bleEvent) {
    // Dispatches on the event type. Each branch below reads state or value as strings and flags
    // set by the device layer.
    switch (bleEvent.type) {
      case 2:
        if (bleEvent.state == 1) {
          Log.e("", "");
          app.bleServer.enabled = true;
          if (user.getHand().equals("0")) {
            app.bleServer.sendCommand(new byte[]{});
          } else if (user.getHand().equals("1")) {
            app.bleServer.sendCommand(new byte[]{});
          }

          // With no stored password, a default is sent and loggingEnabled is cleared. That flag
          // later decides whether an accepted password finishes the activity or opens the Set
          // dialog.
          String password = SharedPrefs.getInstance(app).getString("devicePassword");
          if (password.equals("")) {
            password = "0000";
            app.loggingEnabled = false;
          } else {
            app.loggingEnabled = true;
          }
          devicePassword = password;

          // Splits a four-digit hex string into two bytes. For example, "12AB" gives 0x12 (18) and
          // 0xAB (171, which is -85 as a byte). Non-hex text makes parseInt throw
          // NumberFormatException.
          byte passwordLeft = (byte) Integer.parseInt(password.substring(0, 2), 16);
          byte passwordRight = (byte) Integer.parseInt(password.substring(2), 16);
          app.bleServer.sendCommand((byte) 0x14, (byte) 0x0, passwordLeft, passwordRight);
          // If no password reply has arrived 6 s after sending, the activity finishes anyway with
          // the earlier MAC and time.
          new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              if (!passwordReplied) {
                Intent intent = new Intent();
                intent.putExtra("connectedMac", connectedMac);
                intent.putExtra("connectedTime", connectedTime);
                setResult(HomeFragment.REQUEST_DEVICE_SEARCH, intent);
                finish();
              }
            }
          }, 6000);
        }
        break;
      case 16:
        if (bleEvent.state == 1) {
          passwordReplied = true;
          // Value "0" is a rejection; value "1" below is an acceptance.
          if (bleEvent.value.equals("0")) {
            Log.e("", "~~~~~~~~~");
            // A rejected default means the device already holds a password. Setting loggingEnabled
            // makes the later acceptance take the save-and-finish branch instead of the Set
            // dialog.
            if (devicePassword.equals("0000")) {
              app.loggingEnabled = true;
            }
            devicePassword = "";

            if (passwordDialog != null)
              passwordDialog.dismiss();

            // The counter increments before the check. Rejections one to three reopen the Check
            // dialog; the fourth tears down the connection and restarts the scan.
            passwordAttempts++;
            if (passwordAttempts > 3) {
              passwordDialog.dismiss();
              resetConnection();
              break;
            }

            passwordDialog = DevicePasswordDialog.newInstance();
            passwordDialog.setType("Check");
            passwordDialog.show(getSupportFragmentManager(), null);
            passwordDialog.setOnDialogSelectedValueListener(new DialogValueListener() {
              @Override
              public void onValueSelected(String... values) {
                // Left-pads short entries to four digits: "7" becomes "0007", which sends bytes
                // 0x00 and 0x07. Entries of four or more digits pass through unchanged.
                if (values[0].length() == 3) {
                  values[0] = "0" + values[0];
                } else if (values[0].length() == 2) {
                  values[0] = "00" + values[0];
                } else if (values[0].length() == 1) {
                  values[0] = "000" + values[0];
                }
                byte passwordLeft = (byte) Integer.parseInt(values[0].substring(0, 2), 16);
                byte passwordRight = (byte) Integer.parseInt(values[0].substring(2), 16);
                app.bleServer.sendCommand((byte) 0x14, (byte) 0x0, passwordLeft, passwordRight);
                // Remembered so that an acceptance reply can save this value to prefs.
                devicePassword = values[0];
              }
            });
            passwordDialog.setOnCancelValueListener(new CancelListener() {
              @Override
              public void onCancel() {
                resetConnection();
              }
            });
          } else if (bleEvent.value.equals("1")) {
            Log.e("", "~~~~~~~~~");
            // Accepted while no password was stored: asks the user for a new one, sent as command
            // 0x14 0x01 followed by two zero bytes and the two password bytes.
            if (!app.loggingEnabled) {//app.loggingEnabled=false, 未设置
              passwordDialog = DevicePasswordDialog.newInstance();
              passwordDialog.setType("Set");
              passwordDialog.show(getSupportFragmentManager(), null);
              passwordDialog.setOnDialogSelectedValueListener(new DialogValueListener() {
                @Override
                public void onValueSelected(String... values) {
                  if (values[0].length() == 3) {
                    values[0] = "0" + values[0];
                  } else if (values[0].length() == 2) {
                    values[0] = "00" + values[0];
                  } else if (values[0].length() == 1) {
                    values[0] = "000" + values[0];
                  }
                  byte passwordLeft = (byte) Integer.parseInt(values[0].substring(0, 2), 16);
                  byte passwordRight = (byte) Integer.parseInt(values[0].substring(2), 16);
                  app.bleServer.sendCommand((byte) 0x14, (byte) 0x1, (byte) 0x0, (byte) 0x0, passwordLeft, passwordRight);
                  devicePassword = values[0];
                }
              });
              passwordDialog.setOnCancelValueListener(new CancelListener() {
                @Override
                public void onCancel() {
                  resetConnection();
                }
              });

            } else {
              // Accepted with a stored or just-entered password: saves it, returns the earlier MAC
              // and time, and closes.
              Intent intent = new Intent();
              intent.putExtra("connectedMac", connectedMac);
              intent.putExtra("connectedTime", connectedTime);
              setResult(HomeFragment.REQUEST_DEVICE_SEARCH, intent);
              SharedPrefs.getInstance(app).putString("devicePassword", devicePassword);
              finish();
            }
          }
        }
        break;
      case 17:
        // Unlike the other branches, this one does not check state. Value "0" only closes the
        // dialog and leaves the activity open; value "1" saves the new password and finishes.
        if (bleEvent.value.equals("0")) {
          Log.e("", "~~~~~~~~~");
          passwordDialog.dismiss();
        } else if (bleEvent.value.equals("1")) {
          Log.e("", "~~~~~~~~~");
          SharedPrefs.getInstance(app).putString("devicePassword", devicePassword);
          devicePassword = "";
          passwordDialog.dismiss();
          Intent intent = new Intent();
          intent.putExtra("connectedMac", connectedMac);
          intent.putExtra("connectedTime", connectedTime);
          setResult(HomeFragment.REQUEST_DEVICE_SEARCH, intent);
          finish();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Disconnects before dropping the reference so the GATT link is closed, resets the shared server
   * fields and the attempt count, then restarts scanning through onSearchClick.
   */
  private void resetConnection() {
    loadingDialog.dismiss();
    app.bleServer.connection.disconnect();
    app.bleServer.connection = null;
    app.bleServer.enabled = false;
    app.bleServer.deviceName = "";
    passwordAttempts = 0;
    onSearchClick();
  }

  @Override
  public void onDeviceEvent(BluetoothDevice device, int rssi, String name) {

    // Only names starting with SS or ss, and signals stronger than -100 dBm, enter the list.
    if (name.startsWith("SS") || name.startsWith("ss")) {
      final BleScanResult result = new BleScanResult(device, rssi, name);
      if (result.rssi > -100) {
        for (int i = 0; i < devices.size(); ++i) {
          // Devices are matched by address, ignoring case, so repeated advertisements update one
          // row instead of adding duplicates.
          if (devices.get(i).getDevice().getAddress().equalsIgnoreCase(device.getAddress())) {
            devices.get(i).rssi = result.rssi;
            sortDevicesByRssi();
            // Returns without notifying the adapter; the 1 s refresh timer displays the new order.
            return;
          }
        }
        devices.add(result);
        sortDevicesByRssi();
        deviceAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onResult(int i) {

    if (app.bleServer.connection == null) {
      loadingDialog = LoadingDialog.newInstance();
      loadingDialog.show(getSupportFragmentManager(), "");
      loadingDialog.setCancelable(false);
      tvSearching.setText("CONNECTING");
      imgSearchProgress.clearAnimation();
      imgSearchProgress.setVisibility(View.GONE);
      BleScanResult result = devices.get(i);
      app.bleServer.connection = new BleGattConnection(app, result.getDevice());
      app.bleServer.registerHandler();
      app.bleServer.deviceName = result.getDevice().getAddress();
      // Reads the earlier MAC and time before overwriting prefs with the tapped device and the
      // current time, so the result reports the earlier values.
      connectedMac = SharedPrefs.getInstance(app).getString("ConnectedMac");
      connectedTime = SharedPrefs.getInstance(app).getLong("ConnectedTime");
      SharedPrefs.getInstance(app).putString("ConnectedMac", result.getDevice().getAddress());
      SharedPrefs.getInstance(app).putLong("ConnectedTime", AgeCalculator.now());
      deviceAdapter.notifyDataSetChanged();
    } else {
      // A connection already exists, so the tap only shows that connection's address.
      Toast.makeText(this, app.bleServer.connection.address + "", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * EasyPermissions calls this annotated method again after request code 100 is granted, and
   * onPermissionsGranted also calls startSearch. startSearch cancels its old timer, so the double
   * call does not double the refreshes.
   */
  @AfterPermissionGranted(100)
  private void methodRequiresPermission() {
    if (EasyPermissions.hasPermissions(this, permissions)) {
      startSearch();
    } else {
      EasyPermissions.requestPermissions(this, "", 100, permissions);
    }
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    startSearch();
  }

  private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // A missing extra defaults to STATE_OFF, which is ignored.
      int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
      switch (state) {
        case BluetoothAdapter.STATE_ON:
          // Clearing ready stops a later onCreate from cycling the radio again before it starts a
          // search.
          app.bleServer.ready = false;
          methodRequiresPermission();
          break;
        case BluetoothAdapter.STATE_OFF:
          break;
        default:
          break;
      }
    }
  };

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
  }

  /**
   * BLE events and the Bluetooth state broadcast are handled only while the activity is resumed.
   * Each unregister pairs with the register in onResume, so the receiver is never unregistered
   * twice.
   */
  @Override
  protected void onPause() {
    super.onPause();

    BleEventRegistry.unregister(this);
    unregisterReceiver(bluetoothStateReceiver);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding the result lets EasyPermissions invoke onPermissionsGranted, onPermissionsDenied
    // and the @AfterPermissionGranted method.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  protected void onResume() {
    super.onResume();

    BleEventRegistry.register(this);
    registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
  }

  @OnClick(R.id.rl_search)
  public void onSearchClick() {
    // A null scanner means no search has started yet, so the tap goes through the permission check
    // first.
    if (bleScanner == null) {
      methodRequiresPermission();
      return;
    }

    tvSearching.setText(getString(R.string.searching));
    // Stops the running scan before starting a fresh 30 s one, and restarts the animation that
    // onResult or onConnectionReady cleared.
    bleScanner.stopScan();
    tvSearching.setText(getString(R.string.searching));
    startProgressAnimation();
    bleScanner.scanLeDevice(true, 30000);

  }

  @Override
  public void onConnectionReady() {
    tvSearching.setText("REFRESH");
    imgSearchProgress.clearAnimation();
    imgSearchProgress.setVisibility(View.GONE);
  }


  @Override
  public boolean shouldShowRequestPermissionRationale(@NonNull String s) {
    return false;
  }
}
