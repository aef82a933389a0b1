package media.listener;

/**
 * The state codes come from the player; MediaController treats 0 as idle and -1 as error.
 */
public interface StateChangeListener {
    /**
     * This callback will be invoked when the player state is changed.
     */
    void onStateChange(int playerState);
}
