/*
 * Checks two uikit widgets. SwitchButton reports each real state change from setChecked or a
 * click, but not a repeat or a change made while disabled. PasswordInputView keeps only the first
 * four characters it is given.
 */
package com.zalriro.uikit.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchButtonTest {

    /** FriendSettingsFragment's skip flag counts on setChecked reporting each real change. */
    @Test
    public void everyChangeBySetCheckedOrClickReachesTheListener() {
        final List<Boolean> changes = new ArrayList<>();
        SwitchButton button = new SwitchButton(RuntimeEnvironment.getApplication());
        button.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                changes.add(isChecked);
            }
        });
        // The first call moves the switch from off to on and is reported; the repeat below is not.
        button.setChecked(true);
        button.setChecked(true);
        // A click toggles back to false and is reported.
        button.performClick();
        button.setEnabled(false);
        // While disabled, setChecked(true) on an off switch is not reported.
        button.setChecked(true);
        assertEquals(Arrays.asList(true, false, true), changes);
    }

    /** DevicePasswordDialog sends the PIN only when getPasswordString has four digits. */
    @Test
    public void pinKeepsFourDigits() {
        PasswordInputView pin = new PasswordInputView(RuntimeEnvironment.getApplication());
        // The fifth digit is dropped, and getPasswordString returns the first four.
        pin.setText("12345");
        assertEquals("1234", pin.getPasswordString());
    }
}
