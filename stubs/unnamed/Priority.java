// Adapter over Glide 4.8.0 for an image-loading library's request priorities (Glide's Priority).
package unnamed;

public enum Priority {
    HIGH(com.bumptech.glide.Priority.HIGH);

    final com.bumptech.glide.Priority glide;

    Priority(com.bumptech.glide.Priority glide) {
        this.glide = glide;
    }
}
