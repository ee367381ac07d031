/*
 * Shows each profile picker dialog in a bare FragmentActivity, presses its OK button and checks
 * the values handed to the listener. The checks cover unit conversion for weight and height, today
 * as the default birthday, and clamping the day when the month changes. show idles the main looper
 * so the dialog's view exists before the test sets the listener and clicks.
 */
package com.zalriro.squashspark.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zalriro.squashspark.AppRun;
import com.zalriro.squashspark.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The profile pickers of the sign-up and edit-profile screens: what each hands its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogRulesTest {

    private FragmentActivity activity;
    /**
     * The values from the last onValueSelected call; each confirm overwrites them.
     */
    private String[] received;

    private final DialogValueListener listener = new DialogValueListener() {
        @Override
        public void onValueSelected(String... values) {
            received = values;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private View show(CommonDialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), null);
        // Runs the pending fragment transaction so getView below is not null.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView();
    }

    private void confirm(View dialogView) {
        dialogView.findViewById(R.id.tv_dialog_ok).performClick();
    }

    @Test
    public void weightComesBackInKilogramsInEitherUnit() {
        WeightDialog kilograms = WeightDialog.newInstance(1, "70");
        View view = show(kilograms);
        // The listener is set after show and is only needed by the time OK is pressed.
        kilograms.setOnDialogSelectedValueListener(listener);
        confirm(view);
        // Unit 1 is kilograms: 70 comes back as 70 and the label "70kg".
        assertEquals(70f, Float.parseFloat(received[0]), 0.01f);
        assertEquals("70kg", received[1]);

        WeightDialog pounds = WeightDialog.newInstance(0, "70");
        view = show(pounds);
        pounds.setOnDialogSelectedValueListener(listener);
        confirm(view);
        // In pounds 70 kg is shown as the nearest whole pound, 154, and that value is turned back
        // into kilograms: 154 × 0.4536 ≈ 69.85.
        assertEquals(69.85f, Float.parseFloat(received[0]), 0.01f);
        assertEquals("154lbs", received[1]);
    }

    @Test
    public void heightJustUnderSixFeetIsSixFeetNotFiveFeetTwelve() {
        HeightDialog dialog = HeightDialog.newInstance("182");
        View view = show(dialog);
        dialog.setOnDialogSelectedValueListener(listener);
        confirm(view);
        // 182 cm is 71.65 inches, which rounds to 72, shown as 6'0" and not 5'12"; the returned
        // height is recomputed from 72 inches as 182.88, giving "183".
        assertArrayEquals(new String[]{"183", "6'0\""}, received);
    }

    @Test
    public void birthdayStartsTodayWithoutADateAndKeepsTheDayInsideTheMonth() {
        BirthdayDialog empty = BirthdayDialog.newInstance("");
        View view = show(empty);
        empty.setOnDialogSelectedValueListener(listener);
        confirm(view);
        // An empty birthday starts the wheels on today's date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), received[0]);

        BirthdayDialog dialog = BirthdayDialog.newInstance("2001-01-31");
        view = show(dialog);
        dialog.setOnDialogSelectedValueListener(listener);
        // Dragging the month wheel one row up moves January to February; day 31 does not exist
        // there, so it is clamped to 28, since 2001 is not a leap year.
        AppRun.dragOneRowUp(view.findViewById(R.id.wheel_mouth));
        confirm(view);
        assertEquals("2001-02-28", received[0]);
    }
}
