// Stand-in for an image-loading library (Glide style): the small loader applies no transformation.
package unnamed;

public class DrawableResource {
}
