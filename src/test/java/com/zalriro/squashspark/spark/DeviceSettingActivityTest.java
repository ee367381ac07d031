/*
 * Opens the device settings screen with a linked sensor and an empty stored PIN, sets a PIN
 * through the dialog, and checks that the sensor and the preferences both hold it and that the
 * screen closes.
 */
package com.zalriro.squashspark.spark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zalriro.squashspark.AppRun;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.utils.SharedPrefs;
import com.zalriro.stubs.sensor.SensorStandIn;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingActivityTest {

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aNewPinIsSetWhenNoneIsStoredYet() {
        SquashApplication app = SquashApplication.getInstance();
        SensorStandIn sensor = AppRun.link();
        // Emptying the stored PIN first gives the no-PIN-yet case that the test name describes.
        SharedPrefs.getInstance(app).putString("devicePassword", "");

        DeviceSettingActivity activity = Robolectric.buildActivity(DeviceSettingActivity.class).setup().get();
        activity.findViewById(R.id.rl_set_device_pwd).performClick();
        // Runs the main looper for 100 ms of simulated time, so the dialog opened by the click
        // exists before AppRun.dialog looks for it.
        idle(100);
        View root = AppRun.dialog(activity);
        ((EditText) root.findViewById(R.id.password_inputview)).setText("1234");
        root.findViewById(R.id.tv_dialog_ok).performClick();
        idle(500);

        // The sensor still holds its default PIN, which is what the change is sent with.
        assertEquals("04d2", sensor.pin);
        // The typed 1234 is kept as 04d2, its value in four hex digits, both on the sensor and in
        // the preferences.
        assertEquals("04d2", SharedPrefs.getInstance(app).getString("devicePassword"));
        assertTrue(activity.isFinishing());
    }
}
