package com.zalriro.blelibrary.utils;

/**
 * Short UUIDs of the sensor's GATT service and characteristics, as BleGattConnection matches
 * them: the first four hex digits of the UUID's high bits (0000fff0-0000-1000-8000-00805f9b34fb
 * gives "fff0"). The notify characteristic is also found by its UUID string containing
 * NOTIFY_CHARACTERISTIC_UUID.
 */
public class BleCommandIds {

	public static final String SERVICE_UUID = "fff0";
	public static final String CHARACTERISTIC_UUID = "fff1";
	public static final String NOTIFY_CHARACTERISTIC_UUID = CHARACTERISTIC_UUID;
	public static final String WRITE_SERVICE_UUID = SERVICE_UUID;
	public static final String WRITE_CHARACTERISTIC_UUID = "fff2";
}
