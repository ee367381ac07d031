/*
 * Feeds raw notification frames to a new BleProtocolManager through onBroadcastReceived and checks
 * the BleEvents it posts and the state it keeps. The test class subscribes itself through
 * BleEventRegistry, so every posted event lands in events. deliver drains the main looper after
 * each frame, so work posted there has run before the assertions.
 */
package com.zalriro.blelibrary.bleserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalriro.blelibrary.event.BleEvent;
import com.zalriro.blelibrary.event.BleEventRegistry;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BleProtocolManagerTest {

    private final List<BleEvent> events = new ArrayList<>();
    private BleProtocolManager manager;

    @Subscribe
    public void onEvent(BleEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // Clearing the shared instance gives each test a new manager rather than the state left by
        // the one before.
        BleProtocolManager.instance = null;
        manager = BleProtocolManager.getInstance();
        BleEventRegistry.register(this);
    }

    private void deliver(byte... frame) {
        Intent intent = new Intent("com.zalriro.service.ACTION_DATA_AVAILABLE");
        // With no bytes, no extras are attached, which gives a data broadcast with nothing in it.
        if (frame.length > 0) {
            intent.putExtra("com.zalriro.service.EXTRA_DATA", frame);
            intent.putExtra("com.zalriro.service.characteristic", "0000fff1-0000-1000-8000-00805f9b34fb");
        }
        manager.onBroadcastReceived(RuntimeEnvironment.getApplication(), intent, "", "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void liveSwingBecomesKind5WithItsReading() {
        byte[] swing = new byte[20];
        swing[0] = (byte) 0xA8;
        swing[1] = 0x24;
        swing[2] = 0x01;
        swing[4] = 0x01;
        swing[5] = 0x2C; // speed 300
        deliver(swing);

        assertEquals(1, events.size());
        assertEquals(5, events.get(0).type);
        assertEquals(1, events.get(0).state);
        // The frame is kept unchanged as the current reading.
        assertArrayEquals(swing, manager.currentInfo.getData());
    }

    @Test
    public void versionReplyKeepsTheThreeVersionBytes() {
        deliver((byte) 0xA8, (byte) 0x21, (byte) 0x01, (byte) 0x02, (byte) 0x0A, (byte) 0, (byte) 0);

        // The expected value is the lowercase hex of the three bytes after the first two, so 0x01
        // 0x02 0x0A gives "01020a".
        assertEquals("01020a", manager.serialNumber);
        assertEquals(9, events.get(0).type);
    }

    @Test
    public void emptyNotificationIsIgnored() {
        deliver();

        assertTrue(events.isEmpty());
    }
}
