// Stand-in for the ad-event listener of an interstitial ad network (AdMob style).
package unnamed;

public abstract class AdEventListener {
    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
