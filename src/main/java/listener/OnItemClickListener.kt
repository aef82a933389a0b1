/*
 * Generic callback reporting a clicked item together with its position.
 */
package listener

interface OnItemClickListener<T> {
    fun onItemClick(position: Int,   item: T)
}
