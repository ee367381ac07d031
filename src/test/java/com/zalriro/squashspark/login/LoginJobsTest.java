/*
 * Drives the welcome, sign-in, sign-up, profile and password-reset screens against the server
 * AppRun.server starts. Each test opens WelcomeActivity, clicks through to LoginActivity, and
 * follows each started activity with AppRun.next. Network replies are waited on with AppRun.await
 * polling a condition, and the main looper is idled after clicks that post work. The EventBus
 * default is reset before each test, and the account is signed out afterwards, so no test inherits
 * a session or a subscriber.
 */
package com.zalriro.squashspark.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zalriro.squashspark.AppRun;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.dialog.LoadingDialog;
import com.zalriro.squashspark.home.HomeActivity;
import com.zalriro.squashspark.login.fragment.ResetSuccessFragment;
import com.zalriro.squashspark.spark.DeviceSearchActivity;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The sign-in and sign-up jobs from the welcome screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /** A new default bus: screens left open by earlier tests stay subscribed to the previous one. */
    @Before
    public void setUp() throws Exception {
        // The static field is set to null by reflection, so the next EventBus.getDefault() makes a
        // new bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        AppRun.server();
    }

    @After
    public void signOut() {
        // Signing out both here and in LoginManager stops a session or a Facebook account from
        // carrying into the next test.
        new AccountManager(RuntimeEnvironment.getApplication()).logout();
        LoginManager.setAccount(null);
    }

    /**
     * button is a child index of the welcome button row: 0 opens the join form and 1 opens the
     * sign-in form.
     */
    private static LoginActivity open(int button) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((ViewGroup) welcome.findViewById(R.id.ll_login_container)).getChildAt(button).performClick();
        return AppRun.next(welcome, LoginActivity.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Polls until the activity records a started activity, since the start follows a server reply.
     */
    private static void awaitStart(final Activity activity) throws Exception {
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
    }

    /** Opens the dialog behind a row and confirms what it shows. */
    private static void pick(FragmentActivity activity, int row) {
        AppRun.click(activity, row);
        // If more than one dialog is added, the last one found is used.
        DialogFragment dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) {
                dialog = (DialogFragment) f;
            }
        }
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.tv_dialog_ok).performClick();
        // Idling after OK lets the dialog's result reach the form before the next row is opened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The callback stores either the User or the error code, so the wait ends on both. An error
     * then fails the test when the String is cast to User.
     */
    private static User profile() throws Exception {
        final Object[] answer = new Object[1];
        new AccountManager(RuntimeEnvironment.getApplication()).loadUserInfo(new ResultCallback<User>() {
            @Override
            public void onResult(User result) {
                answer[0] = result;
            }

            @Override
            public void onError(String code, String msg) {
                answer[0] = code;
            }
        });
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
        return (User) answer[0];
    }

    /** Fills the profile form: names, hometown and each dialog's row confirmed as it opens. */
    private static void fillProfile(FragmentActivity fill) {
        type(fill, R.id.ed_first_name, "Ann");
        type(fill, R.id.ed_last_name, "Lee");
        type(fill, R.id.ed_hometown, "Leeds");
        pick(fill, R.id.rl_gender);
        pick(fill, R.id.rl_handed);
        pick(fill, R.id.rl_birthday);
        pick(fill, R.id.rl_height);
        pick(fill, R.id.rl_weight);
        // Clearing the hometown must disable Next; the field is then refilled so Next can be
        // clicked.
        type(fill, R.id.ed_hometown, "");
        assertFalse(fill.findViewById(R.id.btn_next).isEnabled());
        type(fill, R.id.ed_hometown, "Leeds");
        AppRun.click(fill, R.id.btn_next);
    }

    /** A picture from the camera, cropped, uploaded once when the form comes back. */
    private static void takePicture(ActivityController<FillUserInfoActivity> screen) throws Exception {
        final FillUserInfoActivity fill = screen.get();
        AppRun.click(fill, R.id.iv_header);
        PopPhotoActivity photo = AppRun.next(fill, PopPhotoActivity.class);
        // The form is paused and stopped while the photo screen is in front, and restarted once
        // that screen finishes, as on a phone.
        screen.pause().stop();
        AppRun.takeCroppedPhoto(photo);
        assertTrue(photo.isFinishing());
        screen.restart().start().resume();
        // The loading dialog stays up while the picture uploads, so its absence marks the end of
        // the upload.
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading(fill);
            }
        });
        // A second pause and resume must not show the loading dialog again, so a return to the
        // form does not restart the upload.
        screen.pause().resume();
        assertFalse(loading(fill));
    }

    /** On the racquet step: picks the third racquet and goes on. */
    private static LeadConnectActivity pickRacquet(FragmentActivity fill) throws Exception {
        Fragment racquet = fill.getSupportFragmentManager().findFragmentByTag("Racquet");
        // The third racquet is expected to be saved as selection "2", counting from zero.
        racquet.getView().findViewById(R.id.rl_racquet_three).performClick();
        racquet.getView().findViewById(R.id.btn_next).performClick();
        awaitStart(fill);
        return AppRun.next(fill, LeadConnectActivity.class);
    }

    private static boolean loading(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoadingDialog) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void emailSignUpFillsTheProfileAndPicksARacquet() throws Exception {
        LoginActivity login = open(0);
        // nanoTime makes the email new on every run, so the server never already has the account.
        type(login, R.id.edit_email, "new" + System.nanoTime() + "@example.com");
        type(login, R.id.edit_pwd, "secret1");
        AppRun.click(login, R.id.btn_register);
        awaitStart(login);
        ActivityController<FillUserInfoActivity> screen = Robolectric.buildActivity(FillUserInfoActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        takePicture(screen);
        FillUserInfoActivity fill = screen.get();
        fillProfile(fill);
        LeadConnectActivity lead = pickRacquet(fill);
        AppRun.click(lead, R.id.btn_next);
        assertEquals(DeviceSearchActivity.class.getName(),
                shadowOf(lead).getNextStartedActivityForResult().intent.getComponent().getClassName());
        User user = profile();
        // Each dialog was confirmed with the row it opened on, so gender, hand and height are the
        // values the dialogs start with.
        assertEquals("Ann Lee Leeds 1 0 170", user.getFirstName() + " " + user.getLastName() + " "
                + user.getAddress() + " " + user.getGender() + " " + user.getHand() + " " + user.getHeight());
        assertTrue(user.getIcon().startsWith("http"));
        assertEquals("2", user.getRacket().getRacketSelection());
        // A second WelcomeActivity with the session now saved goes to Home after 1500 ms of looper
        // time, with no buttons clicked.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AppRun.next(again, HomeActivity.class);
    }

    /** A player whose profile is on the server, signed out on this phone. */
    private static String completePlayer() throws Exception {
        // The player signs up and saves a full profile, then signs out, so only the email and
        // password remain to sign in with.
        String email = AppRun.signUp(false).getEmail();
        final Object[] answer = new Object[1];
        AccountManager account = new AccountManager(RuntimeEnvironment.getApplication());
        account.saveUserInfo("Bo", "Chan", "York", "1990-01-01", "Male", "Right", "180", "75", new ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                answer[0] = result;
            }

            @Override
            public void onError(String code, String msg) {
                answer[0] = code;
            }
        });
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
        account.logout();
        return email;
    }

    @Test
    public void emailSignInGoesHomeAndAWrongPasswordIsToldOff() throws Exception {
        String email = completePlayer();
        LoginActivity login = open(1);
        type(login, R.id.edit_email, email);
        type(login, R.id.edit_pwd, "wrong12");
        AppRun.click(login, R.id.btn_login);
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        // texts joins the toast's text views, and the server's message is expected as the last
        // line.
        assertTrue(AppRun.texts(ShadowToast.getLatestToast().getView()).endsWith("Username or password is incorrect\n"));
        // The right password is sent from the keyboard's done key instead of the button.
        type(login, R.id.edit_pwd, "secret1");
        ((EditText) login.findViewById(R.id.edit_pwd)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        awaitStart(login);
        AppRun.next(login, HomeActivity.class);
        // The sign-in screen finishes once Home opens, so Back does not return to it.
        assertTrue(login.isFinishing());
    }

    private static void clickLink(Fragment form, int id) {
        TextView text = form.getView().findViewById(id);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInLinksOpenTheAgreementAndSwitchToJoining() {
        LoginActivity login = open(1);
        Fragment signIn = login.getSupportFragmentManager().findFragmentByTag("sign_in");
        clickLink(signIn, R.id.tv_agree);
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertEquals("http://www.company.example/appcontent/agreement", agreement.getDataString());
        clickLink(signIn, R.id.tv_join_now);
        Fragment join = login.getSupportFragmentManager().findFragmentByTag("join_now");
        assertTrue(join.isVisible());
        clickLink(join, R.id.tv_sign_in);
        // The sign-in fragment is the same instance as before, so switching forms shows and hides
        // fragments rather than replacing them.
        assertTrue(signIn.isVisible());
    }

    @Test
    public void facebookAccountRegistersThenSignsIn() throws Exception {
        String openId = "fb" + System.nanoTime();
        // A unique openId makes the first Facebook sign-in register a new player, whose profile
        // form also asks for email and password.
        LoginManager.setAccount(new AccessToken("token" + openId, new JSONObject().put("id", openId)));
        LoginActivity login = open(1);
        AppRun.click(login, R.id.ib_facebook);
        awaitStart(login);
        ActivityController<FillUserInfoActivity> screen = Robolectric.buildActivity(FillUserInfoActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        takePicture(screen);
        FillUserInfoActivity fill = screen.get();
        String email = openId + "@example.com";
        type(fill, R.id.ed_email, email);
        type(fill, R.id.ed_password, "secret1");
        fillProfile(fill);
        pickRacquet(fill);
        User user = profile();
        assertEquals("Ann " + email + " 2", user.getFirstName() + " " + user.getEmail() + " " + user.getRacquet());
        new AccountManager(RuntimeEnvironment.getApplication()).logout();
        // The same account signs in a second time and goes straight to Home, because the profile
        // is now complete on the server.
        login = open(1);
        AppRun.click(login, R.id.ib_facebook);
        awaitStart(login);
        AppRun.next(login, HomeActivity.class);
    }

    @Test
    public void forgottenPasswordIsSentForTheTypedEmail() throws Exception {
        String email = completePlayer();
        LoginActivity login = open(1);
        type(login, R.id.edit_email, email);
        AppRun.click(login, R.id.tv_forget);
        final FragmentManager fragments = login.getSupportFragmentManager();
        Fragment reset = fragments.findFragmentById(R.id.fl_container);
        // The email typed on the sign-in form is copied into the reset form.
        assertEquals(email, ((EditText) reset.getView().findViewById(R.id.edit_email)).getText().toString());
        reset.getView().findViewById(R.id.btn_login).performClick();
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends when the reset fragment is replaced by ResetSuccessFragment after
                // the server replies.
                return fragments.findFragmentById(R.id.fl_container) instanceof ResetSuccessFragment;
            }
        });
        ((ResetSuccessFragment) fragments.findFragmentById(R.id.fl_container)).onLeftClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments.findFragmentByTag("sign_in").isVisible());
    }
}
