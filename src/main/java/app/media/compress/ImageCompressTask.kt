/*
 * Compresses an image file into a JPEG no larger than maxFileSize and returns the output path, or
 * null when the input can't be used. Callers set the properties first; compress then checks
 * inputPath, picks the output location from outputDir and outputPath, and decodes the bitmap. It
 * writes the JPEG at quality 100, then rewrites it at lower qualities, in steps of 5, until the
 * file fits the size limit.
 */
package app.media.compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.imageloader.ImageLoaderLogs
import com.torrato.base.common.utils.FileCopyUtil
import compress.CompressTask
import java.io.File
import java.io.FileOutputStream
import text.utils.StringUtils

class ImageCompressTask(context: Context) : CompressTask(context) {
    private val tag = ImageCompressTask::class.java.simpleName

    //input file path
    var inputPath: String? = null

    //output file path
    var outputPath: String? = null

    //output file directory
    var outputDir: String? = null

    //target compress output format
    var format: String = "jpeg"

    //max output file size in bytes
    var maxFileSize: Int = 10 * 1024 * 1024

    override fun compress(block: ((progress: Float) -> Unit)?): String? {
        val input = inputPath
        if (input.isNullOrBlank()) {
            ImageLoaderLogs.imageLoaderLogger.e(
                tag,
                "compressImage :: error, input is null : input = $input"
            )
            return null
        }
        val inputFile = File(input)
        if (!inputFile.exists()) {
            ImageLoaderLogs.imageLoaderLogger.e(
                tag,
                "compressImage :: error, input file not exist : input = $input"
            )
            return null
        }
        // When StringUtils.isNullLiteral holds for outputDir, output goes to a compress_img folder
        // under the app's external cache directory.
        val outputDirectory: File = if (StringUtils.isNullLiteral(outputDir)) {
            File(context.externalCacheDir, "compress_img")
        } else {
            File(outputDir)
        }
        // Without an outputPath the file gets a name such as image_<millis>.jpg inside
        // outputDirectory; an explicit outputPath ignores outputDirectory entirely.
        val outputFile: File = if (StringUtils.isNullLiteral(outputPath)) {
            File(
                outputDirectory,
                "image_" + System.currentTimeMillis() + ".jpg"
            )
        } else {
            File(outputPath)
        }

        ImageLoaderLogs.imageLoaderLogger.d(
            tag,
            "compressImage :: compressToFile inputFile = ${inputFile.length()}" +
                    ",outPutFile = ${outputFile}"
        )
        // An empty input file stops here, before any decoding is attempted.
        if (inputFile.length() <= 0) {
            return null
        }
        val options = BitmapFactory.Options()
        val image = BitmapFactory.decodeFile(inputFile.absolutePath, options)
        // message is built but not logged
        "compressImage  image =" + image
        if (image == null) {
            return null
        }
        // message is built but not logged
        "compressImage  inputFile path =" + inputFile.absolutePath + ", outputFile path =" + outputFile.absolutePath
        // The copy must succeed before encoding starts; each FileOutputStream below truncates the
        // file, so the JPEG replaces the copied bytes.
        if (!FileCopyUtil.copyFile(inputFile.absolutePath, outputFile.absolutePath)) {
            return null
        }
        // The first pass uses full quality, and the loop below re-encodes only when this result
        // exceeds maxFileSize.
        var squality = 100
        FileOutputStream(outputFile).use { fos ->
            image.compress(Bitmap.CompressFormat.JPEG, squality, fos)
        }
        ImageLoaderLogs.imageLoaderLogger.d(
            tag,
            "compressImage :: compress  outPutFile squalite = $squality length =${outputFile.length()}"
        )
        // Example: if the first write is 12 MiB and the limit is 10 MiB, the loop writes at 95,
        // then 90, and so on, checking the size before each write. The last possible write is at
        // 5, after which squality becomes 0 and the loop exits without a final size check.
        squality = 95
        try {
            do {
                if (outputFile.length() <= maxFileSize) {
                    break
                }
                // each attempt replaces the file's content
                FileOutputStream(outputFile).use { fos ->
                    image.compress(Bitmap.CompressFormat.JPEG, squality, fos)
                }
                squality -= 5
            } while (squality > 0)
        } catch (e: Exception) {
            // Encoding and I/O errors are only printed, and the path below is still returned.
            e.printStackTrace()
        }
        // The logged squality is not always the quality last written: it is 95 when the first
        // write already fit, and otherwise 5 below the last attempt.
        ImageLoaderLogs.imageLoaderLogger.d(
            tag,
            "compressImage :: compress start outPutFile length =${outputFile.length()}, quality =$squality"
        )
        // The file can still exceed maxFileSize if even quality 5 was too large.
        return outputFile.absolutePath
    }
}
