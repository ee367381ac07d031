/*
 * Records two clips in a row with a linked sensor stub and checks that the readings file written
 * beside each clip holds only the swings made while that clip recorded. The first clip gets the
 * single swing and the second an empty map.
 */
package com.zalriro.squashspark.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.zalriro.squashspark.AppRun;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.utils.FileUtils;
import com.zalriro.squashspark.utils.SquashSparkPaths;
import com.zalriro.stubs.sensor.SensorStandIn;

import java.io.File;
import java.io.FilenameFilter;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoRecordActivityTest {

    /**
     * Splits the wait into four equal slices of real sleep and looper time, so threads off the
     * main thread and main-thread timers both move; integer division makes idle(100) four 25 ms
     * slices and idle(200) four 50 ms slices.
     */
    private void idle(long ms) throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            Thread.sleep(ms / 4);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms / 4));
        }
    }

    @Test
    public void eachClipKeepsOnlyTheReadingsTakenWhileItRecorded() throws Exception {
        // The app's folders then lie in Robolectric's external storage, not on the machine's root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SensorStandIn sensor = AppRun.link();
        VideoRecordActivity activity = Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
        idle(200);

        // Clicks alternate start and stop: start, swing, stop, then at once start again, wait, and
        // stop.
        activity.findViewById(R.id.btn_record).performClick();
        sensor.swing(new SensorStandIn.Swing(1, 150, 120, false, 1768478400L));
        idle(100);
        activity.findViewById(R.id.btn_record).performClick();
        activity.findViewById(R.id.btn_record).performClick();
        idle(100);
        activity.findViewById(R.id.btn_record).performClick();

        // Each clip's readings are saved beside it under its name without an extension.
        String[] records = new File(SquashSparkPaths.videoDir).list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return !name.contains(".");
            }
        });
        Arrays.sort(records);
        assertEquals(2, records.length);
        // The first clip's reading begins with the swing's speed 150 followed by 12.
        assertTrue(FileUtils.readFile(SquashSparkPaths.videoDir + records[0]).contains("150-12-"));
        assertEquals("{}", FileUtils.readFile(SquashSparkPaths.videoDir + records[1]).trim());
    }
}
