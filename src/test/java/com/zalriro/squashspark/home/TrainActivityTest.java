/*
 * Checks a training drill from a signed-in player and a linked SensorStandIn. The drill type and
 * target are saved in SharedPrefs before TrainActivity opens. Pressing start sends a command frame
 * to the sensor, and the swings it then reports drive the on-screen count. Robolectric's main
 * looper is paused, so every step that needs the screen to react is followed by idle, which moves
 * the looper clock ahead.
 */
package com.zalriro.squashspark.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zalriro.squashspark.AppRun;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.utils.SharedPrefs;
import com.zalriro.stubs.sensor.SensorStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TrainActivityTest {
    private SensorStandIn sensor;
    private ActivityController<TrainActivity> screen;

    /** A signed-in player and the stand-in sensor linked as a finished pairing leaves it. */
    @Before
    public void setUp() throws Exception {
        UserDao users = UserDao.getInstance(RuntimeEnvironment.getApplication());
        // The credentials are written between beginTransaction and endTransaction, so the screen
        // finds a signed-in player when it is built.
        users.beginTransaction();
        users.saveCredentials("a@b.c", "tok", "9", "0");
        users.endTransaction();
        sensor = AppRun.link();
    }

    @Test
    public void aRestoredCategoryStartsItsDrillAndSwingsStopAtTheTarget() {
        SharedPrefs prefs = SharedPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("FOREBACK", "BACKHAND");
        prefs.putString("SPORTTYPE", "LOB");
        // The target of 10 is what caps the swing counter read at the end of the test.
        prefs.putInt("TARGET", 10);

        screen = Robolectric.buildActivity(TrainActivity.class).setup();
        TrainActivity train = screen.get();
        train.findViewById(R.id.train_lets_go).performClick();
        // 100 ms of looper time lets the click's start command reach the sensor, so the last frame
        // in received is that command.
        idle(100);
        byte[] start = sensor.received.get(sensor.received.size() - 1);
        assertTrue(start[1] == 0x24 && start[2] == 0x00);
        assertEquals(4, start[3]); // backhand lob
        // Eleven swings, one more than the target, with timestamps one apart so each is a separate
        // swing; the count is expected to stop at 10.
        for (int i = 0; i < 11; i++) {
            sensor.swing(new SensorStandIn.Swing(5, 50, 20, true, 1797379200L + i));
        }
        // 2000 ms of looper time lets every reported swing be handled before the count is read.
        idle(2000);

        assertEquals("10", ((TextView) train.findViewById(R.id.tv_train_swings)).getText().toString());
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
