package com.zalriro.squashspark.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.data.api.model.FriendBean;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FriendPresenterTest {
    private HttpServer server;
    private final List<String> paths = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                paths.add(exchange.getRequestURI().toString());
                byte[] bytes = ("{\"ret\":0,\"errDesc\":{"
                        + "\"CoachList\":[{\"FriendID\":\"3\",\"FriendUserName\":\"Cora\",\"Type\":\"1\"}],"
                        + "\"FriendList\":[{\"FriendID\":\"5\",\"FriendUserName\":\"bob\"},{\"FriendID\":\"4\",\"FriendUserName\":\"Alice\"},"
                        + "{\"FriendID\":\"6\",\"FriendUserName\":\"Ben\"}],\"StudentList\":[]}}").getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        System.setProperty("squash.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("squash.server");
        server.stop(0);
    }

    @Test
    public void friendListIsSignedAndFlattenedIntoTheAdaptersRows() throws Exception {
        UserDao users = UserDao.getInstance(RuntimeEnvironment.getApplication());
        users.beginTransaction();
        users.saveCredentials("a@b.c", "tok", "9", "1500000000");
        users.endTransaction();
        users.setUser(null);

        final List<FriendBean> rows = new ArrayList<>();
        new FriendPresenter(RuntimeEnvironment.getApplication()).loadFriendList(new ResultCallback<List<FriendBean>>() {
            @Override
            public void onResult(List<FriendBean> result) {
                rows.addAll(result);
            }

            @Override
            public void onError(String code, String msg) {
            }
        });
        for (int i = 0; i < 500 && rows.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        users.clear();

        assertTrue(paths.get(0), paths.get(0).matches("/SocialCon/getFriendList\\?sign=[0-9a-f]{32}&timestamp=\\d+&uid=9"));
        StringBuilder shown = new StringBuilder();
        for (FriendBean row : rows) {
            shown.append(row.getItemType()).append(':').append(row.getFriendUserName())
                    .append(row.getItemType() == 2 ? "/" + row.getFirst() : "").append(' ');
        }
        assertEquals("1:Coach 3:Cora 1:Friends 2:Alice/A 2:Ben/B 0:bob ", shown.toString());
    }
}
