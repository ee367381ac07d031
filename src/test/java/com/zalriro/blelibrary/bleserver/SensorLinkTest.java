package com.zalriro.blelibrary.bleserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.zalriro.blelibrary.event.BleEvent;
import com.zalriro.blelibrary.event.BleEventRegistry;
import com.zalriro.blelibrary.listener.DeviceEventListener;
import com.zalriro.blelibrary.utils.BleByteUtils;
import com.zalriro.blelibrary.utils.BleValueDecoder;
import com.zalriro.stubs.sensor.SensorStandIn;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app's BLE library against the stand-in sensor. */
@RunWith(RobolectricTestRunner.class)
public class SensorLinkTest {

    /**
     * Every event delivered to onEvent, in arrival order; JUnit builds a new test object per test
     * method, so each test starts with an empty list.
     */
    private final List<BleEvent> events = new ArrayList<>();
    private Application app;
    private SensorStandIn sensor;
    private BleProtocolManager manager;

    @Subscribe
    public void onEvent(BleEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        sensor = SensorStandIn.install(app);
        // Clears the shared instance an earlier test left before asking for one, so this test's
        // manager does not carry that test's connection or stored data.
        BleProtocolManager.instance = null;
        manager = BleProtocolManager.getInstance();
        // Subscribes onEvent so posted events land in the list; nothing posted before this call is
        // recorded.
        BleEventRegistry.register(this);
    }

    @After
    public void tearDown() {
        // A test that fails before connecting leaves the connection null.
        if (manager.connection != null) {
            manager.connection.disconnect();
        }
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void connect(BluetoothDevice device) {
        // Sets up the link the same way AppRun.link does for the app; the 200 ms idle lets the
        // connection and notification setup callbacks run before a test sends anything.
        manager.connection = new BleGattConnection(app, device);
        manager.registerHandler();
        idle(200);
    }

    private BleEvent last(int type) {
        BleEvent found = null;
        // Walks all events so a later match replaces an earlier one; the result is the most recent
        // event of that type.
        for (BleEvent event : events) {
            if (event.type == type) {
                found = event;
            }
        }
        assertNotNull("no event of kind " + type, found);
        return found;
    }

    @Test
    public void scanFindsTheSensorAndConnectEnablesNotification() {
        final List<BluetoothDevice> found = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        BleScanner.instance = null;
        BleScanner scanner = BleScanner.getInstance();
        scanner.setScanListener(new DeviceEventListener() {
            @Override
            public void onDeviceEvent(BluetoothDevice device, int rssi, String name) {
                found.add(device);
                names.add(name);
            }

            @Override
            public void onConnectionReady() {
            }
        });
        // The scan is stopped by hand after 600 ms of looper time rather than left to run on with
        // the 30000 passed here.
        scanner.scanLeDevice(true, 30000);
        idle(600);
        scanner.scanLeDevice(false, 0);

        assertEquals("SS", names.get(0));
        connect(found.get(0));

        // The first two events after connecting are expected to be of types 0 and then 2, in that
        // order.
        assertEquals(0, events.get(0).type);
        assertEquals(2, events.get(1).type);
        assertTrue(sensor.notifying);
        assertTrue(BleProtocolManager.enabled);
    }

    @Test
    public void pinCheckIsAnswered() {
        sensor.pin = "1234";
        connect(sensor.getDevice());

        // 0x12 0x34 carry the digits of the pin "1234" set above, two digits a byte; the last
        // event of type 16 holding "1" means the sensor accepted it.
        manager.sendCommand((byte) 0x14, (byte) 0x00, (byte) 0x12, (byte) 0x34);
        idle(100);

        assertEquals("1", last(16).value);
    }

    @Test
    public void batteryAndVersionAreRead() {
        connect(sensor.getDevice());

        manager.sendCommand((byte) 0x22);
        idle(100);
        manager.sendCommand((byte) 0x21);
        idle(100);

        assertEquals(1, last(8).state);
        assertEquals(86, manager.batteryLevel);
        assertEquals(1, last(9).state);
        assertEquals("010003", manager.serialNumber);
    }

    @Test
    public void liveSwingBecomesAnEventWithItsReading() {
        connect(sensor.getDevice());
        manager.sendCommand((byte) 0x24);
        idle(100);

        // The swing is sent only after the 0x24 command has been handled; the reading's words at
        // bytes 4–5 and 6–7 carry 95 and 123, high byte first.
        sensor.swing(new SensorStandIn.Swing(6, 95, 123, true, 1765000000L));
        idle(100);

        assertEquals(1, last(5).state);
        byte[] reading = manager.currentInfo.getData();
        assertEquals(95, BleByteUtils.toInt(reading[4], reading[5]));
        assertEquals(123, BleByteUtils.toInt(reading[6], reading[7]));
        assertEquals(120, BleValueDecoder.decode(reading[8]) * 10);
        // toBits lists bits highest first, so index 5 is the 0x04 bit of byte 10.
        assertEquals(1, BleByteUtils.toBits(reading[10])[5]);
    }

    @Test
    public void oneDayIsSynced() {
        // Days since the epoch: 20400 × 86400 = 1762560000 s. Both swings, at +3600 and +3700 s,
        // fall within that one day and are stored on the sensor before connecting.
        long day = 20400;
        sensor.swing(new SensorStandIn.Swing(5, 80, 100, false, day * 86400 + 3600));
        sensor.swing(new SensorStandIn.Swing(4, 60, 90, true, day * 86400 + 3700));
        connect(sensor.getDevice());

        // The sync answer summarises the stored days: one record whose header holds the day at
        // bytes 3–4 and the swing count, 2, at bytes 7–8.
        manager.sendTimeSync();
        idle(200);
        assertEquals(1, last(12).state);
        assertEquals(1, manager.records.size());
        byte[] header = manager.records.get(0).getHeader();
        assertEquals(day, BleByteUtils.toInt(header[3], header[4]));
        assertEquals(2, BleByteUtils.toInt(header[7], header[8]));

        // Asks for the day starting at 1762560000 s; both swings come back as infos, the second
        // with 60 at bytes 4–5 and its time 1762563700 at bytes 10–13.
        manager.syncTime(day * 86400, 0);
        idle(200);
        assertEquals(1, last(4).state);
        assertEquals(2, manager.infos.size());
        byte[] second = manager.infos.get(1).getData();
        assertEquals(60, BleByteUtils.toInt(second[4], second[5]));
        assertEquals(day * 86400 + 3700, BleByteUtils.toInt(second[10], second[11], second[12], second[13]));
    }
}
