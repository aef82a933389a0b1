/*
 * Glide model loader for String models that rewrites http and https URLs into OSS resize requests
 * before fetching them. getUrl sends web URLs through appendResizeParams and returns other strings
 * unchanged. The factory builds the loader on Glide's GlideUrl-to-InputStream loader and passes no
 * model cache.
 */
package app.oss

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import text.utils.StringUtils
import java.io.InputStream

class OssUrlLoader internal constructor(
    concreteLoader: ModelLoader<GlideUrl, InputStream>?,
    modelCache: ModelCache<String, GlideUrl>? = null
) : BaseGlideUrlLoader<String>(concreteLoader, modelCache) {
    private val TAG = OssUrlLoader::class.java.simpleName

    private fun appendResizeParams(url: String?, width: Int, height: Int): String? {
        var newUrl = url
        // Append an OSS resize directive unless the URL is marked "@!checking" or already has one
        if (newUrl?.contains("@!checking") != true && width > 0 && height > 0 && !StringUtils.isNullLiteral(newUrl) && newUrl?.contains("x-oss-process") == false) {
            val split = newUrl.split("@")
            newUrl = if (newUrl.contains("@")) {
                split.dropLastWhile { it.isEmpty() }.first()
            } else {
                split.first()
            }
            // If the URL already has a query string, the parameter is joined with "&"; otherwise
            // it starts the query with "?".
            newUrl = if (newUrl.contains("?")) {
                "$newUrl&x-oss-process=image/resize,m_lfit,h_$height,w_$width"
            } else {
                "$newUrl?x-oss-process=image/resize,m_lfit,h_$height,w_$width"
            }
        }
        return newUrl
    }

    /**
     * Glide's SIZE_ORIGINAL is negative, so requests for the original size skip the resize
     * parameter.
     */
    override fun getUrl(model: String?, width: Int, height: Int, options: Options?): String? {
        return if (model != null && (model.startsWith("http://") || model.startsWith("https://"))) {
            appendResizeParams(model, width, height)
        } else {
            model
        }
    }


    /**
     * Claims every String model, including ones that are not URLs.
     */
    override fun handles(model: String): Boolean {
        return true
    }

    class OssUrlLoaderFactory : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            return OssUrlLoader(
                multiFactory.build(
                    GlideUrl::class.java,
                    InputStream::class.java
                ), null
            )
        }

        // Nothing to release.
        override fun teardown() {}
    }

}
