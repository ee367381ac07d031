/*
 * Checks the first screen for a new and a returning player, with AppRun.server running. A new
 * player sees the button row, and each button opens LoginActivity with the matching fragment in
 * fl_container. A player already signed up and signed in sees no buttons, and after a delay the
 * screen starts Home and finishes itself.
 */
package com.zalriro.squashspark.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.zalriro.squashspark.AppRun;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: a new player sees the join and sign-in buttons, each opening its form; a returning
 * player goes on to Home.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() throws Exception {
        AppRun.server();
    }

    @Test
    public void newPlayerPicksJoinOrSignIn() {
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent, limited to this package, must resolve to WelcomeActivity first, so
        // this screen is what a player starts on.
        assertEquals(WelcomeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(start, 0).get(0).activityInfo.name);
        // The tags are in the same order as the buttons in the row: index 0 joins, index 1 signs
        // in.
        String[] forms = {"join_now", "sign_in"};
        for (int i = 0; i < forms.length; i++) {
            // A new WelcomeActivity is built on each pass, so the second click does not start from
            // the screen the first one left.
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            ViewGroup buttons = welcome.findViewById(R.id.ll_login_container);
            assertEquals(View.VISIBLE, buttons.getVisibility());
            buttons.getChildAt(i).performClick();
            LoginActivity login = AppRun.next(welcome, LoginActivity.class);
            Fragment form = login.getSupportFragmentManager().findFragmentById(R.id.fl_container);
            assertEquals(forms[i], form.getTag());
            assertTrue(form.isVisible());
        }
    }

    @Test
    public void returningPlayerGoesHome() throws Exception {
        // The flag passed to signUp makes the player a returning one; completePlayer in
        // LoginJobsTest passes false and then signs out before signing in.
        AppRun.signUp(true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // For a returning player the button row is GONE, not INVISIBLE, so it takes no space.
        assertEquals(View.GONE, welcome.findViewById(R.id.ll_login_container).getVisibility());
        // Home is started only after 1500 ms of looper time, so the main looper is moved ahead by
        // that much before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotNull(AppRun.next(welcome, HomeActivity.class).findViewById(R.id.fl_container));
        assertTrue(welcome.isFinishing());
    }
}
