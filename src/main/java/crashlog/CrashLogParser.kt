/*
 * Turns a record file back into ordered string fields for upload or display.
 */
package crashlog

import org.json.JSONObject
import java.io.File

/**
 * Reads a crash record written by the crash handlers (one JSON object of text fields) into a map;
 * a non-blank extra is added under "extra".
 */
object CrashLogParser {

    @JvmStatic
    fun parse(filePath: String?, extra: String?): Map<String, String> {
        val json = JSONObject(File(filePath ?: "").readText())
        val map = LinkedHashMap<String, String>()
        for (key in json.keys()) {
            // optString turns non-string values into text, and LinkedHashMap keeps the order that
            // keys() yields.
            map[key] = json.optString(key)
        }
        if (!extra.isNullOrBlank()) {
            map["extra"] = extra
        }
        return map
    }
}
