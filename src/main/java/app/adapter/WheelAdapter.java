package app.adapter;

/**
 * Adapter interface
 */

public interface WheelAdapter<T> {

    /**
     * @return the number of items
     */
    int getItemsCount();

    /**
     * @param index               the item position
     * @return the adapter item
     */
    T getItem(int index);
}
