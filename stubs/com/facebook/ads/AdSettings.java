// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): test-device registration,
// which only matters to the real network.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String hash) {
    }
}
