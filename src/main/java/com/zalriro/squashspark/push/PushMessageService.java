/*
 * Receives push messages from the Umeng push SDK and forwards those that carry a type to
 * NotificationHelper. The "body" extra is parsed as JSON into a UMessage, and its custom field is
 * parsed again to read "type". A message with an empty type is dropped, and malformed JSON is only
 * logged, so no notification follows.
 */
package com.zalriro.squashspark.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zalriro.squashspark.utils.AppLog;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageService extends UmengMessageService {
    private final static String TAG = AppLog.getTag(PushMessageService.class);

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            // optString returns an empty string when "type" is absent, so the isEmpty check below
            // also drops such messages.
            String type = new JSONObject(msg.custom).optString("type");
            if (!TextUtils.isEmpty(type)) {
                Log.e("push", "push~~~~~~~~~~~~~~~~~~~");
                PushPayload pushPayload = new PushPayload(type, msg.text, msg.title, msg.ticker);
                new NotificationHelper(context, pushPayload);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
