// Stand-in for the push-messaging client library: a plain singleton that accepts every
// pushed intent and does nothing with it.
package unnamed;

import android.content.Context;
import android.content.Intent;

public class MessageClient {

    private static MessageClient instance;

    public static synchronized MessageClient getInstance(Context context) {
        if (instance == null) {
            instance = new MessageClient();
        }
        return instance;
    }

    public void handleIntent(Intent intent) {
    }
}
