// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): callbacks of a native ad load.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
}
