/*
 * Checks that the application's database stores sport rows under the column names read both by raw
 * SQL and by selectors, and that logging out finishes the open screens.
 */
package com.zalriro.squashspark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;

import com.zalriro.blelibrary.bleserver.BleProtocolManager;
import com.zalriro.squashspark.d.SportDetail;
import com.zalriro.squashspark.d.SportMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.common.util.KeyValue;

@RunWith(RobolectricTestRunner.class)
public class SquashApplicationTest {
    @Test
    public void sportRowsAreStoredUnderTheColumnsHomeFragmentQueries() throws Exception {
        SquashApplication app = SquashApplication.getInstance();
        // The application's BLE server field is the same object as the protocol manager singleton.
        assertSame(BleProtocolManager.getInstance(), app.bleServer);
        SportMain main = new SportMain();
        main.mainIndex = 3;
        main.sportDate = "2026-12-16";
        main.timeStamp = "1797379200";
        main.total = 55;
        main.userId = 9;
        app.getDbManager().saveOrUpdate(main);
        SportDetail detail = new SportDetail();
        detail.date = "2026-12-16";
        detail.averageSpeed = 25.5f;
        detail.userId = 9;
        app.getDbManager().saveOrUpdate(detail);
        // The update names the column isUpdate while the query reads IsUpdate; SQLite matches
        // column names without regard to case, so both reach one column, set here to 1 for the row
        // whose date matches.
        app.getDbManager().update(SportMain.class, WhereBuilder.b("SportDate", "=", "2026-12-16"), new KeyValue("isUpdate", 1));

        // Raw SQL uses the table and column names rather than the field names, so a wrong mapping
        // fails here; UserID 9 picks the row saved above.
        Cursor cursor = app.getDbManager().execQuery("select Total, IsUpdate from SportMainTable where UserID = 9");
        assertTrue(cursor.moveToNext());
        assertEquals(55, cursor.getInt(0));
        assertEquals(1, cursor.getInt(1));
        cursor.close();
        // A delta of 0 requires the float to come back exactly as saved.
        assertEquals(25.5f, app.getDbManager().selector(SportDetail.class).where("Date", "=", "2026-12-16").findFirst().averageSpeed, 0f);
    }

    @Test
    public void logoutFinishesEveryScreen() {
        // Two plain activities are only created, never resumed; logout is expected to finish both.
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();

        SquashApplication.getInstance().logout();

        assertTrue(first.isFinishing() && second.isFinishing());
    }
}
