/*
 * Provides a base camera screen. It shows a CameraX preview from the front or back camera, turns
 * the current preview frame into a bitmap for PhotoPreviewFragment, or opens the album picker.
 * Subclasses supply the upload view model and the album selection limit. Camera permission is
 * requested in onResume and again whenever the child back stack empties; a grant binds the camera,
 * and onPause unbinds it. A denial records its time so that resumes within ten seconds do not
 * prompt again, and the front or back choice persists under IS_BEFORE_CAMERA.
 */
package com.misarix.common.upload

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.misarix.common.upload.databinding.MeowFragmentTakePhotoBinding
import com.torrato.base.common.utils.CommonUtil
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.containers.BaseImmersiveFragment
import com.torrato.core.uikit.picker.PickerDelegateFragment
import com.torrato.language_api.R as LanguageR
import locale.LocaleUtils
import app.log3.LogPrinter
import navigation.NavigatorHolder
import app.permission.PermissionModule
import app.router.Router
import app.storage.StorageManager2
import app.util3.ToastUtils.showShortToastText

abstract class TakePhotoFragment : BaseImmersiveFragment() {

    /**
     * The tag and logger getters read from this, so neither can be used before a subclass makes it
     * available.
     */
    abstract val mUploaderViewModel: UploadViewModel

    private lateinit var mViewBinding: MeowFragmentTakePhotoBinding
    /**
     * This is true when the front camera is chosen. It is kept in step with cameraSelector and
     * with the stored preference.
     */
    private var mIsFaceFront = false

    /**
     * This stays null until the provider future completes on the main thread, so stopCamera before
     * then does nothing.
     */
    private var cameraProvider: ProcessCameraProvider? = null

    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    /**
     * Inside this class, TAG resolves to this member property rather than the companion constant,
     * so logs use the view model's tag.
     */
    val TAG: String
        get() = mUploaderViewModel.getTag()

    private val logger: LogPrinter
        get() = mUploaderViewModel.getLogger()

    abstract fun getSelectMax(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Router.inject(this)

        // The last camera choice is restored here, and the back camera is used if none was stored.
        mIsFaceFront = StorageManager2.defaultCache.getBoolean(IS_BEFORE_CAMERA, false)

        cameraSelector = if (mIsFaceFront) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = MeowFragmentTakePhotoBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onPause() {
        super.onPause()
        stopCamera()
    }

    override fun onResume() {
        super.onResume()
        setLightStatus(false)
        val now = SystemClock.elapsedRealtime()
        // Skip asking again within 10 seconds of a denial
        if (now - lastDeniedAt > 10000L) {
            requestPermission()
        } else {
            if (!hasCameraPermission) {
                logger.d(TAG, "onResume: hasCameraPermission = false")
            }
        }
    }

    private fun requestPermission() {
        // This returns silently if the fragment is detached or its context is no longer alive.
        val requireContext = context ?: return
        if (!CommonUtil.isContextAlive(requireContext)) {
            return
        }
        logger.i(TAG, " requestPermission...")

        // If permission is already granted, the system dialog is skipped and the camera starts at
        // once.
        if (ContextCompat.checkSelfPermission(
                requireContext,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            onPermissionGranted()
            return
        }
        PermissionModule.permissionManager.requestPermissions(requireContext, arrayOf(Manifest.permission.CAMERA)) {
            onGranted {
                onPermissionGranted()
            }
            onDenied {
                onPermissionDenied()
            }
        }
    }

    private fun onPermissionGranted() {
        // This flag gates the switch and capture buttons, which show a toast instead of acting
        // while it is false.
        hasCameraPermission = true
        logger.i(TAG, " requestPermission...onGranted")
        startCamera()
    }

    private fun onPermissionDenied() {
        hasCameraPermission = false
        lastDeniedAt = SystemClock.elapsedRealtime()
        // The timestamp is also stored under this key. The field itself starts at 0 in every new
        // instance, so the ten-second window only covers denials seen by this instance.
        StorageManager2.notClearCache.putLong("last_request_permission_denied_at", lastDeniedAt)
        logger.i(TAG, " requestPermission...onDenied")
        showShortToastText(LocaleUtils.getString(LanguageR.string.member_upload_avatar_denied_camera_permission))
    }

    /**
     * This holds the elapsedRealtime milliseconds of the last denial; 0 means none yet.
     */
    private var lastDeniedAt = 0L
    private var hasCameraPermission = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.ivBack.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                NavigatorHolder.dismissDialog()
            }
        })
        // A count of zero means the camera screen is on top again, for example after
        // PhotoPreviewFragment is popped. Permission is then checked again, and a grant rebinds
        // the camera.
        childFragmentManager.addOnBackStackChangedListener {
            if (childFragmentManager.backStackEntryCount == 0) {
                requestPermission()
            }
        }
        mViewBinding.shotSwitchCamera.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (!hasCameraPermission) {
                    showShortToastText(LocaleUtils.getString(LanguageR.string.member_upload_avatar_denied_camera_permission))
                    return
                }
                // The camera is toggled and the choice persisted before rebinding. startCamera
                // unbinds all use cases and then binds with the new selector.
                mIsFaceFront = !mIsFaceFront
                StorageManager2.defaultCache.putBoolean(IS_BEFORE_CAMERA, mIsFaceFront)
                cameraSelector = if (mIsFaceFront) {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                } else {
                    CameraSelector.DEFAULT_BACK_CAMERA
                }
                startCamera()
            }
        })
        mViewBinding.llAlbum.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                onClickAlbum()
            }
        })
        mViewBinding.takePic.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (!hasCameraPermission) {
                    showShortToastText(LocaleUtils.getString(LanguageR.string.member_upload_avatar_denied_camera_permission))
                    return
                }
                // The frame comes from what the PreviewView currently displays, not from the
                // ImageCapture use case. It is null while the preview is not rendering, and the
                // tap then does nothing.
                val bitmap = mViewBinding.cameraPreview.bitmap
                val original = bitmap ?: return
                val fragment = PhotoPreviewFragment().apply {
                    this.bitmap = original
                }
                // The preview fragment is added over the camera inside content_cl and put on the
                // back stack, so popping it fires the listener set above. commitAllowingStateLoss
                // lets the commit go through after state is saved, but then the transaction is not
                // restored.
                childFragmentManager
                    .beginTransaction()
                    .add(R.id.content_cl, fragment, PhotoPreviewFragment.TAG)
                    .show(fragment)
                    .addToBackStack(PhotoPreviewFragment.TAG)
                    .commitAllowingStateLoss()
            }
        })
    }

    private fun onClickAlbum() {
        PickerDelegateFragment.PickerBuilder()
            .setMaxSelectCount(getSelectMax())
            .setResultListener { _, bundle ->
                val pics = bundle.getStringArrayList("key_pick_photo")
                // A missing result list is passed on as an empty list.
                mUploaderViewModel.pickMultipleMedia(pics ?: emptyList())
                NavigatorHolder.dismissDialog()
            }
            .show(this, R.id.content_cl)
    }

    /**
     * This builds a preview use case fed to the PreviewView and a 16:9 ImageCapture use case.
     * Unbinding everything first lets a camera switch replace the old binding, and binding errors
     * such as an unavailable camera are logged, not thrown.
     */
    private fun bindUseCase() {
        val builder = Preview.Builder().build()
        builder.setSurfaceProvider(mViewBinding.cameraPreview.surfaceProvider)
        val imageCaptureBuilder = ImageCapture.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9).build()
        try {
            cameraProvider?.unbindAll()
            // The use cases are bound to this fragment's lifecycle, so CameraX also stops the
            // camera when the fragment stops.
            cameraProvider?.bindToLifecycle(this, cameraSelector, builder, imageCaptureBuilder)
        } catch (e: Exception) {
            logger.logThrowable(TAG, e, "bindUseCase")
        }
    }

    private fun startCamera() {
        val requireContext = context ?: return
        if (!CommonUtil.isContextAlive(requireContext)) {
            return
        }
        // Here requireContext() calls the Fragment method, not the local value of the same name.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, and only there is the provider stored and the
        // camera bound.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindUseCase()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Called from onPause, this releases the camera. Failures are only logged.
     */
    private fun stopCamera() {
        try {
            cameraProvider?.unbindAll()
        } catch (e: Exception) {
            logger.logThrowable(TAG, e, "stopCamera")
        }
    }

    companion object {
        private const val TAG = "MeowTakeShotFragment"
        /**
         * This preference key holds the front-camera flag. It is read in onCreate and written by
         * the switch button.
         */
        const val IS_BEFORE_CAMERA = "is_before_camera"
    }
}
