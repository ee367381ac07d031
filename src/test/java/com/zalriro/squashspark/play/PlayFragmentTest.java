/*
 * Drives the play screen through its countdown with a stored profile and a linked sensor stub,
 * then checks what the test server received. A cancelled countdown must leave the start button
 * showing and the sensor not streaming. A countdown that runs to its end starts a session that
 * counts swings. Ending that session with the stop dialog's third choice must send no uploadPlay
 * request, which the collected request list shows.
 */
package com.zalriro.squashspark.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalriro.squashspark.AppRun;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.stubs.sensor.SensorStandIn;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayFragmentTest {

    /**
     * Advances the main looper's clock by the given milliseconds, running each posted task and
     * delayed message that falls due in that span.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The start view gets a raw ACTION_DOWN at (100, 200) rather than a click; after 100 ms of
     * looper time the countdown it started for result is taken from the shadow, or null if none
     * was started.
     */
    private ShadowActivity.IntentForResult touchStart(PlayActivity activity) {
        activity.findViewById(R.id.tv_start).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        idle(100);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void backFromTheCountdownStartsNothingAndAThirdButtonResultIsNotUploaded() throws Exception {
        // Collects each request the test server receives, so the last loop can scan them.
        List<String> requests = AppRun.server(null);
        SquashApplication app = SquashApplication.getInstance();
        UserDao users = UserDao.getInstance(app);
        users.beginTransaction();
        users.saveCredentials("a@b.c", "token", "7", "1500000000");
        users.endTransaction();
        User profile = new User();
        profile.setGender("0");
        profile.setWeight("70");
        profile.setBirthday("1990-01-01");
        users.updateUser("7", profile);
        users.setUser(null);
        SensorStandIn sensor = AppRun.link();
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class).setup().get();

        // Back from the countdown: the start button returns and the sensor stops streaming.
        ShadowActivity.IntentForResult countdown = touchStart(activity);
        // Handing RESULT_CANCELED back through the countdown's own intent is how a back press on
        // the countdown reaches the play screen.
        shadowOf(activity).receiveResult(countdown.intent, Activity.RESULT_CANCELED, null);
        idle(100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_start).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_pause).getVisibility());
        assertFalse(sensor.streaming);

        // A countdown that runs out starts the session.
        countdown = touchStart(activity);
        CountdownActivity counter = Robolectric.buildActivity(CountdownActivity.class, countdown.intent).setup().get();
        // Five seconds of looper time lets the countdown run out and finish itself; its result
        // code is then passed back unchanged.
        idle(5000);
        assertTrue(counter.isFinishing());
        shadowOf(activity).receiveResult(countdown.intent, shadowOf(counter).getResultCode(), null);
        idle(100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_pause).getVisibility());

        // Twenty swings with speeds 100 to 119 and stamps one second apart, each given 50 ms of
        // looper time to reach the counter.
        for (int i = 0; i < 20; i++) {
            sensor.swing(new SensorStandIn.Swing(1, 100 + i, 50, false, 1768478400L + i));
            idle(50);
        }
        assertEquals("20", ((TextView) activity.findViewById(R.id.tv_total_swing)).getText().toString());

        activity.findViewById(R.id.iv_stop).performClick();
        idle(100);
        View dialog = AppRun.dialog(activity);
        dialog.findViewById(R.id.dialog_radio_not).performClick();
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        // Twenty rounds of 50 ms looper time plus 25 ms of real sleep give work off the main
        // thread, such as an upload, time to reach the server before the request list is read.
        for (int i = 0; i < 20; i++) {
            idle(50);
            Thread.sleep(25);
        }

        for (String request : requests) {
            assertFalse(request, request.contains("uploadPlay"));
        }
    }
}
