// Stand-in for an image-loading library (Glide style): request settings; the small loader always
// caches in memory and loads in arrival order.
package unnamed;

public class RequestSettings {
    public RequestSettings cacheStrategy(CacheStrategy strategy) {
        return this;
    }

    public RequestSettings priority(Priority priority) {
        return this;
    }

    public RequestSettings build() {
        return this;
    }
}
