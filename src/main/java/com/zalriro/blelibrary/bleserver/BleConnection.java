/*
 * Owns one sensor link from construction until disconnect. The constructor registers a receiver
 * for five service actions and binds RFStarBLEService; the binder callback then starts the
 * connection to this link's device. The filter matches only actions, not addresses, so every such
 * broadcast is tagged with this link's address and name and passed to the single listener.
 * setNotification and writeCharacteristic rely on gattHelper, which is null until the service is
 * bound and again after disconnect.
 */
package com.zalriro.blelibrary.bleserver;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * A link to one sensor. It binds RFStarBLEService, which connects to the device once bound, and
 * hands the service's com.zalriro.service.* broadcasts to the BroadcastListener.
 */
public class BleConnection {

	public interface BroadcastListener {
		void onBroadcastReceived(Context context, Intent intent, String whichText, String message);
	}

	public BluetoothDevice device;
	public RFStarBLEService gattHelper;
	public String address;
	public String name;

	private Context context;
	private BroadcastListener broadcastListener;

	/**
	 * Registration and binding both happen here, so every BleConnection must later be ended with
	 * disconnect to undo them. The device's address and name are read once and reused for every
	 * broadcast.
	 */
	public BleConnection(Context context, BluetoothDevice device) {
		// The link lives in BleProtocolManager, beyond the screen that opens it.
		this.context = context.getApplicationContext();
		this.device = device;
		this.address = device.getAddress();
		this.name = device.getName();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zalriro.service.ACTION_GATT_CONNECTED");
		filter.addAction("com.zalriro.service.ACTION_GATT_DISCONNECTED");
		filter.addAction("com.zalriro.service.ACTION_GATT_SERVICES_DISCOVERED");
		filter.addAction("com.zalriro.service.ACTION_DATA_AVAILABLE");
		filter.addAction("com.zalriro.service.RSSI");
		// Registered on the application context, the same context disconnect later unregisters
		// from.
		this.context.registerReceiver(receiver, filter);

		// BIND_AUTO_CREATE starts the service if needed. The connect waits for onServiceConnected,
		// so it happens after the constructor has returned.
		this.context.bindService(new Intent(context, RFStarBLEService.class),
				serviceConnection, Context.BIND_AUTO_CREATE);
	}

	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName componentName, IBinder service) {
			// The binder is taken to be the service's LocalBinder, and the connect is issued as
			// soon as the service reference is held.
			gattHelper = ((RFStarBLEService.LocalBinder) service).getService();
			gattHelper.connect(device);
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			gattHelper = null;
		}
	};

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.zalriro.service.ACTION_GATT_SERVICES_DISCOVERED".equals(intent.getAction())) {
				logServices();
			}
			if (broadcastListener != null) {
				// The address goes in as whichText and the name as message, so a listener tells
				// links apart by the address.
				broadcastListener.onBroadcastReceived(context, intent, address, name);
			}
		}
	};

	public void setBroadcastListener(BroadcastListener listener) {
		broadcastListener = listener;
	}

	protected void logServices() {
	}

	public void setNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		// Needs the service bound, because gattHelper is null before onServiceConnected and after
		// disconnect.
		gattHelper.setNotification(device, characteristic, enabled);
	}

	public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
		gattHelper.writeCharacteristic(device, characteristic);
	}

	/** Drops the link: closes the GATT connection, stops listening and unbinds the service. */
	public void disconnect() {
		if (gattHelper != null) {
			gattHelper.closeGatt(device);
		}
		// Meant to run once per link. A second call would unregister and unbind again, which
		// Android rejects with IllegalArgumentException.
		context.unregisterReceiver(receiver);
		context.unbindService(serviceConnection);
		gattHelper = null;
	}
}
