/*
 * Stand-in for the emojicon library's span handler (not served). The library swaps emoji characters
 * for its own emoji art; that art is not here, so every call keeps the system's emoji in the text, as
 * the library does when asked to use the system default.
 */
package emojicon

import android.content.Context
import android.text.Spannable

object EmojiconHandler {

    @JvmStatic
    fun addEmojis(
        context: Context?, text: Spannable?, emojiSize: Int, emojiAlignment: Int, textSize: Int,
        index: Int, length: Int, useSystemDefault: Boolean
    ) = Unit

    @JvmStatic
    fun applyToSpannable(
        context: Context?, text: Spannable?, emojiSize: Int, emojiAlignment: Int, textSize: Int,
        index: Int, length: Int, useSystemDefault: Boolean
    ) = addEmojis(context, text, emojiSize, emojiAlignment, textSize, index, length, useSystemDefault)

    @JvmStatic
    fun apply(context: Context?, text: Spannable?, emojiSize: Int, emojiAlignment: Int, textSize: Int, useSystemDefault: Boolean) =
        addEmojis(context, text, emojiSize, emojiAlignment, textSize, 0, -1, useSystemDefault)

    @JvmStatic
    fun updateEmojis(context: Context?, text: Spannable?, emojiSize: Int, emojiAlignment: Int, textSize: Int, useSystemDefault: Boolean) =
        addEmojis(context, text, emojiSize, emojiAlignment, textSize, 0, -1, useSystemDefault)
}
