// Adapter over Glide 4.8.0 for an image-loading library's transformation of animated drawables:
// Glide's GifDrawableTransformation, applying the bitmap transformation to each frame.
package unnamed;

import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;

public class DrawableTransform extends GifDrawableTransformation {
    public DrawableTransform(ImageTransform transform) {
        super(transform);
    }
}
