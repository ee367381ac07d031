package com.zalriro.stubs.sensor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.zalriro.blelibrary.bleserver.RFStarBLEService;
import com.zalriro.blelibrary.utils.BleByteUtils;
import com.zalriro.blelibrary.utils.BleChecksum;
import com.zalriro.blelibrary.utils.BleCommandIds;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the squash swing sensor (the hardware is not rebuilt), on Robolectric's Bluetooth
 * shadows, so that the app's own BLE code (BleScanner, BleGattConnection, RFStarBLEService,
 * BleProtocolManager) runs against it unchanged.
 *
 * It advertises to every running LE scan (manufacturer data starting "SS", a name and an RSSI),
 * accepts a GATT connection, offers the service and characteristics named in BleCommandIds (the
 * notify one with its 0x2902 descriptor), and answers each 20-byte command the app writes, within
 * the app's 2 s timeout, from its own state: PIN, name, battery, version, the days it has stored
 * and the last swing; after 0x27 it also sends each new swing that way, as the real-time view
 * expects (it acknowledges each with 0x27 0x04), until the next 0x24. Frames are [0] 0xA8, [1] command, [2] sub-type, [19] BleChecksum over bytes
 * 0..18 (except the 0x27 0x02 samples, whose byte 19 is the swing index); words are high byte
 * first, as BleByteUtils reads them. Commands with a wrong checksum are ignored.
 *
 * The day record (0x23) carries, besides the day number and swing count, counts that the app
 * stores without reading them back; this stand-in fills them as: forehand swings, active minutes,
 * and forehand/backhand lobs (type 5), drives (type 6) and drops (type 4). It does not speak
 * Nordic's DFU protocol: 0x05 only drops the link.
 *
 * Robolectric does not start bound services, so install() also creates RFStarBLEService and hands
 * its binder to bindService, as Android would.
 */
public class SensorStandIn {

    /** One swing as the sensor records it. */
    public static class Swing {
        public int type;
        public int speed;
        /** Strength (the 0x27 summary's raw value, scaled by the app's racquet factor). */
        public int strength;
        /** Energy in tenths. */
        public int energy;
        /** Hit time and interval in ms (sent in tens of ms). */
        public int hitTime;
        public int interval;
        /** 0 to 7. */
        public int accelLevel;
        public boolean hit = true;
        public boolean upDown;
        public boolean backhand;
        /** 0 to 2. */
        public int direction;
        /** Unix seconds. */
        public long timestamp;
        /** Motion samples sent with the 0x27 answer. */
        public List<Sample> samples = new ArrayList<>();

        public Swing(int type, int speed, int energy, boolean backhand, long timestamp) {
            this.type = type;
            this.speed = speed;
            this.strength = energy;
            this.energy = energy;
            this.backhand = backhand;
            this.timestamp = timestamp;
            this.hitTime = 120;
            this.interval = 1500;
        }

        byte status() {
            return (byte) ((accelLevel << 5) | ((hit ? 1 : 0) << 4) | ((upDown ? 1 : 0) << 3)
                    | ((backhand ? 1 : 0) << 2) | direction);
        }
    }

    /** One motion sample: quaternion in hundredths, gyro and accelerometer raw. */
    public static class Sample {
        public int q0, q1, q2, q3;
        public int gx, gy, gz, ax, ay, az;

        public Sample(int q0, int q1, int q2, int q3, int gx, int gy, int gz, int ax, int ay, int az) {
            this.q0 = q0;
            this.q1 = q1;
            this.q2 = q2;
            this.q3 = q3;
            this.gx = gx;
            this.gy = gy;
            this.gz = gz;
            this.ax = ax;
            this.ay = ay;
            this.az = az;
        }
    }

    /** Swings stored for one day (days since 1970-01-01, UTC). */
    public static class Day {
        public int day;
        public List<Swing> swings = new ArrayList<>();

        Day(int day) {
            this.day = day;
        }
    }

    public static final UUID SERVICE = shortUuid(BleCommandIds.SERVICE_UUID);
    public static final UUID NOTIFY = shortUuid(BleCommandIds.CHARACTERISTIC_UUID);
    public static final UUID WRITE = shortUuid(BleCommandIds.WRITE_CHARACTERISTIC_UUID);
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final byte HEADER = (byte) 0xA8;
    private static final long REPLY_DELAY_MS = 20;
    private static final long ADVERTISE_INTERVAL_MS = 500;

    public String address = "C4:AC:05:00:53:53";
    public String name = "SS-Spark";
    public int rssi = -58;
    public String pin = "0000";
    public int battery = 86;
    public byte[] version = {0x01, 0x00, 0x03};
    public final List<Day> days = new ArrayList<>();
    public Swing lastSwing;

    /** Commands received, in order, as written by the app. */
    public final List<byte[]> received = new ArrayList<>();
    public boolean connected;
    public boolean notifying;
    public boolean streaming;
    /** Set by 0x27 (the real-time view): each new swing is then sent as a 0x27 set, until 0x24. */
    public boolean sendingSwings;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private long replyAt;

    public static SensorStandIn install(Application app) {
        RFStarBLEService bleService = Robolectric.setupService(RFStarBLEService.class);
        IBinder binder = bleService.onBind(new Intent(app, RFStarBLEService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RFStarBLEService.class), binder);
        return new SensorStandIn();
    }

    public SensorStandIn() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(name);
        shadowDevice.setGattConnectionInterceptor(new ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt newGatt) {
                accept(newGatt);
            }
        });

        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyCharacteristic = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic writeCharacteristic = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notifyCharacteristic);
        service.addCharacteristic(writeCharacteristic);

        handler.post(advertiser);
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** Stores a swing under its day, as the sensor does while worn, and streams it when asked to. */
    public void swing(Swing swing) {
        int dayNumber = (int) (swing.timestamp / 86400);
        Day day = null;
        for (Day d : days) {
            if (d.day == dayNumber) {
                day = d;
            }
        }
        if (day == null) {
            day = new Day(dayNumber);
            days.add(day);
        }
        day.swings.add(swing);
        lastSwing = swing;
        if (streaming) {
            send(liveFrame(swing));
        }
        if (sendingSwings) {
            sendLastSwing();
        }
    }

    private static UUID shortUuid(String hex) {
        return UUID.fromString("0000" + hex + "-0000-1000-8000-00805f9b34fb");
    }

    // ------------------------------------------------------------------ radio

    private final Runnable advertiser = new Runnable() {
        @Override
        public void run() {
            if (!connected) {
                byte[] record = scanRecord();
                for (BluetoothAdapter.LeScanCallback callback
                        : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                    callback.onLeScan(device, rssi, record);
                }
            }
            handler.postDelayed(this, ADVERTISE_INTERVAL_MS);
        }
    };

    /** Flags, manufacturer data "SS" + battery and version, then the complete local name. */
    private byte[] scanRecord() {
        byte[] nameBytes = name.getBytes();
        byte[] record = new byte[3 + 8 + 2 + nameBytes.length];
        int i = 0;
        record[i++] = 0x02;
        record[i++] = 0x01;
        record[i++] = 0x06;
        record[i++] = 0x07;
        record[i++] = (byte) 0xFF;
        record[i++] = 'S';
        record[i++] = 'S';
        record[i++] = (byte) battery;
        record[i++] = version[0];
        record[i++] = version[1];
        record[i++] = version[2];
        record[i++] = (byte) (nameBytes.length + 1);
        record[i++] = 0x09;
        System.arraycopy(nameBytes, 0, record, i, nameBytes.length);
        return record;
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        final ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        appCallback = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(radio);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notifyCharacteristic);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shadowGatt.notifyConnection(address);
            }
        }, REPLY_DELAY_MS);
    }

    /** Sits between the GATT shadow and the app's callback: sees the link, CCCD and each write. */
    private final BluetoothGattCallback radio = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            connected = newState == BluetoothProfile.STATE_CONNECTED;
            if (!connected) {
                notifying = false;
                streaming = false;
                sendingSwings = false;
            }
            appCallback.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            // The shadow answers discovery at once; over the air it takes a moment.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    appCallback.onServicesDiscovered(g, status);
                }
            }, REPLY_DELAY_MS);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (CCCD.equals(descriptor.getUuid())) {
                notifying = Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                        descriptor.getValue());
            }
            appCallback.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic,
                                          int status) {
            appCallback.onCharacteristicWrite(g, characteristic, status);
            if (WRITE.equals(characteristic.getUuid())) {
                command(characteristic.getValue().clone());
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic,
                                         int status) {
            appCallback.onCharacteristicRead(g, characteristic, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int value, int status) {
            appCallback.onReadRemoteRssi(g, value, status);
        }
    };

    /** Notifies one frame, after the previous one, as long as the app has notification on. */
    private void send(final byte[] frame) {
        replyAt = Math.max(replyAt, android.os.SystemClock.uptimeMillis()) + REPLY_DELAY_MS;
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (connected && notifying) {
                    notifyCharacteristic.setValue(frame);
                    appCallback.onCharacteristicChanged(gatt, notifyCharacteristic, frame);
                }
            }
        }, replyAt);
    }

    // ------------------------------------------------------------------ protocol

    private void command(byte[] c) {
        received.add(c);
        if (c.length != 20 || c[0] != HEADER || c[19] != BleChecksum.computeChecksum(c)) {
            return;
        }
        switch (c[1]) {
            case 0x14:
                if (c[2] == 0x00) {
                    send(frame(0x14, 0x00, pin.equals(pinOf(c[3], c[4])) ? 1 : 0));
                } else {
                    boolean ok = pin.equals(pinOf(c[3], c[4]));
                    if (ok) {
                        pin = pinOf(c[5], c[6]);
                    }
                    send(frame(0x14, 0x01, c[3], c[4], ok ? 1 : 0));
                }
                break;
            case 0x12:
                name = new String(c, 2, 17).trim();
                shadowOf(device).setName(name);
                send(frame(0x12));
                break;
            case 0x03:
                days.clear();
                lastSwing = null;
                send(frame(0x03));
                break;
            case 0x04:
                days.clear();
                lastSwing = null;
                pin = "0000";
                send(frame(0x04));
                break;
            case 0x21:
                send(frame(0x21, version[0], version[1], version[2]));
                break;
            case 0x22:
                send(frame(0x22, battery));
                break;
            case 0x23:
                sendDays();
                break;
            case 0x24:
                streaming = c[2] != 0x02;
                sendingSwings = false;
                send(frame(0x24, c[2]));
                break;
            case 0x25:
                sendDaySwings(BleByteUtils.toUnsignedInt(c[2], c[3]), BleByteUtils.toUnsignedInt(c[4], c[5]));
                break;
            case 0x27:
                if (c[2] == 0x00) {
                    sendingSwings = true;
                }
                if (c[2] == 0x00 && lastSwing != null) {
                    sendLastSwing();
                } else {
                    send(frame(0x27, c[2]));
                }
                break;
            case 0x05:
                // Reboots into the DFU bootloader: the link drops.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shadowOf(gatt).notifyDisconnection(address);
                    }
                }, REPLY_DELAY_MS);
                break;
            default:
                send(frame(c[1]));
                break;
        }
    }

    private static String pinOf(byte high, byte low) {
        return String.format("%02x%02x", high & 0xFF, low & 0xFF);
    }

    /** 0x23: four frames per stored day, then 0x05. */
    private void sendDays() {
        for (Day day : days) {
            int forehand = 0;
            long first = Long.MAX_VALUE;
            long last = 0;
            for (Swing s : day.swings) {
                if (!s.backhand) {
                    forehand++;
                }
                first = Math.min(first, s.timestamp);
                last = Math.max(last, s.timestamp);
            }
            int minutes = (int) ((last - first) / 60);
            int[] byHand = handCounts(day);

            byte[] header = frame(0x23, 0x01);
            put16(header, 3, day.day);
            put16(header, 5, forehand);
            put16(header, 7, day.swings.size());
            put16(header, 12, minutes);
            send(checksummed(header));

            byte[] second = frame(0x23, 0x02);
            put16(second, 3, byHand[0]);
            put16(second, 5, byHand[1]);
            put16(second, 7, byHand[2]);
            put16(second, 9, byHand[3]);
            send(checksummed(second));

            byte[] third = frame(0x23, 0x03);
            put16(third, 7, byHand[4]);
            put16(third, 9, byHand[5]);
            send(checksummed(third));

            send(frame(0x23, 0x04));
        }
        send(frame(0x23, 0x05));
    }

    /** Forehand and backhand counts of lobs (5), drives (6) and drops (4), in that order. */
    private static int[] handCounts(Day day) {
        int[] types = {5, 6, 4};
        int[] counts = new int[6];
        for (Swing s : day.swings) {
            for (int t = 0; t < types.length; t++) {
                if (s.type == types[t]) {
                    counts[t * 2 + (s.backhand ? 1 : 0)]++;
                }
            }
        }
        return counts;
    }

    /** 0x25: the day's swings from index start on, one 0x01 frame each, then 0x02. */
    private void sendDaySwings(int dayNumber, int start) {
        for (Day day : days) {
            if (day.day == dayNumber) {
                for (int i = start; i < day.swings.size(); i++) {
                    Swing s = day.swings.get(i);
                    byte[] f = frame(0x25, 0x01, s.type);
                    putSwingValues(f, s);
                    put32(f, 10, s.timestamp);
                    f[15] = s.status();
                    put16(f, 17, i);
                    send(checksummed(f));
                }
            }
        }
        send(frame(0x25, 0x02));
    }

    private byte[] liveFrame(Swing s) {
        byte[] f = frame(0x24, 0x01, s.type);
        putSwingValues(f, s);
        f[10] = s.status();
        put32(f, 11, s.timestamp);
        return checksummed(f);
    }

    /** 0x27: summary, the samples, then 0x03. */
    private void sendLastSwing() {
        Swing s = lastSwing;
        byte[] summary = frame(0x27, 0x01, 0, s.type);
        put16(summary, 5, s.speed);
        put16(summary, 7, s.strength);
        summary[9] = (byte) (s.hitTime / 10);
        // [17]: the sample at which the swing is fastest (the greatest turn rate).
        long fastest = -1;
        for (int i = 0; i < s.samples.size(); i++) {
            Sample p = s.samples.get(i);
            long rate = (long) p.gx * p.gx + (long) p.gy * p.gy + (long) p.gz * p.gz;
            if (rate > fastest) {
                fastest = rate;
                summary[17] = (byte) i;
            }
        }
        send(checksummed(summary));
        for (int i = 0; i < s.samples.size(); i++) {
            Sample p = s.samples.get(i);
            byte[] f = frame(0x27, 0x02, p.q0, p.q1, p.q2, p.q3);
            put16(f, 7, p.gx);
            put16(f, 9, p.gy);
            put16(f, 11, p.gz);
            put16(f, 13, p.ax);
            put16(f, 15, p.ay);
            put16(f, 17, p.az);
            f[19] = (byte) i;
            send(f);
        }
        send(frame(0x27, 0x03));
    }

    private static void putSwingValues(byte[] f, Swing s) {
        put16(f, 4, s.speed);
        put16(f, 6, s.energy);
        f[8] = (byte) (s.hitTime / 10);
        f[9] = (byte) (s.interval / 10);
    }

    /** A checksummed frame: header, command, then the given bytes. */
    private static byte[] frame(int command, int... values) {
        byte[] f = new byte[20];
        f[0] = HEADER;
        f[1] = (byte) command;
        for (int i = 0; i < values.length; i++) {
            f[i + 2] = (byte) values[i];
        }
        return checksummed(f);
    }

    private static byte[] checksummed(byte[] f) {
        f[19] = BleChecksum.computeChecksum(f);
        return f;
    }

    private static void put16(byte[] f, int at, int value) {
        byte[] word = BleByteUtils.toBytes(value);
        f[at] = word[0];
        f[at + 1] = word[1];
    }

    private static void put32(byte[] f, int at, long value) {
        f[at] = (byte) (value >> 24);
        f[at + 1] = (byte) (value >> 16);
        f[at + 2] = (byte) (value >> 8);
        f[at + 3] = (byte) value;
    }
}
