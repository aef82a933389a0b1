/*
 * Replaces a file name that contains a Chinese character with the current time in milliseconds,
 * keeping the text after the last dot as the extension, and logs the name before and after.
 */
package com.cydanix

import com.daltavia.core.router._Router
import java.util.regex.Pattern
import text.utils.StringUtils

object FileNameUtil {
    private val TAG = FileNameUtil::class.java.simpleName

    fun replaceFileNameWithChinese(fileName: String?): String {
        _Router.logger.i(TAG, "replaceFileNameWithChinese :: fileName = $fileName")
        // Null and whatever StringUtils.isNullLiteral treats as a null literal both yield an empty
        // string, which makes the later non-null assertion hold.
        if (StringUtils.isNullLiteral(fileName)) return ""
        val chineseP = Pattern.compile("[\\u4e00-\\u9fa5]")
        var result = fileName!!

        // Names with no character in the basic CJK range are returned unchanged.
        if (chineseP.matcher(result).find()) {
            result = if (result.contains(".")) {
                // The text after the last dot is kept, so "报告.v2.pdf" becomes "<millis>.pdf",
                // while a trailing dot leaves an empty extension and gives "<millis>.".
                val extensionName = result.split(".").last()
                System.currentTimeMillis().toString() + "." + extensionName
            } else {
                System.currentTimeMillis().toString()
            }
        }
        _Router.logger.i(TAG, "replaceFileNameWithChinese :: result = $result")

        return result
    }
}
