package com.zalriro.squashspark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.imagepicker.crop.CropActivity;
import com.zalriro.squashspark.login.PopPhotoActivity;
import com.zalriro.stubs.server.SquashServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Runs the app as a user would under Robolectric: points it at the stand-in server, signs a
 * player up through the app's own AccountManager, launches screens from the intents the app
 * starts, clicks, and waits (idling the main looper) for what a screen then shows.
 */
public final class AppRun {
    private AppRun() {
    }

    public static void server() throws Exception {
        System.setProperty("squash.server", SquashServer.start());
    }

    /** Signs a new player up; a returning player also has the profile a finished sign-up stores. */
    public static User signUp(boolean returning) throws Exception {
        AccountManager account = new AccountManager(RuntimeEnvironment.getApplication());
        final Object[] answer = new Object[1];
        account.emailRegister("player" + System.nanoTime() + "@example.com", "secret1", new ResultCallback<Object>() {
            @Override
            public void onResult(Object result) {
                answer[0] = result;
            }

            @Override
            public void onError(String code, String msg) {
                answer[0] = code;
            }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        });
        User user = UserDao.getInstance(RuntimeEnvironment.getApplication()).getUser();
        if (returning) {
            User profile = new User();
            profile.setGender("Male");
            profile.setHand("Right");
            profile.setBirthday("1990-01-01");
            UserDao.getInstance(RuntimeEnvironment.getApplication()).updateUser(user.getID(), profile);
            new SettingsStore(RuntimeEnvironment.getApplication()).setFirstLogin(false);
        }
        return user;
    }

    /**
     * Runs the main looper, its clock going on 10 ms a step, until the condition holds; fails after
     * about ten seconds.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Launches the screen that the given one started last, with its intent, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a screen shows, one a line. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** On the photo screen: takes a picture with the camera (which writes where it is told to) and crops it. */
    public static void takePhoto(PopPhotoActivity photo) throws Exception {
        // The file provider keeps the storage roots of the first test that used it; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(photo, R.id.tv_take);
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        shadowOf(photo).getNextStartedActivity();
        // The app's file provider maps "external" to the external storage root.
        String path = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath().replaceFirst("/external", "");
        OutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory() + path);
        Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(photo).getNextStartedActivityForResult().intent;
        shadowOf(photo).getNextStartedActivity();
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        click(cropper, R.id.btn_sure);
        shadowOf(photo).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
    }
}
