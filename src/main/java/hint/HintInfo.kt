package hint

/**
 * A hint row of a list (the empty or the error state): its item type, icon and message. Tapping it
 * retries the load in the lists that show it.
 */
class HintInfo(private val type: Int, val iconRes: Int, val message: String?) : BaseBean2() {

    override fun getItemType(): Int = type

    companion object {
        /** The empty state: no icon, no message. */
        @JvmField
        val EMPTY = HintInfo(-1, 0, null)

        @JvmStatic
        val default: HintInfo
            get() = EMPTY

        @JvmStatic
        fun default(): HintInfo = EMPTY

        /** An error state that shows [message]. */
        @JvmStatic
        fun of(message: String?): HintInfo = HintInfo(-1, 0, message)

        @JvmStatic
        fun fromMessage(message: String?): HintInfo = of(message)
    }
}
