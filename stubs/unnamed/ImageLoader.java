// Adapter over Glide 4.8.0 for an image-loading library's entry point: from(context) is
// Glide.with(context), loadUrl/loadResource start a RequestBuilder<Drawable>.
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class ImageLoader {
    private final RequestManager glide;

    private ImageLoader(RequestManager glide) {
        this.glide = glide;
    }

    public static ImageLoader from(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public ImageRequest loadUrl(String url) {
        return new ImageRequest(glide.load(url));
    }

    public ImageRequest loadResource(int resId) {
        return new ImageRequest(glide.load(resId));
    }
}
