/*
 * Tests the friend, coach and rank calls of FriendPresenter and SportsApiImpl with two players who
 * take turns on one AccountManager, so each signUp or signIn first logs out whoever was signed in.
 * Every asynchronous call delivers its result to the shared Answers, and each call is followed by
 * one answers.next() that takes that result in order. A next() left out would shift every later
 * result onto the wrong call. befriend expects the requester to be signed in and leaves the
 * accepting player signed in.
 */
package com.zalriro.squashspark.account;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalriro.squashspark.AppRun;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.model.FriendBean;
import com.zalriro.squashspark.data.api.model.FriendMsgBean;
import com.zalriro.squashspark.data.api.model.MyWeekDataBean;
import com.zalriro.squashspark.data.api.model.RankItem;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.sports.SportsApiImpl;
import com.zalriro.squashspark.utils.LabelMapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Friend requests, coach and student, the weekly rank and a student's statistics through
 * FriendPresenter and SportsApiImpl against the stand-in server, two users on one device.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {
    /**
     * Collects each callback's result; next() returns them in the order the calls produced them,
     * cast to the type the caller names.
     */
    private final AppRun.Answers answers = new AppRun.Answers();
    /**
     * The day the uploaded swings are filed under and the day the weekly rank is asked for, in the
     * yyyy-MM-dd form both calls take.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * Suffix for emails and the last name "Tag" + tag, so the search below matches only this
     * test's Al and the sign-ups do not clash with accounts from earlier runs.
     */
    private final String tag = "" + System.nanoTime();
    private Context context;
    private AccountManager account;

    @Before
    public void pointAtServer() throws Exception {
        AppRun.server();
        context = RuntimeEnvironment.getApplication();
        account = new AccountManager(context);
    }

    /** Signs up a named player, who stays signed in; answers the id. */
    private String signUp(String firstName) throws Exception {
        // Logs out first so the registration does not run inside the previous player's session.
        account.logout();
        account.emailRegister(firstName + tag + "@example.com", "secret1", answers);
        String id = answers.<User>next().getID();
        // First name and the tagged last name are what searchFriends matches on; gender and
        // handedness go through LabelMapper as labels for the codes "1" and "0".
        account.saveUserInfo(firstName, "Tag" + tag, "Leeds", "1990-05-01", LabelMapper.getGenderLabel("1", context),
                LabelMapper.getHandednessLabel("0", context), "180", "75", answers);
        // The save result is not checked, but it must still be taken off the queue to keep later
        // next() calls aligned.
        answers.next();
        return id;
    }

    private void signIn(String firstName) throws Exception {
        account.logout();
        account.emailLogin(firstName + tag + "@example.com", "secret1", answers);
        answers.next();
    }

    /** Cora asks Al to be friends; Al accepts. Al stays signed in. */
    private void befriend(String al) throws Exception {
        // Runs as whoever is signed in, which in both tests is Cora, the last player signed up.
        FriendPresenter friends = new FriendPresenter(context);
        friends.addFriend(al, answers);
        answers.next();
        signIn("Al");
        friends.loadMessages(1, answers);
        // get(0) relies on Al's account being new, so Cora's request is the only message on page
        // 1.
        FriendMsgBean request = answers.<List<FriendMsgBean>>next().get(0);
        // State "1" accepts; the first test reads that state back from the message.
        friends.handleFriendMsg(request.getID(), "1", answers);
        answers.next();
    }

    @Test
    public void acceptedRequestMakesFriendsOnBothSides() throws Exception {
        String al = signUp("Al");
        String cora = signUp("Cora");
        FriendPresenter friends = new FriendPresenter(context);
        friends.searchFriends("al tag" + tag, answers);
        // A lower-case "al tag..." finds the player saved as "Al" / "Tag...", and Al is the first
        // hit.
        assertEquals(al, answers.<List<RankItem>>next().get(0).getUserID());

        befriend(al);

        // Al is still signed in after befriend, so these are Al's messages and Al's friend list.
        friends.loadMessages(1, answers);
        FriendMsgBean request = answers.<List<FriendMsgBean>>next().get(0);
        assertEquals(cora + " " + al + " 1", request.getFrom() + " " + request.getTo() + " " + request.getState());
        friends.loadFriendList(answers);
        List<FriendBean> rows = answers.next();
        // Row 0 is the "Friends" group header and row 1 is the first friend, as the list is
        // flattened into header and friend rows.
        assertEquals("Friends " + cora, rows.get(0).getFriendUserName() + " " + rows.get(1).getFriendID());
        friends.addFriend(cora, answers);
        // Asking an existing friend again gives the answer "-50001" rather than a new request.
        assertEquals("-50001", answers.next());
    }

    @Test
    public void coachSeesHisStudentInTheWeeklyRankAndHerStatistics() throws Exception {
        String al = signUp("Al");
        // One day holding a single swing with speed "S" 88, uploaded while Al is signed in, so
        // both the rank and the statistics have data for him.
        String day = "[{\"Date\":\"" + today + "\",\"Data\":{\"Mac\":\"AA\",\"Detail\":[{\"I\":\"0\",\"AT\":\"4\",\"FB\":\"0\","
                + "\"AH\":\"1\",\"S\":\"88\",\"N\":\"10\",\"ST\":\"300\"}]}}]";
        new SportsApiImpl().uploadSportDetail(AppRun.url("SportCon/uploadSportDetail"), day, answers);
        answers.next();
        String cora = signUp("Cora");
        // Cora, just signed up, asks Al; after this Al is signed in, which addCoach below needs.
        befriend(al);
        FriendPresenter friends = new FriendPresenter(context);
        // Al makes Cora his coach; she has him as her student.
        friends.addCoach(cora, answers);
        answers.next();
        // Back as Cora, the coach, to see the other side of the link.
        signIn("Cora");

        friends.loadFriendList(answers);
        List<FriendBean> rows = answers.next();
        // Cora's list opens with a "Students" header, and Al's row has type "2".
        assertEquals("Students " + al + " 2", rows.get(0).getFriendUserName() + " " + rows.get(1).getFriendID() + " " + rows.get(1).getType());
        friends.loadWeekRank(today, "1", answers);
        List<RankItem> rank = answers.next();
        // Al ranks first with his 88 swing, read back as 88.0; Cora, who uploaded nothing, is
        // still listed second.
        assertEquals(al + " 88.0 " + cora, rank.get(0).getUserID() + " " + rank.get(0).getMaxSpeed() + " " + rank.get(1).getUserID());
        // Asks for another player's week by passing Al's id; his one uploaded swing gives
        // TotalSwings "1".
        new SportsApiImpl().getWeekDataStatistics(AppRun.url("SportCon/getWeekDataStatistics"), al, "1", answers);
        assertEquals("1", answers.<ApiResponse<MyWeekDataBean>>next().errDesc.TotalSwings);
    }
}
