// Adapter over Glide 4.8.0 for an image-loading library's cache strategies: DEFAULT is Glide's
// DiskCacheStrategy.AUTOMATIC.
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public enum CacheStrategy {
    DEFAULT(DiskCacheStrategy.AUTOMATIC);

    final DiskCacheStrategy glide;

    CacheStrategy(DiskCacheStrategy glide) {
        this.glide = glide;
    }
}
