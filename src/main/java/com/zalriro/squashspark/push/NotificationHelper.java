/*
 * Turns a received push payload into a system notification that opens the invitation message
 * screen. Building a NotificationHelper with a non-null payload does all the work at once. It sets
 * the stored has-message flag, posts a sticky VisibilityState(true) on EventBus, and for types
 * "0", "1" and "2" posts the notification. A null payload does nothing. postNotification first
 * registers the notification channel on Android O and later, and the notification then names that
 * same channel.
 */
package com.zalriro.squashspark.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.account.SettingsStore;
import com.zalriro.squashspark.beans.VisibilityState;
import com.zalriro.squashspark.friends.InvitationMessageActivity;

import org.greenrobot.eventbus.EventBus;

public class NotificationHelper {
    private Context context;
    private PushPayload payload;
    private SettingsStore settings;

    public NotificationHelper(Context context, PushPayload pushPayload) {
        this.context = context;
        this.payload = pushPayload;
        if (this.payload != null) {
            settings = new SettingsStore(context);
            // The flag is written only when it is not already set.
            if (!settings.hasMessage()) {
                settings.setHasMessage(true);
            }
            EventBus.getDefault().postSticky(new VisibilityState(true));
            dispatchPayload();
        }
    }

    private void dispatchPayload() {
        // Only types "0", "1" and "2" post a notification; any other type falls through silently,
        // although the flag and event above have already been sent.
        switch (payload.type) {
            case "0":
            case "1":
            case "2":
                Intent i = new Intent(context, InvitationMessageActivity.class);
                // The fixed request code 100 is used as the notification ID, so each new push
                // replaces the previous notification instead of stacking.
                postNotification(context, payload.text, payload.title, payload.ticker, i, 100);
                break;
        }
    }

    public void postNotification(Context context, String content, String title, String ticker, Intent i, int requestCode) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel mChannel = null;
        // Channels exist only on Android O and later. The builder's setChannelId below refers to
        // this channel ID, so on those versions the notification is posted to the channel created
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "my_channel_01";
            CharSequence channelName = "my_channel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds: no delay, 1000 on, 0
            // off, 1000 on.
            mChannel.setVibrationPattern(new long[]{0, 1000, 0, 1000});
            manager.createNotificationChannel(mChannel);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a newer
        // notification's intent extras replace the older one's.
        PendingIntent p = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon);

        // The "default" channel passed here is overridden by setChannelId further down the chain.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default")
                .setSmallIcon(R.drawable.ic_small_logo)
                .setLargeIcon(src)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(ticker)
                .setAutoCancel(true)
                .setOngoing(false)
                .setChannelId("my_channel_01")
                .setContentIntent(p);

        Notification notification = builder.build();
        manager.notify(requestCode, notification);
    }
}
