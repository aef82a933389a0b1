/*
 * Shows a crop screen for one image and saves the cropped result. onCreateView calls
 * Router.inject, then validateArguments corrects bad field values and checks both uris, and only
 * when both uris pass does initializeView configure the crop view and wire the buttons. Saving
 * goes through crop, whose callbacks set the activity result and leave through back. The back and
 * cancel buttons leave through back without setting a result. The binding exists from onCreateView
 * until onDestroyView.
 */
package com.torrato.core.uikit.component

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import com.torrato.core.uikit.R
import com.torrato.core.uikit.databinding.UikitComponentMediaCropBinding
import com.yalantis.ucrop.callback.BitmapCropCallback
import app.router.Router
import logger.LogHolder.logger
import app.util3.ToastUtils

class UiKitMediaCropFragment : Fragment() {
    private val TAG = UiKitMediaCropFragment::class.java.simpleName

    // format 目前支持 png、jpg、webp，默认 png
    var format: String? = null

    // quality 质量
    var quality: Int = 80

    // aspect 横纵压缩比
    var aspect: Float = 4f / 3f

    // maxWidth 最大宽
    var maxWidth: Int = 600

    // maxHeight 最大高
    var maxHeight: Int = 800

    // maxFileSize 最大文件大小
    var maxFileSize: Int = 3000

    // input 输入源文件 uri
    var input: String? = null

    // output 裁切后文件存放的目标 uri
    var output: String? = null

    var enableRotate: Boolean = false

    var enableScale: Boolean = true

    private var _binding: UikitComponentMediaCropBinding? = null
    /**
     * Throws if read before onCreateView inflates the layout or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    /**
     * Pops this fragment's back stack when its manager holds more than one fragment, otherwise
     * finishes the host activity; with no manager the count is 0, so the activity is finished.
     */
    private fun back() {
        val backStackFragmentCount = fragmentManager?.getFragments()?.size ?: 0

        if (backStackFragmentCount > 1) {
            fragmentManager?.popBackStack()
        } else {
            activity?.finish()
        }
    }

    private fun crop() {
        val cropImageView = binding.uikitCropView.cropImageView
        // Any string other than the three listed, including null, encodes as PNG, so "jpeg" would
        // give PNG.
        val format = when (this.format) {
            "png" -> Bitmap.CompressFormat.PNG
            "jpg" -> Bitmap.CompressFormat.JPEG
            "webp" -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.PNG
        }
        // Writes the crop to the output uri given to setImageUri in initializeView; both callbacks
        // end in back(), so the screen closes whether saving succeeds or fails.
        cropImageView.cropAndSaveImage(format, quality, object : BitmapCropCallback {
            override fun onBitmapCropped(
                resultUri: Uri,
                offsetX: Int,
                offsetY: Int,
                imageWidth: Int,
                imageHeight: Int
            ) {
                logger.i(TAG, "crop :: success")
                // Only the result code is set, so the caller learns where the crop went only from
                // the output uri it supplied.
                activity?.setResult(Activity.RESULT_OK)
                back()
            }

            override fun onCropFailure(t: Throwable) {
                logger.i(TAG, "crop :: failed")
                ToastUtils.showToastRes(R.string.uikit_ucrop_error)
                activity?.setResult(Activity.RESULT_CANCELED)
                back()
            }
        })
    }

    private fun initializeView() {
        logger.i(TAG, "initializeView :: input = $input, output = $output")

        val cropImageView = binding.uikitCropView.cropImageView
        // Uri.parse does not check the string; onCreateView runs this only when validateArguments
        // has accepted both uris.
        cropImageView.setImageUri(Uri.parse(input), Uri.parse(output), 0, 0)
        cropImageView.targetAspectRatio = aspect
        cropImageView.isRotateEnabled = enableRotate
        cropImageView.isScaleEnabled = enableScale
        // 最大放大 20 倍
        cropImageView.setMaxScaleMultiplier(20f)
        // These limits come straight from the fields; validateArguments only logs them.
        cropImageView.setMaxResultImageSizeX(maxWidth)
        cropImageView.setMaxResultImageSizeY(maxHeight)
        cropImageView.setMaxBitmapSize(maxFileSize)
        binding.uikitCropView.overlayView.setShowCropGrid(false)

        // These two buttons leave without setting a result, unlike the crop callbacks.
        binding.uikitCropIvBack.setOnClickListener { back() }
        binding.uikitCropTvCancel.setOnClickListener { back() }
        binding.uikitCropTvSave.setOnClickListener { crop() }
    }

    /** Returns false when the input or output uri is refused (back() has then been called). */
    private fun validateArguments(): Boolean {
        // Normalizes format in place, so null or "gif" becomes "png".
        if (format == null || (format != "png" && format != "jpg" && format != "webp")) {
            logger.w(TAG, "validateArguments :: format ${format} not support, fallback to png")
            format = "png"
        } else {
            logger.i(TAG, "validateArguments :: format = $format")
        }

        when {
            // Clamps quality into 1..100: 0 becomes 1, 150 becomes 100.
            quality < 1 -> {
                logger.w(TAG, "validateArguments :: quality can't smaller than 1")
                quality = 1
            }
            quality > 100 -> {
                logger.w(TAG, "validateArguments :: quality can't bigger than 100")
                quality = 100
            }
            else -> {
                logger.i(TAG, "validateArguments :: quality = $quality")
            }
        }

        // Zero or a negative aspect such as -1 is replaced by 4/3.
        if (aspect <= 0) {
            logger.w(TAG, "validateArguments :: aspect must > 0, fallback to default 4/3")
            aspect = 4f / 3f
        } else {
            logger.i(TAG, "validateArguments :: aspect = $aspect")
        }

        if ((input?.indexOf(':') ?: -1) <= 0) {
            logger.e(
                TAG,
                "validateArguments :: input is not a valid uri format, ${input},"
            )
            ToastUtils.showToastRes(R.string.uikit_ucrop_error)
            back()
        } else {
            logger.i(TAG, "validateArguments :: input uri = $input")
        }

        if ((output?.indexOf(':') ?: -1) <= 0) {
            logger.e(
                TAG,
                "validateArguments :: output is not a valid uri format, ${output},"
            )
            ToastUtils.showToastRes(R.string.uikit_ucrop_error)
            back()
        } else {
            logger.i(TAG, "validateArguments :: output uri = $output")
        }

        logger.i(TAG, "validateArguments :: maxWidth = $maxWidth")
        logger.i(TAG, "validateArguments :: maxHeight = $maxHeight")
        logger.i(TAG, "validateArguments :: maxFileSize = $maxFileSize")
        logger.i(TAG, "validateArguments :: enableRotate = $enableRotate")
        logger.i(TAG, "validateArguments :: enableScale = $enableScale")
        // Repeats both uri checks, so a refused uri makes onCreateView skip initializeView.
        return (input?.indexOf(':') ?: -1) > 0 && (output?.indexOf(':') ?: -1) > 0
    }

    /**
     * Supplies no creation extras to ViewModels made by the default factory.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras = CreationExtras.Empty

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before validateArguments, which reads and corrects the fields this call may set.
        Router.inject(this)

        // Inflates and validates once per view; onDestroyView resets _binding, so a recreated view
        // repeats both steps.
        if (_binding == null) {
            _binding = UikitComponentMediaCropBinding.inflate(inflater)
            if (validateArguments()) initializeView()
        }

        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
