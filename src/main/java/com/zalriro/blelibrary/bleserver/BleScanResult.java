/*
 * Holds one scan hit: the device, its RSSI and a name, as public fields set by the constructor.
 */
package com.zalriro.blelibrary.bleserver;

import android.bluetooth.BluetoothDevice;

public class BleScanResult {

	public BluetoothDevice device;
	public int rssi;
	public String name;


	public BleScanResult(BluetoothDevice device, int rssi, String name) {
		this.device = device;
		this.rssi = rssi;
		this.name = name;
	}

	public BluetoothDevice getDevice() {
		return device;
	}
}
