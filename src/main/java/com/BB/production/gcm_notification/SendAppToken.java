/*
 * Reads the server address once at construction. In the background it posts the first argument as
 * a URL-encoded form body and turns the HTTP status into a boolean. Any exception, such as a bad
 * URL, a network error, a timeout or a call with no arguments, ends in false instead of being
 * thrown.
 */
package com.BB.production.gcm_notification;

import android.content.Context;
import android.os.AsyncTask;

import com.BB.production.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts the device token, as the form field "token", to the token server named by the
 * token_server_url string resource. The result is true when the server answered 2xx.
 */
public class SendAppToken extends AsyncTask<String, Void, Boolean> {

    private final String serverUrl;

    public SendAppToken(Context context) {
        serverUrl = context.getString(R.string.token_server_url);
    }

    @Override
    protected Boolean doInBackground(String... tokens) {
        HttpURLConnection connection = null;
        try {
            // String.valueOf turns a null token into the text "null"; for example, the token "a b"
            // is sent as token=a+b.
            byte[] body = ("token=" + URLEncoder.encode(String.valueOf(tokens[0]), "UTF-8")).getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connecting and reading are each capped at 10 s, so a stalled server ends in false.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // Reading the code completes the request; for example, 204 gives true and 302 gives
            // false.
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            return false;
        } finally {
            // Disconnecting in finally releases the connection on both success and failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
