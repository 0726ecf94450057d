// Stand-in for the interstitial of an ad network (AdMob style). The network has nothing to serve:
// every load answers onAdFailedToLoad(ERROR_CODE_NO_FILL) on the main thread after loadAd returns,
// to the listener set by then; it is never loaded and show() shows nothing.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FullScreenAd {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdEventListener listener;

    public FullScreenAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestSpec request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
