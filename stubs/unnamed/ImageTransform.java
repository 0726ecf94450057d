// Adapter over Glide 4.8.0 for an image-loading library's bitmap transformation: Glide's CenterCrop,
// which fills the card's square icon view as its centerCrop scale type does.
package unnamed;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class ImageTransform extends CenterCrop {
}
