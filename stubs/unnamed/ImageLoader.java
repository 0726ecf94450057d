// Stand-in for an image-loading library (Glide style). Glide is not on this build's class path, so
// this is a small loader: ImageRequest shows the thumbnail at once, then the URL's bytes decoded
// off the main thread.
package unnamed;

import android.content.Context;

public class ImageLoader {
    public static ImageLoader from(Context context) {
        return new ImageLoader();
    }

    public ImageRequest loadUrl(String url) {
        return new ImageRequest(url, 0);
    }

    public ImageRequest loadResource(int resId) {
        return new ImageRequest(null, resId);
    }
}
