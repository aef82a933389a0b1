/*
 * Reports whether external storage is currently in the mounted, read-write state.
 */
package storage

import android.os.Environment

object StorageChecker {
    fun isExternalStorageMounted(): Boolean {
        val state = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == state
    }
}
