/*
 * Checks that FriendPresenter.loadFriendList signs its request with the stored user's id and turns
 * the coach, friend and student lists of one canned reply into a single list of adapter rows. The
 * reply's names are chosen to exercise the grouping: lower case, a leading sign and a leading
 * digit.
 */
package com.zalriro.squashspark.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalriro.squashspark.AppRun;
import com.zalriro.squashspark.auth.init.UserDao;
import com.zalriro.squashspark.data.api.model.FriendBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FriendPresenterTest {

    @Test
    public void friendListIsSignedAndFlattenedIntoTheAdaptersRows() throws Exception {
        // AppRun.server answers every request with this body and returns the request lines it
        // receives; the empty StudentList is why no students header appears below.
        List<String> paths = AppRun.server("{\"ret\":0,\"errDesc\":{"
                + "\"CoachList\":[{\"FriendID\":\"3\",\"FriendUserName\":\"Cora\",\"Type\":\"1\"}],"
                + "\"FriendList\":[{\"FriendID\":\"5\",\"FriendUserName\":\"bob\"},{\"FriendID\":\"4\",\"FriendUserName\":\"Alice\"},"
                + "{\"FriendID\":\"6\",\"FriendUserName\":\"Ben\"},{\"FriendID\":\"7\",\"FriendUserName\":\"~x\"},"
                + "{\"FriendID\":\"8\",\"FriendUserName\":\"1up\"}],\"StudentList\":[]}}");
        UserDao users = UserDao.getInstance(RuntimeEnvironment.getApplication());
        users.beginTransaction();
        // Stored credentials give uid 9 for the request; setUser(null) drops any cached user so
        // the presenter reads these from storage.
        users.saveCredentials("a@b.c", "tok", "9", "1500000000");
        users.endTransaction();
        users.setUser(null);

        AppRun.Answers answers = new AppRun.Answers();
        new FriendPresenter(RuntimeEnvironment.getApplication()).loadFriendList(answers);
        List<FriendBean> rows = answers.next();

        // The request is a POST carrying a 32-character hex sign, a numeric timestamp and uid=9.
        assertTrue(paths.get(0), paths.get(0).matches("POST /SocialCon/getFriendList\\?sign=[0-9a-f]{32}&timestamp=\\d+&uid=9 .*"));
        StringBuilder shown = new StringBuilder();
        for (FriendBean row : rows) {
            // getFirst is appended only for type 2 rows, the first row of an initial group.
            shown.append(row.getItemType()).append(':').append(row.getFriendUserName())
                    .append(row.getItemType() == 2 ? "/" + row.getFirst() : "").append(' ');
        }
        // Names starting with a digit or a sign share one '#' group, ahead of the letters.
        assertEquals("1:Coach 3:Cora 1:Friends 2:1up/# 0:~x 2:Alice/A 2:Ben/B 0:bob ", shown.toString());
    }
}
