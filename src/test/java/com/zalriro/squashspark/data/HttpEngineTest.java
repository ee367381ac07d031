/*
 * Tests how HttpEngine delivers replies. A ret of 0 reaches the listener decoded into the given
 * type. Any other ret is first posted to EventBus as an ApiRequstError and then passed to
 * onFailure. A failed upload also ends in onFailure. Failures and events are recorded into one
 * Answers so their order can be asserted.
 */
package com.zalriro.squashspark.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.zalriro.squashspark.AppRun;
import com.zalriro.squashspark.data.api.ApiRequstError;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.App.IAppApiIpml;
import com.zalriro.squashspark.data.api.model.User;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpEngineTest {
    /**
     * Records failures as "code message" so they can be taken from the same queue as successes.
     */
    private final AppRun.Answers answers = new AppRun.Answers() {
        @Override
        public void onFailure(String code, String message) {
            add(code + " " + message);
        }
    };

    /**
     * Only receives events in the test that registers this object with EventBus.
     */
    @Subscribe
    public void onApiError(ApiRequstError error) {
        answers.add("event " + error.getRet());
    }

    @Test
    public void retZeroReachesTheListenerDecoded() throws Exception {
        AppRun.server("{\"ret\":0,\"errDesc\":{\"ID\":\"7\",\"FirstName\":\"Ann\"}}");
        HttpEngine.getInstance();
        // The base address comes from the squash.server system property; the reply type is given
        // as a Gson TypeToken so errDesc is decoded into a User.
        HttpEngine.getHandle(System.getProperty("squash.server") + "/MemberCon/getUserInfo?uid=7",
                new TypeToken<ApiResponse<User>>() {}.getType(), answers);

        assertEquals("Ann", answers.<ApiResponse<User>>next().errDesc.getFirstName());
    }

    @Test
    public void otherRetGoesToEventBusAndOnFailure() throws Exception {
        List<String> requests = AppRun.server("{\"ret\":-10006,\"errDesc\":\"Wrong password\"}");
        EventBus.getDefault().register(this);
        new IAppApiIpml().login("a@b.c", "secret", answers);

        // The EventBus event arrives before onFailure, and both carry -10006.
        assertEquals("event -10006", answers.next());
        assertEquals("-10006 Wrong password", answers.next());
        String request = requests.get(0);
        assertTrue(request, request.startsWith("POST /LoginCon/emailLogin "));
        // The password goes out not as typed but as the 32-character hex value asserted, next to
        // phoneType=1.
        assertTrue(request, request.contains("pwd=5ebe2294ecd0e0f08eab7690d2a6ee69") && request.contains("phoneType=1"));
    }

    @Test
    public void aFailedHeaderUploadIsReported() throws Exception {
        // Started with no reply body, so the upload fails.
        AppRun.server(null);
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "head.jpg");
        new FileOutputStream(picture).write(new byte[]{1, 2, 3});
        // A token of three colon-separated parts whose last part is URL-safe Base64 of a JSON
        // policy with a scope and a deadline.
        String token = "ak:sign:" + Base64.getUrlEncoder().encodeToString("{\"scope\":\"squash\",\"deadline\":4102444800}".getBytes("UTF-8"));
        new IAppApiIpml().uploadHeader("head.jpg", token, picture.getPath(), answers);

        String failure = answers.next();
        // The failure reaches onFailure with code 500.
        assertTrue(failure, failure.startsWith("500 "));
    }
}
