/*
 * Robolectric test of the first sync between HomeActivity and a newly linked SensorStandIn. Three
 * swings over two days are loaded into the sensor, Home is started, the sensor's address is stored
 * as the connected one, and the main looper runs for ten simulated seconds. The test then counts
 * the day requests the sensor received and checks the SportMain and SportDetail rows written to
 * the xUtils database. setUp must run first: it saves signed-in credentials through UserDao and
 * links the sensor with AppRun.link.
 */
package com.zalriro.squashspark.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalriro.blelibrary.utils.AgeCalculator;
import com.zalriro.blelibrary.utils.BleByteUtils;
import com.zalriro.squashspark.AppRun;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.d.SportDetail;
import com.zalriro.squashspark.d.SportMain;
import com.zalriro.squashspark.utils.SharedPrefs;
import com.zalriro.stubs.sensor.SensorStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xutils.DbManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Consecutive day numbers. A swing time is a day number times 86400, plus the seconds into
     * that day, so the first two swings fall on DAY1 and the third on DAY2.
     */
    private static final int DAY1 = 20400, DAY2 = 20401;
    private SensorStandIn sensor;
    private ActivityController<HomeActivity> screen;

    /** A signed-in player and the stand-in sensor linked as a finished pairing leaves it. */
    @Before
    public void setUp() throws Exception {
        UserDao users = UserDao.getInstance(RuntimeEnvironment.getApplication());
        users.beginTransaction();
        // Credentials are saved inside a transaction so that a user exists before Home starts.
        users.saveCredentials("a@b.c", "tok", "9", "0");
        users.endTransaction();
        // The sensor's received list collects every command the app writes to it, which the test
        // reads after the sync.
        sensor = AppRun.link();
    }

    @Test
    public void firstSyncWithANewSensorAsksEachDayOnceAndKeepsEveryDay() throws Exception {
        // Uploads go nowhere: only what the sync stores is looked at.
        System.setProperty("squash.server", "http://127.0.0.1:1");
        // Two swings on DAY1, one and two hours into the day, and one swing on DAY2.
        sensor.swing(new SensorStandIn.Swing(4, 60, 30, false, DAY1 * 86400L + 3600));
        sensor.swing(new SensorStandIn.Swing(5, 50, 20, true, DAY1 * 86400L + 7200));
        sensor.swing(new SensorStandIn.Swing(6, 70, 40, false, DAY2 * 86400L + 3600));

        screen = Robolectric.buildActivity(HomeActivity.class).setup();
        // As DeviceSearchActivity stores a newly connected sensor; no sensor was stored before.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putString("ConnectedMac", sensor.address);
        // Runs ten simulated seconds of main-looper work so that what the sync posts to the main
        // thread runs before the counts are read.
        idle(10000);

        int asks1 = 0, asks2 = 0;
        // Commands with 0x25 in byte 1 carry a day number in bytes 2 and 3. Each is counted
        // against the day it names, so asking twice for a day would give a count of 2 and fail.
        for (byte[] command : sensor.received) {
            if (command[1] == 0x25) {
                int day = BleByteUtils.toInt(command[2], command[3]);
                asks1 += day == DAY1 ? 1 : 0;
                asks2 += day == DAY2 ? 1 : 0;
            }
        }
        assertEquals(1, asks1);
        assertEquals(1, asks2);
        DbManager db = SquashApplication.getInstance().getDbManager();
        // One SportMain row per synced day, and two days were synced.
        assertEquals(2, db.selector(SportMain.class).count());
        String date1 = AgeCalculator.formatDate(DAY1 * 86400L + 3600);
        // DAY1's two swings become two SportDetail rows, matched by the date string that
        // formatDate gives for a DAY1 time.
        assertEquals(2, db.selector(SportDetail.class).where("Date", "=", date1).count());
        // The hit flag (bit 3 of the status byte), not the up/down flag beside it.
        assertEquals(1, db.selector(SportDetail.class).where("Date", "=", date1).findFirst().attackHits);
    }

    /**
     * Runs the main-looper tasks that fall due within the next ms of simulated time.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
