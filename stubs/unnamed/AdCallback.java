// Stand-in for a result callback of an ad network SDK.
package unnamed;

public abstract class AdCallback {
    public void onResult(int code) {
    }
}
