package com.BB.production.gcm_notification;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.BB.production.View.Glob;

/**
 * Reads the saved device token from the default preferences, publishes it in Glob.deviceToken and
 * hands it to sendTokenIfNeeded. It then records sentTokenToServer and broadcasts
 * "registrationComplete". The send itself is guarded by a "gm" flag in a preference file named
 * after the package: empty means never seen, "0" means pending and "1" means sent.
 */
public class RegistrationIntentService extends IntentService {

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public static final String[] scopes = { "global" };
    public String gcmState;
    public int sendCount = 0;

    public RegistrationIntentService() {
        super("RegIntentService");
    }


    /**
     * Handles the registration token.
     */
    public final void handleToken(String token) {
        sendTokenIfNeeded(token);
    }

    /**
     * Sends the token to the server once, if the network is available.
     */
    public final void sendTokenIfNeeded(final String token) {

        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        gcmState = prefs.getString( "gm", "");
        // On the first pass an empty flag becomes "0"; commit writes synchronously, so the re-read
        // below yields "0".
        if(sendCount==0 && gcmState.equals("")){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString( "gm", "0");
            editor.commit();
            gcmState=prefs.getString("gm", "");
        }

        // Without a network the flag stays "0", so a later call tries again; once execute has been
        // called the flag becomes "1", and later calls skip sending.
        if(isNetworkAvailable()){
            try{
                if(gcmState.equals("0")){
                    new SendAppToken(getApplicationContext()).execute(token);
                    editor = prefs.edit();
                    editor.putString("gm", "1");
                    editor.commit();
                }

            }catch(Exception e){
            }
        }


    }





    @Override
    public void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);


        try {
            String token = sharedPreferences.getString("device_token", null);

            Glob.deviceToken = token;
            if (token == null) {

                sharedPreferences.edit().putString("device_token", token).apply();
                Glob.deviceToken = token;
            }
            // Without a stored token nothing is passed on, so the send stays pending for a real one.
            if (token != null) {
                handleToken(token);
            }

            // Runs whether or not a token was stored; false is written only when a step above
            // throws.
            sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
        } catch (Exception e) {

            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }

        // Notify that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        // LocalBroadcastManager delivers only to receivers registered inside this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * No active network gives null and so false; a network that is still connecting counts as
     * available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
