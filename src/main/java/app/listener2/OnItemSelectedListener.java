package app.listener2;

/**
 * The interface On wheel change listener.
 */
public interface OnItemSelectedListener {

    /**
     * On changed.
     *
     * @param index the index
     */
    void onItemSelected(int index);
}
