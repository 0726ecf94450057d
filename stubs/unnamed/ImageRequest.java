// Adapter over Glide 4.8.0 for an image-loading library's request: each call hands on to the
// RequestBuilder<Drawable> (which changes in place, as the caller expects).
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequest {
    private final RequestBuilder<Drawable> builder;

    ImageRequest(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    public ImageRequest thumbnail(ImageRequest thumbnail) {
        builder.thumbnail(thumbnail.builder);
        return this;
    }

    public ImageRequest transform(ImageTransform transform) {
        builder.apply(RequestOptions.bitmapTransform(transform));
        return this;
    }

    /** DrawableResource is the animated drawable; Glide's is GifDrawable. */
    public ImageRequest transformFor(Class<DrawableResource> type, DrawableTransform transform) {
        builder.apply(new RequestOptions().transform(GifDrawable.class, transform));
        return this;
    }

    public ImageRequest apply(RequestOptions options) {
        builder.apply(options);
        return this;
    }

    public void into(ImageView view) {
        builder.into(view);
    }
}
