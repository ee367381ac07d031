package com.zalriro.squashspark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zalriro.blelibrary.bleserver.BleGattConnection;
import com.zalriro.squashspark.account.AccountManager;
import com.zalriro.squashspark.account.ResultCallback;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.bean.SportDetailBean;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.User;
import com.zalriro.squashspark.imagepicker.crop.CropActivity;
import com.zalriro.squashspark.login.PopPhotoActivity;

import com.zalriro.squashspark.dialog.LoadingDialog;
import com.zalriro.squashspark.utils.Md5Hasher;
import com.zalriro.stubs.sensor.SensorStandIn;
import com.zalriro.stubs.server.SquashServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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

    /**
     * Points the app at a server of the test's own that answers each request with the given JSON
     * (null: an HTTP 500); returns the requests it gets, "METHOD uri body" each.
     */
    public static List<String> server(final String json) throws IOException {
        return front(json, null);
    }

    /** Puts a front before the stand-in server that passes each request on; returns them as above. */
    public static List<String> frontOfServer() throws IOException {
        return front(null, SquashServer.start().replaceAll("/$", ""));
    }

    private static List<String> front(final String json, final String target) throws IOException {
        final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = readAll(exchange.getRequestBody());
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new String(body, "UTF-8"));
                int status = json == null ? 500 : 200;
                byte[] bytes = json == null ? new byte[0] : json.getBytes("UTF-8");
                if (target != null) {
                    HttpURLConnection passed = (HttpURLConnection) new URL(target + exchange.getRequestURI()).openConnection();
                    passed.setRequestMethod(exchange.getRequestMethod());
                    passed.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
                    if (body.length > 0) {
                        passed.setDoOutput(true);
                        passed.getOutputStream().write(body);
                    }
                    status = passed.getResponseCode();
                    bytes = readAll(status < 400 ? passed.getInputStream() : passed.getErrorStream());
                    for (String header : new String[]{"Content-Type", "X-Reqid"}) { // Qiniu's client wants its request id
                        if (passed.getHeaderField(header) != null) {
                            exchange.getResponseHeaders().set(header, passed.getHeaderField(header));
                        }
                    }
                }
                exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        server.start();
        System.setProperty("squash.server", "http://127.0.0.1:" + server.getAddress().getPort());
        return requests;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) out.write(b);
        return out.toByteArray();
    }

    /** Signs a new player up; a returning player also has the profile a finished sign-up stores. */
    public static User signUp(boolean returning) throws Exception {
        Answers answers = new Answers();
        new AccountManager(RuntimeEnvironment.getApplication())
                .emailRegister("player" + System.nanoTime() + "@example.com", "secret1", answers);
        answers.next();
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

    /** The server's path signed for the signed-in player, as the screens sign it. */
    public static String url(String path) {
        User user = UserDao.getInstance(RuntimeEnvironment.getApplication()).getUser();
        return Md5Hasher.buildSignedUrl(path, user.getToken(), user.getID());
    }

    /** Three swings as a match or training uploads them: shot type, fore (0) or back (1), hit, speed, strength. */
    public static String swings() {
        List<SportDetailBean.DataBean.DetailBean> list = new ArrayList<>();
        String[][] values = {{"4", "0", "1", "80", "12.5"}, {"6", "1", "0", "95", "20.0"}, {"5", "0", "1", "60", "9.5"}};
        for (int i = 0; i < values.length; i++) {
            SportDetailBean.DataBean.DetailBean d = new SportDetailBean.DataBean.DetailBean();
            d.I = i + "";
            d.AT = values[i][0];
            d.FB = values[i][1];
            d.AH = values[i][2];
            d.S = values[i][3];
            d.N = values[i][4];
            d.ST = "300";
            d.Px = "2";
            d.Py = "3";
            list.add(d);
        }
        return new Gson().toJson(list);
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

    /** Links the app to the stand-in sensor as a finished pairing leaves it; answers the sensor. */
    public static SensorStandIn link() {
        SquashApplication app = SquashApplication.getInstance();
        SensorStandIn sensor = SensorStandIn.install(app);
        app.bleServer.connection = new BleGattConnection(app, sensor.getDevice());
        app.bleServer.registerHandler();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return sensor;
    }

    /** Launches the screen that the given one started last, with its intent, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Opens the screen that the given one started last over it, as Android does: the screen
     * beneath is paused, and stopped too unless the new screen's theme is translucent.
     */
    public static <T extends Activity> T cover(ActivityController<? extends Activity> under, Class<T> expected) {
        under.pause();
        T cover = next(under.get(), expected);
        TypedArray theme = cover.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        if (!theme.getBoolean(0, false)) {
            under.stop();
        }
        theme.recycle();
        return cover;
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True once the screen is finishing. */
    public static Callable<Boolean> finishing(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    /** The window of the dialog a screen shows in front of its loading spinner, or null. */
    public static View dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && !(f instanceof LoadingDialog)
                    && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    /** A slow drag of a wheel by one of its seven visible rows, then release. */
    public static void dragOneRowUp(View wheel) {
        float startY = wheel.getHeight() / 2f;
        float endY = startY - wheel.getHeight() / 7f;
        float x = wheel.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, startY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, endY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, endY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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

    /** On the photo screen: takes a picture with the camera, which writes where it is told to. */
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
    }

    /** Takes a picture as above, then crops it as the photo screen asks, the phone turned once while cropping. */
    public static void takeCroppedPhoto(PopPhotoActivity photo) throws Exception {
        takePhoto(photo);
        Intent crop = shadowOf(photo).getNextStartedActivityForResult().intent;
        shadowOf(photo).getNextStartedActivity();
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().recreate().get();
        click(cropper, R.id.btn_sure);
        shadowOf(photo).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
    }

    /** Keeps what the app's API classes answer, a result or an error code, in order. */
    @SuppressWarnings({"rawtypes", "serial"})
    public static class Answers extends ArrayList<Object> implements ResultCallback, IApiCallbackListener {
        private int taken;

        @Override
        public void onResult(Object result) {
            add(result);
        }

        @Override
        public void onError(String code, String msg) {
            add(code);
        }

        @Override
        public void onSuccess(Object response) {
            add(response);
        }

        @Override
        public void onFailure(String code, String message) {
            onError(code, message);
        }

        /** Waits for the answer after the last one taken and takes it. */
        @SuppressWarnings("unchecked")
        public <T> T next() throws Exception {
            await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return size() > taken;
                }
            });
            return (T) get(taken++);
        }
    }
}
