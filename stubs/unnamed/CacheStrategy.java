// Stand-in for an image-loading library (Glide style): cache strategies.
package unnamed;

public enum CacheStrategy {
    DEFAULT
}
