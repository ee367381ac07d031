package com.zalriro.squashspark.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zalriro.squashspark.data.api.ApiRequstError;
import com.zalriro.squashspark.data.api.ApiResponse;
import com.zalriro.squashspark.data.api.App.IAppApiIpml;
import com.zalriro.squashspark.data.api.IApiCallbackListener;
import com.zalriro.squashspark.data.api.model.User;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpEngineTest {
    private HttpServer server;
    private final List<String> requests = new ArrayList<>();
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
                String answer = exchange.getRequestURI().getPath().equals("/MemberCon/getUserInfo")
                        ? "{\"ret\":0,\"errDesc\":{\"ID\":\"7\",\"FirstName\":\"Ann\"}}"
                        : "{\"ret\":-10006,\"errDesc\":\"Wrong password\"}";
                byte[] bytes = answer.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        System.setProperty("squash.server", "http://127.0.0.1:" + server.getAddress().getPort());
        HttpEngine.getInstance();
    }

    @After
    public void stopServer() {
        System.clearProperty("squash.server");
        server.stop(0);
    }

    @Subscribe
    public void onApiError(ApiRequstError error) {
        answers.add("event " + error.getRet());
    }

    private IApiCallbackListener listener() {
        return new IApiCallbackListener() {
            @Override
            public void onSuccess(Object response) {
                answers.add(response);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                answers.add(errorCode + " " + errorMessage);
            }
        };
    }

    private void awaitAnswers(int count) throws InterruptedException {
        for (int i = 0; i < 500 && answers.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void retZeroReachesTheListenerDecoded() throws Exception {
        HttpEngine.getHandle("http://127.0.0.1:" + server.getAddress().getPort() + "/MemberCon/getUserInfo?uid=7",
                new TypeToken<ApiResponse<User>>() {}.getType(), listener());
        awaitAnswers(1);

        assertEquals("Ann", ((ApiResponse<User>) answers.get(0)).errDesc.getFirstName());
    }

    @Test
    public void otherRetGoesToEventBusAndOnFailure() throws Exception {
        EventBus.getDefault().register(this);
        try {
            new IAppApiIpml().login("a@b.c", "secret", listener());
            awaitAnswers(2);
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertEquals("event -10006", answers.get(0));
        assertEquals("-10006 Wrong password", answers.get(1));
        String request = requests.get(0);
        assertTrue(request, request.startsWith("POST /LoginCon/emailLogin "));
        assertTrue(request, request.contains("pwd=5ebe2294ecd0e0f08eab7690d2a6ee69") && request.contains("phoneType=1"));
    }
}
