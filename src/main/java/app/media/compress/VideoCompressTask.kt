/*
 * Compresses an image file by handing it to ImageCompressor along with the width, height, quality,
 * format and directory settings, and returns the resulting path or null. compress checks inputPath
 * first, then builds and runs the compressor in one chain. Finally it confirms that a file came
 * back and exists on disk. Failures at each of these steps are logged through ImageLoaderLogs
 * before null is returned.
 */
package app.media.compress

import android.content.Context
import android.graphics.Bitmap
import app.imageloader.ImageLoaderLogs
import compress.CompressTask
import compressor.ImageCompressor
import java.io.File

class VideoCompressTask(context: Context) : CompressTask(context) {
    private val tag = VideoCompressTask::class.java.simpleName

    //input file path
    var inputPath: String? = null

    //output file path
    var outputPath: String? = null

    //target directory
    var outputDir: String? = null

    //target max width
    var maxWidth: Int = 600

    //target max height
    var maxHeight: Int = 800

    //target compress output format,support jpeg/jpg/png/webp
    var format: String = "jpeg"

    //target compress output quality
    var quality: Int = 80

    override fun compress(block: ((progress: Float) -> Unit)?): String? {
        val input = inputPath
        if (input.isNullOrBlank()) {
            ImageLoaderLogs.imageLoaderLogger.e(
                tag,
                "compress :: error, input is null : input = $input"
            )
            return null
        }
        val inputFile = File(input)
        if (!inputFile.exists()) {
            ImageLoaderLogs.imageLoaderLogger.e(
                tag,
                "compress :: error, input file not exist : input = $input"
            )
            return null
        }
        // The format name is matched case-insensitively: jpg and jpeg both map to JPEG, and any
        // unknown name, such as gif, falls back to JPEG.
        val output = ImageCompressor(context)
            .setMaxWidth(maxWidth)
            .setMaxHeight(maxHeight)
            .setQuality(quality)
            .setFormat(
                when (format.lowercase()) {
                    "jpg" -> Bitmap.CompressFormat.JPEG
                    "png" -> Bitmap.CompressFormat.PNG
                    "jpeg" -> Bitmap.CompressFormat.JPEG
                    "webp" -> Bitmap.CompressFormat.WEBP
                    else -> Bitmap.CompressFormat.JPEG
                }
            )
            .setOutputDir(outputDir)
            .compress(inputFile)
        // Both a null result and a returned file that is missing on disk count as failure.
        if (output == null || !output.exists()) {
            ImageLoaderLogs.imageLoaderLogger.e(
                tag,
                "compress :: compress failed, output file is not exist : output = ${output?.absolutePath}"
            )
            return null
        }
        return output.absolutePath
    }

    /**
     * Lists the configurable properties so that a task can be identified in log output.
     */
    override fun toString(): String {
        return "VideoCompressTask(input=$inputPath, output=$outputPath, outputDir=$outputDir, maxWidth=$maxWidth, maxHeight=$maxHeight, format=$format, quality=$quality)"
    }
}
