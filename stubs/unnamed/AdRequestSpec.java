// Stand-in for an ad-request builder of an interstitial ad network (AdMob style).
package unnamed;

public class AdRequestSpec {
    public static class Builder {
        public Builder addTestDevice(String hash) {
            return this;
        }

        public AdRequestSpec build() {
            return new AdRequestSpec();
        }
    }
}
