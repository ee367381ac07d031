package com.zalriro.squashspark.account;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalriro.squashspark.AppRun;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.utils.LabelMapper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
    /**
     * One collector per test; its next continues from the answers this test has already taken.
     */
    private final AppRun.Answers answers = new AppRun.Answers();
    private Context context;
    private AccountManager account;

    @Before
    public void pointAtServer() throws Exception {
        // The server property is set before the AccountManager is built.
        AppRun.server();
        context = RuntimeEnvironment.getApplication();
        account = new AccountManager(context);
    }

    /** Tests here sign up in turn on one device: each leaves it signed out. */
    @After
    public void signOut() {
        account.logout();
    }

    private String signUp() throws Exception {
        // AppRun.signUp registers a unique address with the password secret1; only the email is
        // needed here.
        return AppRun.signUp(false).getEmail();
    }

    @Test
    public void profileSavedOnTheServerComesBackAtTheNextSignIn() throws Exception {
        String email = signUp();
        // Argument order as NameFragment, RacketSettingsFragment and ChangePwdFragment pass them.
        account.saveUserInfo("Ann", "Lee", "Leeds", "1990-05-01", LabelMapper.getGenderLabel("0", context),
                LabelMapper.getHandednessLabel("1", context), "170", "60", answers);
        account.saveRacket("Dunlop", "Blackstorm", "2", answers);
        account.saveShoes("Asics", "Gel", answers);
        account.saveUnitMeasure("1", answers);
        // The later sign-in with secret2 shows that the first argument is the new password.
        account.changePassword("secret2", "secret1", answers);
        // Five jobs above and five answers taken, so every save has finished before signing out;
        // the order of the answers is not checked.
        for (int i = 0; i < 5; i++) {
            answers.next();
        }
        account.logout();

        account.emailLogin(email, "secret2", answers);

        User user = answers.next();
        // Labels built from the codes 0 and 1 come back from the server as the codes themselves.
        assertEquals("Ann Lee Leeds 1990-05-01 0 1", user.getFirstName() + " " + user.getLastName() + " "
                + user.getAddress() + " " + user.getBirthday() + " " + user.getGender() + " " + user.getHand());
        assertEquals("Dunlop Blackstorm 2", user.getRacket().getBrand() + " " + user.getRacket().getModel()
                + " " + user.getRacket().getRacketSelection());
        assertEquals("Asics Gel", user.getShoes().getBrand() + " " + user.getShoes().getModel());
        // A completed profile makes the sign-in report "0" for first login.
        assertEquals("0", user.getIsFirstLogin());
    }

    @Test
    public void uploadedHeaderIsServedAndBecomesTheProfilePicture() throws Exception {
        signUp();
        File file = new File(context.getCacheDir(), "head.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write("a picture".getBytes("UTF-8"));
        out.close();

        account.uploadHeader(file.getPath(), answers);

        // The answer is the URL the picture is served from; a 200 shows the server holds it.
        String url = answers.next();
        HttpURLConnection served = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, served.getResponseCode());
        account.loadUserInfo(answers);
        assertEquals(url, answers.<User>next().getIcon());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        String email = signUp();
        account.logout();

        account.emailLogin(email, "secret9", answers);

        // Answers stores only the error code, so the assertion compares the code string.
        assertEquals("-10006", answers.next());
    }

    @Test
    public void emailTakenOnTheServerIsRefused() throws Exception {
        String email = signUp();
        // Another device: nothing of the first account is stored here.
        account.logout();

        // Only the server knows this address now, so the refusal has to come from it.
        account.emailRegister(email, "secret1", answers);

        assertEquals("-10003", answers.next());
    }

    @Test
    public void urlSignedWithAStaleTokenSignsOut() throws Exception {
        signUp();
        UserDao dao = UserDao.getInstance(context);
        User stale = new User();
        stale.setToken("stale");
        // Only the token is set on this User; the server does not recognise the stale token the
        // URL is then signed with, and -101 is the expected code.
        dao.updateUser(dao.getUser().getID(), stale);

        account.loadUserInfo(answers);

        assertEquals("-101", answers.next());
    }

    @Test
    public void unknownFacebookAccountSignsUpThenSignsIn() throws Exception {
        // nanoTime keeps the open id unknown to the server, which answers -10100.
        String openId = "fb" + System.nanoTime();
        account.facebookLogin(openId, "fb-token", answers);
        assertEquals("-10100", answers.next());

        // As SignInFragment and the profile form build it.
        User user = new User();
        user.setOpenId(openId);
        user.setFacebookToken("fb-token");
        user.setFirstName("Bo");
        user.setGender(LabelMapper.getGenderLabel("1", context));
        user.setHand(LabelMapper.getHandednessLabel("0", context));
        user.setRacquet("1");
        account.registerWithFacebook(user, answers);
        answers.next();
        account.logout();
        // Signs in with a different Facebook token than the one used at sign-up; the open id is
        // what finds the account.
        account.facebookLogin(openId, "fb-token-2", answers);

        assertEquals("0", answers.<User>next().getIsFirstLogin());
        account.loadUserInfo(answers);
        User loaded = answers.next();
        // The codes 1 for gender and 1 for the racquet come back as stored; hand is not checked.
        assertEquals("Bo 1 1", loaded.getFirstName() + " " + loaded.getGender() + " " + loaded.getRacket().getRacketSelection());
    }
}
