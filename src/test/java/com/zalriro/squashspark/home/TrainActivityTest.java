package com.zalriro.squashspark.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.zalriro.blelibrary.bleserver.BleGattConnection;
import com.zalriro.blelibrary.bleserver.BleProtocolManager;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.utils.SharedPrefs;
import com.zalriro.stubs.sensor.SensorStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TrainActivityTest {
    @After
    public void tearDown() {
        BleProtocolManager manager = SquashApplication.getInstance().bleServer;
        if (manager.connection != null) {
            manager.connection.disconnect();
        }
    }

    @Test
    public void aRestoredCategoryStartsItsDrillAndSwingsStopAtTheTarget() {
        Application app = RuntimeEnvironment.getApplication();
        SensorStandIn sensor = SensorStandIn.install(app);
        UserDao users = UserDao.getInstance(app);
        users.beginTransaction();
        users.saveCredentials("a@b.c", "tok", "9", "0");
        users.endTransaction();
        users.setUser(null);
        SharedPrefs prefs = SharedPrefs.getInstance(app);
        prefs.putString("FOREBACK", "BACKHAND");
        prefs.putString("SPORTTYPE", "LOB");
        prefs.putInt("TARGET", 10);
        BleProtocolManager manager = SquashApplication.getInstance().bleServer;
        manager.connection = new BleGattConnection(app, sensor.getDevice());
        manager.registerHandler();
        idle(500);

        TrainActivity train = Robolectric.buildActivity(TrainActivity.class).setup().get();
        train.findViewById(R.id.train_lets_go).performClick();
        idle(100);
        byte[] start = sensor.received.get(sensor.received.size() - 1);
        assertTrue(start[1] == 0x24 && start[2] == 0x00);
        assertEquals(4, start[3]); // backhand lob
        for (int i = 0; i < 11; i++) {
            sensor.swing(new SensorStandIn.Swing(5, 50, 20, true, 1797379200L + i));
        }
        idle(2000);

        assertEquals("10", ((TextView) train.findViewById(R.id.tv_train_swings)).getText().toString());
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
