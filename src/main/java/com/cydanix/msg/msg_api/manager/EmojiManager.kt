/*
 * Offers one lazily created shared instance with URL helpers: a gif-or-host check, a
 * key=value&key=value parser, and image sizing that reads w and h from a URL query through that
 * parser.
 */
package com.cydanix.msg.msg_api.manager

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import com.torrato.base.common.utils.toPx
import java.util.Locale

class EmojiManager {

    companion object {
        /**
         * Synchronized lazy init, so concurrent first calls get the same instance.
         */
        val instance: EmojiManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EmojiManager()
        }
        private val TAG: String = EmojiManager::class.java.simpleName
    }

    fun isEmojiUrl(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) return false
        //优先筛选包含.gif的URL数据
        if (url!!.contains(".gif")) return true

        url.split("/").let { split ->
            //按/拆分后第三段为域名
            if (split.size > 3) {
                return split[2].contains("weshineapp.com")
            }
        }
        return false
    }

    /**
     * 将 key=value&key=value 形式的字符串解析为键值对
     */
    fun parseParams(url: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        val split = url.split("&")
        if (!split.isNullOrEmpty()) {
            for (param in split) {
                val temp = param.split("=")
                // Pairs without exactly one '=' are dropped, e.g. "a=b=c" or "flag"; a repeated
                // key keeps its last value.
                if (temp.size == 2) {
                    params[temp[0]] = temp[1]
                }
            }
        }
        return params
    }

    /**
     * 根据URL中的w、h参数设置ImageView的宽高
     */
    fun applyImageSize(view: ImageView?, url: String?) {
        // Keeps the query string, so w and h are read from the part after "?".
        val path = url?.substringAfter("?")
        // With no '?', substringAfter returns the whole url, which is then parsed as the query.
        if (TextUtils.isEmpty(path)) {
            return
        }
        if (path != null && path.lowercase(Locale.getDefault()).contains("source=torrato")
        ) {
            val params = parseParams(path)
            var width = 0f
            params["w"]?.toFloatOrNull()?.let {
                width = it
            }
            var height = 0f
            params["h"]?.toFloatOrNull()?.let {
                height = it
            }
            // E.g. "source=torrato&w=120&h=80" sets 120 by 80 through toPx; a missing, zero or
            // non-numeric w or h leaves the size untouched.
            if (width > 0 && height > 0) {
                view?.layoutParams?.width = width.toPx()
                view?.layoutParams?.height = height.toPx()
            }
        }
    }
}
