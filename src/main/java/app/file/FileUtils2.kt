package app.file

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset

/**
 * These member extensions take precedence over kotlin.io's versions inside this class and its
 * subclasses.
 */
@Suppress("TooManyFunctions")
open class FileUtils2: FileUtilsBase() {

/**
 * Reads file contents as a String, using [charset].
 * @return file contents.
 */
    @Throws(IOException::class)
fun File.readText(charset: Charset = Charsets.UTF_8): String = InputStreamReader(FileInputStream(this), charset).use { it.readText() }

/**
 * Writes [array] to the file.
 * If the file already exists, it will be overridden.
 */
@Throws(IOException::class)
fun File.writeBytes(array: ByteArray): Unit {
    // An existing file is truncated; use closes the stream even if the write throws.
    FileOutputStream(this).use { out -> out.write(array) }
}

/**
 * Writes [text] to the file.
 * If the file already exists, it will be overridden.
 */
@Throws(IOException::class)
fun File.writeText(text: String, charset: Charset = Charsets.UTF_8): Unit = writeBytes(text.toByteArray(charset))
}
