/*
 * Checks that a tap on a DeviceAdapter row reports the position the tapped sensor holds in the
 * list at tap time, not the position the row was bound at. Two scan results with different signal
 * strengths are listed, one row is created and bound at position 0, the list is swapped as a
 * re-sort would do, and then the row is clicked. The reported index is then checked against the
 * list.
 */
package com.zalriro.squashspark.spark.adapter;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;
import android.widget.FrameLayout;

import com.zalriro.blelibrary.bleserver.BleScanResult;
import com.zalriro.squashspark.c.IntCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceAdapterTest {
    @Test
    public void tapAfterTheListIsResortedConnectsTheSensorTheRowShows() {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        List<BleScanResult> devices = new ArrayList<>();
        BleScanResult far = new BleScanResult(bt.getRemoteDevice("00:11:22:33:44:01"), -90, "SS far");
        BleScanResult near = new BleScanResult(bt.getRemoteDevice("00:11:22:33:44:02"), -40, "SS near");
        devices.add(far);
        devices.add(near);
        // A one-element array, so the anonymous listener can store the index it receives; -1 means
        // no tap has reached it.
        final int[] tapped = {-1};
        DeviceAdapter adapter = new DeviceAdapter(RuntimeEnvironment.getApplication(), devices);
        adapter.setItemClickListener(new IntCallback() {
            @Override
            public void onResult(int i) {
                tapped[0] = i;
            }
        });
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        DeviceAdapter.Holder row = adapter.onCreateViewHolder(parent, 0);
        // The row is bound at position 0, which holds the far sensor before the swap.
        adapter.onBindViewHolder(row, 0);

        // A stronger signal re-sorts the list before the row is bound again, as the search does.
        Collections.swap(devices, 0, 1);
        row.itemView.performClick();

        // After the swap the far sensor sits at index 1, so the click has to report 1 rather than
        // the bound position 0.
        assertEquals(1, tapped[0]);
        assertEquals(far, devices.get(tapped[0]));
    }
}
