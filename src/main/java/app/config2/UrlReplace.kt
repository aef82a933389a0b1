/*
 * Two string-to-string maps, empty by default, plus an enable flag that defaults to true.
 */
package app.config2

data class UrlReplace(
    val supportUrls: Map<String, String> = HashMap(),
    val replacements: Map<String, String> = HashMap(),
    val enable: Boolean = true
)
