package com.zalriro.squashspark.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalriro.squashspark.AppRun;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    private final AppRun.Answers answers = new AppRun.Answers();
    private AccountManager account;

    @Before
    public void pointAtServer() throws Exception {
        AppRun.server();
        account = new AccountManager(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signedUpUserUploadsARacketPictureToTheServersFileHost() throws Exception {
        AppRun.signUp(false);

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "racket.jpg");
        FileOutputStream out = new FileOutputStream(file);
        // These bytes are not a JPEG, so a JPEG marker at the start of the download shows the app
        // uploaded its own re-encoded copy rather than the file as written.
        out.write("a picture".getBytes("UTF-8"));
        out.close();
        account.uploadRacketIcon(file.getPath(), answers);

        String url = answers.next();
        // The URL must point at the same server the app uses, so the picture is fetched back from
        // it below.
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
        String email = AppRun.signUp(false).getEmail();

        account.emailRegister(email, "secret1", answers);

        // Checked without waiting or idling: the list must already hold exactly one answer, the
        // code, right after the call returns.
        assertEquals("[-10003]", answers.toString());
    }
}
