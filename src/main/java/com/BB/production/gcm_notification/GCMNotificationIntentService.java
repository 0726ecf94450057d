/*
 * Handles incoming push intents on a worker thread. Each intent goes to MessageClient first, and
 * then any extras become a notification. Last, the wake lock taken by the receiver that started
 * the service is released. Completing the wakeful intent only at the end keeps the device awake
 * until the notification is posted.
 */
package com.BB.production.gcm_notification;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.BB.production.R;
import com.BB.production.bhavik.HomeActivity;

import unnamed.MessageClient;

public class GCMNotificationIntentService extends IntentService {

    static final String CHANNEL_ID = "push";
    /**
     * With a fixed id, each new message replaces the previous notification instead of adding
     * another one.
     */
    static final int NOTIFICATION_ID = 1;

    public GCMNotificationIntentService() {
        super("GcmIntentService");
    }

    /**
     * Posts the message: text from the "message" extra, title from "title" or else the app's
     * name; a tap opens HomeActivity.
     */
    public final void handleMessage(Context context, Bundle data){
        // The extras always hold the receiver's wake lock id; without a message there is nothing to show.
        if (data.getString("message") == null) {
            return;
        }
        String title = data.getString("title");
        if (title == null) {
            title = context.getString(R.string.app_name);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on, and a notification posted there needs one;
        // creating the same channel id again on later messages is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across messages, and
        // auto-cancel removes the notification once it is tapped.
        PendingIntent tap = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_play)
                .setContentTitle(title)
                .setContentText(data.getString("message"))
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        MessageClient.getInstance(this).handleIntent(intent);

        if (extras != null && !extras.isEmpty()) {
            handleMessage(getApplicationContext(), extras);
        }

        // Runs whether or not extras were present, so the wake lock is released in both cases.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
