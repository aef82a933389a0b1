/*
 * Collects int arguments through chained putInt calls; toBundle hands out a copy, so later puts
 * leave earlier copies unchanged.
 */
package args

import android.os.Bundle

/** The arguments of one tab's fragment, built up before the pages are made. */
class TaskRunnable {
    private val bundle = Bundle()

    fun putInt(key: String, value: Int): TaskRunnable {
        bundle.putInt(key, value)
        return this
    }

    fun toBundle(): Bundle = Bundle(bundle)
}
