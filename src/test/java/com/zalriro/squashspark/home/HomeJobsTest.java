/*
 * Robolectric end-to-end tests of Home and the training screens, each run as a signed-up player
 * with a SensorStandIn installed on the application. Each test's setUp gives it a fresh EventBus,
 * the AppRun server and a new BleProtocolManager wired through a BleGattConnection to that sensor,
 * whose address is stored as the connected device. Tests feed swings into the sensor and drive
 * screens by clicks, drags and pull-to-refresh. Because results arrive through posted callbacks
 * and server answers, the tests poll with AppRun.await while idling the main looper. tearDown
 * disconnects the sensor, clears the user and the stored MAC, and empties the SportMain and
 * SportDetail tables, so no test sees another's data.
 */
package com.zalriro.squashspark.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalriro.blelibrary.bleserver.BleGattConnection;
import com.zalriro.blelibrary.bleserver.BleProtocolManager;
import com.zalriro.squashspark.AppRun;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.SquashApplication;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.bean.SportDetailBean;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.sports.SportsApiImpl;
import com.zalriro.squashspark.utils.Md5Hasher;
import com.zalriro.squashspark.view.calendarview.CalendarView;
import com.zalriro.squashspark.view.calendarview.holders.MonthHolder;
import com.zalriro.uikit.recycleView.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalriro.squashspark.d.SportDetail;
import com.zalriro.squashspark.d.SportMain;
import com.zalriro.squashspark.friends.FriendsActivity;
import com.zalriro.squashspark.play.PlayActivity;
import com.zalriro.squashspark.profile.MyProfileActivity;
import com.zalriro.squashspark.real.RealTimeActivity;
import com.zalriro.squashspark.utils.SharedPrefs;
import com.zalriro.stubs.sensor.SensorStandIn;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xutils.DbManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** The dashboard and training jobs, run as a signed-in player with a linked stand-in sensor. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private SensorStandIn sensor;
    /**
     * The manager is rebuilt in every setUp, and its connection is dropped in tearDown.
     */
    private BleProtocolManager manager;
    private ActivityController<HomeActivity> home;
    /**
     * Current time in seconds, read once per test, so swing times built from it keep a fixed order
     * within the test.
     */
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void setUp() throws Exception {
        // Nulling EventBus's static defaultInstance makes the next getDefault build a new bus.
        // Subscribers that an earlier test's screens registered then receive none of this test's
        // events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        AppRun.server();
        AppRun.signUp(true);
        Application app = RuntimeEnvironment.getApplication();
        sensor = SensorStandIn.install(app);
        // Nulling the static instance makes getInstance build a new manager instead of returning
        // the one bound to the previous test's sensor.
        BleProtocolManager.instance = null;
        manager = BleProtocolManager.getInstance();
        // Screens that reach the BLE server through SquashApplication then use this manager and
        // its sensor connection.
        SquashApplication.getInstance().bleServer = manager;
        manager.connection = new BleGattConnection(app, sensor.getDevice());
        // Handlers are registered only after the connection is set. The idle then runs what that
        // posted to the main looper before the MAC is stored.
        manager.registerHandler();
        idle(500);
        // A stored MAC means a sensor was synced before. The first-sync test overwrites it with an
        // empty string.
        SharedPrefs.getInstance(app).putString("ConnectedMac", sensor.address);
    }

    @After
    public void tearDown() throws Exception {
        // home stays null in tests that never build HomeActivity, such as the history test, which
        // starts TrainActivity directly.
        if (home != null) {
            home.pause().stop().destroy();
        }
        if (manager.connection != null) {
            manager.connection.disconnect();
            manager.connection = null;
        }
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putString("ConnectedMac", "");
        UserDao.getInstance(RuntimeEnvironment.getApplication()).clear();
        DbManager db = SquashApplication.getInstance().getDbManager();
        // Both tables are emptied so that day counts and swing totals in the next test start from
        // zero.
        db.delete(SportMain.class);
        db.delete(SportDetail.class);
    }

    @Test
    public void homeSyncsTheSensorsDayUploadsItAndShowsIt() throws Exception {
        // An earlier active day, uploaded as HomeFragment uploads a day: two drives.
        Calendar day = Calendar.getInstance();
        // Thirty days back, so the uploaded day is well before today's swings and the left arrow
        // has a separate day to step to.
        day.add(Calendar.DAY_OF_MONTH, -30);
        SportDetailBean earlier = new SportDetailBean();
        earlier.Date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        earlier.Data = new SportDetailBean.DataBean();
        // Two swings of type "6" for that day; when the arrow steps back to it, tv_swings must
        // show "2".
        earlier.Data.Detail = swings(2, "6");
        User user = UserDao.getInstance(RuntimeEnvironment.getApplication()).getUser();
        // One slot that the callback fills, so awaitAnswer can tell when the upload has answered.
        final Object[] answer = new Object[1];
        new SportsApiImpl().uploadSportDetail(Md5Hasher.buildSignedUrl("SportCon/uploadSportDetail", user.getToken(), user.getID()),
                new Gson().toJson(Collections.singletonList(earlier)), callback(answer));
        awaitAnswer(answer);
        // Three swings within the last minute; tv_swings must reach "3" once the sync has read
        // them from the sensor.
        sensor.swing(new SensorStandIn.Swing(4, 60, 30, false, now - 60));
        sensor.swing(new SensorStandIn.Swing(5, 50, 20, true, now - 50));
        sensor.swing(new SensorStandIn.Swing(6, 70, 40, false, now - 40));
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The sync covers Home with a transparent screen until it ends; Home, beneath it, hears the sensor.
        TransparentActivity cover = AppRun.cover(home, TransparentActivity.class);
        final TextView swings = (TextView) home.get().findViewById(R.id.tv_swings);
        // By the time the count shows, the sync has ended, so the cover must already be finishing.
        await(swings, "3");
        assertTrue(cover.isFinishing());
        // Resuming brings Home back to the foreground after the cover finished.
        home.resume();
        assertEquals("1", ((TextView) home.get().findViewById(R.id.tv_lob_swings)).getText().toString());

        // Pull to refresh: a swing made since then is read from the sensor and shown.
        sensor.swing(new SensorStandIn.Swing(4, 65, 30, false, now - 30));
        ((PtrClassicFrameLayout) home.get().findViewById(R.id.swiperefreshlayout)).autoRefresh();
        // The fourth swing raises the total to 4. Type 4 is the only type that now occurs twice,
        // which matches the drop count of 2.
        await(swings, "4");
        assertEquals("2", ((TextView) home.get().findViewById(R.id.tv_drop_swings)).getText().toString());

        // The arrows step through the active days.
        AppRun.click(home.get(), R.id.iv_date_left);
        // Stepping left lands on the uploaded day 30 days back, with its two swings, and the date
        // label shows that day as MM/dd/yyyy.
        await(swings, "2");
        assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(day.getTime()), ((TextView) home.get().findViewById(R.id.tv_date)).getText().toString());
        AppRun.click(home.get(), R.id.iv_date_right);
        // Stepping right returns to today, with all four swings.
        await(swings, "4");
    }

    @Test
    public void aFirstSyncOfOnlyDaysBeforeTheAccountEndsAndShowsTheDay() throws Exception {
        // No sensor synced before, and the band holds only a swing from before the account was made.
        SharedPrefs.getInstance(RuntimeEnvironment.getApplication()).putString("ConnectedMac", "");
        // Forty days before now.
        sensor.swing(new SensorStandIn.Swing(4, 60, 30, false, now - 40 * 86400L));
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        TransparentActivity cover = AppRun.cover(home, TransparentActivity.class);
        // Nothing is queued: the sync ends, the cover closes and Home shows today.
        AppRun.await(AppRun.finishing(cover));
        // With no day synced, Home's date label falls back to today.
        await((TextView) home.get().findViewById(R.id.tv_date), new SimpleDateFormat("MM/dd/yyyy").format(Calendar.getInstance().getTime()));
    }

    @Test
    public void eachTabOpensItsScreenAndDoubleBackClosesThemAll() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = home.get();
        // tabs[i] must open screens[i]; the two arrays are matched by index.
        int[] tabs = {R.id.navi_tab_friends, R.id.navi_tab_play, R.id.navi_tab_my, R.id.navi_tab_3d};
        Class<?>[] screens = {FriendsActivity.class, PlayActivity.class, MyProfileActivity.class, RealTimeActivity.class};
        List<Activity> opened = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            AppRun.click(activity, tabs[i]);
            idle(100);
            // Keeps every screen the tabs started, so the test can check later that each one
            // finishes.
            opened.add(AppRun.next(activity, (Class<Activity>) screens[i]));
            Thread.sleep(1001); // a second tap within a second is dropped
        }
        // The real-time tab replaces Home.
        assertTrue(activity.isFinishing());

        // Back twice on the last screen closes every screen.
        Activity last = opened.get(opened.size() - 1);
        last.onBackPressed();
        last.onBackPressed();
        idle(100);
        // Every screen opened from a tab must be finishing, not just the last one.
        for (Activity screen : opened) {
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void aDrillCountsLiveSwingsToItsTargetAndShowsTheUploadedReport() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        AppRun.click(home.get(), R.id.home_train_btn);
        TrainActivity train = AppRun.next(home.get(), TrainActivity.class);
        // Category: turn both wheels to their last item (BACKHAND, DRIVE) and confirm.
        AppRun.click(train, R.id.tv_category);
        // The category picker is taken as the first fragment in TrainActivity's fragment manager.
        View dialog = ((DialogFragment) train.getSupportFragmentManager().getFragments().get(0)).getView();
        // A 2000-pixel upward drag carries each wheel past its end so it settles on its last item.
        // The idle lets both wheels settle before OK is pressed.
        drag(dialog.findViewById(R.id.foreback), 0, -2000);
        drag(dialog.findViewById(R.id.sporttype), 0, -2000);
        idle(1000);
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        // Target: drag the ruler down to its least value, 10.
        drag(train.findViewById(R.id.train_scale_ruler), 2000, 0);
        AppRun.click(train, R.id.train_lets_go);
        idle(100);
        // The last command the sensor received must be the drill start, with 0x24 in byte 1 and
        // the chosen category in byte 3.
        byte[] start = sensor.received.get(sensor.received.size() - 1);
        assertEquals(0x24, start[1]);
        assertEquals(6, start[3]); // backhand drive
        // Ten type-6 swings, one second apart, meet the target of 10 exactly.
        for (int i = 0; i < 10; i++) {
            sensor.swing(new SensorStandIn.Swing(6, 60 + i, 30, true, now + i));
        }
        await((TextView) train.findViewById(R.id.tv_train_swings), "10");

        // The detail screen starts some time after the report click, so the test polls for a
        // started activity instead of reading it at once.
        AppRun.click(train, R.id.train_report);
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(train).peekNextStartedActivity() != null;
            }
        });
        TrainDetailActivity detail = AppRun.next(train, TrainDetailActivity.class);
        idle(1000);
        // The detail screen shows the category picked on the wheels and all ten swings.
        assertEquals("BACKHAND DRIVE", ((TextView) detail.findViewById(R.id.tv_category)).getText().toString());
        assertEquals("10", ((TextView) detail.findViewById(R.id.tv_total_swing)).getText().toString());
    }

    @Test
    public void compareScoresTheLastSwingAndACoachModelReplacesTheTemplate() throws Exception {
        // One swing at speed 160 with 30 motion samples. The first value falls by 3 each step,
        // from 90 to 3, and the third rises by 1, from 20 to 49.
        SensorStandIn.Swing swing = new SensorStandIn.Swing(6, 160, 30, false, now);
        for (int i = 0; i < 30; i++) {
            swing.samples.add(new SensorStandIn.Sample(90 - 3 * i, 10, 20 + i, 30, 0, 0, 0, 0, 0, 0));
        }
        sensor.swing(swing);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        AppRun.click(home.get(), R.id.home_compare_btn);
        CompareActivity compare = AppRun.next(home.get(), CompareActivity.class);
        // Two simulated seconds let the screen read the swing and score it against the template.
        idle(2000);
        assertEquals("160", ((TextView) compare.findViewById(R.id.shot_speed_one_tv)).getText().toString());
        // The follow-through is scored on the samples after each peak only (2 stars when the
        // template's samples before its peak counted as free).
        assertEquals(1f, ((RatingBar) compare.findViewById(R.id.rating_shoot_stage)).getRating(), 0);
        assertEquals(0x04, sensor.received.get(sensor.received.size() - 1)[2]); // the swing was taken
        // A swing whose motion samples never arrived (only its summary, peak at 0) still shows its speed.
        sensor.swing(new SensorStandIn.Swing(6, 120, 30, false, now + 1));
        idle(2000);
        // The speed shown switches to the newer swing's 120.
        assertEquals("120", ((TextView) compare.findViewById(R.id.shot_speed_one_tv)).getText().toString());

        AppRun.click(compare, R.id.rl_replace);
        CoachModelActivity coach = AppRun.next(compare, CoachModelActivity.class);
        RecyclerView list = (RecyclerView) coach.findViewById(R.id.coach_model_list);
        // Measuring and laying the list out in a 1000 by 2000 box makes the RecyclerView create
        // child rows that can be read and clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(AppRun.texts(list).contains("FOREHAND DRIVE"));
        // Clicking the first model finishes CoachModelActivity with a result.
        list.getChildAt(0).performClick();
        assertTrue(coach.isFinishing());
        // The coach screen's result code and intent are handed back to compare under the intent it
        // started for a result, as Android would on return.
        shadowOf(compare).receiveResult(shadowOf(compare).getNextStartedActivityForResult().intent,
                shadowOf(coach).getResultCode(), shadowOf(coach).getResultIntent());
        // The chosen model's category now heads the compare screen.
        assertEquals("FOREHAND DRIVE", ((TextView) compare.findViewById(R.id.tv_category)).getText().toString());
    }

    @Test
    public void historyPagesFiltersByACalendarDayAndOpensATraining() throws Exception {
        // 50 older trainings and one today, uploaded as TrainActivity uploads them.
        Calendar day = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        day.add(Calendar.MONTH, -2);
        String older = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        // For i from 0 to 49 the training goes on the older day, and for i = 50 on today. The time
        // is hour 10 with minute i % 60, zero-padded, so i = 5 gives "10:05:00". The swing count
        // is 2 + i % 3, so today's training has 2 + 50 % 3 = 4 swings.
        for (int i = 0; i < 51; i++) {
            upload((i < 50 ? older : today) + " 10:" + (i % 60 < 10 ? "0" : "") + i % 60 + ":00", 2 + i % 3);
        }
        TrainActivity train = Robolectric.buildActivity(TrainActivity.class).setup().get();
        AppRun.click(train, R.id.img_top_right);
        TrainHistoryActivity history = AppRun.next(train, TrainHistoryActivity.class);
        final RecyclerView list = (RecyclerView) history.findViewById(R.id.train_history_list);
        // The first page holds at least 50 of the 51 trainings.
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() >= 50;
            }
        });
        // Scrolling to the end loads the second page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseQuickAdapter) list.getAdapter()).getData().size() == 51;
            }
        });
        // With data loaded, the empty-state swipe layout stays hidden.
        assertEquals(View.GONE, history.findViewById(R.id.train_history_no_more_data_swipe).getVisibility());

        // The calendar marks the days with trainings; today's is picked.
        AppRun.click(history, R.id.img_top_right);
        TrainDateActivity dates = AppRun.next(history, TrainDateActivity.class);
        CalendarView calendar = (CalendarView) dates.findViewById(R.id.calendar_view);
        // Binds position 3 of the calendar adapter by hand. It then clicks the cell whose tag
        // equals today's day of the month, which picks today.
        MonthHolder holder = calendar.adapter.onCreateViewHolder(
                (RecyclerView) calendar.findViewById(R.id.rl_calendar), 0);
        calendar.adapter.onBindViewHolder(holder, 3);
        for (MonthHolder.DayViews[] week : holder.weekDayViews) {
            for (MonthHolder.DayViews cell : week) {
                if (cell.dayView.getTag() != null && (int) cell.dayView.getTag() == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                    cell.dayView.performClick();
                }
            }
        }
        // The date picker's result is handed back to the history screen, which then reloads for
        // that day.
        shadowOf(history).receiveResult(shadowOf(history).getNextStartedActivityForResult().intent,
                shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
        // Only today's training matches the chosen day.
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1;
            }
        });

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Today's training was uploaded with 4 swings, and its detail screen must show that total.
        list.getChildAt(0).performClick();
        final TrainDetailActivity detail = AppRun.next(history, TrainDetailActivity.class);
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "4".equals(((TextView) detail.findViewById(R.id.tv_total_swing)).getText().toString());
            }
        });
        assertEquals("BACKHAND LOB", ((TextView) detail.findViewById(R.id.tv_category)).getText().toString());
    }

    @Test
    public void anEmptyHistoryPulledWhileTheServerFailsStopsItsSpinner() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        AppRun.click(home.get(), R.id.home_train_btn);
        TrainActivity train = AppRun.next(home.get(), TrainActivity.class);
        AppRun.click(train, R.id.img_top_right);
        final TrainHistoryActivity history = AppRun.next(train, TrainHistoryActivity.class);
        final SwipeRefreshLayout empty = history.findViewById(R.id.train_history_no_more_data_swipe);
        // The empty layout shows once the first load has found no training.
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        // With no server set, the next request fails.
        AppRun.server(null);
        // The spinner is turned on by hand and onRefresh is called directly, as a pull would do.
        // The test passes only if the failed load turns the spinner off.
        empty.setRefreshing(true);
        history.onRefresh();
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !empty.isRefreshing();
            }
        });
    }

    /** One training of the given swings, as TrainActivity.onReportClick sends it. */
    private void upload(String time, int swings) throws Exception {
        User user = UserDao.getInstance(RuntimeEnvironment.getApplication()).getUser();
        Object[] answer = new Object[1];
        // The time and the swing list vary between calls, while the other arguments stay fixed.
        new SportsApiImpl().uploadTrain(Md5Hasher.buildSignedUrl("SportCon/uploadTrain", user.getToken(), user.getID()),
                "60", time, "5", "1", new Gson().toJson(swings(swings, "5")), callback(answer));
        awaitAnswer(answer);
    }

    private List<SportDetailBean.DataBean.DetailBean> swings(int swings, String type) {
        List<SportDetailBean.DataBean.DetailBean> detail = new ArrayList<>();
        for (int i = 0; i < swings; i++) {
            SportDetailBean.DataBean.DetailBean swing = new SportDetailBean.DataBean.DetailBean();
            swing.AT = type;
            swing.S = "60";
            swing.N = "3.0";
            swing.ST = "120";
            swing.FB = "1";
            swing.AH = "1";
            swing.I = i + "";
            swing.Px = (10 + i) + "";
            swing.Py = "20";
            detail.add(swing);
        }
        return detail;
    }

    /**
     * On success the slot holds the data, and on failure the error code. Either way it becomes
     * non-null, so a failed call ends the wait too.
     */
    private IApiCallbackListener callback(final Object[] answer) {
        return new IApiCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                answer[0] = data;
            }

            @Override
            public void onFailure(String code, String msg) {
                answer[0] = code;
            }
        };
    }

    /**
     * Polls until the callback has filled the slot.
     */
    private void awaitAnswer(final Object[] answer) throws Exception {
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
    }

    /**
     * Sends a down at (300, 300), a move by (dx, dy) half a second later, then a cancel at the
     * moved point. The idle lets the view settle after the gesture.
     */
    private void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 300 + dx, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_CANCEL, 300 + dx, 300 + dy, 0));
        idle(500);
    }

    /**
     * Each poll first idles 100 ms so that posted UI updates can run between checks of the text.
     */
    private void await(final TextView view, final String text) throws Exception {
        AppRun.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                idle(100);
                return text.equals(view.getText().toString());
            }
        });
    }

    /**
     * Runs the main-looper tasks that fall due within the next ms of simulated time.
     */
    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
