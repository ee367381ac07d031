// Stand-in for Umeng push 6.x PushAgent (com.umeng.umsdk:push): the served SDK cannot load or
// register on the JVM (see README, "Stand-ins"). No push channel: the device is never registered
// and alias calls answer success at once.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** The real agent counts app starts for its statistics; nothing is counted here. */
    public void onAppStart() {
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(true, "alias:" + alias);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(true, "alias:" + alias);
    }

    /** Empty: with no push channel the device never gets a registration id. */
    public String getRegistrationId() {
        return "";
    }
}
