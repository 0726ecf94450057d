package com.BB.production.bhavik;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread and hands HomeActivity's page-turn runnable to the UI thread's handler.
 */
public class BannerTimerTask extends TimerTask {
    public final HomeActivity activity;
    public final Handler handler;
    public final Runnable update;

    public BannerTimerTask(HomeActivity activity, Handler handler, Runnable update) {
        this.activity = activity;
        this.handler = handler;
        this.update = update;
    }

    @Override
    public void run() {
        handler.post(update);
    }
}
