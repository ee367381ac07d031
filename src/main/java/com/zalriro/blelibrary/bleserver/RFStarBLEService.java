/*
 * Bound service that manages BLE GATT connections, keeping one connection per device address in a
 * static list. A client binds, gets the service through LocalBinder, calls connect, then
 * setNotification and writeCharacteristic. The GATT callbacks turn connection, discovery,
 * notification, read and RSSI events into broadcasts with fixed action strings, and toggle
 * BleProtocolManager.enabled. Each write arms a two-second timeout. A notification or a successful
 * read cancels it. Otherwise the handler rewrites the same characteristic until a limit is
 * reached, then tells the fail listener.
 */
package com.zalriro.blelibrary.bleserver;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.zalriro.blelibrary.event.BleEvent;
import com.zalriro.blelibrary.listener.SendDataFailListener;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressLint("NewApi")
public final class RFStarBLEService extends Service {
    private final IBinder binder = new LocalBinder();
    /**
     * A soft reference, so the characteristic awaiting a reply can be reclaimed under memory
     * pressure. The retry handler checks for null before resending.
     */
    private SoftReference<BluetoothGattCharacteristic> pendingCharacteristic;
    /**
     * True from a write until resetRetry runs; the retry handler acts only while it is set.
     */
    private boolean awaitingResponse = false;
    private BluetoothDevice currentDevice;
    private SendDataFailListener sendFailListener;
    /**
     * Counts the write attempts for the current response, starting at 1 for the first write.
     */
    private int retryCount = 1;
    /**
     * Static, so connections are shared by every instance of this service; they are closed when
     * an instance is destroyed.
     */
    private static ArrayList<BluetoothGatt> gattConnections = new ArrayList<>();
    /**
     * Created and started in onBind and quit in onUnbind, so its lifetime follows the binding.
     */
    private HandlerThread dataThread;

    public class LocalBinder extends Binder {
        public RFStarBLEService getService() {
            return RFStarBLEService.this;
        }
    }

    // Resends the pending characteristic until a response arrives, giving up after 5 attempts.
    private Handler retryHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Message code 158 is the timeout scheduled by writeCharacteristic and cancelled by
            // resetRetry.
            if (msg.what == 158) {
                // Locks the same monitor as the synchronized writeCharacteristic and resetRetry,
                // so the flag and count change together.
                synchronized (RFStarBLEService.this) {
                    if (awaitingResponse) {
                        // Trace: the first write runs with count 1, and each timeout raises the
                        // count and rewrites (2, 3, 4, 5). The timeout that finds 5 reports
                        // failure. That gives five writes and about ten seconds before
                        // onSendDataFail.
                        if (retryCount >= 5) {
                            retryCount = 1;
                            if (sendFailListener != null) {
                                sendFailListener.onSendDataFail();
                            }
                        } else {
                            retryCount++;
                            if (pendingCharacteristic.get() != null) {
                                writeCharacteristic(currentDevice,
                                        pendingCharacteristic.get());
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Any notification or successful read, from whichever connection, counts as the reply and
     * clears the pending timeout.
     */
    private synchronized void resetRetry() {
        awaitingResponse = false;
        retryCount = 1;
        if (retryHandler.hasMessages(158)) {
            retryHandler.removeMessages(158);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt,
                                            int status, int newState) {
            String action = "";
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                action = "com.zalriro.service.ACTION_GATT_CONNECTED";
                // Services are discovered as soon as the link is up; clients learn of the result
                // from the SERVICES_DISCOVERED broadcast.
                gatt.discoverServices();
                BleProtocolManager.enabled = true;
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                action = "com.zalriro.service.ACTION_GATT_DISCONNECTED";
                BleProtocolManager.enabled = false;
                EventBus.getDefault().post(new BleEvent(1, 15));
            }
            // Intermediate states such as connecting leave the action empty, so nothing is
            // broadcast for them.
            if (action != null && !action.equals(""))
                broadcastAction(action);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastAction("com.zalriro.service.ACTION_GATT_SERVICES_DISCOVERED");
            } else {
                // A failed discovery is retried at once, with no limit on attempts.
                gatt.discoverServices();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            resetRetry();
            broadcastCharacteristic("com.zalriro.service.ACTION_DATA_AVAILABLE",
                    characteristic);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                resetRetry();
                broadcastCharacteristic("com.zalriro.service.ACTION_DATA_AVAILABLE",
                        characteristic);
            } else {
                // A failed read is only logged, so the write timeout keeps running.
                Log.d("bleservice", "onCharacteristicRead received: " + status);
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The broadcast carries no RSSI value; the reading appears only in the log.
                broadcastAction("com.zalriro.service.RSSI");
                Log.d("bleservice", "11111111111111111 onReadRemoteRssi  : " + rssi);
            }
        }
    };

    private void broadcastAction(final String action) {
        Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    private void broadcastCharacteristic(final String action,
                                         final BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent(action);
        final byte[] data = characteristic.getValue();
        // An empty or null value still sends the action broadcast, just without the data and UUID
        // extras.
        if (data != null && data.length > 0) {
            cacheValue(data);
            intent.putExtra("com.zalriro.service.EXTRA_DATA",
                    characteristic.getValue());
            intent.putExtra("com.zalriro.service.characteristic", characteristic
                    .getUuid().toString());
        }
        sendBroadcast(intent);
    }

    private void cacheValue(byte[] value) {
        Message.obtain().obj = value;
    }

    /**
     * Linear scan by address; if several entries match, the last one wins. The device must be
     * non-null whenever the list has entries.
     */
    private BluetoothGatt findGatt(BluetoothDevice device) {
        BluetoothGatt retGatt = null;
        for (BluetoothGatt gatt : gattConnections) {
            if (gatt != null) {
                if (gatt.getDevice().getAddress()
                        .equals(device.getAddress())) {
                    retGatt = gatt;
                }
            }
        }
        return retGatt;
    }

    public synchronized void writeCharacteristic(BluetoothDevice device,
                                    BluetoothGattCharacteristic characteristic) {
        // Recorded before the null check, so the retry handler always writes to the device of the
        // latest call.
        currentDevice = device;
        if (device == null)
            return;
        pendingCharacteristic = new SoftReference<>(characteristic);
        awaitingResponse = true;
        // Any earlier timeout is removed first, so only one 158 message is ever pending.
        retryHandler.removeMessages(158);
        retryHandler.sendEmptyMessageDelayed(158, 2000);

        // The timeout is armed even when no connection matches the device. The retries then find
        // none, and failure is reported after the limit.
        BluetoothGatt gatt = findGatt(device);
        if (gatt != null) {
            gatt.writeCharacteristic(characteristic);
            Log.d("bleservice", "55 connect :  连接上  数量： " + gattConnections.size());
        }
    }

    public void setNotification(BluetoothDevice device,
                                BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (device == null)
            return;
        BluetoothGatt gatt = findGatt(device);
        if (gatt != null) {
            // Standard Client Characteristic Configuration Descriptor UUID, which the peripheral
            // reads to decide whether to send notifications.
            UUID cccd = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(cccd);
            if (descriptor == null) {
                // Without the descriptor, only local delivery is switched and the peripheral is
                // not told.
                gatt.setCharacteristicNotification(characteristic, enabled);
                return;
            }
            if (enabled) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            } else {
                descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            }
            gatt.setCharacteristicNotification(characteristic, enabled);
            // Local routing is set first, then the descriptor write asks the peripheral to start
            // or stop sending.
            gatt.writeDescriptor(descriptor);
        }
    }

    /**
     * A known device reconnects its existing connection, and false means connect() refused. A new
     * device always returns true, because connecting there is asynchronous and its outcome arrives
     * in onConnectionStateChange.
     */
    public boolean connectGatt(BluetoothDevice device) {
        boolean isConnected = true;
        BluetoothGatt currentGatt = findGatt(device);
        if (currentGatt != null) {
            if (currentGatt.connect()) {
                Log.d("bleservice", "55555 当前连接的设备同address mac : " + currentGatt.getDevice().getAddress() + "  连接上  数量: " + gattConnections.size());
            } else {
                isConnected = false;
            }
        } else {
            // Direct connection (autoConnect false); the handle is stored at once so later calls
            // find it by address.
            currentGatt = device.connectGatt(RFStarBLEService.this, false, gattCallback);
            gattConnections.add(currentGatt);
        }
        return isConnected;
    }

    public void closeGatt(BluetoothDevice device) {
        BluetoothGatt gatt = findGatt(device);
        if (gatt != null) {
            try {
                // Calls the non-public refresh method by reflection to clear the platform's cached
                // services. Any failure is ignored, so closing still goes ahead.
                Method refresh = gatt.getClass()
                        .getMethod("refresh");
                if (refresh != null) {
                    refresh.invoke(gatt);
                }
            } catch (Exception e) {

            }
            gatt.disconnect();
            gatt.close();
            // Removed from the list so a later connect builds a new connection instead of reusing
            // the closed one.
            gattConnections.remove(gatt);
        }
    }

    public boolean connect(BluetoothDevice device) {
        return connectGatt(device);
    }

    /**
     * Returns an empty list for a null or unknown device, so callers can iterate without null
     * checks.
     */
    public List<BluetoothGattService> getServices(BluetoothDevice device) {
        if (device == null) {
            Log.w("device", "此处发现有崩溃先加个判断==device == null");
            return new ArrayList<>();
        }
        BluetoothGatt gatt = findGatt(device);
        if (gatt == null)
            return new ArrayList<>();
        else
            return gatt.getServices();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind creates and starts a fresh thread.
        dataThread = new HandlerThread("dataprocess");
        dataThread.start();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (dataThread != null) {
            dataThread.quit();
        }
        return super.onUnbind(intent);
    }

    public void setOnSendDataFailListener(SendDataFailListener listener) {
        sendFailListener = listener;
    }

    @Override
    public void onDestroy() {
        // The retry timeout is cancelled first, so no pending resend runs against a closed
        // connection.
        resetRetry();
        // The list is static, so this also closes connections opened through any other instance of
        // the service.
        for (BluetoothGatt gatt : gattConnections) {
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
        }
        gattConnections.clear();
        super.onDestroy();
    }
}
