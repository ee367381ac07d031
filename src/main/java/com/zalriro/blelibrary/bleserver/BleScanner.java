/*
 * Singleton wrapping the legacy BluetoothAdapter LE scan. scanLeDevice(true, period) starts
 * scanning and posts a task that, after period milliseconds, stops the scan and calls
 * listener.onConnectionReady. Each scan callback is reposted to handler's thread, where the
 * advertisement bytes are searched for a manufacturer-data entry, and a two-character name taken
 * from it is passed to listener.onDeviceEvent.
 */
package com.zalriro.blelibrary.bleserver;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.zalriro.blelibrary.listener.DeviceEventListener;

import java.util.ArrayList;
import java.util.List;

public class BleScanner {

	static BleScanner instance;
	private static BluetoothAdapter bluetoothAdapter;

	private DeviceEventListener listener;
	final static List<String> scannedAddresses = new ArrayList<String>();

	public static BleScanner getInstance() {
		if (instance == null) {
			instance = new BleScanner();
		}

		// Fetched once. On hardware without Bluetooth it stays null, and startScan and stopScan
		// then do nothing.
		if (bluetoothAdapter == null) {
			// Initializes a Bluetooth adapter.
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		}
		return instance;
	}

	public void setScanListener(DeviceEventListener listener) {
		this.listener = listener;
	}

	private Handler handler = new Handler();

	private Runnable stopRunnable;

	public void scanLeDevice(final boolean enable, long scanPeriod) {
		if (enable) {
			// Cancels an earlier pending stop, so a restarted scan runs for the full new period
			// instead of ending on the old timer.
			if (stopRunnable != null)
				handler.removeCallbacks(stopRunnable);
			stopRunnable = new Runnable() {
				@Override
				public void run() {
					stopScan();
					if (listener != null)
						listener.onConnectionReady();
				}
			};
			handler.postDelayed(stopRunnable, scanPeriod);
			startScan();
		} else {
			stopScan();
		}
	}

	@SuppressLint("NewApi")
	public void startScan() {
		if (bluetoothAdapter != null)
			bluetoothAdapter.startLeScan(scanCallback);
	}

	@SuppressLint("NewApi")
	public void stopScan() {
		if (bluetoothAdapter != null)
			bluetoothAdapter.stopLeScan(scanCallback);
	}

	@SuppressLint("NewApi")
	BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, final int rssi,
				final byte[] scanRecord) {
			// The handler belongs to the thread that first called getInstance, so parsing and
			// listener calls happen there.
			handler.post(new Runnable() {

				@Override
				public void run() {
					// The bounds i > 0 and i + 2 < length keep the reads of i - 1, i + 1 and i + 2
					// in range. Each match calls the listener, which must already be set by
					// setScanListener.
					for (int i = 0; i < scanRecord.length; i++) {

						// 0xFF marks manufacturer data; the two following bytes hold the name
						if (i > 0 && i + 2 < scanRecord.length
								&& scanRecord[i] == (byte) (0xFF)
								&& (scanRecord[i - 1] == 0x07
								|| scanRecord[i - 1] == 0x0D)) {
							// The two bytes are taken in reverse order: bytes 0x41 0x42 after the
							// marker give "BA" under an ASCII-compatible default charset.
							String coolangName = new String(new byte[] {
									scanRecord[i + 2], scanRecord[i + 1] });

							listener.onDeviceEvent(device, rssi, coolangName);
						}

					}
				}
			});
		}
	};
}
