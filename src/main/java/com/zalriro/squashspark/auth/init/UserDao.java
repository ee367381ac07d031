/*
 * Keeps a user record in the user table and caches it in memory. countByEmail, saveCredentials and
 * loadUser expect the caller to have opened the handle already, for example through
 * beginTransaction. updateUser, getUser, getEmail and clear open and close it themselves. getUser
 * and getEmail refresh the cache from the table whenever it is missing or lacks a field they
 * check.
 */
package com.zalriro.squashspark.auth.init;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.zalriro.squashspark.data.api.model.User;

/**
 * Description: 用户Dao
 */
public class UserDao extends BaseDao {
    private static UserDao instance = null;
    /**
     * Cached copy that getUser returns. It is set by setUser or refreshed through loadUser.
     */
    private User user;

    private UserDao(Context context) {
        super(context);
    }

    public static UserDao getInstance(Context context) {
        if (instance == null) {
            instance = new UserDao(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @return the number of users with the given email
     */
    public int countByEmail(String email) {
        // DISTINCT applies to the single email column, and every matching row has the same email.
        // So the count is 1 when any row matches and 0 otherwise.
        Cursor cursor = query(true, "user", new String[]{"email"}, "email"
                + "=?", new String[]{email}, null, null, null, null);
        cursor.moveToFirst();
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * 保存用户信息
     *
     * @return row id of the inserted row, or the number of updated rows
     */
    public long saveCredentials(String email, String token, String id, String createDate) {
        User user;
        // Reads the current row under dataLock. The handle must already be open.
        synchronized (dataLock) {
            user = loadUser();
        }

        ContentValues values = new ContentValues();
        values.put("email", email);
        values.put("token", token);
        values.put("user_id", id);
        values.put("create_time", createDate);
        long ret;
        // An empty table gives loadUser a User with no token, so the first save inserts. Once a
        // token is stored, later saves update the row whose user_id equals id. Insert returns the
        // new row id, or -1 if it fails. Update returns the number of rows changed, which is 0
        // when no row has that id.
        if (TextUtils.isEmpty(user.getToken())) {
            ret = insert("user", null, values);
        } else {
            ret = update("user", values, "user_id" + "=?", new String[]{id});
        }
        return ret;
    }

    /**
     * Opens the handle for the calls that follow and do not open it themselves (countByEmail,
     * saveCredentials, loadUser). Each call must be paired with endTransaction.
     */
    public void beginTransaction() {
        open();
    }

    public void endTransaction() {
        close();
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * 更新user
     */
    public void updateUser(String id, User user) {

        open();
        ContentValues values = new ContentValues();

        // Only non-empty fields are written, so an empty field leaves the stored column unchanged
        // rather than clearing it.
        if (!TextUtils.isEmpty(user.getEmail())) {
            values.put("email", user.getEmail());
        }
        if (!TextUtils.isEmpty(user.getToken())) {
            values.put("token", user.getToken());
        }

        if (!TextUtils.isEmpty(user.getWeight())) {
            values.put("weight", user.getWeight());
        }
        if (!TextUtils.isEmpty(user.getBirthday())) {
            // The birthday goes into the age column, and loadUser reads it back from there.
            values.put("age", user.getBirthday());
        }
        if (!TextUtils.isEmpty(user.getGender())) {
            values.put("sex", user.getGender());
        }
        if (!TextUtils.isEmpty(user.getHand())) {
            values.put("hinded", user.getHand());
        }
        if (!TextUtils.isEmpty(user.getHeight())) {
            values.put("height", user.getHeight());
        }
        if (!TextUtils.isEmpty(user.getAddress())) {
            values.put("address", user.getAddress());
        }
        if (!TextUtils.isEmpty(user.getCreateTime())) {
            values.put("create_time", user.getCreateTime());
        }
        update("user", values, "user_id" + "=?", new String[]{id});
        close();
    }

    /**
     * 获取用户信息
     */
    public User getUser() {
        // Reloads from the table when nothing is cached or when birthday, hand, create time or
        // gender is empty. Otherwise the cached object is returned without touching the database.
        if (user == null) {
            open();
            user = loadUser();
            close();
        } else if (TextUtils.isEmpty(user.getBirthday()) ||
                TextUtils.isEmpty(user.getHand()) ||
                TextUtils.isEmpty(user.getCreateTime()) ||
                TextUtils.isEmpty(user.getGender())) {
            open();
            user = loadUser();
            close();
        }
        return user;
    }

    public String getEmail() {
        if (user == null || TextUtils.isEmpty(user.getEmail())) {
            open();
            user = loadUser();
            close();
        }
        return user.getEmail();
    }

    public void clear() {
        open();
        delete("user", null, null);
        close();
    }

    public User loadUser() {
        // Each row overwrites the same User, so with several rows the last one read wins. An empty
        // table returns a freshly constructed User that none of these setters touched. Address,
        // first_name, last_name and header_url are not read.
        User user = new User();
        Cursor cursor = query(true, "user", null, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndex("user_id"));
            String token = cursor.getString(cursor.getColumnIndex("token"));
            String email = cursor.getString(cursor.getColumnIndex("email"));
            String weight = cursor.getString(cursor.getColumnIndex("weight"));
            String age = cursor.getString(cursor.getColumnIndex("age"));
            String sex = cursor.getString(cursor.getColumnIndex("sex"));
            String height = cursor.getString(cursor.getColumnIndex("height"));
            String hand = cursor.getString(cursor.getColumnIndex("hinded"));
            String createTime = cursor.getString(cursor.getColumnIndex("create_time"));

            user.setToken(token);
            user.setID(id);
            user.setEmail(email);
            user.setWeight(weight);
            user.setHeight(height);
            user.setHand(hand);
            user.setBirthday(age);
            user.setGender(sex);
            user.setCreateTime(createTime);
        }
        cursor.close();
        return user;
    }
}
