/*
 * Wraps PictureSelector and UCrop behind static entry points for picking images or a single video,
 * reading the picked file paths back and cropping a photo. Each select method starts from a
 * Fragment and asks for a result under the caller's request code. decodeSelectResult then turns
 * that result Intent into paths. For cropping, generateCroppedPathForPhoto builds an output path
 * in the cache directory, and cropPhoto starts UCrop from the same fragment with its own request
 * code.
 */
package com.luck.picture.lib

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri

import androidx.fragment.app.Fragment

import com.luck.picture.lib.config.PictureMimeType
import com.torrato.core.uikit.selector.R
import com.yalantis.ucrop.UCrop

import java.io.File

object MediaSelectUtil {
    /**
     * Forwards the context to ContextHolder.initial and returns whatever that call returns.
     */
    @JvmStatic
    fun initialize(context: Context) =
        ContextHolder.initial(context)

    /**
     * Opens an image gallery in multi-select mode (selectionMode 2) with four columns, no camera
     * tile, compression on and cropping off. A null maxNum falls back to 9, so passing null and
     * omitting the argument give the same limit.
     */
    @JvmStatic
    fun selectPhotos(receiver: Fragment, requestCode: Int, maxNum: Int? = 9) {
        // compress(true) is the reason decodeSelectResult checks isCompressed and prefers
        // compressPath.
        PictureSelector.create(receiver)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine)
            .maxSelectNum(maxNum ?: 9)
            .imageSpanCount(4)
            // multiple selection
            .selectionMode(2)
            .previewImage(true)
            .previewVideo(true)
            .enablePreviewAudio(false)
            .isCamera(false)
            .setCameraIcRes(R.drawable.uikit_selector_ic_camera)
            .setCameraBgColor(Color.parseColor("#f3f3f3"))
            .imageFormat(".png")
            .isZoomAnim(true)
            .sizeMultiplier(0.5f)
            .setOutputCameraPath("/CustomPath")
            .enableCrop(false)
            .compress(true)
            .isGif(false)
            .freeStyleCropEnabled(true)
            .circleDimmedLayer(true)
            .showCropFrame(true)
            .showCropGrid(true)
            .openClickSound(false)
            .previewEggs(true)
            .cropCompressQuality(100)
            .minimumCompressSize(0)
            .synOrAsy(true)
            .rotateEnabled(true)
            .scaleEnabled(true)
            .videoMaxSecond(60)
            .recordVideoSecond(30)
            .isDragFrame(true)
            .forResult(requestCode)
    }

    /**
     * Same setup as selectPhotos but in single-select mode (selectionMode 1), and maxNum is not
     * nullable here. A null sendResId or itemSelectedId becomes 0 before it reaches the builder,
     * the same as the default.
     */
    @JvmStatic
    fun selectSinglePhoto(
        receiver: Fragment,
        requestCode: Int,
        maxNum: Int = 1,
        sendResId: Int? = 0,
        itemSelectedId: Int? = 0
    ) {
        PictureSelector.create(receiver)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine)
            .maxSelectNum(maxNum)
            .imageSpanCount(4)
            // single selection
            .selectionMode(1)
            .previewImage(true)
            .previewVideo(true)
            .enablePreviewAudio(false)
            .isCamera(false)
            .setCameraIcRes(R.drawable.uikit_selector_ic_camera)
            .setCameraBgColor(Color.parseColor("#f3f3f3"))
            .imageFormat(".png")
            .isZoomAnim(true)
            .sizeMultiplier(0.5f)
            .setOutputCameraPath("/CustomPath")
            .enableCrop(false)
            .compress(true)
            .isGif(false)
            .freeStyleCropEnabled(true)
            .circleDimmedLayer(true)
            .showCropFrame(true)
            .showCropGrid(true)
            .openClickSound(false)
            .previewEggs(true)
            .cropCompressQuality(100)
            .minimumCompressSize(0)
            .synOrAsy(true)
            .rotateEnabled(true)
            .scaleEnabled(true)
            .videoMaxSecond(60)
            .recordVideoSecond(30)
            .isDragFrame(true)
            .sendResId(sendResId ?: 0)
            .itemSelectedResId(itemSelectedId ?: 0)
            .forResult(requestCode)
    }

    /**
     * Matches selectSinglePhoto except that the gallery opens with PictureMimeType.ofVideo()
     * instead of the image type. The remaining options, including imageFormat, compress and the
     * crop settings, are copied unchanged from the photo setup.
     */
    @JvmStatic
    fun selectSingleVideo(
        receiver: Fragment,
        requestCode: Int,
        maxNum: Int = 1,
        sendResId: Int? = 0,
        itemSelectedId: Int? = 0
    ) {
        PictureSelector.create(receiver)
            .openGallery(PictureMimeType.ofVideo())
            .imageEngine(GlideEngine)
            .maxSelectNum(maxNum)
            .imageSpanCount(4)
            // single selection
            .selectionMode(1)
            .previewImage(true)
            .previewVideo(true)
            .enablePreviewAudio(false)
            .isCamera(false)
            .setCameraIcRes(R.drawable.uikit_selector_ic_camera)
            .setCameraBgColor(Color.parseColor("#f3f3f3"))
            .imageFormat(".png")
            .isZoomAnim(true)
            .sizeMultiplier(0.5f)
            .setOutputCameraPath("/CustomPath")
            .enableCrop(false)
            .compress(true)
            .isGif(false)
            .freeStyleCropEnabled(true)
            .circleDimmedLayer(true)
            .showCropFrame(true)
            .showCropGrid(true)
            .openClickSound(false)
            .previewEggs(true)
            .cropCompressQuality(100)
            .minimumCompressSize(0)
            .synOrAsy(true)
            .rotateEnabled(true)
            .scaleEnabled(true)
            .videoMaxSecond(60)
            .recordVideoSecond(30)
            .isDragFrame(true)
            .sendResId(sendResId ?: 0)
            .itemSelectedResId(itemSelectedId ?: 0)
            .forResult(requestCode)
    }

    /**
     * Maps each selected item to one path and keeps the list order. An item yields its compressed
     * copy's path when it was compressed, and its original path otherwise. For example, two picks
     * where only the first was compressed give [first.compressPath, second.path].
     */
    @JvmStatic
    fun decodeSelectResult(intent: Intent): List<String> =
        PictureSelector.obtainMultipleResult(intent)
            .map {
                if (it.isCompressed) {
                    it.compressPath
                } else {
                    it.path
                }
            }

    /**
     * Crops a local file into another local file as JPEG, with a crop grid of zero rows and zero
     * columns. The aspect ratio defaults to 1:1 and the output is capped at 600 by 800 pixels.
     * With the defaults, a square result is therefore bounded by the 600-pixel width.
     */
    @JvmStatic
    fun cropPhoto(
        context: Context,
        fragment: Fragment,
        input: String,
        output: String,
        requestCode: Int,
        aspectRatioX: Float = 1f,
        aspectRatioY: Float = 1f,
        width: Int = 600,
        height: Int = 800
    ) {
        val sourceUri = Uri.fromFile(File(input))
        val destUri = Uri.fromFile(File(output))

        UCrop.of(sourceUri, destUri).run {
            withOptions(UCrop.Options().apply {
                setCompressionFormat(Bitmap.CompressFormat.JPEG)
                setMaxBitmapSize(3000)
                setMaxScaleMultiplier(20f)
                setShowCropFrame(true)
                setCropGridColumnCount(0)
                setCropGridRowCount(0)
                setRootViewBackgroundColor(Color.GRAY)
            })
            withAspectRatio(aspectRatioX, aspectRatioY)
            withMaxResultSize(width, height)
            // The launch goes through the fragment, so the crop result comes back to that fragment
            // under requestCode.
            start(context, fragment, requestCode)
        }
    }

    /**
     * Keeps only the last segment of the source path, so "/sdcard/DCIM/a.jpg" gives
     * "<cacheDir>/crop_a.jpg". Two sources with the same file name in different folders map to the
     * same output path.
     */
    @JvmStatic
    fun generateCroppedPathForPhoto(context: Context, originalFile: String): String =
        File(context.cacheDir, "crop_${File(originalFile).name}").absolutePath
}
