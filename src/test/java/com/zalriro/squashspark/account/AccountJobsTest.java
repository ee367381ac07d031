package com.zalriro.squashspark.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.utils.LabelMapper;
import com.zalriro.stubs.server.SquashServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sign-up, sign-in and the profile through AccountManager against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final List<Object> answers = new ArrayList<>();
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

    private ResultCallback<Object> callback() {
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

    private Object await(int count) throws InterruptedException {
        for (int i = 0; i < 1000 && answers.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(answers.toString(), count, answers.size());
        return answers.get(count - 1);
    }

    private String signUp() throws InterruptedException {
        String email = "player" + System.nanoTime() + "@example.com";
        account.emailRegister(email, "secret1", callback());
        assertTrue(await(answers.size() + 1) instanceof User);
        return email;
    }

    @Test
    public void profileSavedOnTheServerComesBackAtTheNextSignIn() throws Exception {
        String email = signUp();
        // Argument order as NameFragment, RacketSettingsFragment and ChangePwdFragment pass them.
        account.saveUserInfo("Ann", "Lee", "Leeds", "1990-05-01", LabelMapper.getGenderLabel("0", context),
                LabelMapper.getHandednessLabel("1", context), "170", "60", callback());
        account.saveRacket("Dunlop", "Blackstorm", "2", callback());
        account.saveShoes("Asics", "Gel", callback());
        account.saveUnitMeasure("1", callback());
        account.changePassword("secret2", "secret1", callback());
        await(6);
        account.logout();

        account.emailLogin(email, "secret2", callback());

        User user = (User) await(7);
        assertEquals("Ann Lee Leeds 1990-05-01 0 1", user.getFirstName() + " " + user.getLastName() + " "
                + user.getAddress() + " " + user.getBirthday() + " " + user.getGender() + " " + user.getHand());
        assertEquals("Dunlop Blackstorm 2", user.getRacket().getBrand() + " " + user.getRacket().getModel()
                + " " + user.getRacket().getRacketSelection());
        assertEquals("Asics Gel", user.getShoes().getBrand() + " " + user.getShoes().getModel());
        assertEquals("0", user.getIsFirstLogin());
    }

    @Test
    public void uploadedHeaderIsServedAndBecomesTheProfilePicture() throws Exception {
        signUp();
        File file = new File(context.getCacheDir(), "head.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write("a picture".getBytes("UTF-8"));
        out.close();

        account.uploadHeader(file.getPath(), callback());

        String url = (String) await(2);
        HttpURLConnection served = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, served.getResponseCode());
        account.loadUserInfo(callback());
        assertEquals(url, ((User) await(3)).getIcon());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        String email = signUp();
        account.logout();

        account.emailLogin(email, "secret9", callback());

        assertEquals("-10006", await(2));
    }

    @Test
    public void emailTakenOnTheServerIsRefused() throws Exception {
        String email = signUp();
        // Another device: nothing of the first account is stored here.
        account.logout();

        account.emailRegister(email, "secret1", callback());

        assertEquals("-10003", await(2));
    }

    @Test
    public void urlSignedWithAStaleTokenSignsOut() throws Exception {
        signUp();
        UserDao dao = UserDao.getInstance(context);
        User stale = new User();
        stale.setToken("stale");
        dao.updateUser(dao.getUser().getID(), stale);

        account.loadUserInfo(callback());

        assertEquals("-101", await(2));
    }

    @Test
    public void unknownFacebookAccountSignsUpThenSignsIn() throws Exception {
        String openId = "fb" + System.nanoTime();
        account.facebookLogin(openId, "fb-token", callback());
        assertEquals("-10100", await(1));

        // As SignInFragment and the profile form build it.
        User user = new User();
        user.setOpenId(openId);
        user.setFacebookToken("fb-token");
        user.setFirstName("Bo");
        user.setGender(LabelMapper.getGenderLabel("1", context));
        user.setHand(LabelMapper.getHandednessLabel("0", context));
        user.setRacquet("1");
        account.registerWithFacebook(user, callback());
        await(2);
        account.logout();
        account.facebookLogin(openId, "fb-token-2", callback());

        User signedIn = (User) await(3);
        assertEquals("0", signedIn.getIsFirstLogin());
        account.loadUserInfo(callback());
        assertEquals("Bo 1 1", ((User) await(4)).getFirstName() + " " + ((User) answers.get(3)).getGender()
                + " " + ((User) answers.get(3)).getRacket().getRacketSelection());
    }
}
