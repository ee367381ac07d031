/*
 * Creates the SQLite file squash.db that the DAOs share, with a user table for credentials and
 * profile fields and a play table whose numeric columns SportDetailDao fills.
 */
package com.zalriro.squashspark.auth.init;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private final Context context;

    public DatabaseHelper(Context context) {
        // Schema version 1. Raising this number makes SQLiteOpenHelper call onUpgrade the next
        // time the database is opened.
        super(context, "squash.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet. In user only user_id and token are
        // required, while every play column is NOT NULL, so a play insert missing any of them
        // fails.
        db.execSQL(" CREATE TABLE user ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "user_id" + " TEXT NOT NULL,"
                + "token" + " TEXT NOT NULL,"
                + "age" + " INTEGER,"
                + "email" + " TEXT,"
                + "address" + " TEXT,"
                + "header_url" + " TEXT,"
                + "first_name" + " TEXT,"
                + "last_name" + " TEXT,"
                + "height" + " TEXT,"
                + "weight" + " TEXT,"
                + "sex" + " INTEGER,"
                + "hinded" + " INTEGER,"
                + "create_time" + " TEXT"
                + ")");
        db.execSQL(" CREATE TABLE play ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "AT" + " INTEGER NOT NULL,"
                + "AH" + " INTEGER NOT NULL,"
                + "AR" + " INTEGER NOT NULL,"
                + "S" + " INTEGER NOT NULL,"
                + "ST" + " INTEGER NOT NULL,"
                + "N" + " REAL NOT NULL,"
                + "HT" + " REAL NOT NULL,"
                + "FB" + " INTEGER NOT NULL,"
                + "D" + " INTEGER NOT NULL,"
                + "UD" + " INTEGER NOT NULL,"
                + "TP" + " INTEGER NOT NULL,"
                + "I" + " INTEGER NOT NULL"
                + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade drops both tables and rebuilds them, so every stored user and play row is
        // lost.
        db.execSQL("DROP TABLE IF EXISTS user");
        db.execSQL("DROP TABLE IF EXISTS play");
        onCreate(db);
    }
}
