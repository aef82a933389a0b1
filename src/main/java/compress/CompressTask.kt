/*
 * The base class for compression jobs: a subclass implements compress, which can report Float
 * progress and returns a string or null. The Factory companion builds image or video tasks with
 * inputPath already set.
 */
package compress

import android.content.Context
import app.media.compress.ImageCompressTask
import app.media.compress.VideoCompressTask
import java.io.IOException

abstract class CompressTask(val context: Context) {
    @Throws(IOException::class)
    abstract fun compress(onProgress: ((Float) -> Unit)?): String?

    companion object Factory {
        fun createImageTask(context: Context, path: String?) = ImageCompressTask(context).apply {
            inputPath = path
        }

        fun createVideoTask(context: Context, path: String?) = VideoCompressTask(context).apply {
            inputPath = path
        }
    }
}
