/*
 * Callbacks for preparation, loading changes, completion and errors during playback.
 */
package media.listener;

public interface PlaybackListener {

    void onPrepared();
    void onLoading(boolean isLoading);
    void onCompletion();
    void onError();
}
