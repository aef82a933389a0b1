/*
 * Shows a live CameraX preview for taking a profile photo, with buttons to switch lens, pick from
 * the gallery or capture the current preview frame. On each resume the camera permission is
 * requested, unless it was denied in the last 10 seconds. Once granted, the camera provider future
 * is resolved and the preview is bound to this fragment's lifecycle. onPause unbinds it again. The
 * chosen lens is persisted under IS_BEFORE_CAMERA, and a capture opens MeowPhotoPreviewFragment on
 * the child back stack. Popping that stack back to empty re-requests permission and rebinds the
 * camera.
 */
package com.torrato.profile.fragment.take

import app.base.common.util.feedback.ToastUtils
import com.base.framework.permission.PermissionManager
import com.base.log.Logger
import com.base.framework.page.stack.ActivityStack
import com.base.core.ext.check.StateChecks
import com.base.core.storage.kv.Preferences
import com.base.media.picker.MediaPicker
import com.base.util.res.toResString
import com.ui.style.ext.applyImmersiveStyle
import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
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
import androidx.fragment.app.viewModels
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.containers.BaseImmersiveFragment
import com.torrato.profile.MeowProfileUploaderViewModel
import com.torrato.profile.R
import com.torrato.profile.databinding.MeowFragmentTakePhotoBinding

class MeowTakePhotoFragment : BaseImmersiveFragment() {
    /**
     * Scoped to the hosting activity, so media picked here reaches the same view model instance
     * other screens of that activity use.
     */
    private val mUploaderViewModel by viewModels<MeowProfileUploaderViewModel>(ownerProducer = { requireActivity() })
    private lateinit var mViewBinding: MeowFragmentTakePhotoBinding

    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Kept in step with cameraSelector; true selects the front camera.
     */
    private var mIsFaceFront = false
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Passed to MediaPicker.pickImages as the most images one pick may return.
     */
    var max = 9

    /**
     * elapsedRealtime of the last camera denial; 0 until a denial happens.
     */
    private var lastDeniedAt: Long = 0L
    /**
     * Gates the switch and shutter buttons, which show the denial toast while this is false.
     */
    private var hasCameraPermission: Boolean = false



    companion object {
        private const val TAG = "MeowTakeShotFragment"

        const val IS_BEFORE_CAMERA = "is_before_camera"
    }


    /**
     * Unbinds everything before binding, so a call after a lens switch replaces the old use cases
     * instead of adding to them. If cameraProvider is still null, nothing is bound. Binding
     * failures, such as no camera matching the selector, are logged and swallowed.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun bindUseCase() {
        var preview = Preview.Builder()
            .build().apply {
                setSurfaceProvider(mViewBinding.cameraPreview.surfaceProvider)
            }

        // The ImageCapture use case is built with a 16:9 target ratio. The shutter button takes
        // its image from the preview view's bitmap, not from this use case.
        var imageAnalysis = ImageCapture.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_16_9)
            .build()

        try {
            cameraProvider?.unbindAll()
            cameraProvider?.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageAnalysis
            );

        } catch (ex: Exception) {
            Logger.get().e(TAG, ex, "bindUseCase")
        }
    }


    /**
     * 相册
     */
    private fun onClickAlbum() {
        //android 13
        val permissions: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 (TIRAMISU), media access needs these per-type permissions
                // instead of READ_EXTERNAL_STORAGE.
                arrayOf<String>(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            } else arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE)

        PermissionManager.get().requestPermission(requireContext(), permissions) {
            onGranted {
                // The grant callback can arrive after the fragment has been detached.
                if (!isAdded) return@onGranted
                activity?.let {
                    if (StateChecks.isActivityValid(it)) {
                        // The picker result comes back asynchronously, so fragment validity is
                        // checked again. Picked media go to the shared view model and the top
                        // activity is finished.
                        MediaPicker.pickImages(it, max) { list ->
                            if (!StateChecks.isFragmentValid(this@MeowTakePhotoFragment)) return@pickImages

                            mUploaderViewModel.addPickedMedia(list)
                            ActivityStack.finishTop()
                        }
                    }
                }
            }

            onDenied {
                ToastUtils.showRes(R.string.profile_local_picture_no_permission)
            }
        }
    }


    /**
     * Records the denial time in memory for the 10-second check in onResume and also stores it in
     * global preferences.
     */
    private fun onPermissionDenied() {
        hasCameraPermission = false
        lastDeniedAt = SystemClock.elapsedRealtime()
        Preferences.global().putLong("last_request_permission_denied_at", lastDeniedAt)
        Logger.get().i( TAG," requestPermission...onDenied")
        ToastUtils.showText(
            R.string.member_upload_avatar_denied_camera_permission.toResString()
        )
    }

    private fun onPermissionGranted() {
        hasCameraPermission = true
        Logger.get().i(TAG, " requestPermission...onGranted")
        startCamera()


    }

    private fun requestPermission() {
       context?.let{
           if (StateChecks.isContextValid(it)) {
               Logger.get().i(TAG, " requestPermission...")
               // If the permission is already granted, the camera starts without showing a request
               // dialog.
               if (ContextCompat.checkSelfPermission(it,android.Manifest.permission.CAMERA)
                   == PackageManager.PERMISSION_GRANTED) {
                   onPermissionGranted()
                   return;
               }

               PermissionManager.get().requestPermission(it, arrayOf(android.Manifest.permission.CAMERA)) {
                   onGranted {
                       onPermissionGranted()
                   }

                   onDenied {
                       onPermissionDenied()
                   }
               }
           }
       }
    }

    /**
     * getInstance returns a future. The listener runs on the main executor, so the provider is
     * stored and the use cases are bound on the main thread once the future completes.
     */
    private fun startCamera() {

        context?.let {
            if (!StateChecks.isContextValid(it)) return

            var cameraProviderFeature = ProcessCameraProvider.getInstance(requireContext())
            cameraProviderFeature.addListener({
                cameraProvider = cameraProviderFeature.get()
                bindUseCase()
            }, ContextCompat.getMainExecutor(requireContext()))
        }


    }

    /**
     * Releases the camera while the fragment is paused; onResume requests permission and binds
     * again.
     */
    private fun stopCamera() {
        try {
            cameraProvider?.unbindAll()
        } catch (ex: Exception) {
            Logger.get().e(TAG, ex, "stopCamera")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the persisted lens before any view exists, so the first bind already uses it.
        mIsFaceFront =
            Preferences.instance().getBoolean(IS_BEFORE_CAMERA, false)

        cameraSelector =
            if (mIsFaceFront) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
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

        val current = SystemClock.elapsedRealtime()
        // For example, if permission was denied at 50_000 ms, a resume at 55_000 (5_000 later)
        // skips the request, while a resume at 61_000 (11_000 later) asks again. lastDeniedAt
        // starts at 0, so a first resume normally requests.
        if (current - lastDeniedAt > 10_000) {
            requestPermission()
        } else if (!hasCameraPermission) {
            Logger.get().d(TAG,"onResume: hasCameraPermission = false")
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyImmersiveStyle()

        mViewBinding.ivBack.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ActivityStack.finishTop()
            }
        })

        // An empty child back stack means the preview fragment was popped, so permission is
        // checked again and the camera rebinds.
        childFragmentManager.addOnBackStackChangedListener {
            if (childFragmentManager.backStackEntryCount == 0) {
                requestPermission()
            }
        }

        mViewBinding.imageShotSwitchCamera.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (!hasCameraPermission) {
                    ToastUtils.showText(R.string.member_upload_avatar_denied_camera_permission.toResString())
                    return
                }

                // Toggles the lens and persists it, so the next time the screen opens it starts
                // with the same camera.
                mIsFaceFront = !mIsFaceFront
                Preferences.instance().putBoolean(IS_BEFORE_CAMERA, mIsFaceFront)

                cameraSelector =
                    if (mIsFaceFront) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
                startCamera()
            }
        })

        mViewBinding.llAlbum.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onClickAlbum()
            }

        })

        mViewBinding.takePic.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (!hasCameraPermission) {
                    ToastUtils.showText(R.string.member_upload_avatar_denied_camera_permission.toResString())
                    return
                }

                // The preview view's bitmap is null until frames are showing; in that case the tap
                // does nothing.
                var bitmap: Bitmap? = mViewBinding.cameraPreview.bitmap ?: return

                var previewFragment = MeowPhotoPreviewFragment()
                previewFragment.bitmap = bitmap

                // The preview is added over content_cl and put on the back stack under TAG, so
                // Back pops it and triggers the back-stack listener above.
                childFragmentManager.beginTransaction()
                    .add(R.id.content_cl, previewFragment, TAG)
                    .show(previewFragment)
                    .addToBackStack(TAG)
                    .commit()
            }

        })


    }


}
