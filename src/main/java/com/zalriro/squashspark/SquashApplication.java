package com.zalriro.squashspark;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zalriro.blelibrary.bleserver.BleProtocolManager;

import org.xutils.DbManager;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: starts xUtils, holds the sensor link (bleServer) and the database of the
 * SportMainTable, SportDetailTable and TrainTable records, and keeps every open screen so that
 * logout can finish them all.
 */
public class SquashApplication extends Application {
    private static SquashApplication instance;

    public BleProtocolManager bleServer;
    /**
     * Set by the device search once the sensor's PIN is known to be set.
     */
    public boolean loggingEnabled;

    private DbManager dbManager;
    private final List<Activity> activities = new ArrayList<>();

    public static SquashApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        bleServer = BleProtocolManager.getInstance();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public DbManager getDbManager() {
        if (dbManager == null) {
            dbManager = x.getDb(new DbManager.DaoConfig()
                    .setDbName("sport.db")
                    .setDbVersion(1)
                    .setAllowTransaction(true));
        }
        return dbManager;
    }

    /**
     * Finishes every open screen.
     */
    public void logout() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
