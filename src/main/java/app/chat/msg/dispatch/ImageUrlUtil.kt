/*
 * Reads image URLs: flags them by a .gif suffix or by their host, and sizes an ImageView from the
 * w and h query values when the query holds the source marker, reading them through parseQuery.
 */
package app.chat.msg.dispatch

import android.text.TextUtils
import android.widget.ImageView
import app.util.text.DpConverter
import java.util.Locale

class ImageUrlUtil {

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ImageUrlUtil() }
        val TAG = ImageUrlUtil::class.java.simpleName
    }

    fun isWeshineImage(url: String?): Boolean {
        if (!TextUtils.isEmpty(url)) {
            if (url!!.endsWith(".gif")) {
                return true
            }

            val list = url.split("/")
            if (list.size > 3) {
                return list[2].contains("weshineapp.com")
            }
        }

        return false
    }

    fun parseQuery(url: String): HashMap<String, String> {
        val map = HashMap<String, String>()

        val list = url.split("&")
        list.forEach {
            val kv = it.split("=")
            // Pieces without exactly one '=', such as "a" or "a=b=c", are dropped, and a repeated
            // key keeps its last value.
            if (kv.size == 2) {
                map[kv[0]] = kv[1]
            }
        }

        return map
    }

    fun applyImageSize(imageView: ImageView?, url: String?) {
        // With no '?', the whole URL is treated as the query.
        val target = url?.substringAfter("?")

        if (TextUtils.isEmpty(target)) {
            return
        }

        if (target != null) {
            if (target.lowercase(Locale.getDefault()).contains("source=torrato")) {
                val query = parseQuery(target)

                var width = query["w"]?.toFloatOrNull() ?: 0F
                var height = query["h"]?.toFloatOrNull() ?: 0F

                // A missing or non-numeric w or h becomes 0 and leaves the layout unchanged;
                // w=100&h=50 sets 100 by 50 dp, converted to pixels.
                if (width > 0 && height > 0) {

                    imageView?.layoutParams?.width =
                        DpConverter.dpToPx(width)

                    imageView?.layoutParams?.height =
                        DpConverter.dpToPx(height)
                }
            }
        }
    }
}
