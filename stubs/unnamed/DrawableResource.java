// Adapter over Glide 4.8.0 for an image-loading library's animated drawable type: only named as
// DrawableResource.class; ImageRequest.transformFor hands it on as Glide's GifDrawable.class.
package unnamed;

public final class DrawableResource {
    private DrawableResource() {
    }
}
