/*
 * Full-screen camera screen that shows a live preview, saves one frame as a PNG file and returns
 * that file's path to the caller. onCreate configures the window insets, inflates the binding, and
 * then initView wires the buttons and creates the camera bound to the preview texture. A
 * successful capture switches the screen into a confirm state that shows the saved image. Confirm
 * returns RESULT_OK with the path under the extra "path", back returns RESULT_CANCELED, and cancel
 * goes back to capture mode. Every lifecycle override reports to AsmActivityHelper, as does the
 * constructor.
 */
package com.torrato.core.uikit.component

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import app.camera.CameraFactory
import app.image.GlideImageLoader
import app.registry.ModuleRegistry
import com.torrato.base.common.utils.FileUtil
import com.torrato.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.media.camera.camera.CameraControl
import com.torrato.core.uikit.databinding.UikitActivityFaceBeautyBinding
import java.io.File

class UiKitBeautyCameraActivity : AppCompatActivity() {

    private var _binding: UikitActivityFaceBeautyBinding? = null
    /**
     * Reading binding before onCreate inflates it throws IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)

    private var mCamera: CameraControl? = null
    private val TAG = UiKitBeautyCameraActivity::class.java.simpleName

    private var mFilePath = ""

    init {
        AsmActivityHelper.recordAtConstructor(this)
    }

    private fun initView() {
        binding.backButton.setOnClickListener { _ ->
            setResult(RESULT_CANCELED)
            finish()
        }
        binding.takePhotoButton.setOnClickListener {
            // Each tap builds a new name from the current time in milliseconds in the "avatars"
            // app directory, so a retake writes a separate file and mFilePath always names the
            // latest one.
            mFilePath = File(FileUtil.getAppDir("avatars"), "${System.currentTimeMillis()}.png").absolutePath
            // If no camera was created, the safe call means a tap only sets the path and nothing
            // is saved or shown.
            mCamera?.saveFrame(mFilePath) { result, _, _ ->
                if (result) {
                    // Posting keeps the view changes on the main thread whatever thread the save
                    // callback runs on.
                    AsyncExecutor.postOnMain {
                        toggleConfirmLayout(true)
                    }
                }
            }
        }
        binding.confirmButton.setOnClickListener { _ ->
            setResult(RESULT_OK, Intent().apply { putExtra("path", mFilePath) })
            finish()
        }
        binding.cancelButton.setOnClickListener {
            toggleConfirmLayout(false)
        }
        // The camera is created only after the listeners are set; until then a tap on take-photo
        // does nothing.
        mCamera = CameraFactory.createCamera(this, this, ModuleRegistry.getFirstProvider())
        mCamera?.setPreviewView(binding.previewTexture)
    }

    private fun toggleConfirmLayout(show: Boolean) {
        if (show) {
            // Loads the file that was just saved into the photo view, so the user can check it
            // before confirming.
            GlideImageLoader.load(binding.cameraPhotoView, mFilePath)
            binding.confirmGroup.visibility = View.VISIBLE
            binding.takePhotoButton.visibility = View.GONE
        } else {
            binding.confirmGroup.visibility = View.GONE
            binding.takePhotoButton.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val window = getWindow()
        // Insets are configured before super.onCreate and before the content view is set.
        val windowInsetsController = WindowInsetsControllerCompat(getWindow(), window.decorView)
        windowInsetsController.hide(1)
        windowInsetsController.isAppearanceLightStatusBars = false
        super.onCreate(savedInstanceState)
        _binding = UikitActivityFaceBeautyBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
        AsmActivityHelper.recordAtOnCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AsmActivityHelper.recordAtOnDestroy(this)
    }

    override fun onPause() {
        super.onPause()
        AsmActivityHelper.recordAtOnPause(this)
    }

    override fun onResume() {
        super.onResume()
        AsmActivityHelper.recordAtOnResume(this)
    }
}
