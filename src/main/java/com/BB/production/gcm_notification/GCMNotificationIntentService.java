package com.BB.production.gcm_notification;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;

import unnamed.MessageClient;

/**
 * Handles intents one at a time on a worker thread.
 */
public class GCMNotificationIntentService extends IntentService {

    public GCMNotificationIntentService() {
        super("GcmIntentService");
    }

    public final void handleMessage(Context context, Bundle data){
        throw new UnsupportedOperationException();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // Every intent goes to MessageClient, even one without extras.
        MessageClient.getInstance(this).handleIntent(intent);

        if (extras != null && !extras.isEmpty()) {
            handleMessage(getApplicationContext(), extras);
        }

        // Releases the wake lock that the starting WakefulBroadcastReceiver took.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }
}
