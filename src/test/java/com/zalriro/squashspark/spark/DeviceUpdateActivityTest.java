/*
 * Checks that the update screen, built with no sensor link, shows full progress after a progress
 * broadcast of 100 but keeps the preparing message rather than reporting a failure.
 */
package com.zalriro.squashspark.spark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceUpdateActivityTest {

    @Test
    public void anUpdateWaitingAtFullProgressIsNotTakenForFailed() {
        // The sensor has already dropped its link to reboot into its DFU bootloader.
        SquashApplication.getInstance().bleServer.connection = null;
        // The connection is nulled before the screen is built, so the screen starts with no link
        // at all.
        DeviceUpdateActivity activity = Robolectric.buildActivity(DeviceUpdateActivity.class).setup().get();

        // Nordic's DFU service reports progress through AndroidX's LocalBroadcastManager.
        Intent progress = new Intent("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS");
        progress.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 100);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(progress);
        // Eleven seconds of simulated main-looper time pass, so any work the screen posts with a
        // delay up to that long has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        assertEquals("100%", ((TextView) activity.findViewById(R.id.tv_progress)).getText().toString());
        // The result text must still be the preparing string and not a failure message.
        assertEquals(activity.getString(R.string.device_update_prepare),
                ((TextView) activity.findViewById(R.id.tv_update_result)).getText().toString());
    }
}
