/*
 * Wraps one shared SQLiteDatabase handle behind counted open() and close() calls and gives
 * subclasses thin insert, update, delete and query helpers that all go through that handle.
 * Callers must call open() before any helper and a matching close() afterwards. The handle is
 * fetched when the count goes from zero to one and closed when it drops back to zero.
 */
package com.zalriro.squashspark.auth.init;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base for the DAOs. Each instance keeps its own helper, while the handle and openCount are
 * static: openCount counts unmatched open() calls across every DAO instance, and all of them share
 * the one handle the first open() fetched.
 */
public abstract class BaseDao {
    protected static final byte[] lock = new byte[0];
    protected static final byte[] dataLock = new byte[0];
    private static AtomicInteger openCount = new AtomicInteger();
    private static SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    public BaseDao(Context context) {
        synchronized (BaseDao.lock) {
            if (dbHelper == null) {
                dbHelper = new DatabaseHelper(context);
            }
        }
    }

    /**
     * Like the other helpers below, this uses the static handle directly. It only works between an
     * open() and its matching close(), because outside that the handle is null.
     */
    protected int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }

    protected int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    protected long insert(String table, String nullColumnHack, ContentValues values) {
        return database.insert(table, nullColumnHack, values);
    }

    protected Cursor query(boolean distinct, String table, String[] columns, String selection, String[]
            selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return database.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public void open() {
        // Only the first unmatched open() fetches the handle. If a writable one cannot be opened,
        // a read-only one is used instead.
        if (openCount.get() == 0) {
            try {
                database = dbHelper.getWritableDatabase();
            } catch (SQLException e) {
                database = dbHelper.getReadableDatabase();
            }
        }
        openCount.addAndGet(1);
    }

    public void close() {
        // Example: open(), open(), close() leaves the count at 1 and the handle open for the other
        // DAOs. The second close() brings it to 0, closes the handle and clears it.
        openCount.decrementAndGet();
        if (openCount.get() == 0) {
            database.close();
            database = null;
        }
    }
}
