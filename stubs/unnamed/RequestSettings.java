// Adapter over Glide 4.8.0 for an image-loading library's request settings: build() gives a Glide
// RequestOptions with the matching DiskCacheStrategy and Priority.
package unnamed;

import com.bumptech.glide.request.RequestOptions;

public class RequestSettings {
    private final RequestOptions options = new RequestOptions();

    public RequestSettings cacheStrategy(CacheStrategy strategy) {
        options.diskCacheStrategy(strategy.glide);
        return this;
    }

    public RequestSettings priority(Priority priority) {
        options.priority(priority.glide);
        return this;
    }

    public RequestOptions build() {
        return options;
    }
}
