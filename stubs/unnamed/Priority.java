// Stand-in for an image-loading library (Glide style): request priorities.
package unnamed;

public enum Priority {
    HIGH
}
