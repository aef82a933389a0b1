package words

/**
 * Emoji data of the input panels and the message input.
 */
object SensitiveWords {
    /** The emoji of the emoji panel pages: the Unicode emoticons, U+1F600 to U+1F64F. */
    @JvmField
    val emojis: List<String> = (0x1F600..0x1F64F).map { String(Character.toChars(it)) }

    /**
     * The "[name]" codes of the custom emoji that a length cut must not split. EmojiCustomFinder
     * knows no custom emoji, so there are none.
     */
    @JvmField
    val NEW_DATA: Set<String> = emptySet()
}
