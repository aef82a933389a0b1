/*
 * Shows a bottom-sheet dialog where the user picks an avatar from the gallery or takes one with a
 * camera, then crops it to a 680×680 square and reports the cropped file path. Before either
 * source opens, a runtime permission is requested. On denial, a dialog pointing to settings
 * appears, throttled by mDialogShowTime. Every result returns through onActivityResult, keyed by
 * four request codes: the gallery and both camera paths feed cropPhoto, and the crop result
 * dismisses the sheet and calls notifyCallback. notifyCallback reports to both EventBus and the
 * listener given to newInstance.
 */
package com.cydanix.feature.member.avatar.select

import app.permission.PermissionModule
import app.permission3.PermissionConfig
import app.core.base.utils.event.PhotoPreparedEvent
import app.base.common.util.feedback.ToastUtils
import app.apm.ApmSdk
import app.router.Router
import com.torrato.base.common.utils.CommonUtil
import com.torrato.base.common.utils.FileUtil
import event2.EventBus
import locale.LocaleUtils
import logger.LogHolder

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat

import com.luck.picture.lib.MediaSelectUtil
import com.torrato.core.uikit.component.UiKitBeautyCameraActivity
import com.torrato.core.uikit.component.UiKitTextHintDialog
import com.torrato.core.uikit.containers.BaseBottomDialogFragment
import com.cydanix.feature.member.avatar.R
import com.cydanix.feature.member.avatar.databinding.MineAvatarFragmentUploadAvatarBinding

import java.io.File
import java.io.IOException
import java.util.Locale

class BottomSelectPhotoDialog : BaseBottomDialogFragment() {

    private val TAG = BottomSelectPhotoDialog::class.java.simpleName

    companion object {

        /**
         * 神策事件 Title 键
         */
        const val INTENT_KEY_SENSOR_TITLE = "sensor_title"

        /**
         * Put sensorTitle in the arguments Bundle so it survives fragment recreation. The listener
         * is only kept in a field, so a fragment the system rebuilds has no listener and only the
         * EventBus post reaches anyone.
         */
        @JvmStatic
        fun newInstance(
            sensorTitle: String?,
            listener: ((onDismiss: Boolean, path: String?) -> Unit)?
        ): BottomSelectPhotoDialog =
            BottomSelectPhotoDialog().apply {
                val args = Bundle()
                args.putString(INTENT_KEY_SENSOR_TITLE, sensorTitle)
                // Calling the private setter works here because apply runs inside the class. It
                // must run before the fragment is shown, because results delivered later read
                // mOnPrepared.
                setOnPreparedListener(listener)
                arguments = args
            }
    }

    private var _binding: MineAvatarFragmentUploadAvatarBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Listener arguments are (dismissed without a result, cropped path). notifyCallback passes
     * (true, null) on cancel and (false, path) after a crop.
     */
    private var mOnPrepared: ((onDismiss: Boolean, path: String?) -> Unit)? = null

    /**
     * Each code selects one branch in onActivityResult, so the four values must stay distinct.
     */
    private val REQUEST_CODE_CHOOSE_PHOTO = 16
    private val REQUEST_CODE_CROP_PHOTO = 17
    private val REQUEST_CODE_FU_CAMERA = 18
    private val REQUEST_CODE_CAMERA = 19

    /**
     * Time in milliseconds of the last permission dialog shown, shared by choosePhoto's denial
     * branch and showNoPermissionHint. Starting at 0 lets the first dialog always appear.
     */
    private var mDialogShowTime = 0L
    /**
     * Set by cropPhoto before the crop screen starts and read when the crop result arrives. Unlike
     * imagePaths, it is not written to the saved instance state.
     */
    private var mCroppedPath: String? = null
    /**
     * Absolute path of the file the system camera writes into. It is set before the camera
     * launches, so it exists whenever the camera result comes back.
     */
    private var imagePaths: String? = null

    private fun setOnPreparedListener(listener: ((onDismiss: Boolean, path: String?) -> Unit)? = null) {
        mOnPrepared = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString("image_paths")?.let { imagePaths = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("image_paths", imagePaths)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A window feature has to be requested before the dialog's content is set, which is why
        // this comes before inflation.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding =
            MineAvatarFragmentUploadAvatarBinding.inflate(inflater, container, false)
        // initView needs both the binding and the dialog, so it can only run after inflation.
        initView()
        LogHolder.logger.i(TAG, "onCreateView")
        return binding.root
    }

    private fun initView() {
        binding.choosePhotoBtn.setOnClickListener {
            // 神策事件上报
            val title = arguments?.getString(INTENT_KEY_SENSOR_TITLE)
            // A null or blank title, such as "  ", skips the tracking call, but choosePhoto still
            // runs.
            if (title != null && title.isNotBlank()) {
                ApmSdk.tracker.millenniumEvent(title, "mode" to "select_album")
            }
            choosePhoto()
        }
        binding.takePhotoBtn.setOnClickListener {
            takePhoto()
        }
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }

        /**
         * 点击其他地方消失
         */
        dialog?.setOnCancelListener {
            // Only fires on a cancel, such as a tap outside the sheet or back. The Cancel button
            // calls dismiss(), which does not trigger this listener, so no callback is sent in
            // that case.
            notifyCallback(true, null)
        }
    }

    private fun choosePhoto() {
        PermissionModule.permissionManager.requestPermissions(
            requireContext(),
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // The picker result arrives at REQUEST_CODE_CHOOSE_PHOTO in onActivityResult.
            onGranted {
                MediaSelectUtil.selectSinglePhoto(this@BottomSelectPhotoDialog, REQUEST_CODE_CHOOSE_PHOTO)
            }

            onDenied {
                // If the fragment has already detached, context is null and no dialog is shown.
                // Inside run, `this` is the Context passed to createPermissionDialog.
                context?.run {
                    if (CommonUtil.isActivityAlive(activity)) {
                        val currentTime = System.currentTimeMillis()
                        // Example of the throttle: a denial at t=1000 shows a dialog, one at
                        // t=1300 is ignored (300 ≤ 500), and one at t=1600 shows again.
                        if (currentTime - mDialogShowTime > 500) { // 控制弹框弹出间隔
                            createPermissionDialog(
                                this,
                                null,
                                null,
                                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                            )?.show()
                            mDialogShowTime = currentTime
                        }
                    }
                }
            }
        }
    }

    private fun cropPhoto(path: String) {
        // The output path is generated and stored before the crop starts, because the crop result
        // Intent is not read for the path; the REQUEST_CODE_CROP_PHOTO branch relies on this
        // field.
        mCroppedPath = MediaSelectUtil.generateCroppedPathForPhoto(requireContext(), path)
        // An aspect ratio of 680:680 is 1:1, and the output is fixed at 680×680 pixels, so every
        // avatar comes out square at that size.
        MediaSelectUtil.cropPhoto(
            context = requireContext(),
            fragment = this,
            input = path,
            output = mCroppedPath!!,
            requestCode = REQUEST_CODE_CROP_PHOTO,
            aspectRatioX = 680f,
            aspectRatioY = 680f,
            width = 680,
            height = 680
        )
    }

    /**
     * True only when the lowercased brand contains one of the two substrings and the OS is API 29
     * (Q) or later. takePhoto uses this to choose between the system camera and the beauty camera.
     */
    private fun isHuawei10() =
        Build.BRAND.lowercase().run {
            (contains("huawei") || contains("honor")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        }

    fun openSystemCamera() {
        LogHolder.logger.d(TAG, "cameraUpload() ::")
        // If storage is not mounted, a toast has already been shown by isSdcardExist and nothing
        // launches.
        if (!isSdcardExist()) {
            return
        }
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // On API 22 and later, three front-camera extras are added; on older versions only
        // CAMERA_FACING is added. Whether any of them is honoured depends on the camera app that
        // handles the Intent.
        if (Build.VERSION.SDK_INT >= 22) {
            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
            cameraIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
            cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        } else {
            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        }

        try {
            val dir = FileUtil.getAppDir("images")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            LogHolder.logger.i(TAG, "openSystemCamera :: dir = $dir")
            // createTempFile adds a unique suffix to the "avatar_<millis>" prefix and creates the
            // file in the app's images directory. The delete and recreate below leave an empty
            // file at the same path.
            val saveFile = File.createTempFile("avatar_" + System.currentTimeMillis(), ".jpg", dir)
            imagePaths = saveFile.absolutePath
            // 1.通过路径保存图片到本地
            if (saveFile.exists()) {
                saveFile.delete()
            }
            saveFile.createNewFile()
            // 放宽 VmPolicy，允许直接传递 file:// Uri
            val policy = StrictMode.VmPolicy.Builder().build()
            // This replaces the VM policy for the whole process with one that has no checks, and
            // this method never restores the previous policy.
            StrictMode.setVmPolicy(policy)
            val cameraUri = Uri.fromFile(saveFile)
            LogHolder.logger.d(TAG, "openSystemCamera :: cameraUri = $cameraUri")
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
            // The camera writes to EXTRA_OUTPUT instead of returning data, so the
            // REQUEST_CODE_CAMERA branch reads the file through imagePaths.
            startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA)
            LogHolder.logger.d(TAG, "openSystemCamera :: imagePaths = $imagePaths")
        } catch (e: IOException) {
            // Failing to create the directory or file means no camera is started and the user sees
            // no message.
            e.printStackTrace()
        } catch (e: ActivityNotFoundException) {
            // 回退到安全模式的拍照 Action
            try {
                // Retries the same Intent, extras and output Uri included, with the secure capture
                // action. The toast below appears only when both actions fail to resolve.
                cameraIntent.action = MediaStore.ACTION_IMAGE_CAPTURE_SECURE
                startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA)
            } catch (e1: ActivityNotFoundException) {
                ToastUtils.showText(LocaleUtils.getString(R.string.member_fail_to_start_camera))
                e1.printStackTrace()
            } catch (re: RuntimeException) {
                re.printStackTrace()
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    private fun isSdcardExist(): Boolean {
        // Only MEDIA_MOUNTED counts as present, so a read-only mount also shows the toast and
        // returns false.
        val exist = (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
        if (!exist) {
            ToastUtils.showText(LocaleUtils.getString(R.string.member_insert_sd_card_to_use_feature))
        }
        return exist
    }

    /**
     * FaceUnity 相机
     */
    fun startFuBeautyActivity() {
        // recordVideo 录制模式为 false -> 仅拍照
        val intent = Intent(context, UiKitBeautyCameraActivity::class.java)
            .putExtra("recordVideo", false)
        // That activity is expected to return the captured file in a "path" string extra, which
        // the REQUEST_CODE_FU_CAMERA branch reads.
        startActivityForResult(intent, REQUEST_CODE_FU_CAMERA)
    }

    private fun takePhoto() {
        // The brands and versions matched by isHuawei10 use the system camera with a file output;
        // all other devices use the beauty camera activity.
        if (isHuawei10()) { // 若为华为 10+ 的系统，使用系统相机拍照
            LogHolder.logger.i(TAG, "takePhoto :: using system camera on huawei 10+")
            PermissionModule.permissionManager.requestPermissions(
                requireContext(),
                arrayOf(Manifest.permission.CAMERA)) {

                onGranted {
                    // 打开系统相机
                    openSystemCamera()
                }

                onDenied {
                    // 显示无权限提示
                    showNoPermissionHint(arrayOf(Manifest.permission.CAMERA))
                }

            }
        } else {
            LogHolder.logger.i(TAG, "takePhoto :: using FaceUnity beauty camera")
            PermissionModule.permissionManager.requestPermissions(
                requireContext(),
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.CAMERA)) {

                onGranted {
                    // 打开 FaceUnity 相机
                    startFuBeautyActivity()
                }

                onDenied {
                    // 显示无权限提示
                    showNoPermissionHint(arrayOf(Manifest.permission.CAMERA))
                }
            }
        }
    }

    /**
     * Only RESULT_OK is handled. A cancelled picker, camera or crop leaves the sheet open and
     * sends no callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_CHOOSE_PHOTO -> {
                    // Only the first selected item is used. A null Intent or an empty result list
                    // gives null, which shows the choose-failed toast.
                    val path = if (data != null) { MediaSelectUtil.decodeSelectResult(data).firstOrNull() } else { null }
                    if (path != null) {
                        LogHolder.logger.d(TAG, "onActivityResult :: CHOOSE : path = $path")
                        cropPhoto(path)
                    } else {
                        LogHolder.logger.e(TAG, "onActivityResult :: CHOOSE : error, path is null")
                        ToastUtils.showText(LocaleUtils.getString(R.string.member_upload_avatar_choose_failed))
                    }
                }
                REQUEST_CODE_CROP_PHOTO -> {
                    LogHolder.logger.d(TAG, "onActivityResult :: CROP : path = $mCroppedPath")
                    // Allowing state loss avoids the exception a normal dismiss throws when the
                    // result arrives after onSaveInstanceState. The callback then follows with
                    // dismissed=false.
                    dismissAllowingStateLoss()
                    notifyCallback(false, mCroppedPath)
                }
                REQUEST_CODE_FU_CAMERA -> {
                    /**
                     * FaceUnity 录制界面的 Intent 传值
                     */
                    val path = data?.getStringExtra("path")
                    LogHolder.logger.d(TAG, "onActivityResult :: FU_CAMERA : path = $path")
                    // A missing path is only logged here, unlike the gallery branch, which also
                    // shows a toast.
                    if (path != null) {
                        cropPhoto(path)
                    } else {
                        LogHolder.logger.e(TAG, "onActivityResult :: FU_CAMERA : error, path is null")
                    }
                }
                REQUEST_CODE_CAMERA -> {
                    LogHolder.logger.d(TAG, "onActivityResult :: REQUEST_CODE_CAMERA : path = $imagePaths")
                    // imagePaths is set by openSystemCamera and kept in the saved instance state,
                    // so a recreated fragment still receives the camera path.
                    val file = File(imagePaths)
                    // openSystemCamera creates an empty file in advance, so existence alone proves
                    // nothing; a length of 0 means nothing was captured and is treated as failure.
                    if (file.exists() && file.length() > 0) {
                        imagePaths?.run {
                            cropPhoto(this)
                        }
                    } else {
                        ToastUtils.showText(LocaleUtils.getString(R.string.member_take_photo_fail))
                        LogHolder.logger.e(TAG, "onActivityResult :: camera : error, file is null")
                    }
                }
            }
        }
    }

    /**
     * Uses the same 500 ms throttle and timestamp as choosePhoto's denial branch. requireActivity
     * throws if the fragment is no longer attached.
     */
    fun showNoPermissionHint(permissions: Array<String>) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - mDialogShowTime > 500) { // 控制弹框弹出间隔
            createPermissionDialog(
                requireActivity(),
                null,
                null,
                permissions
            )?.show()
            mDialogShowTime = currentTime
        }
    }

    /**
     * Returns null when permissions is null or empty, so callers use ?.show(). A null or blank
     * title or content is replaced with generated text.
     */
    private fun createPermissionDialog(
        context: Context,
        title: String?,
        content: String?,
        permissions: Array<String>?
    ): UiKitTextHintDialog? {
        LogHolder.logger.d(TAG, "createPermissionDialog :: permissions size = ${permissions?.size}")
        if (permissions.isNullOrEmpty()) {
            return null
        }
        var isGotoSetting = false
        // For example, a localClassName of "ui.MainActivity" gives "MainActivity", and a
        // non-Activity context gives "". The result is only logged.
        val localClassName = if (context is Activity) context.localClassName else ""
        // 仅保留类名的最后一段
        val eventTitle = if (localClassName.contains(".")) localClassName.split(".").last() else localClassName
        LogHolder.logger.d(TAG, "createPermissionDialog :: eventTitle = $eventTitle")
        val dialogTitle = if (TextUtils.isEmpty(title)) {
            LocaleUtils.getString(R.string.member_permission_setting_tip)
        } else {
            title
        }
        val dialogContent = if (content.isNullOrBlank()) {
            // 收集尚未授予的权限
            val deniedPermissions = ArrayList<String>()
            for (permission in permissions) {
                val sdkInt = Build.VERSION.SDK_INT
                LogHolder.logger.d(TAG, "createPermissionDialog :: OnShowListener -> onShow :: SDK_INT = $sdkInt")
                // Below API 23 there are no runtime permissions to check, so every requested
                // permission is listed as denied.
                if (sdkInt < 23) {
                    deniedPermissions.add(permission)
                    continue
                }
                val checkResult = ContextCompat.checkSelfPermission(context, permission)
                LogHolder.logger.d(
                    TAG,
                    "createPermissionDialog :: OnShowListener -> onShow ::\ncheckResult = $checkResult, permission = $permission"
                )
                if (checkResult != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission)
                }
            }
            // Permissions with no PermissionConfig entry, or with a null title, are dropped from
            // the text.
            val permissionNames = deniedPermissions.mapNotNull { PermissionConfig.fromPermission(it)?.title }
            var names = ""
            if (!permissionNames.isNullOrEmpty()) {
                val maxIndex = permissionNames.lastIndex
                for (index in permissionNames.indices) {
                    var permissionName = permissionNames[index]
                    LogHolder.logger.d(
                        TAG,
                        "createPermissionDialog :: OnShowListener -> onShow :: maxIndex = $maxIndex, index = $index, permissionName = $permissionName"
                    )
                    // 用顿号连接，最后一项用“和”连接
                    if (index != 0) {
                        // Example: titles [A, B, C] give "A、B" followed by the localized "and" and
                        // "C". Two titles give A + "and" + B, and a single title stays "A".
                        permissionName = if (index < maxIndex) {
                            "\u3001$permissionName"
                        } else {
                            LocaleUtils.getString(R.string.member_avatar_and) + permissionName
                        }
                    }
                    names += permissionName
                }
            }
            // names fills both placeholders of the format string. It is empty when no denied
            // permission has a known title.
            LocaleUtils.getFormattedString(R.string.member_permission_unopen_common_desc, names, names)
        } else {
            content
        }
        // A null title or content is passed as "", because the setters are given non-null strings.
        val dialog = UiKitTextHintDialog(context)
            .setTitleText(dialogTitle ?: "")
            .setContentText(dialogContent ?: "")
            .setNegativeText(LocaleUtils.getString(R.string.member_avatar_cancel))
            .setPositiveText(LocaleUtils.getString(R.string.member_permission_goto_open))
            .setOnClickListener(object : UiKitTextHintDialog.OnDialogClickListener {
                override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                    isGotoSetting = true
                    // On brands whose lowercased name contains the checked substring, the app's
                    // system details page is opened directly; NEW_TASK is added because the
                    // context may not be an Activity. All other brands go through the router path.
                    if (Build.BRAND.lowercase(Locale.getDefault()).contains("vivo")) {
                        val intent = Intent()
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.data = Uri.fromParts("package", context.packageName, null)
                        context.startActivity(intent)
                    } else {
                        Router.navigate2("/system/setting")
                    }
                }

                override fun onNegativeClick(customTextHintDialog: UiKitTextHintDialog) {
                }
            })
        dialog.setOnShowListener { }
        dialog.setOnDismissListener { }
        return dialog
    }

    private fun notifyCallback(dismiss: Boolean, path: String?) {
        // The event is posted before the listener runs, and both receive the same dismissed flag
        // and path.
        EventBus.post(PhotoPreparedEvent(dismiss, path))
        mOnPrepared?.invoke(dismiss, path)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference after the view is destroyed keeps the binding from holding on to
        // the old view hierarchy, and it also makes binding throw if it is read after this point.
        _binding = null
    }
}
