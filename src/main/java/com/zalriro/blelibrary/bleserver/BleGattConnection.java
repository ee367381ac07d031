/*
 * Extends BleConnection so callers can address GATT services and characteristics by a short hex
 * key instead of a full UUID. The key is the first four characters of Long.toHexString of the
 * UUID's most significant 64 bits. setNotifyByUuid and writeCharacteristic both walk every service
 * and characteristic returned by gattHelper.getServices(device), compute both keys and act on each
 * pair that matches. Keys are lowercase because toHexString is, and equals is case-sensitive, so
 * callers must pass lowercase hex.
 */
package com.zalriro.blelibrary.bleserver;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.util.Log;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleGattConnection extends BleConnection {

	public BleGattConnection(Context context, BluetoothDevice paramDevice) {
		super(context, paramDevice);
	}

	/***
	 * 
	 * @param serviceUuid
	 *            十六进制
	 * @param charcteristicUuid
	 *            十六进制
	 * @param paramBoolean
	 */
	public void setNotifyByUuid(String serviceUuid, String charcteristicUuid,
			boolean paramBoolean) {

		// There is no break, so if several characteristics share the key pair, each one gets
		// setNotification with the same flag.
		for (BluetoothGattService service : gattHelper.getServices(device)) {

			// Worked example: msb 0x0000180d00001000 becomes "180d00001000" because leading zeros
			// are dropped, giving key "180d". A value with fewer than four hex digits would make
			// substring throw.
			String serviceuuid = Long.toHexString(
					service.getUuid().getMostSignificantBits()).substring(0, 4);

			for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {

				String charuuid = Long.toHexString(
						ch.getUuid().getMostSignificantBits()).substring(0, 4);
				if (serviceuuid.equals(serviceUuid)
						&& charcteristicUuid.equals(charuuid))
					setNotification(ch, paramBoolean);

			}
		}

	}

	public void writeCharacteristic(String serviceUuid,
			String characteristicUuid, byte[] value) {

		for (BluetoothGattService service : gattHelper.getServices(device)) {

			String serviceuuid = Long.toHexString(
					service.getUuid().getMostSignificantBits()).substring(0, 4);

			for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {

				String charuuid = Long.toHexString(
						ch.getUuid().getMostSignificantBits()).substring(0, 4);

				if (serviceuuid.equals(serviceUuid)
						&& characteristicUuid.equals(charuuid)) {
					// The value is stored on the characteristic before writeCharacteristic(ch)
					// sends it, and every matching characteristic receives the same bytes.
					ch.setValue(value);
					writeCharacteristic(ch);
				}

			}
		}

	}

	@Override
	protected void logServices() {
		Log.d("App.TAG", "load all the services ");
		// Any exception from walking the services is caught and printed, so it does not propagate
		// out of logServices.
		try {
			for (BluetoothGattService service : gattHelper.getServices(device)) {
				String serviceuuid = Long
						.toHexString(service.getUuid().getMostSignificantBits())
						.substring(0, 4);
				for (BluetoothGattCharacteristic ch : service
						.getCharacteristics()) {
					String charuuid = Long.toHexString(ch.getUuid()
							.getMostSignificantBits()).substring(0, 4);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
