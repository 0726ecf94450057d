package com.BB.production.bhavik.Utils;

/**
 * These are non-final statics read at call time. The native ID is used by
 * WithBannerPagerAdapter.loadNativeAd, the interstitial IDs and AdMob test hash by
 * AddOptimization, and testDeviceHash by the adapter constructor.
 */
public class CommonUtilities {
    /*
     * Facebook placement IDs
     */
    // TODO: add your facebook banner placement id
    public static String facebookBannerPlacementId = "YOUR_PLACEMENT_ID";
    // TODO: add your facebook interstitial placement id
    public static String facebookInterstitialPlacementId = "YOUR_PLACEMENT_ID";
    // TODO: add your facebook native placement id
    public static String facebookNativePlacementId = "YOUR_PLACEMENT_ID";

    /*
     * Test-IDs
     */
    // FB Test-ID
    public static String testDeviceHash = "YOUR_TEST_DEVICE_HASH";
    // Ad-Mob Ids
    // TODO: add your adMobBannerUnitId
    public static String adMobBannerUnitId = "YOUR_AD_UNIT_ID";
    // TODO: add your adMobInterstitialUnitId
    public static String adMobInterstitialUnitId = "YOUR_AD_UNIT_ID";
    // AM Test-ID
    public static String sharedAdUnitHash = "YOUR_TEST_DEVICE_HASH";
}
