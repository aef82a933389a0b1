/*
 * Splits a URL string into scheme, path, query parameters and fragment with plain string
 * operations and one regex.
 */
package app.router.route

import app.route.model.Parameter

class ParsedUrl private constructor(
    val scheme: String?,
    val path: String?,
    val queryParams: List<Parameter>,
    val fragment: String?
) {

    companion object UrlParser {
        fun parse(url: String): ParsedUrl {
            // Extract the scheme
            val schemeEnd = """[0-9a-zA-Z_]+://""".toRegex().find(url)?.value?.replace("://", "")

            // Remove the scheme from the url
            val uriWithoutScheme = if (!schemeEnd.isNullOrBlank()) {
                url.replaceFirst("$schemeEnd:/", "")
            } else {
                url
            }

            // Extract the path
            val pathStart = if (url.indexOf("?") >= 0) {
                uriWithoutScheme.substringBefore("?")
            } else {
                uriWithoutScheme.substringBefore("#")
            }

            // Extract the query
            val queryStart = url.substringAfter("?").substringBefore("#")
            val queryParams = queryStart.takeIf { it.isNotBlank() }?.split("&")?.mapNotNull {
                val parts = it.split("=", limit = 2)
                val key = parts.getOrNull(0)
                val value = parts.getOrNull(1)
                // Entries with a blank key or value, such as "a=" or "=b", are skipped.
                if (key.isNullOrBlank() || value.isNullOrBlank()) {
                    null
                } else {
                    Parameter(key, value)
                }
            } ?: emptyList<Parameter>()

            // Extract the fragment
            val fragmentStart = url.indexOf('#')
            // A trailing "#" with nothing after it yields a null fragment.
            val fragment = if (fragmentStart >= 0 && fragmentStart < url.length - 1) {
                url.substring(fragmentStart + 1)
            } else {
                null
            }

            return ParsedUrl(
                scheme = schemeEnd,
                path = pathStart,
                queryParams = queryParams,
                fragment = fragment
            )
        }
    }
}
