package file

import java.io.File

object PathUtils {

    // Returns null for a blank base path and the base path alone for a blank child path
    @JvmStatic
    fun joinPaths(basePath: String?, childPath: String?): String? {
        // Example: ("a/", "/b") gives "a/b" on a '/' separator system; only one slash at each join
        // is trimmed per side.
        return if (basePath.isNullOrBlank()) {
            null
        } else if (childPath.isNullOrBlank()) {
            basePath
        } else {
            "${basePath.trimEnd('/')}${File.separator}${childPath.trimStart('/')}"
        }
    }

}
