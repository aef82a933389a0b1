/*
 * Shrinks an image in two stages: first a power-of-two sample size chosen from the decoded bounds,
 * then an exact scale to fit the limits. The setters return the compressor, so options can be
 * chained before compress.
 */
package compressor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Scales an image down to fit maxWidth x maxHeight and writes it in the given format and quality
 * to outputDir (the app's cache dir when unset); compress returns the written file, or null.
 */
class ImageCompressor(private val context: Context) {
    private var maxWidth = 612
    private var maxHeight = 816
    private var quality = 80
    private var format = Bitmap.CompressFormat.JPEG
    private var outputDir: String? = null

    fun setMaxWidth(maxWidth: Int) = apply { this.maxWidth = maxWidth }
    fun setMaxHeight(maxHeight: Int) = apply { this.maxHeight = maxHeight }
    fun setQuality(quality: Int) = apply { this.quality = quality }
    fun setFormat(format: Bitmap.CompressFormat) = apply { this.format = format }
    fun setOutputDir(outputDir: String?) = apply { this.outputDir = outputDir }

    fun compress(input: File): File? {
        // A bounds-only decode reads the size without allocating pixels; an unreadable file leaves
        // non-positive sizes, and compress returns null.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(input.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        // Doubles only while both halved sizes stay at or above the limits. Example: 3000x4000
        // with the default limits 612x816 gives sample 2 (1500x2000), then 4 (750x1000); 8 would
        // give 375x500, so sample stays 4.
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2
        }
        val decoded = BitmapFactory.decodeFile(input.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        // Continuing the example: 750x1000 gives min(1, 0.816, 0.816), so the bitmap becomes about
        // 612x816. Images already inside the limits keep scale 1 and are not resized.
        val scale = minOf(1f, maxWidth.toFloat() / decoded.width, maxHeight.toFloat() / decoded.height)
        val bitmap = if (scale < 1f) {
            Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt(), (decoded.height * scale).toInt(), true)
        } else decoded
        val dir = File(outputDir ?: context.cacheDir.absolutePath).apply { mkdirs() }
        val ext = when (format) {
            Bitmap.CompressFormat.PNG -> "png"
            Bitmap.CompressFormat.JPEG -> "jpg"
            else -> "webp"
        }
        // The same input name gives the same output file, so compressing it again overwrites the
        // earlier output.
        val output = File(dir, "${input.nameWithoutExtension}_compressed.$ext")
        // use closes the stream even if compress throws.
        FileOutputStream(output).use { bitmap.compress(format, quality, it) }
        return output
    }
}
