/*
 * Signs up a player on the test server and walks the profile tab from Home: profile edits,
 * settings, racket and shoe screens with photos, game, training and history reports, and feedback.
 * Report data is uploaded first through SportsApiImpl, and each screen is then checked by its
 * visible texts once AppRun.await sees them. Server state is read back through AccountManager into
 * the shared answers holder. Helpers at the end confirm dialogs, fetch the newest dialog fragment
 * and find a wheel inside a dialog view.
 */
package com.zalriro.squashspark.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalriro.squashspark.AppRun;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.dialog.HeightMetricDialog;
import com.zalriro.squashspark.dialog.LoadingDialog;
import com.zalriro.squashspark.login.WelcomeActivity;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.bean.SportDetailBean;
import com.zalriro.squashspark.data.api.sports.SportsApiImpl;
import com.zalriro.squashspark.home.HomeActivity;
import com.zalriro.squashspark.home.TrainDetailActivity;
import com.zalriro.squashspark.home.TrainHistoryActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalriro.squashspark.login.PopPhotoActivity;
import com.zalriro.uikit.recycleView.BaseQuickAdapter;
import com.zalriro.uikit.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The profile tab's jobs against the stand-in server, from Home's bottom navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Kept from signUp for the account screen check and the later login with the new password.
     */
    private String email;

    @Before
    public void setUp() throws Exception {
        // The test server must be running before signUp(true) registers through it.
        AppRun.server();
        email = AppRun.signUp(true).getEmail();
        // Imperial, as on a new install (the preferences' holder outlives a test).
        new SettingsStore(RuntimeEnvironment.getApplication()).setUnit(0);
    }

    private MyProfileActivity profile() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.click(home, R.id.navi_tab_my);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Home's My tab starts MyProfileActivity; the wait for " swings" in the history row means
        // the profile's data has loaded, so callers can read or click straight away.
        final MyProfileActivity profile = AppRun.next(home, MyProfileActivity.class);
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.texts(profile.findViewById(R.id.tv_history)).contains(" swings");
            }
        });
        return profile;
    }

    @Test
    public void profileShowsAndEdits() throws Exception {
        final MyProfileActivity profile = profile();
        AppRun.click(profile, R.id.btn_edit_profile);
        EditProfileActivity edit = AppRun.next(profile, EditProfileActivity.class);
        ((EditText) edit.findViewById(R.id.ed_first_name)).setText("Ann");
        ((EditText) edit.findViewById(R.id.ed_last_name)).setText("Lee");
        ((EditText) edit.findViewById(R.id.ed_hometown)).setText("Leeds");
        // Each row opens a dialog fragment; the wheel dialogs move one row before OK, while the
        // birthday is confirmed as it stands.
        int[] rows = {R.id.rl_gender, R.id.rl_handed, R.id.rl_birthday, R.id.rl_height, R.id.rl_weight};
        for (int row : rows) {
            AppRun.click(edit, row);
            View dialog = dialog(edit).getView();
            if (row != R.id.rl_birthday) {
                AppRun.dragOneRowUp(findWheel(dialog));
            }
            ok(dialog);
        }
        // Back on the edit screen brings up a confirm dialog whose OK saves; the profile's name
        // row then shows the new name and the edit screen finishes.
        edit.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ok(dialog(edit).getView());
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.texts(profile.findViewById(R.id.tv_name)).equals("Ann Lee\n");
            }
        });
        assertTrue(edit.isFinishing());
        // Worked numbers: 6'7" is 79 in × 2.54 = 200.66 cm, sent as 201; 150 lb × 0.4536 ≈ 68.04
        // kg, which the two-decimal format checks.
        User user = serverUser();
        // Female and Left go as their codes; 6'7" and 150 lbs in centimetres and kilograms.
        assertEquals("Leeds 0 1 201 68.04", user.getAddress() + " " + user.getGender() + " " + user.getHand()
                + " " + user.getHeight() + " " + String.format("%.2f", Float.parseFloat(user.getWeight())));
    }

    @Test
    public void settingsChangePasswordUnitsAboutPrivacyAndSignOut() throws Exception {
        MyProfileActivity profile = profile();
        AppRun.click(profile, R.id.img_top_right);
        SettingsActivity settings = AppRun.next(profile, SettingsActivity.class);

        AppRun.click(settings, R.id.rl_account);
        final AccountActivity account = AppRun.next(settings, AccountActivity.class);
        assertEquals(email, ((TextView) account.findViewById(R.id.tv_email)).getText().toString());
        // The old, new and confirm fields are filled and sent with the top-right button; the
        // change form is done when the account screen's back stack is empty.
        AppRun.click(account, R.id.tv_change_pwd);
        ((EditText) account.findViewById(R.id.et_shoes_brand)).setText("secret1");
        ((EditText) account.findViewById(R.id.et_new_pwd)).setText("secret2");
        ((EditText) account.findViewById(R.id.et_confirm_pwd)).setText("secret2");
        AppRun.click(account, R.id.tv_top_right);
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return account.getSupportFragmentManager().getBackStackEntryCount() == 0;
            }
        });
        // A fresh sign-in with the new password must return a User, so the server took the change.
        new AccountManager(RuntimeEnvironment.getApplication()).emailLogin(email, "secret2", answers);
        assertTrue(answers.next() instanceof User);

        AppRun.click(settings, R.id.rl_units);
        final UnitMeasureActivity units = AppRun.next(settings, UnitMeasureActivity.class);
        // Choosing metric finishes the units screen and stores unit 1; the edit screen opened
        // after it uses the metric height dialog and shows centimetres and kilograms.
        AppRun.click(units, R.id.rl_metric);
        AppRun.await(AppRun.finishing(units));
        assertEquals(1, new SettingsStore(RuntimeEnvironment.getApplication()).getUnit());
        AppRun.click(settings, R.id.rl_profile);
        EditProfileActivity edit = AppRun.next(settings, EditProfileActivity.class);
        AppRun.click(edit, R.id.rl_height);
        assertTrue(dialog(edit) instanceof HeightMetricDialog);
        ok(dialog(edit).getView());
        AppRun.click(edit, R.id.rl_weight);
        ok(dialog(edit).getView());
        assertEquals("170cm 68kg", ((TextView) edit.findViewById(R.id.tv_height)).getText() + " "
                + ((TextView) edit.findViewById(R.id.tv_weight)).getText());

        AppRun.click(settings, R.id.rl_about);
        AboutActivity about = AppRun.next(settings, AboutActivity.class);
        assertTrue(AppRun.texts(about.getWindow().getDecorView()).contains("support@sportapp.example"));
        // The email row asks first; only after OK is a SENDTO intent with a mailto address
        // started.
        AppRun.click(about, R.id.rl_email);
        ok(dialog(about).getView());
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO + " mailto:support@sportapp.example", mail.getAction() + " " + mail.getData());
        AppRun.click(about, R.id.rl_func);
        assertTrue(AppRun.texts(about.getWindow().getDecorView()).startsWith("Functions\nThe sensor records every swing"));
        AppRun.click(settings, R.id.rl_privacy);
        PracyActivity privacy = AppRun.next(settings, PracyActivity.class);
        // The privacy screen's WebView is checked only by a word in its last loaded URL.
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl().contains("responsibility"));

        // Signing out opens the welcome screen with its login form showing.
        AppRun.click(settings, R.id.tv_log_out);
        WelcomeActivity welcome = AppRun.next(settings, WelcomeActivity.class);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.ll_login_container).getVisibility());
    }

    @Test
    public void racketAndShoesSettingsAreSaved() throws Exception {
        MyProfileActivity profile = profile();
        AppRun.click(profile, R.id.rl_raquet);
        // Built from the intent the profile started, so the screen gets the same extras; recreate
        // then tears it down and rebuilds it as a rotation would.
        ActivityController<RacketSettingsActivity> racketScreen = Robolectric.buildActivity(RacketSettingsActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup();
        // The phone is turned before the user starts: the screen is made again, back still works.
        racketScreen.recreate();
        final RacketSettingsActivity racket = racketScreen.get();
        picture(racketScreen);
        ((EditText) racket.findViewById(R.id.et_racquet_brand)).setText("Dunlop");
        ((EditText) racket.findViewById(R.id.et_racquet_model)).setText("Blackstorm");
        // The selection list opens and the third weight is picked; the first back closes the list
        // and shows 165g, the second asks to save.
        AppRun.click(racket, R.id.rl_selection);
        AppRun.click(racket, R.id.rl_racquet_three);
        racket.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("165g", ((TextView) racket.findViewById(R.id.tv_selection)).getText().toString());
        racket.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ok(dialog(racket).getView());

        AppRun.click(profile, R.id.rl_shose);
        ActivityController<ShoesSettingsActivity> shoesScreen = Robolectric.buildActivity(ShoesSettingsActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup();
        shoesScreen.recreate();
        final ShoesSettingsActivity shoes = shoesScreen.get();
        picture(shoesScreen);
        ((EditText) shoes.findViewById(R.id.et_shoes_brand)).setText("Asics");
        ((EditText) shoes.findViewById(R.id.et_shoes_model)).setText("Gel");
        shoes.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ok(dialog(shoes).getView());
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return racket.isFinishing() && shoes.isFinishing();
            }
        });
        User user = serverUser();
        // The third weight option is stored on the server as 2.
        assertEquals("Dunlop Blackstorm 2 Asics Gel", user.getRacket().getBrand() + " " + user.getRacket().getModel() + " "
                + user.getRacket().getRacketSelection() + " " + user.getShoes().getBrand() + " " + user.getShoes().getModel());
    }

    /** A picture for the screen: taken with the camera, cropped, then uploaded when the screen comes back. */
    private void picture(ActivityController<? extends Activity> screen) throws Exception {
        AppRun.click(screen.get(), R.id.iv_header);
        PopPhotoActivity photo = AppRun.next(screen.get(), PopPhotoActivity.class);
        // The settings screen is paused and stopped while the photo screen is in front, then
        // brought back through restart, start and resume, the path on which the upload runs.
        screen.pause().stop();
        AppRun.takeCroppedPhoto(photo);
        assertTrue(photo.isFinishing());
        screen.restart().start().resume();
        final FragmentActivity activity = (FragmentActivity) screen.get();
        // Stored on the server, and the upload's loading dialog gone.
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Polled until the server's picture URL for this screen's item starts with http
                // and no LoadingDialog fragment is left.
                User user = serverUser();
                String stored = activity instanceof RacketSettingsActivity ? user.getRacket().getPicUrl() : user.getShoes().getPicUrl();
                for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof LoadingDialog) {
                        return false;
                    }
                }
                return stored.startsWith("http");
            }
        });
    }

    @Test
    public void gameAndTrainingReports() throws Exception {
        // 51 matches, the oldest in an earlier month: a first page of 50 and one more.
        SportsApiImpl api = new SportsApiImpl();
        Calendar old = Calendar.getInstance();
        old.add(Calendar.MONTH, -2);
        Calendar day = old;
        // day begins as the same Calendar as old but is replaced, not changed, after the first
        // pass, so old keeps the earlier month while the other 50 matches fall on today.
        for (int i = 0; i < 51; i++) {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            // i % 2 is 0 for the 26 even indexes in 0..50 and 1 for the 25 odd ones; the profile's
            // 26 wins match the count of 0.
            api.uploadPlay(AppRun.url("SportCon/uploadPlay"), date + " 10:00:00", date + " 10:30:00", "1800", i % 2 + "",
                    AppRun.swings(), answers);
            // Each next() takes the result of the call just made with answers before the loop goes
            // on.
            answers.next();
            day = Calendar.getInstance();
        }
        api.uploadTrain(AppRun.url("SportCon/uploadTrain"), "60", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "5", "0", AppRun.swings(), answers);
        answers.next();

        MyProfileActivity profile = profile();
        assertEquals("1 training sessions\n51 games/26 Win\n", AppRun.texts(profile.findViewById(R.id.tv_train_value))
                + AppRun.texts(profile.findViewById(R.id.tv_game_value)));
        AppRun.click(profile, R.id.rl_game);
        final GameReportsActivity games = AppRun.next(profile, GameReportsActivity.class);
        final RecyclerView list = games.findViewById(R.id.recycleView);
        // rows is the adapter's own data list, so the waits below see it grow as pages load.
        final List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.size() > 0;
            }
        });
        assertEquals(51, rows.size());
        // Scrolling to the end loads the second page, under its own month.
        list.scrollToPosition(rows.size());
        // Scrolling past the last row asks for the next page; after this wait, the oldest month's
        // label, upper-cased, must be among the list's texts.
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.size() > 51;
            }
        });
        list.scrollToPosition(rows.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.texts(list).contains(new SimpleDateFormat("MMMM,yyyy", Locale.US).format(old.getTime()).toUpperCase()));
        // The last row is the oldest match; its report shows three swings, its date with 10:00 -
        // 10:30, and 67% and 33%, that is two and one of the three swings, rounded.
        list.findViewHolderForAdapterPosition(rows.size() - 1).itemView.performClick();
        final GameInfoActivity game = AppRun.next(games, GameInfoActivity.class);
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.texts(game.findViewById(R.id.tv_total_swings)).equals("3\n");
            }
        });
        assertTrue(AppRun.texts(game.getWindow().getDecorView()).contains(
                new SimpleDateFormat("MM/dd/yyyy").format(old.getTime()) + " 10:00 - 10:30\n(67%)\nForehand\n(33%)\nBackhand"));

        AppRun.click(profile, R.id.rl_train);
        final TrainHistoryActivity trainings = AppRun.next(profile, TrainHistoryActivity.class);
        final RecyclerView trainList = trainings.findViewById(R.id.train_history_list);
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return trainList.getChildCount() > 0;
            }
        });
        // The single training upload shows as FOREHAND LOB, and its detail screen shows the same
        // three swings.
        assertTrue(AppRun.texts(trainList).contains("FOREHAND LOB\n"));
        trainList.getChildAt(0).performClick();
        final TrainDetailActivity training = AppRun.next(trainings, TrainDetailActivity.class);
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.texts(training.findViewById(R.id.tv_total_swing)).equals("3\n");
            }
        });
        assertTrue(AppRun.texts(training.getWindow().getDecorView()).contains("FOREHAND LOB\n67\nSWEET SPOT\n3\nSWINGS"));
    }

    @Test
    public void historicalDataWeekMonthYear() throws Exception {
        // Day data of today and of a day in the week before, as the Home screen uploads it after a sync.
        List<SportDetailBean> days = new ArrayList<>();
        // Offsets 0 and 7 days put one day of data in this week and one in the week before, each
        // holding the same swings.
        for (int back : new int[]{0, 7}) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -back);
            SportDetailBean data = new SportDetailBean();
            data.Date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            data.Data = new SportDetailBean.DataBean();
            data.Data.Mac = "AABBCCDDEEFF";
            data.Data.Detail = new Gson().fromJson(AppRun.swings(), new TypeToken<List<SportDetailBean.DataBean.DetailBean>>() {
            }.getType());
            days.add(data);
        }
        new SportsApiImpl().uploadSportDetail(AppRun.url("SportCon/uploadSportDetail"), new Gson().toJson(days), answers);
        answers.next();

        MyProfileActivity profile = profile();
        AppRun.click(profile, R.id.rl_history);
        HistoricalDataActivity history = AppRun.next(profile, HistoricalDataActivity.class);
        final View page = history.findViewById(R.id.fl_container);
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.texts(page).contains("~");
            }
        });
        String thisWeek = AppRun.texts(page);
        assertTrue(thisWeek, thisWeek.contains("\n3\nTotal Swings\n") && thisWeek.contains("\n59mph\nFastest Swing\n20.0N\n"));
        // The week before, then this month and this year, each from its own page.
        ViewPager weeks = (ViewPager) ((ViewGroup) ((ViewPager) history.findViewById(R.id.viewPager)).getChildAt(0)).findViewById(R.id.viewPager);
        // The week pager sits inside the outer pager's first child and has two pages, this week
        // and the one before.
        assertEquals(2, weeks.getAdapter().getCount());
        weeks.setCurrentItem(1);
        assertTrue(swapped(page, thisWeek).contains("\n3\nTotal Swings\n"));
        TabLayout tabs = history.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        // Month and year each add up both days, 3 + 3 = 6 swings.
        assertTrue(swapped(page, thisWeek).contains("\n6\nTotal Swings\n"));
        tabs.getTabAt(2).select();
        assertTrue(swapped(page, thisWeek).contains(Calendar.getInstance().get(Calendar.YEAR) + "\n6\nTotal Swings\n"));
    }

    /** Waits for the page to show something else than before and returns it. */
    private static String swapped(final View page, final String before) throws Exception {
        // A one-element array carries the latest text out of the anonymous Callable, which can
        // capture only final locals.
        final String[] now = {before};
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                now[0] = AppRun.texts(page);
                return !now[0].equals(before);
            }
        });
        return now[0];
    }

    @Test
    public void feedbackWithAScreenshotIsSent() throws Exception {
        // Each request comes back as a string; the parsing below takes its form body as the text
        // after the last space.
        List<String> requests = AppRun.frontOfServer();
        MyProfileActivity profile = profile();
        AppRun.click(profile, R.id.img_top_right);
        SettingsActivity settings = AppRun.next(profile, SettingsActivity.class);
        AppRun.click(settings, R.id.rl_user_feedback);
        final UserFeedbackActivity feedback = AppRun.next(settings, UserFeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("The week chart is fine");
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("+90 232 555 0148");
        AppRun.click(feedback, R.id.btn_add_screenshot);
        // The screenshot picker is started for result; a PopPhotoActivity built from that intent
        // takes the photo, and its result code and intent are fed back.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        PopPhotoActivity photo = Robolectric.buildActivity(PopPhotoActivity.class, pick).setup().get();
        AppRun.takePhoto(photo);
        shadowOf(feedback).receiveResult(pick, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        // One attached screenshot shows as 1/3.
        assertEquals("1/3", ((TextView) feedback.findViewById(R.id.tv_screenshots)).getText().toString());
        AppRun.click(feedback, R.id.btn_submit);
        AppRun.await(AppRun.finishing(feedback));
        assertEquals("Thank you for your feedback\n", AppRun.texts(ShadowToast.getLatestToast().getView()));
        // The contact is sent as "connect"; no firmware version is made up.
        Map<String, String> sent = new HashMap<>();
        for (String request : requests) {
            if (request.contains("Feedbacks/addFeedBack")) {
                // Pairs split on &; the name is the text before the first = and the value
                // everything after it, URL-decoded as UTF-8, so a value holding = stays whole.
                for (String pair : request.substring(request.lastIndexOf(' ') + 1).split("&")) {
                    sent.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
                }
            }
        }
        assertEquals("+90 232 555 0148", sent.get("connect"));
        assertEquals("", sent.get("firmwareVersion"));
        assertEquals("The week chart is fine", sent.get("text"));
    }

    private final AppRun.Answers answers = new AppRun.Answers();

    /** The player as the server now has it, loaded as the profile tab loads it. */
    private User serverUser() throws Exception {
        // Loads the user the way the profile tab does and takes the result handed to answers.
        new AccountManager(RuntimeEnvironment.getApplication()).loadUserInfo(answers);
        return answers.next();
    }

    private static void ok(View dialog) {
        // The main looper is idled after OK so the dismissal and its callbacks have run before the
        // next step.
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment dialog(FragmentActivity activity) {
        // Returns the most recently added fragment, which callers expect to be the dialog just
        // opened; with no fragments, get(-1) throws.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /**
     * Depth-first search that returns the first WheelView in child order, or null when the tree
     * holds none.
     */
    private static View findWheel(View view) {
        if (view instanceof WheelView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View wheel = findWheel(((ViewGroup) view).getChildAt(i));
                if (wheel != null) {
                    return wheel;
                }
            }
        }
        return null;
    }
}
