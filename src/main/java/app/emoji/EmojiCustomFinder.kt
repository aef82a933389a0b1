/*
 * Finds custom emoji by text or key; as written, every function returns null.
 */
package app.emoji

import android.text.TextUtils
import com.torrato.core.uikit.emoji.bean.EmojiCustom

@Suppress("UNUSED_PARAMETER", "unused")
object EmojiCustomFinder {
    @JvmStatic
    fun findAll(text: String?): ArrayList<EmojiCustom>? = null

    @JvmStatic
    fun findByText(text: String?): EmojiCustom? {
        if (TextUtils.isEmpty(text)) {
            return null
        }

        // Only bracketed text such as [smile] is passed whole, brackets included, as the key.
        if (text != null && text.first() == '[' && text.last() == ']') {
            return findByKey(text)
        }
        return null
    }

    @JvmStatic
    fun findByKey(key: String): EmojiCustom? {
        return null
    }

}
