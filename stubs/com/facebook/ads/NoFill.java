// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): the network has nothing to
// serve, so every load answers "no fill" on the main thread after loadAd returns.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    static void answer(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }
}
