/*
 * Tests push registration and pushed-message notifications end to end. Before each test, a local
 * HttpServer listens on the port and path of the token_server_url resource and records every token
 * posted to it, while AsyncTask work runs inline. Registration tests store a token in default
 * preferences, run RegistrationIntentService, then check what reached the server, the value under
 * key gm and the registrationComplete broadcasts. Message tests send the receive broadcast, run
 * the service it starts, and inspect posted notifications and the wake lock.
 */
package com.BB.production.gcm_notification;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.BB.production.R;
import com.BB.production.bhavik.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;
    private HttpServer server;
    /**
     * Synchronized because the server's handler thread adds tokens while the test thread reads
     * them.
     */
    private final List<String> tokens = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startTokenServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        URI url = URI.create(app.getString(R.string.token_server_url));
        // Binding to the resource's own port lets the app's configured URL reach this server on
        // loopback.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) body.write(b);
            // The body is form-encoded: the token= prefix is dropped and the rest URL-decoded, so
            // each post is stored as the plain token.
            tokens.add(URLDecoder.decode(body.toString("UTF-8").replaceFirst("^token=", ""), "UTF-8"));
            // A length of -1 sends status 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // The token task runs on the calling thread, so the server has answered when a call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopTokenServer() {
        server.stop(0);
    }

    /**
     * Reads the string stored under gm in the preferences file named after the package, or null
     * when it is absent.
     */
    private String gm() {
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("gm", null);
    }

    @Test
    public void homeStartsRegistration_tokenReachesServerOnce_completeIsBroadcast() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("device_token", "tok-1").commit();
        final int[] completes = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                completes[0]++;
            }
        }, new IntentFilter("registrationComplete"));

        // Creating home is enough to start RegistrationIntentService.
        Robolectric.buildActivity(HomeActivity.class).create();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());

        RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class, started).create().get();
        // Two service runs and a direct send of the same token produce a single post, and gm
        // becomes 1. Each run broadcasts registrationComplete, hence the count of 2.
        service.onHandleIntent(started);
        service.onHandleIntent(started);
        service.sendTokenIfNeeded("tok-1");
        // LocalBroadcastManager delivers through the main looper, so the receiver counts only once
        // it idles.
        shadowOf(getMainLooper()).idle();

        assertEquals(Collections.singletonList("tok-1"), tokens);
        assertEquals("1", gm());
        assertEquals(2, completes[0]);
    }

    @Test
    public void noStoredToken_nothingIsSentUntilOneIsStored() {
        RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class).create().get();
        // Without device_token nothing is posted; once the token is stored, the next run sends it.
        service.onHandleIntent(new Intent());
        assertTrue(tokens.isEmpty());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("device_token", "tok-3").commit();
        service.onHandleIntent(new Intent());
        assertEquals(Collections.singletonList("tok-3"), tokens);
    }

    @Test
    public void offline_tokenIsKeptAndSentOnceNetworkReturns() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Clearing the active network puts the device offline. The original info is kept so it can
        // be restored later.
        shadowOf(cm).setActiveNetworkInfo(null);
        RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class).create().get();

        // Two offline attempts post nothing and leave gm at 0.
        service.sendTokenIfNeeded("tok-2");
        service.sendTokenIfNeeded("tok-2");
        assertEquals("0", gm());
        assertTrue(tokens.isEmpty());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the same token is posted exactly once and gm turns 1.
        service.sendTokenIfNeeded("tok-2");
        assertEquals(Collections.singletonList("tok-2"), tokens);
        assertEquals("1", gm());
    }

    /** Broadcasts a pushed message, checks the receiver started the service and runs it. */
    private Intent push(String title, String message) {
        // The receive action with the package name as category is what the app's receiver picks up
        // to start the notification service.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName());
        if (title != null) intent.putExtra("title", title);
        if (message != null) intent.putExtra("message", message);
        app.sendBroadcast(intent);
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMNotificationIntentService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started services, so the service is created and run here
        // directly.
        Robolectric.buildService(GCMNotificationIntentService.class, started).create().get().onHandleIntent(started);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // The latest wake lock must no longer be held once the message is handled.
        assertFalse("wake lock released", lock.isHeld());
        return started;
    }

    @Test
    public void pushedMessage_postsNotificationThatOpensHome() {
        push("Sale", "50% off today");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // One message gives one notification with its title and text, and its content intent
        // targets HomeActivity.
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Sale", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("50% off today", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // Without a title, the notification read at index 0 takes the app name as its title.
        push(null, "No title");
        n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("No title", n.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void pushWithoutExtras_postsNothingAndCompletes() {
        // With neither extra, no notification is posted. The push helper still confirms that the
        // service started and the wake lock was released.
        push(null, null);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
