package app.roundview;

/**
 * Represents a target view which is able to set its stroke color.
 * <p/>
 * Called by {@link RoundCornerDelegate#refreshStrokeColor(android.view.View)} to update the stroke
 * when the view's state changes.
 */
public interface StrokeColorSetter {

    /**
     * Notify the target view to update its border based on round corner delegate's stroke color state set.
     *
     * @param colorForState the current color to set as specified by the color state set.
     */
    void setStrokeColor(int colorForState);
}
