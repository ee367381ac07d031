/*
 * Runs whole sensor jobs in Robolectric: setUp starts the server through AppRun, signs up, mounts
 * external storage, grants location and storage permissions and installs a SensorStandIn whose
 * fields (pin, name, days, received, connected) the tests read back. Helpers drive the UI: pair
 * goes from a screen into DeviceSearchActivity, taps the listed sensor, types a PIN and hands the
 * result back, and pairFromHome builds on it to reach MySparkActivity. Simulated time moves with
 * idle, or AppRun.await polls a condition. tearDown resets the static state, so tests don't depend
 * on their order.
 */
package com.zalriro.squashspark.spark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalriro.blelibrary.bleserver.BleProtocolManager;
import com.zalriro.blelibrary.bleserver.BleScanner;
import com.zalriro.squashspark.AppRun;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.home.HomeActivity;
import com.zalriro.squashspark.login.LeadConnectActivity;
import com.zalriro.squashspark.utils.SharedPrefs;
import com.zalriro.squashspark.utils.SquashSparkPaths;
import com.zalriro.stubs.sensor.SensorStandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The sensor's jobs, run by a signed-in player against the stand-in server and sensor: pairing
 * from Home, the sensor's settings, the firmware check up to update mode, sign-up's lead-in with
 * its swing calibration, and About.
 */
@RunWith(RobolectricTestRunner.class)
public class SparkJobsTest {

    /**
     * Installed fresh in setUp for each test; tests both drive it (swing, pin) and read back what
     * the app sent it.
     */
    private SensorStandIn sensor;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        AppRun.signUp(true);
        // A phone's shared storage, where the firmware file is saved.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Location is granted for the search and storage for the firmware file; one test takes
        // location away again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sensor = SensorStandIn.install(RuntimeEnvironment.getApplication());
    }

    /** Each job starts with no sensor linked, as after a new start of the app. */
    @After
    public void tearDown() {
        BleProtocolManager bleServer = SquashApplication.getInstance().bleServer;
        // The live link is disconnected before the reference is dropped, so the next test finds
        // connection null.
        if (bleServer.connection != null) {
            bleServer.connection.disconnect();
            bleServer.connection = null;
        }
        // These are fields on shared objects that outlive the test, so they go back to their
        // unlinked values here.
        BleProtocolManager.enabled = false;
        bleServer.deviceName = "";
        // Robolectric gives each test a new application, as a new process would have; these keep
        // the last one's adapter, preferences (a PIN stored by an earlier job) and subscribed screens.
        forget(BleScanner.class, "bluetoothAdapter");
        forget(SharedPrefs.class, "instancesByName");
        forget(EventBus.class, "defaultInstance");
    }

    /**
     * Sets a static field to null through reflection, or to a new empty map when the field is a
     * SimpleArrayMap, so that map is emptied rather than removed; a missing field fails the test
     * with an AssertionError.
     */
    private static void forget(Class<?> owner, String field) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, f.getType() == SimpleArrayMap.class ? new SimpleArrayMap<>() : null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main-looper tasks that fall due within ms of simulated time; no real time passes.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Works on whatever dialog AppRun.dialog finds on the activity, so a PIN dialog must already
     * be showing.
     */
    private static void typePin(FragmentActivity activity, String pin) {
        View root = AppRun.dialog(activity);
        ((EditText) root.findViewById(R.id.password_inputview)).setText(pin);
        root.findViewById(R.id.tv_dialog_ok).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The search lists the sensor; a tap links it and the PIN dialog opens. */
    private static void tapSensor(final DeviceSearchActivity search) throws Exception {
        final RecyclerView list = search.findViewById(R.id.device_list);
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Nothing draws the list in this environment, so it is measured and laid out by
                // hand on each poll to create rows for the adapter's items; the wait ends when
                // exactly one row is shown.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                return list.getChildCount() == 1;
            }
        });
        assertEquals("SS-Spark", ((TextView) list.getChildAt(0).findViewById(R.id.device_name)).getText().toString());
        // The click links the sensor, and the wait below ends once a dialog is open, which the
        // callers then treat as the PIN dialog.
        list.getChildAt(0).performClick();
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.dialog(search) != null;
            }
        });
    }

    /** The search the given screen opened: the sensor is listed, tapped, given a first PIN; the result goes back. */
    private void pair(Activity from) throws Exception {
        // Picks up the DeviceSearchActivity that from started, so from must have launched the
        // search just before.
        final DeviceSearchActivity search = AppRun.next(from, DeviceSearchActivity.class);
        tapSensor(search);
        // The prompt must be the one for setting a first PIN, not for verifying an existing one.
        assertTrue(AppRun.texts(AppRun.dialog(search)).startsWith(search.getString(R.string.set_the_sensor_password)));
        typePin(search, "1234");
        AppRun.await(AppRun.finishing(search));
        // Activity results are not passed between screens on their own here, so the search's
        // result code and intent are delivered to from by hand.
        shadowOf(from).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** Home, its sensor icon, pairing, and the icon again: the sensor's own screen. */
    private MySparkActivity pairFromHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(500);
        // With no sensor linked, the top-right icon opens the search; after pairing, the same icon
        // opens MySparkActivity.
        home.findViewById(R.id.img_top_right).performClick();
        pair(home);
        // Three seconds of simulated time let the linked sensor's name reach Home's title.
        idle(3000);
        assertEquals("SS-Spark", text(home, R.id.tv_top_title));
        home.findViewById(R.id.img_top_right).performClick();
        MySparkActivity spark = AppRun.next(home, MySparkActivity.class);
        idle(500);
        return spark;
    }

    @Test
    public void pairingFromHomeSetsAPinAndShowsTheSensor() throws Exception {
        MySparkActivity spark = pairFromHome();

        // 04d2 is 1234, the PIN typed in pair, in four hex digits.
        assertEquals("04d2", sensor.pin);
        assertEquals("86", text(spark, R.id.tv_battery));
    }

    @Test
    public void sensorSettingsRenameClearChangePinAndReset() throws Exception {
        MySparkActivity spark = pairFromHome();
        AppRun.click(spark, R.id.rl_setting);
        DeviceSettingActivity setting = AppRun.next(spark, DeviceSettingActivity.class);

        AppRun.click(setting, R.id.rl_device_name);
        ((EditText) AppRun.dialog(setting).findViewById(R.id.edittext)).setText("Court 3");
        AppRun.dialog(setting).findViewById(R.id.tv_dialog_ok).performClick();
        idle(500);
        assertEquals("Court 3", sensor.name);
        assertEquals("Court 3", text(setting, R.id.tv_device_name));

        // A swing is logged first, so clearing has stored data to remove and the empty days list
        // proves that the clear worked.
        sensor.swing(new SensorStandIn.Swing(4, 60, 30, false, System.currentTimeMillis() / 1000));
        AppRun.click(setting, R.id.rl_clean);
        idle(500);
        assertTrue(sensor.days.isEmpty());
        assertEquals("Success\n", AppRun.texts(ShadowToast.getLatestToast().getView()));

        // The PIN set while pairing is the old one the change is sent with.
        AppRun.click(setting, R.id.rl_set_device_pwd);
        typePin(setting, "4321");
        idle(500);
        // 10e1 is the new 4321 in four hex digits.
        assertEquals("10e1", sensor.pin);
        // A successful PIN change closes the settings screen, so a new one is opened from spark
        // for the reset.
        assertTrue(setting.isFinishing());

        AppRun.click(spark, R.id.rl_setting);
        setting = AppRun.next(spark, DeviceSettingActivity.class);
        // Earlier toasts are cleared, so the Success check below reads the reset's toast and not
        // the one from the clear.
        ShadowToast.reset();
        AppRun.click(setting, R.id.rl_reset);
        idle(500);
        // After the reset the sensor holds 0000 and the stored PIN is empty.
        assertEquals("0000", sensor.pin);
        assertEquals("", SharedPrefs.getInstance(setting).getString("devicePassword"));
        assertEquals("Success\n", AppRun.texts(ShadowToast.getLatestToast().getView()));
    }

    /** Nordic's DFU needs a real bootloader; the job runs up to the sensor entering update mode. */
    @Test
    public void firmwareCheckDownloadsAndSendsTheSensorToUpdateMode() throws Exception {
        final MySparkActivity spark = pairFromHome();
        AppRun.click(spark, R.id.rl_update);
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.dialog(spark) != null;
            }
        });
        // The dialog must show the sensor's version 010003 against the newer 010005 before the
        // update is started.
        assertTrue(AppRun.texts(AppRun.dialog(spark)).contains("Current firmware version:010003\nLastest version:010005"));
        AppRun.dialog(spark).findViewById(R.id.tv_dialog_ok).performClick();
        idle(100);

        DeviceUpdateActivity update = AppRun.next(spark, DeviceUpdateActivity.class);
        // The download is saved under this name; the wait polls until the file has content, and
        // the file is deleted at the end.
        final File firmware = new File(SquashSparkPaths.rootPathAlias + "S0_010005.zip");
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return firmware.length() > 0;
            }
        });
        idle(100);
        AppRun.click(update, R.id.btn_update);
        idle(2000);

        // The last message the sensor received must carry 0x05 in its second byte, and the link
        // must be down afterwards.
        assertEquals(0x05, sensor.received.get(sensor.received.size() - 1)[1]);
        assertFalse(sensor.connected);
        assertEquals(update.getString(R.string.device_update_updating), text(update, R.id.tv_update_result));
        firmware.delete();
    }

    @Test
    public void signUpLeadInPairsAndCalibratesWithTenSwingsEachSide() throws Exception {
        LeadConnectActivity lead = Robolectric.buildActivity(LeadConnectActivity.class).setup().get();
        AppRun.click(lead, R.id.btn_next);
        pair(lead);
        idle(1000);
        // After pairing, the face counter starts at 0/.
        assertEquals("0/", text(lead, R.id.tv_text_face));

        for (int i = 0; i < 10; i++) {
            // Each round sends one swing with the flag false and one with it true; after ten
            // rounds both counters must read 10/.
            sensor.swing(new SensorStandIn.Swing(6, 60, 30, false, System.currentTimeMillis() / 1000));
            sensor.swing(new SensorStandIn.Swing(6, 60, 30, true, System.currentTimeMillis() / 1000));
            idle(200);
        }

        assertEquals("10/", text(lead, R.id.tv_text_face));
        assertEquals("10/", text(lead, R.id.tv_text_back));
        // With both sides done, Home must be the next screen started.
        AppRun.next(lead, HomeActivity.class);
    }

    @Test
    public void aboutTheSensorShowsItsPicture() throws Exception {
        MySparkActivity spark = pairFromHome();
        AppRun.click(spark, R.id.rl_about);
        AboutEquipmentActivity about = AppRun.next(spark, AboutEquipmentActivity.class);

        assertEquals(about.getString(R.string.about_equipment_title), text(about, R.id.tv_top_title));
        // About loads the sensor picture from the app assets into its WebView.
        assertEquals("file:///android_asset/func_des.png",
                shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aSensorWithAnotherPinDropsTheLinkAfterThreeWrongPinsAndTakesTheRightOne() throws Exception {
        // The sensor holds 10e1, which is 4321, so pairing asks to verify a PIN and 1111 is wrong
        // each time.
        sensor.pin = "10e1";
        final DeviceSearchActivity search = Robolectric.buildActivity(DeviceSearchActivity.class).setup().get();
        tapSensor(search);
        for (int i = 0; i < 3; i++) {
            assertTrue(AppRun.texts(AppRun.dialog(search)).startsWith(search.getString(R.string.verify_sensor_password)));
            typePin(search, "1111");
            idle(300);
        }
        // After the third wrong PIN the sensor is unlinked on both ends.
        assertFalse(sensor.connected);
        assertEquals(null, SquashApplication.getInstance().bleServer.connection);

        // A new tap links again, and the right PIN 4321 is accepted.
        tapSensor(search);
        typePin(search, "4321");
        AppRun.await(AppRun.finishing(search));
        // The search must return the result code 111.
        assertEquals(111, shadowOf(search).getResultCode());
        // The verified PIN, not a newly set one, is stored as 10e1.
        assertEquals("10e1", SharedPrefs.getInstance(search).getString("devicePassword"));
    }

    @Test
    public void aSearchTappedBeforeTheLocationPermissionAsksAgainAndTheGrantStartsOneSearch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Threads alive before any screen starts are recorded, so timer threads started later can
        // be told apart.
        final Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(500);
        home.findViewById(R.id.img_top_right).performClick();
        ActivityController<DeviceSearchActivity> screen = Robolectric.buildActivity(DeviceSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        DeviceSearchActivity search = screen.get();
        AppRun.click(search, R.id.rl_search);
        // The request recorded by the shadow supplies the permission array to pass back with the
        // grant.
        String[] asked = shadowOf(search).getLastRequestedPermission().requestedPermissions;

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant is delivered to the activity directly with request code 100, as the system
        // would do after its dialog.
        search.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant the list must settle to one row that can be tapped.
        tapSensor(search);
        // Destroying the screen must end the timer it started; the poll below waits until no new
        // thread named Timer- is left.
        screen.pause().stop().destroy();
        // Each search's refresh timer thread ends with the screen.
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
