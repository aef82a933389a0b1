/*
 * Exposes log kind codes, level tags and an app tag as inline getters over internal constants.
 * Because the getters are inlined at each call site, the constants they read must be marked
 * @PublishedApi, which lets other modules use the values while the constant names stay out of the
 * public API.
 */
package app.log4

object LogConstants {

    // Kind

    inline val kindNone: Int
        get() = KIND_NONE

    inline val kindFirst: Int
        get() = KIND_FIRST

    inline val kindSecond: Int
        get() = KIND_SECOND

    // Level

    inline val verbose: String
        get() = VERBOSE

    inline val debug: String
        get() = DEBUG

    inline val info: String
        get() = INFO

    inline val warn: String
        get() = WARN

    inline val wtf: String
        get() = WTF

    inline val error: String
        get() = ERROR

    inline val exception: String
        get() = EXCEPTION

    // app tag
    inline val appTag: String
        get() = APP_TAG


    // -------- private --------

    @PublishedApi internal const val KIND_NONE = 0x00

    @PublishedApi internal const val KIND_FIRST = 0x01

    @PublishedApi internal const val KIND_SECOND = 0x02

    /**
     * Level tags are short strings; only WTF and EXCEPTION use more than one letter.
     */
    @PublishedApi internal const val VERBOSE = "v"

    @PublishedApi internal const val DEBUG = "d"

    @PublishedApi internal const val INFO = "i"

    @PublishedApi internal const val WARN = "w"

    @PublishedApi internal const val WTF = "wtf"

    @PublishedApi internal const val ERROR = "e"

    @PublishedApi internal const val EXCEPTION = "exp"

    @PublishedApi internal const val APP_TAG = "app"

}
