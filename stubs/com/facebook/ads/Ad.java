// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): an ad unit that can be loaded.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
