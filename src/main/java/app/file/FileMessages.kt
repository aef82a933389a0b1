/*
 * Builds a message in the form "src -> dest: message" and leaves out each part whose value is
 * null.
 */
package app.file

import java.io.File

internal object FileMessages {
    fun formatFileMessage(
        src: File,
        dest: File?,
        message: String?
    ): String {
        return buildFileMessage(src, dest, message)
    }

    private fun buildFileMessage(
        src: File,
        dest: File?,
        message: String?
    ): String {
        // For example, src a.txt, dest null and message "gone" give "a.txt: gone".
        return buildString {
            append(src.toString())
            if (dest != null) {
                append(" -> $dest")
            }
            if (message != null) {
                append(": $message")
            }
        }
    }
}
