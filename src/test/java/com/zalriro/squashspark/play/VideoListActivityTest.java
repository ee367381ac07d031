/*
 * Puts two empty thumbnail files a month apart into the video folder and checks that
 * VideoListActivity shows them as two month rows, oldest first. The month labels are read by
 * binding rows straight through the adapter, not from laid-out children.
 */
package com.zalriro.squashspark.play;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.utils.DateUtils;
import com.zalriro.squashspark.utils.SquashSparkPaths;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    /**
     * Creates a fresh holder under a throwaway FrameLayout and binds the given position into it,
     * so the label can be read whatever has been laid out.
     */
    private static String monthShown(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(list.getContext()), 0);
        adapter.onBindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.tv_month)).getText().toString();
    }

    @Test
    public void clipsAMonthApartAreListedOldestMonthFirst() throws Exception {
        // The app's folders then lie in Robolectric's external storage, not on the machine's root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(SquashSparkPaths.videoDir);
        dir.mkdirs();
        long january = 1768478400000L; // 2026-01-15 12:00 UTC
        // Thirty days of milliseconds, 30 × 24 × 3600 × 1000 = 2,592,000,000, moves the mid-month
        // first stamp into the next month, so each file lands in a month of its own.
        long february = january + 30L * 24 * 3600 * 1000;
        // Files are named by their millisecond stamp plus .jpg, and these two thumbnails alone are
        // enough for the list to count two rows.
        new File(dir, january + ".jpg").createNewFile();
        new File(dir, february + ".jpg").createNewFile();

        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();

        assertEquals(2, activity.listView.getAdapter().getItemCount());
        assertEquals(DateUtils.formatMonthLabel("2026-01", "-"), monthShown(activity.listView, 0));
        assertEquals(DateUtils.formatMonthLabel("2026-02", "-"), monthShown(activity.listView, 1));
    }
}
