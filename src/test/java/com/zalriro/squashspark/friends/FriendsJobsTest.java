/*
 * Drives the Friends screens as a user would, starting from HomeActivity with players signed up
 * through AppRun and AccountManager and switched by logging out and back in. Server answers arrive
 * asynchronously, so every screen check goes through AppRun.await with a Callable that either
 * searches the window's text (shows) or watches for a newer toast (toast). Setup done through
 * FriendPresenter delivers into the shared Answers, and each call there is followed by one next()
 * in order. friendsTab builds a new HomeActivity for whoever is signed in at that moment.
 * openFriend remembers the list it used in friendList, which the delete test reads again at its
 * end.
 */
package com.zalriro.squashspark.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import com.zalriro.squashspark.AppRun;
import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.account.FriendPresenter;
import com.zalriro.squashspark.data.api.model.FriendMsgBean;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.sports.SportsApiImpl;
import com.zalriro.squashspark.home.HomeActivity;
import com.zalriro.squashspark.profile.HistoricalDataActivity;
import com.zalriro.squashspark.push.PushMessageService;
import com.zalriro.squashspark.utils.LabelMapper;
import com.zalriro.uikit.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The friends jobs from the Friends tab, with players signed up through the app's AccountManager
 * against the stand-in server: the weekly ranking and the friend list, a friend request from search
 * to acceptance, a friend's and a student's profile with the coach and student settings, contacts
 * to invite, and a push message.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest {
    /**
     * Results of the setup calls made through FriendPresenter, taken by next() in call order.
     */
    private final AppRun.Answers answers = new AppRun.Answers();
    /** The players' family name, new in each test: the stand-in server keeps the players of earlier tests. */
    private final String family = "Smith" + Long.toString(System.nanoTime(), 36);
    /**
     * The application context, used for every AccountManager and for the notification service.
     */
    private Context app;
    /**
     * One presenter for all setup calls; it acts for whoever is signed in at the time of each
     * call.
     */
    private FriendPresenter friends;
    /** The friend list the last friend page was opened from. */
    private MyFriendActivity friendList;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, before any player is created.
        AppRun.server();
        app = RuntimeEnvironment.getApplication();
        friends = new FriendPresenter(app);
    }

    /**
     * A 1000dp tall screen lets every ranking and friend row asserted below be laid out, so its
     * text can be read.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void rankingByWeekAndFriendsGroupedAsCoachStudentsAndInitials() throws Exception {
        // Bea uploads three swings at 60 and Al one at 90; the others upload nothing, so Bea leads
        // on swings and Al on speed.
        Player bea = player("Bea", 60, 60, 60);
        Player cid = player("Cid");
        Player dee = player("Dee");
        Player dan = player("Dan");
        Player al = player("Al", 90);
        // Al becomes friends with all four; befriend signs Al in again after each one.
        for (Player other : new Player[]{bea, cid, dee, dan}) {
            befriend(al, other);
        }
        // Bea becomes Al's coach and Cid his student, so both leave the plain friends group in the
        // list below.
        friends.addCoach(bea.id, answers);
        answers.next();
        friends.addStudent(cid.id, answers);
        answers.next();

        FriendsActivity tab = friendsTab();
        // The speed ranking page loads on its own request.
        AppRun.await(shows(tab, "mph"));
        // Each tab is narrowed to its text.
        View firstTab = ((ViewGroup) ((ViewGroup) tab.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(0);
        // A positive width shows the tab was given a fixed width rather than stretched to fill the
        // bar.
        assertTrue(firstTab.getLayoutParams().width > 0);
        String shown = AppRun.texts(tab.findViewById(R.id.viewPager));
        // The swing ranking lists Bea (3 swings) ahead of Al (1).
        assertTrue(shown, shown.startsWith("1\nBea " + family + "\n3\nswings\n2\nAl " + family + "\n1\nswings\n"));
        // Speeds are shown in mph, matching km/h × 0.62 for the asserted values: 90 → 55.8 and 60
        // → 37.2.
        assertTrue(shown, shown.contains("1\nAl " + family + "\n55.8\nmph\n2\nBea " + family + "\n37.2\nmph\n"));

        AppRun.click(tab, R.id.img_top_left);
        MyFriendActivity list = AppRun.next(tab, MyFriendActivity.class);
        AppRun.await(shows(list, "Dee Smith"));
        // Dan and Dee share one "D" initial under FRIENDS, with Dan first; replaceAll collapses
        // the blank lines of empty text views.
        assertEquals("COACH\nBea " + family + "\nSTUDENTS\nCid " + family + "\nFRIENDS\nD\nDan " + family + "\nDee " + family + "\n",
                AppRun.texts(list.findViewById(R.id.recycleView)).replaceAll("\n+", "\n"));
    }

    @Test
    public void requestFromSearchIsAcceptedInTheMessagesAndBothSeeAFriend() throws Exception {
        Player bea = player("Bea");
        Player al = player("Al");
        FriendsActivity tab = friendsTab();
        AppRun.click(tab, R.id.img_top_right);
        AddFriendActivity add = AppRun.next(tab, AddFriendActivity.class);
        AppRun.click(add, R.id.ll_search);
        SearchActivity search = AppRun.next(add, SearchActivity.class);
        EditText key = search.findViewById(R.id.tv_search);
        // Lower-case search text still finds the player saved as "Bea".
        key.setText("bea " + family);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.await(shows(search, "Bea Smith"));
        ((RecyclerView) search.findViewById(R.id.recycleView)).getChildAt(0).performClick();
        FriendProfileActivity profile = AppRun.next(search, FriendProfileActivity.class);
        // "Add Friend" is shown because the two are not friends yet; the same button sends the
        // request.
        AppRun.await(shows(profile, "Add Friend"));
        profile.findViewById(R.id.btn_edit_profile).performClick();
        AppRun.await(toast("Friend request has been sent successfully"));

        // Bea has to be signed in to see and accept Al's request.
        signIn(bea);
        MyFriendActivity list = AppRun.next(clickTitle(friendsTab(), R.id.img_top_left), MyFriendActivity.class);
        AppRun.click(list, R.id.rl_invite);
        // Robolectric only records the started intent, so the messages screen is built from it by
        // hand.
        ActivityController<InvitationMessageActivity> messages =
                Robolectric.buildActivity(InvitationMessageActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        AppRun.await(shows(messages.get(), "Al " + family + " wants to be your friend"));
        View request = ((RecyclerView) messages.get().findViewById(R.id.recycleView)).getChildAt(0);
        // tv_do accepts the request; the long click and dialog below delete the message
        // afterwards.
        request.findViewById(R.id.tv_do).performClick();
        AppRun.await(toast("Request Accepted!"));
        request.performLongClick();
        confirm(messages.get());
        AppRun.await(toast("Deleted"));
        // With the only message deleted, the list shows no text at all.
        assertEquals("", AppRun.texts(messages.get().findViewById(R.id.recycleView)));
        // Closing the messages screen returns to the friend list, which then shows Al under "A".
        messages.pause().stop().destroy();
        AppRun.await(shows(list, "FRIENDS\nA\nAl " + family + "\n"));
        assertFalse(AppRun.texts(list.getWindow().getDecorView()).contains("No friends yet"));

        signIn(al);
        // Al, signed in again, sees Bea under "B" from his side.
        AppRun.await(shows(AppRun.next(clickTitle(friendsTab(), R.id.img_top_left), MyFriendActivity.class), "FRIENDS\nB\nBea " + family + "\n"));
    }

    @Test
    public void friendAndStudentPagesSetAndRemoveCoachAndStudentThenDeleteTheFriend() throws Exception {
        Player bea = player("Bea");
        Player al = player("Al", 90);
        // Leaves Al signed in with Bea as his only friend.
        befriend(al, bea);
        // Al makes Bea his coach from her friend page.
        FriendProfileActivity page = openFriend(1);
        assertTrue(AppRun.texts(page.getWindow().getDecorView()).contains("Your Friend"));
        FriendSettingsActivity settings = AppRun.next(clickTitle(page, R.id.iv_settings), FriendSettingsActivity.class);
        // The coach switch asks for confirmation in a dialog before the request is sent.
        settings.findViewById(R.id.sb_coach).performClick();
        confirm(settings);
        AppRun.await(toast("Coach request has been sent successfully"));

        // Bea sees Al as her student, with his data, and removes then sets him again as student.
        signIn(bea);
        page = openFriend(1);
        assertTrue(AppRun.texts(page.getWindow().getDecorView()).contains("Your Student"));
        AppRun.click(page, R.id.rl_history);
        HistoricalDataActivity history = AppRun.next(page, HistoricalDataActivity.class);
        // Al's one swing at 90 shows up as 1 total swing on his history page, opened by his coach.
        AppRun.await(shows(history, "1\nTotal Swings\n"));
        settings = AppRun.next(clickTitle(page, R.id.iv_settings), FriendSettingsActivity.class);
        SwitchButton student = settings.findViewById(R.id.sb_student);
        // Checked because Bea is already Al's coach, which makes him her student.
        assertTrue(student.isChecked());
        // Turning the switch off and confirming sends the removal; turning it on again sends a new
        // student request, with a different toast.
        student.performClick();
        confirm(settings);
        AppRun.await(toast("Request sent successfully"));
        student.performClick();
        confirm(settings);
        AppRun.await(toast("Student request has been sent successfully"));

        // Al has Bea as coach again; he removes her as coach and deletes her.
        signIn(al);
        page = openFriend(1);
        assertTrue(AppRun.texts(page.getWindow().getDecorView()).contains("Your Coach"));
        settings = AppRun.next(clickTitle(page, R.id.iv_settings), FriendSettingsActivity.class);
        SwitchButton coach = settings.findViewById(R.id.sb_coach);
        // Checked because Bea set Al as her student again.
        assertTrue(coach.isChecked());
        coach.performClick();
        confirm(settings);
        AppRun.await(toast("Request sent successfully"));
        AppRun.click(settings, R.id.btn_delete);
        confirm(settings);
        AppRun.await(toast("successfully deleted"));
        // A freshly opened list already shows him with no friends.
        AppRun.await(shows(AppRun.next(clickTitle(friendsTab(), R.id.img_top_left), MyFriendActivity.class), "No friends yet"));
        // Back on the list he opened her page from, he looks at his invitations and comes back:
        // the list reloads, and she is gone from it.
        AppRun.click(friendList, R.id.rl_invite);
        // Only pause, stop and destroy matter here: closing this screen makes friendList reload.
        Robolectric.buildActivity(InvitationMessageActivity.class, shadowOf(friendList).getNextStartedActivity())
                .setup().pause().stop().destroy();
        AppRun.await(shows(friendList, "No friends yet"));
        assertFalse(AppRun.texts(friendList.findViewById(R.id.recycleView)).contains("Bea"));
    }

    @Test
    public void phoneContactsAreListedToInviteAfterThePermission() throws Exception {
        // Registers Phones under the contacts authority, so the contact query below returns its
        // row.
        Robolectric.buildContentProvider(Phones.class).create(ContactsContract.AUTHORITY);
        player("Al");
        AddFriendActivity add = AppRun.next(clickTitle(friendsTab(), R.id.img_top_right), AddFriendActivity.class);
        AppRun.click(add, R.id.tv_import);
        // The first tap on import only asks for READ_CONTACTS.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(add).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Fragment fragment = add.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The permission result is delivered by hand to the fragment, with request code 102 and 0,
        // which is PackageManager.PERMISSION_GRANTED.
        fragment.onRequestPermissionsResult(102, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{0});
        RecyclerView rows = add.findViewById(R.id.recycleView);
        AppRun.await(shows(add, "Invite To Squash Spark\nCid Jones\n0123 456\nInvite\n"));
        // Row 0 is the "Invite To Squash Spark" header, so row 1 is the contact.
        rows.getChildAt(1).findViewById(R.id.tv_invite).performClick();
        // Inviting opens an SMS to the contact's number.
        assertEquals("smsto:0123 456", shadowOf(add).getNextStartedActivity().getData().toString());
    }

    @Test
    public void pushMessageSetsTheRedDotAndNotifiesTheInvitations() throws Exception {
        player("Al");
        // The custom field is itself a JSON string with type "0", hence the doubled escaping.
        String body = "{\"body\":{\"ticker\":\"Request\",\"title\":\"Friend request\",\"text\":\"Bea wants to be your friend\","
                + "\"custom\":\"{\\\"type\\\":\\\"0\\\"}\"}}";
        Robolectric.buildService(PushMessageService.class, new Intent(app, PushMessageService.class).putExtra("body", body))
                .create().startCommand(0, 1);
        FriendsActivity tab = friendsTab();
        View dot = tab.findViewById(R.id.navi_tab_friends).findViewById(R.id.iv_dot);
        // The push has already set the red dot on the Friends tab when the screen is built.
        assertEquals(View.VISIBLE, dot.getVisibility());

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Friend request", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Reads the intent saved in the notification's PendingIntent to see which screen it opens.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(InvitationMessageActivity.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(InvitationMessageActivity.class, open).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening and closing the invitations screen, then running the looper's pending tasks,
        // hides the dot again.
        assertEquals(View.INVISIBLE, dot.getVisibility());
    }

    /** A player's email and id, kept apart from the session's user. */
    private static class Player {
        final String email;
        final String id;

        Player(String email, String id) {
            this.email = email;
            this.id = id;
        }
    }

    /** The phone's contacts: one with a number. */
    public static class Phones extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Cid Jones", "0123 456", 0L, 7L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Home, then the Friends tab of the bottom navigation. */
    private FriendsActivity friendsTab() throws Exception {
        // A new HomeActivity each time, so the tab shows the player signed in now.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.navi_tab_friends).performClick();
        // Moves the main looper's clock on 100 ms so tasks posted with a delay by the tab click
        // run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        final FriendsActivity tab = AppRun.next(home, FriendsActivity.class);
        // "swings" appears once the ranking has loaded, so callers get a filled tab.
        AppRun.await(shows(tab, "swings"));
        return tab;
    }

    /** The friend in the given row of the signed-in player's list, from the Friends tab. */
    private FriendProfileActivity openFriend(int row) throws Exception {
        MyFriendActivity list = AppRun.next(clickTitle(friendsTab(), R.id.img_top_left), MyFriendActivity.class);
        // Kept so the delete test can return to the list its friend page was opened from.
        friendList = list;
        // Every player's last name starts with "Smith", so any friend row means the list has
        // loaded.
        AppRun.await(shows(list, "Smith"));
        ((RecyclerView) list.findViewById(R.id.recycleView)).getChildAt(row).performClick();
        FriendProfileActivity page = AppRun.next(list, FriendProfileActivity.class);
        // "Racquet" appears once the profile has loaded.
        AppRun.await(shows(page, "Racquet"));
        return page;
    }

    /**
     * Returns the same activity so a click can be passed straight into AppRun.next.
     */
    private static <T extends Activity> T clickTitle(T activity, int id) {
        AppRun.click(activity, id);
        return activity;
    }

    private static void confirm(FragmentActivity activity) {
        // Runs the main looper so the dialog is showing before its OK button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.dialog(activity).findViewById(R.id.tv_dialog_ok).performClick();
    }

    private static Callable<Boolean> shows(final Activity activity, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.texts(activity.getWindow().getDecorView()).contains(text);
            }
        };
    }

    /** A new toast showing the text. */
    private static Callable<Boolean> toast(final String text) {
        // Taken when the Callable is made, so only a newer toast matches. If the toast were shown
        // during the click itself, before would already be that toast and the wait would never
        // end.
        final Toast before = ShadowToast.getLatestToast();
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Toast toast = ShadowToast.getLatestToast();
                // A toast without a custom view is read by its text, one with a view by that
                // view's text, and only the start has to match.
                return toast != before && (toast.getView() == null ? ShadowToast.getTextOfLatestToast().toString()
                        : AppRun.texts(toast.getView())).startsWith(text);
            }
        };
    }

    /** Signs a named player up, with a day of swings at the given speeds (km/h); stays signed in. */
    private Player player(String firstName, int... speeds) throws Exception {
        AppRun.signUp(true);
        // Every player gets the test's family name, so the list and search checks can find them.
        new AccountManager(app).saveUserInfo(firstName, family, "Leeds", "1990-05-01", LabelMapper.getGenderLabel("1", app),
                LabelMapper.getHandednessLabel("0", app), "180", "75", answers);
        answers.next();
        // The session's user is read after sign-up, so the Player holds the new account's email
        // and id.
        User me = friends.getUserSession().getUser();
        // With no speeds the player uploads nothing, which leaves them with no swings in the
        // ranking.
        if (speeds.length > 0) {
            StringBuilder detail = new StringBuilder();
            for (int speed : speeds) {
                // One swing per speed, with the speed as S and all other fields the same.
                detail.append(detail.length() > 0 ? "," : "").append("{\"I\":\"").append(detail.length())
                        .append("\",\"AT\":\"4\",\"FB\":\"0\",\"AH\":\"1\",\"S\":\"").append(speed).append("\",\"N\":\"10\",\"ST\":\"300\"}");
            }
            String day = "[{\"Date\":\"" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())
                    + "\",\"Data\":{\"Mac\":\"AA\",\"Detail\":[" + detail + "]}}]";
            new SportsApiImpl().uploadSportDetail(AppRun.url("SportCon/uploadSportDetail"), day, answers);
            answers.next();
        }
        // signIn later logs in with this email and the password "secret1".
        return new Player(me.getEmail(), me.getID());
    }

    private void signIn(Player player) throws Exception {
        AccountManager account = new AccountManager(app);
        account.logout();
        account.emailLogin(player.email, "secret1", answers);
        answers.next();
    }

    /** The signed-in player asks the other, who accepts; the first is signed in again. */
    private void befriend(Player me, Player other) throws Exception {
        // Sent from whoever is signed in, which must be me.
        friends.addFriend(other.id, answers);
        answers.next();
        signIn(other);
        friends.loadMessages(1, answers);
        // get(0) takes the request just sent as the first message on page 1.
        FriendMsgBean request = answers.<List<FriendMsgBean>>next().get(0);
        friends.handleFriendMsg(request.getID(), "1", answers);
        answers.next();
        // Signs the requester in again, which the callers rely on.
        signIn(me);
    }
}
