/*
 * Checks that UserDao writes made inside a transaction are visible before it ends, even while
 * SportDetailDao saves in between. It also checks that a profile update keeps the stored token,
 * and that clearing both DAOs leaves no token and no details.
 */
package com.zalriro.squashspark.auth.init;

import static org.junit.Assert.assertEquals;

import com.zalriro.squashspark.bean.SportDetailBean;
import com.zalriro.squashspark.data.api.model.User;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {
    @Test
    public void credentialsSavedInATransactionAreReadBackWhileAnotherDaoOpensAndCloses() {
        UserDao users = UserDao.getInstance(RuntimeEnvironment.getApplication());
        SportDetailDao plays = SportDetailDao.getInstance(RuntimeEnvironment.getApplication());

        // The email count is read inside the transaction: 0 before the save and 1 right after it,
        // before endTransaction.
        users.beginTransaction();
        assertEquals(0, users.countByEmail("a@b.c"));
        plays.saveDetails(Collections.singletonList(detail()));
        users.saveCredentials("a@b.c", "enc-token", "7", "1500000000");
        assertEquals(1, users.countByEmail("a@b.c"));
        users.endTransaction();

        User profile = new User();
        profile.setGender("1");
        // Only gender is set on the profile, yet the id and token saved earlier survive the
        // update.
        users.updateUser("7", profile);
        // Clears the cached user so getUser reads the stored row back.
        users.setUser(null);
        User user = users.getUser();
        assertEquals("7", user.getID());
        assertEquals("enc-token", user.getToken());
        assertEquals("1", user.getGender());
        // N is stored as a string and comes back as "25.5", unchanged.
        assertEquals("25.5", plays.getDetails().get(0).N);

        users.clear();
        plays.deleteAll();
        users.setUser(null);
        // After clear, getUser still returns a User, but with a null token; with no rows left,
        // getDetails returns null, not an empty list.
        assertEquals(null, users.getUser().getToken());
        assertEquals(null, plays.getDetails());
    }

    private static SportDetailBean.DataBean.DetailBean detail() {
        SportDetailBean.DataBean.DetailBean d = new SportDetailBean.DataBean.DetailBean();
        d.AH = "1"; d.AT = "2"; d.AR = "3"; d.S = "4"; d.ST = "5"; d.HT = "6"; d.N = "25.5";
        d.FB = "0"; d.D = "1"; d.UD = "0"; d.TP = "1500000000"; d.I = "0";
        return d;
    }
}
