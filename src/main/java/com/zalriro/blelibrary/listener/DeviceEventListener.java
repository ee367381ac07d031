/*
 * Callback for device events that carry an event code and extra text, plus a connection-ready
 * signal.
 */
package com.zalriro.blelibrary.listener;

import android.bluetooth.BluetoothDevice;

public interface DeviceEventListener {
    void onDeviceEvent(BluetoothDevice device, int eventType, String extra);

    void onConnectionReady();
}
