package com.zalriro.squashspark.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.stubs.server.SquashServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void pointAtServer() throws Exception {
        System.setProperty("squash.server", SquashServer.start());
    }

    @After
    public void signOut() {
        new AccountManager(RuntimeEnvironment.getApplication()).logout();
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

    private void awaitAnswers(int count) throws InterruptedException {
        for (int i = 0; i < 1000 && answers.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(answers.toString(), count, answers.size());
    }

    @Test
    public void signedUpUserUploadsARacketPictureToTheServersFileHost() throws Exception {
        AccountManager account = new AccountManager(RuntimeEnvironment.getApplication());
        String email = "racket" + System.nanoTime() + "@example.com";
        account.emailRegister(email, "secret1", callback());
        awaitAnswers(1);
        assertTrue(answers.get(0) instanceof User);

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "racket.jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write("a picture".getBytes("UTF-8"));
        out.close();
        account.uploadRacketIcon(file.getPath(), callback());
        awaitAnswers(2);

        String url = (String) answers.get(1);
        assertTrue(url, url.startsWith(System.getProperty("squash.server")));
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) stored.write(b);
        // The upload is the copy ExifUtils writes: a JPEG.
        assertEquals((byte) 0xFF, stored.toByteArray()[0]);
        assertEquals((byte) 0xD8, stored.toByteArray()[1]);
    }

    @Test
    public void registeringAStoredEmailAnswersWithAnErrorAtOnce() throws Exception {
        AccountManager account = new AccountManager(RuntimeEnvironment.getApplication());
        String email = "twice" + System.nanoTime() + "@example.com";
        account.emailRegister(email, "secret1", callback());
        awaitAnswers(1);

        account.emailRegister(email, "secret1", callback());

        assertEquals("-10003", answers.get(1));
    }
}
