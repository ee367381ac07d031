/*
 * Runs a signed-in player with a linked sensor stub through a full match, the clip recorder and
 * the real-time 3D screen, with Robolectric shadows standing for the camera, media player, wake
 * lock and Unity messages. The application and sensor set up before each test are shared by the
 * helpers: startMatch wraps the countdown, swings feeds readings, upload wraps the stop dialog and
 * report. Time moves through idle for looper work and AppRun.await for work on other threads.
 * Results are read only from views, stored files, the sensor's received messages and the Unity
 * message log.
 */
package com.zalriro.squashspark.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.unity3d.player.UnityPlayer;
import com.zalriro.squashspark.AppRun;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.home.HomeActivity;
import com.zalriro.squashspark.profile.GameInfoActivity;
import com.zalriro.squashspark.real.RealTimeActivity;
import com.zalriro.squashspark.utils.DateUtils;
import com.zalriro.stubs.sensor.SensorStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The play, video and real-time jobs of a signed-in player whose sensor is connected, against the
 * stand-in server and sensor.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayJobsTest {

    /**
     * Kept so tearDown can reach the connection that link opened.
     */
    private SquashApplication app;
    /**
     * Set in setUp; every swing in a test goes through it, and its streaming flag and received
     * list are what the tests check.
     */
    private SensorStandIn sensor;

    /**
     * Starts a clip and swings once during it. Robolectric's recorder writes no file: the clip and
     * its first frame stand in for it.
     */
    private String recordASwing(VideoRecordActivity record, int speed, int angle) throws Exception {
        // The first click starts recording and sets videoPath; an empty file at that path plus one
        // 64×48 frame registered at time 1 let later steps that read the file or its frame find
        // them.
        AppRun.click(record, R.id.btn_record);
        String clip = ReflectionHelpers.getField(record, "videoPath");
        new File(clip).createNewFile();
        ShadowMediaMetadataRetriever.addFrame(clip, 1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        // A short real pause lets the recording start before the swing arrives.
        Thread.sleep(20);
        sensor.swing(new SensorStandIn.Swing(1, speed, angle, false, System.currentTimeMillis() / 1000));
        idle(100);
        return clip;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() throws Exception {
        // The app's folders then lie in Robolectric's external storage, not on the machine's root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The test server must be up before signUp(true), which registers through it.
        AppRun.server();
        User user = AppRun.signUp(true);
        app = SquashApplication.getInstance();
        User weight = new User();
        weight.setWeight("68");
        UserDao.getInstance(app).updateUser(user.getID(), weight);
        sensor = AppRun.link();
    }

    @After
    public void tearDown() {
        // Disconnects and clears the connection that link opened, so it does not stay attached to
        // the application after the test.
        app.bleServer.connection.disconnect();
        app.bleServer.connection = null;
    }

    private ActivityController<PlayActivity> playTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.click(home, R.id.navi_tab_play);
        idle(100);
        // The tab's intent is taken before the rest of Home's started activities are cleared, and
        // PlayActivity is built from it so it gets the extras Home sent.
        Intent tab = shadowOf(home).getNextStartedActivity();
        shadowOf(home).clearNextStartedActivities(); // Home's sync cover
        return Robolectric.buildActivity(PlayActivity.class, tab).setup();
    }

    private static void touch(View view, int action, float x) {
        // Each event uses the current uptime as both down time and event time, and y is the view's
        // vertical centre so the gesture stays on the view.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    /** Starts a match from the Play tab through its countdown. */
    private void startMatch(PlayActivity play) {
        // The same raw down touch as in the other play test; 5 s of looper time lets the countdown
        // finish, and its own result code is handed back so the match starts.
        play.findViewById(R.id.tv_start).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        idle(100);
        ShadowActivity.IntentForResult countdown = shadowOf(play).getNextStartedActivityForResult();
        CountdownActivity counter = Robolectric.buildActivity(CountdownActivity.class, countdown.intent).setup().get();
        idle(5000);
        shadowOf(play).receiveResult(countdown.intent, shadowOf(counter).getResultCode(), null);
        idle(100);
    }

    private void swings(int count) {
        for (int i = 0; i < count; i++) {
            // Speeds are 100 + i, so twenty swings top out at 119; stamps step one second from
            // now, and 100 ms of looper time after each lets the readouts update.
            sensor.swing(new SensorStandIn.Swing(1, 100 + i, 50, false, System.currentTimeMillis() / 1000 + i));
            idle(100);
        }
    }

    /**
     * Polls until the match clock shows exactly the given text; the check after the third match
     * start shows reaching a second takes real time, so looper time alone does not move it.
     */
    private static void awaitClock(final PlayActivity play, final String time) throws Exception {
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(play, R.id.tv_game_time).equals(time);
            }
        });
    }

    /** Stops the match as a loss and opens its uploaded report; its texts once they show the given. */
    private String upload(final PlayActivity play, final String shown) throws Exception {
        // After stop, the third byte of the last message written to the sensor is checked before
        // the loss choice is confirmed.
        AppRun.click(play, R.id.iv_stop);
        Thread.sleep(300); // the clock's tick under way lands before the upload
        assertTrue(sensor.received.get(sensor.received.size() - 1)[2] == 0x02);
        View dialog = AppRun.dialog(play);
        dialog.findViewById(R.id.dialog_radio_loss).performClick();
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        // The report icon shows once the upload is done; from then on the swing counter and clock
        // must read zero again.
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return play.findViewById(R.id.iv_report).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("0 0:00:00", text(play, R.id.tv_total_swing) + " " + text(play, R.id.tv_game_time));
        AppRun.click(play, R.id.iv_report);
        // The report screen fills its figures later, so its texts are returned only once the
        // expected fragment is among them.
        final GameInfoActivity report = AppRun.next(play, GameInfoActivity.class);
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.texts(report.getWindow().getDecorView()).contains(shown);
            }
        });
        return AppRun.texts(report.getWindow().getDecorView());
    }

    @Test
    public void playAMatchLockedAndUploadItThenASecondOne() throws Exception {
        ActivityController<PlayActivity> tab = playTab();
        final PlayActivity play = tab.get();
        startMatch(play);
        assertTrue(sensor.streaming);

        swings(20);
        // 119 km/h / 1.609 ≈ 73.9 shows as 73mph, so the fraction is dropped, not rounded.
        awaitClock(play, "0:00:01");
        // 119 km/h shown in the default unit, mph.
        assertEquals("20 73mph 0.43kcal", text(play, R.id.tv_total_swing) + " " + text(play, R.id.tv_fast_swing)
                + " " + text(play, R.id.tv_total_cal));

        // The lock screen covers the match, which goes on counting beneath it: its slider slides
        // out to the left by itself and is slid back to unlock.
        AppRun.click(play, R.id.iv_lock);
        // The lock screen comes up over the tab controller, and a wake lock is held while it
        // covers the match.
        LockScreenActivity lock = AppRun.cover(tab, LockScreenActivity.class);
        idle(500);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        swings(3);
        View slider = lock.findViewById(R.id.stuv_lock);
        // The down lands half the slider's height in from its left edge and the move and up end
        // half its height short of the right edge, a slide across the whole width.
        touch(slider, MotionEvent.ACTION_DOWN, slider.getHeight() / 2f);
        touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth() - slider.getHeight() / 2f);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth() - slider.getHeight() / 2f);
        idle(500);
        assertTrue(lock.isFinishing());
        // Resuming the tab brings the play screen back after the lock finishes; the three swings
        // made under the lock bring the count from 20 to 23.
        tab.resume();
        assertEquals("23", text(play, R.id.tv_total_swing));
        upload(play, "23\nTotal Swings\n00:00:0");

        // A match stopped after 5 swings offers no report and is discarded: the next match's
        // report counts only its own 20 swings.
        startMatch(play);
        // Cancelling the stop dialog after five swings resets the counter to zero with no report.
        swings(5);
        AppRun.click(play, R.id.iv_stop);
        AppRun.dialog(play).findViewById(R.id.tv_dialog_cancel).performClick();
        idle(100);
        assertEquals("0", text(play, R.id.tv_total_swing));

        // The next match's clock starts at zero, stands still while paused and goes on after.
        startMatch(play);
        // Real elapsed time is measured: reaching 0:00:01 must take at least 900 ms.
        long start = System.currentTimeMillis();
        awaitClock(play, "0:00:01");
        assertTrue(System.currentTimeMillis() - start >= 900);
        // After 600 ms of real time while paused, the clock must still show the one second it had
        // reached.
        AppRun.click(play, R.id.iv_pause);
        Thread.sleep(600);
        idle(100);
        assertEquals("0:00:01", text(play, R.id.tv_game_time));
        AppRun.click(play, R.id.iv_pause);
        swings(20);
        awaitClock(play, "0:00:02");
        // The report is matched on its swing count first and must then also show 00:00:02, so none
        // of the five discarded swings counts.
        String report = upload(play, "20\nTotal Swings\n");
        assertTrue(report, report.contains("20\nTotal Swings\n00:00:02"));
    }

    @Test
    public void recordAClipListItAndPlayItWithItsReadings() throws Exception {
        // A front-facing camera registered at id 1; the later wait for id 1 to be opened shows the
        // recorder picks the front camera.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        PlayActivity play = playTab().get();
        // One grant of the three permissions the recorder asks for opens one recorder.
        AppRun.click(play, R.id.iv_recorder);
        ShadowActivity.PermissionsRequest asked = shadowOf(play).getLastRequestedPermission();
        shadowOf(play).getNextStartedActivity(); // the system's permission dialog
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // new int[3] holds three zeros, which is PackageManager.PERMISSION_GRANTED, so each of the
        // three permissions is reported granted.
        play.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[3]);
        VideoRecordActivity record = AppRun.next(play, VideoRecordActivity.class);
        assertNull(shadowOf(play).peekNextStartedActivity());
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowCamera.getLastOpenedCameraId() == 1;
            }
        });
        assertTrue(sensor.streaming);

        String clip = recordASwing(record, 150, 120);
        assertEquals("12 120", text(record, R.id.videocapture_tv_strenth) + " " + text(record, R.id.videocapture_tv_angle));
        AppRun.click(record, R.id.btn_record);

        // A second clip, with a softer swing, is stopped by tapping the thumbnail while it records;
        // its reading is kept beside it as well.
        assertEquals(View.VISIBLE, record.findViewById(R.id.iv_thumb).getVisibility());
        String second = recordASwing(record, 160, 90);
        AppRun.click(record, R.id.iv_thumb);
        String secondReadings = com.zalriro.squashspark.utils.FileUtils.readFile(second.replace(".mp4", ""));
        // The readings file is the clip path without .mp4; the pattern allows a single entry with
        // a numeric key and a reading beginning with the second swing's speed 160, so the first
        // clip's swing is not in it.
        assertTrue("samples: " + secondReadings, String.valueOf(secondReadings).matches("\\{\"[0-9]+\":\"160-9-120\"}"));
        VideoListActivity list = AppRun.next(record, VideoListActivity.class);
        // An explicit 1080×1600 measure and layout creates the rows before getChildAt(0), the
        // current month's group, is read.
        list.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.listView.layout(0, 0, 1080, 1600);
        View month = list.listView.getChildAt(0);
        assertEquals(DateUtils.formatMonthLabel(new SimpleDateFormat("yyyy-MM").format(new Date()), "-"),
                ((TextView) month.findViewById(R.id.tv_month)).getText().toString());
        RecyclerView clips = month.findViewById(R.id.video_list);
        clips.getChildAt(0).findViewById(R.id.iv_video).performClick();

        VideoPlayActivity player = AppRun.next(list, VideoPlayActivity.class);
        VideoView video = player.findViewById(R.id.videoView);
        // The prepared callback is fired by hand with a fresh MediaPlayer, so the player goes on
        // as if the clip were ready.
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        // The reading shows when playback reaches the moment it was taken.
        String readings = com.zalriro.squashspark.utils.FileUtils.readFile(clip.replace(".mp4", ""));
        // The regex keeps only the numeric key of the first clip's reading, and seekTo takes it as
        // milliseconds into the clip.
        video.seekTo(Integer.parseInt(readings.replaceAll("\\{\"([0-9]+)\".*\\s*", "$1")));
        Thread.sleep(20);
        idle(100);
        assertEquals("12 120", text(player, R.id.videocapture_tv_strenth) + " " + text(player, R.id.videocapture_tv_angle));
    }

    private static int practiceData() {
        int count = 0;
        for (String[] message : UnityPlayer.getSentMessages()) {
            // Only practice-data messages whose payload has q1 set to 0.5 count, with the second
            // field as the method name and the third as the payload.
            if (message[1].equals("U3dGetPracticeData") && message[2].contains("\"q1\":\"0.5\"")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void realTimeSwingsReachTheUnityViewAndReadouts() throws Exception {
        // Every media source reports a 300 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(300, 0);
            }
        });
        // The swing carries one extra sample and is sent before the 3D tab opens; two seconds
        // after the screen starts, it must have produced one practice-data message.
        SensorStandIn.Swing swing = new SensorStandIn.Swing(6, 120, 90, false, System.currentTimeMillis() / 1000);
        swing.samples.add(new SensorStandIn.Sample(50, 10, -20, 30, 300, 400, 0, 1000, 200, -300));
        sensor.swing(swing);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.click(home, R.id.navi_tab_3d);
        idle(100);
        RealTimeActivity real = AppRun.next(home, RealTimeActivity.class);
        idle(2000);
        // The last swing: power 90 x 0.16, 120 km/h in mph.
        assertEquals(1, practiceData());
        assertTrue(text(real, R.id.strong).startsWith("14.4") && text(real, R.id.speed).startsWith("74"));

        // Resending the same swing object at speed 140 must give a second message, and 140 / 1.609
        // ≈ 86.99 shows from 86.
        swing.speed = 140;
        sensor.swing(swing);
        idle(2000);
        assertEquals(2, practiceData());
        assertTrue(text(real, R.id.speed).startsWith("86"));
        List<byte[]> received = sensor.received;
        // The last message written to the sensor is checked by its third byte.
        assertEquals(0x04, received.get(received.size() - 1)[2]);
    }
}
