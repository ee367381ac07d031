package com.zalriro.squashspark.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.FriendBean;
import com.zalriro.squashspark.data.api.model.FriendMsgBean;
import com.zalriro.squashspark.data.api.model.MyWeekDataBean;
import com.zalriro.squashspark.data.api.model.RankItem;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.data.api.sports.SportsApiImpl;
import com.zalriro.squashspark.utils.LabelMapper;
import com.zalriro.squashspark.utils.Md5Hasher;
import com.zalriro.stubs.server.SquashServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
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
    private final List<Object> answers = new ArrayList<>();
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    private final String tag = "" + System.nanoTime();
    private Context context;
    private AccountManager account;

    @Before
    public void pointAtServer() throws Exception {
        System.setProperty("squash.server", SquashServer.start());
        context = RuntimeEnvironment.getApplication();
        account = new AccountManager(context);
    }

    @After
    public void signOut() {
        account.logout();
        System.clearProperty("squash.server");
    }

    private ResultCallback callback() {
        return new ResultCallback<Object>() {
            @Override
            public void onResult(Object result) {
                answers.add(result);
            }

            @Override
            public void onError(String code, String msg) {
                answers.add(code);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private <T> T await() throws InterruptedException {
        int count = answers.size() + 1;
        for (int i = 0; i < 1000 && answers.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(answers.toString(), count, answers.size());
        return (T) answers.get(count - 1);
    }

    /** Signs up a named player, who stays signed in; answers the id. */
    private String signUp(String firstName) throws InterruptedException {
        account.logout();
        account.emailRegister(firstName + tag + "@example.com", "secret1", callback());
        String id = ((User) await()).getID();
        account.saveUserInfo(firstName, "Tag" + tag, "Leeds", "1990-05-01", LabelMapper.getGenderLabel("1", context),
                LabelMapper.getHandednessLabel("0", context), "180", "75", callback());
        await();
        return id;
    }

    private void signIn(String firstName) throws InterruptedException {
        account.logout();
        account.emailLogin(firstName + tag + "@example.com", "secret1", callback());
        await();
    }

    /** Cora asks Al to be friends; Al accepts. Al stays signed in. */
    private void befriend(String al) throws InterruptedException {
        FriendPresenter friends = new FriendPresenter(context);
        friends.addFriend(al, callback());
        await();
        signIn("Al");
        friends.loadMessages(1, callback());
        FriendMsgBean request = ((List<FriendMsgBean>) await()).get(0);
        friends.handleFriendMsg(request.getID(), "1", callback());
        await();
    }

    @Test
    public void acceptedRequestMakesFriendsOnBothSides() throws Exception {
        String al = signUp("Al");
        String cora = signUp("Cora");
        FriendPresenter friends = new FriendPresenter(context);
        friends.searchFriends("al tag" + tag, callback());
        assertEquals(al, ((List<RankItem>) await()).get(0).getUserID());

        befriend(al);

        friends.loadMessages(1, callback());
        FriendMsgBean request = ((List<FriendMsgBean>) await()).get(0);
        assertEquals(cora + " " + al + " 1", request.getFrom() + " " + request.getTo() + " " + request.getState());
        friends.loadFriendList(callback());
        List<FriendBean> rows = await();
        assertEquals("Friends " + cora, rows.get(0).getFriendUserName() + " " + rows.get(1).getFriendID());
        friends.addFriend(cora, callback());
        assertEquals("-50001", await());
    }

    @Test
    public void coachSeesHisStudentInTheWeeklyRankAndHerStatistics() throws Exception {
        String al = signUp("Al");
        String day = "[{\"Date\":\"" + today + "\",\"Data\":{\"Mac\":\"AA\",\"Detail\":[{\"I\":\"0\",\"AT\":\"4\",\"FB\":\"0\","
                + "\"AH\":\"1\",\"S\":\"88\",\"N\":\"10\",\"ST\":\"300\"}]}}]";
        User me = account.getSettings().getUser();
        new SportsApiImpl().uploadSportDetail(Md5Hasher.buildSignedUrl("SportCon/uploadSportDetail", me.getToken(), me.getID()), day, listener());
        await();
        String cora = signUp("Cora");
        befriend(al);
        FriendPresenter friends = new FriendPresenter(context);
        // Al makes Cora his coach; she has him as her student.
        friends.addCoach(cora, callback());
        await();
        signIn("Cora");

        friends.loadFriendList(callback());
        List<FriendBean> rows = await();
        assertEquals("Students " + al + " 2", rows.get(0).getFriendUserName() + " " + rows.get(1).getFriendID() + " " + rows.get(1).getType());
        friends.loadWeekRank(today, "1", callback());
        List<RankItem> rank = await();
        assertEquals(al + " 88.0 " + cora, rank.get(0).getUserID() + " " + rank.get(0).getMaxSpeed() + " " + rank.get(1).getUserID());
        me = account.getSettings().getUser();
        new SportsApiImpl().getWeekDataStatistics(Md5Hasher.buildSignedUrl("SportCon/getWeekDataStatistics", me.getToken(), me.getID()),
                al, "1", listener());
        assertEquals("1", ((ApiResponse<MyWeekDataBean>) await()).errDesc.TotalSwings);
    }

    private IApiCallbackListener listener() {
        return new IApiCallbackListener() {
            @Override
            public void onSuccess(Object response) {
                answers.add(response);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                answers.add(errorCode);
            }
        };
    }
}
