package api.client;

/**
 * Holds a pending post.
 */
public final class PendingPostHolder {
    /**
     * Mutable slot; it may be null.
     */
    public Runnable pendingPost;
}
