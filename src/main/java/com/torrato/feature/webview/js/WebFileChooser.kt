/*
 * Lets a WebView page pick a file: it offers a bottom menu of photo, picture and video/audio
 * choices and returns the chosen Uri to whichever ValueCallback is set. Each choice checks that
 * external storage is mounted, asks for runtime permissions through withPermission, then starts an
 * activity with its own request code. The host fragment must pass that result to onActivityResult,
 * which branches on the code. Camera shots and picked pictures are compressed in the background
 * into the app's files directory, and the file Uri is posted back on the main thread; video and
 * audio Uris pass through unchanged. Denials, cancellations and failures all end in
 * cancelCallback, and imagePath carries the camera's target file from startCamera to
 * onActivityResult.
 */
package com.torrato.feature.webview.js

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.CursorLoader
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.webkit.ValueCallback
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.util3.AppContext
import app.util3.ToastUtils
import com.torrato.core.uikit.component.DialogHelper
import com.torrato.core.uikit.dialog.UikitBottomMenuDialog
import com.torrato.language_api.R
import com.torrato.base.common.concurrent.AsyncExecutor
import compress.CompressTask
import compress.Compressor
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import locale.LocaleUtils
import navigation.NavigatorHolder
import app.permission.PermissionModule
import storage.StorageChecker
import webview.WebViewLogger

/**
 * Holds two alternative result callbacks and answers whichever is non-null; it only receives
 * activity results if the owning fragment forwards its onActivityResult calls here.
 */
class WebFileChooser(
    private val context: Context,
    private val fragment: Fragment
) {
    private val tag = WebFileChooser::class.java.simpleName
    /**
     * Single-Uri callback, assigned from outside; it is set back to null after a result or a
     * cancel is delivered.
     */
    var uriCallback: ValueCallback<Uri>? = null
    /**
     * Array callback, assigned by openFileChooser.
     */
    var uriArrayCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Request codes passed to startActivityForResult; onActivityResult tells the three flows apart
     * only by these values, so they must stay distinct.
     */
    private val requestCamera = 1
    private val requestPick = 2
    private val requestVideo = 3
    /**
     * Absolute path of the temp file the camera writes into; startCamera fills it in and the
     * camera branch of onActivityResult reads it back.
     */
    private var imagePath = ""
    /**
     * Keeps a second permission hint dialog from opening while one is already showing.
     */
    private var permissionHintShown = false

    /**
     * From API 33 (TIRAMISU) images and video use separate media permissions; below that both
     * fields hold the same storage permission, so the two-entry mapOf in requestCameraUpload
     * collapses to one key.
     */
    private val imagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        "android.permission.READ_MEDIA_IMAGES"
    } else {
        "android.permission.READ_EXTERNAL_STORAGE"
    }

    private val videoPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        "android.permission.READ_MEDIA_VIDEO"
    } else {
        "android.permission.READ_EXTERNAL_STORAGE"
    }

    /**
     * Runs two permission steps in a row: first the media permissions, then the camera permission
     * in onTakePhoto, then startCamera. A denial at either step cancels the callbacks.
     */
    fun requestCameraUpload() {
        WebViewLogger.logger.i(tag, "cameraUpload ::")
        // Cancels right away when storage is not mounted, so the page still gets an empty result.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            ToastUtils.showShortToastText(LocaleUtils.getString(R.string.member_insert_sd_card_to_use_feature))
            cancelCallback()
            return
        }

        withPermission(
            permissions = mapOf(
                imagePermission to LocaleUtils.getString(R.string.external_storage),
                videoPermission to LocaleUtils.getString(R.string.external_storage)
            ),
            grantedAction = { onTakePhoto() },
            deniedAction = { cancelCallback() }
        )
    }

    /**
     * Opens the system image picker; the result comes back under requestPick and is resolved to a
     * file path by loadPickedImage.
     */
    fun choosePicture() {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            ToastUtils.showToastRes(R.string.msg_api_insert_sd_card_to_use_feature)
            cancelCallback()
            return
        }

        withPermission(
            permissions = mapOf(imagePermission to LocaleUtils.getString(R.string.external_storage)),
            grantedAction = {
                val getImageBySdcard = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                fragment.startActivityForResult(getImageBySdcard, requestPick)
            },
            deniedAction = { cancelCallback() }
        )
    }

    fun chooseVideoAndAudio() {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            ToastUtils.showToastRes(R.string.msg_api_insert_sd_card_to_use_feature)
            cancelCallback()
            return
        }

        withPermission(
            permissions = mapOf(videoPermission to LocaleUtils.getString(R.string.external_storage)),
            grantedAction = {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("audio/*", "video/*"))
                fragment.startActivityForResult(intent, requestVideo)
            },
            deniedAction = { cancelCallback() }
        )
    }

    @SuppressLint("CommitPrefEdits")
    fun openCarcme() {
        WebViewLogger.logger.i(tag, "openCarcme ::")
        requestCameraUpload()
    }

    private fun onTakePhoto() {
        WebViewLogger.logger.i(tag, "onTakePhoto:: ")
        withPermission(
            permissions = mapOf(Manifest.permission.CAMERA to LocaleUtils.getString(R.string.moment_permission_guide_open_camera)),
            grantedAction = { startCamera() },
            deniedAction = { cancelCallback() }
        )
    }

    private fun getCameraUri(imageFile: File): Uri {
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            FileProvider.getUriForFile(context, context.packageName + ".provider", imageFile)
        } else {
            Uri.fromFile(imageFile)
        }
    }

    /**
     * Stores the array callback before the menu opens, so every later branch can reply to it.
     */
    fun openFileChooser(filePathCallback: ValueCallback<Array<Uri>>?) {
        uriArrayCallback = filePathCallback
        selectImage()
    }

    private fun selectImage() {
        if (!StorageChecker.isExternalStorageMounted()) {
            WebViewLogger.logger.e(tag, "selectImage :: sdCard not exist")
            return
        }

        WebViewLogger.logger.i(tag, "selectImage ::")
        // Menu order is photo, picture, video; onMenuClick matches the tapped label by string
        // equality. If two translated labels were the same, the earlier branch would win.
        val arrayList = ArrayList<String>()
        val strTakePicture = LocaleUtils.getString(R.string.picture_photograph)
        val strPic = LocaleUtils.getString(R.string.yd_pa_pic)
        val strVideo: String = LocaleUtils.getString(R.string.yd_pa_video)
        val strCancel: String = LocaleUtils.getString(R.string.common_dialog_btn_cancel)
        arrayList.add(strTakePicture)
        arrayList.add(strPic)
        arrayList.add(strVideo)

        val bottomDialog = UikitBottomMenuDialog(
            list = arrayList,
            redColorIndex = arrayList.indexOf("举报"),
            onMenuClick = {
                if (it == strTakePicture) {
                    openCarcme()
                } else if (it == strPic) {
                    choosePicture()
                } else if (it == strVideo) {
                    chooseVideoAndAudio()
                } else if (it == strCancel) {
                    WebViewLogger.logger.i(
                        tag,
                        "selectImage :: OnClickListener -> onClick :: on click cancel!"
                    )
                    uriCallback?.onReceiveValue(Uri.EMPTY)
                    uriArrayCallback?.onReceiveValue(arrayOf())
                    uriCallback = null
                }
            },
        )
        // The dialog's cancel row and background pass strCancel; back gives no menu click, so it
        // cancels here.
        bottomDialog.setOnBackListener {
            cancelCallback()
            bottomDialog.dismissAllowingStateLoss()
        }
        NavigatorHolder.showDialog(dialog = bottomDialog)
    }

    /**
     * resultCode is not passed in. Camera success is judged only by the temp file: if the user
     * backs out, createTempFile has still made the file, but with length 0, so the callbacks are
     * cancelled.
     */
    fun onActivityResult(requestCode: Int, data: Intent?) {
        if (requestCode == requestCamera) {
            val file = File(imagePath)
            if (file.exists() && file.length() > 0) {
                // Compression runs in the background; this lambda runs later on the main thread
                // through AsyncExecutor.postOnMain.
                processCameraImage { uri ->
                    if (uri != null) {
                        uriCallback?.onReceiveValue(uri)
                        uriArrayCallback?.onReceiveValue(arrayOf(uri))
                    } else {
                        cancelCallback()
                    }
                    uriCallback = null
                }
            } else {
                cancelCallback()
            }
        } else if (requestCode == requestPick) {
            // A null Intent means the picker returned nothing, so there is no Uri to resolve.
            if (data != null) {
                // Each callback receives the compressed path; on a null path both callbacks are
                // cancelled.
                loadPickedImage(data) { uri ->
                    if (uri != null) {
                        uriCallback?.onReceiveValue(uri)
                        uriArrayCallback?.onReceiveValue(arrayOf(uri))
                    } else {
                        cancelCallback()
                    }
                    uriCallback = null
                }
            } else {
                cancelCallback()
            }
        } else if (requestCode == requestVideo) {
            // Video and audio results skip compression and go straight to the callbacks.
            deliverResult(data)
        }
    }

    /**
     * Reads the file path from the DATA column of the picked Uri, compresses that file into
     * files/compress/, and hands onResult a file Uri, or null when compression yields no path. The
     * cursor can be closed in finally while compression is still running, because the path has
     * already been copied into a String.
     */
    private fun loadPickedImage(data: Intent, onResult: (Uri?) -> Unit) {
        var cursor: Cursor? = null
        try {
            // loadInBackground is called directly here, so the query runs on the calling thread.
            val cursorLoader =
                CursorLoader(context, data.data, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
            // A null cursor, from a failed query, cancels the callbacks.
            cursor = cursorLoader.loadInBackground() ?: return cancelCallback()
            val column_index: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // The first row is read without checking moveToFirst, so an empty result makes
            // getString throw, and the catch below then cancels the callbacks.
            cursor.moveToFirst()
            val path: String? = cursor.getString(column_index)

            if (path != null) {
                val compressTask = CompressTask.createImageTask(context, path)
                // getFilesDirPath already ends with a separator, so a files dir of /x/files gives
                // the output dir /x/files/compress/.
                compressTask.outputDir = "${getFilesDirPath()}compress/"
                Compressor.compressAsync(compressTask, onDone = { compressPath ->
                    val uri: Uri? = if (compressPath.isNullOrEmpty()) null else Uri.fromFile(File(compressPath))
                    AsyncExecutor.postOnMain { onResult(uri) }
                })
            } else {
                // A row with no DATA path cannot be compressed, so the user is asked to choose
                // again and the callbacks are cancelled.
                ToastUtils.showToastRes(R.string.member_get_picture_fail_please_reselect)
                cancelCallback()
            }
        } catch (e3: Exception) {
            e3.printStackTrace()
            cancelCallback()
        } finally {
            cursor?.close()
        }
    }

    /**
     * Passes the picker's Uri through as returned; a missing Intent or missing data counts as a
     * cancel.
     */
    private fun deliverResult(data: Intent?) {
        val uri: Uri? = data?.data
        if (uri != null) {
            uriCallback?.onReceiveValue(uri)
            uriArrayCallback?.onReceiveValue(arrayOf(uri))
        } else {
            cancelCallback()
        }
    }

    /**
     * Same compression steps as loadPickedImage, but the source is the camera temp file at
     * imagePath.
     */
    private fun processCameraImage(onResult: (Uri?) -> Unit) {
        WebViewLogger.logger.i(tag, "afterOpenCamera :: mImagePaths = $imagePath")
        if (TextUtils.isEmpty(imagePath)) {
            return
        }
        try {
            val compressTask = CompressTask.createImageTask(context, imagePath)
            compressTask.outputDir = "${getFilesDirPath()}compress/"
            Compressor.compressAsync(compressTask, onDone = { compressPath ->
                val uri: Uri? = if (compressPath.isNullOrEmpty()) null else Uri.fromFile(File(compressPath))
                AsyncExecutor.postOnMain { onResult(uri) }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            val tmp = tag
            WebViewLogger.logger.e(tmp, "afterOpenCamera :: e = ${e.message}")
        }
    }

    /**
     * The trailing separator lets callers append a folder name such as "compress/" directly.
     */
    private fun getFilesDirPath(): String {
        val path = AppContext.getAppContext().filesDir.absolutePath
        return path + File.separator
    }

    /**
     * Sends Uri.EMPTY to the single callback and an empty array to the array callback, so
     * whichever one is set still gets a reply. Only uriCallback is set back to null.
     */
    private fun cancelCallback() {
        WebViewLogger.logger.i(tag, "cancelCallback ::")
        uriCallback?.onReceiveValue(Uri.EMPTY)
        uriArrayCallback?.onReceiveValue(arrayOf())
        uriCallback = null
    }

    /**
     * Map keys are the permission names to request; values are readable labels used only in the
     * denial hint.
     */
    private fun withPermission(
        permissions: Map<String, String>,
        grantedAction: () -> Unit,
        deniedAction: () -> Unit
    ) {
        PermissionModule.permissionManager.requestPermissions(
            context,
            permissions.keys.toTypedArray(),
            init = {
                onGranted { grantedAction() }
                onDenied {
                    // The callbacks are cancelled before the hint appears, so the page is answered
                    // even when the hint is skipped because one is already open.
                    deniedAction()
                    // Each denied permission is mapped to its label, or "" if it has none, and
                    // joined with "、". On API 33 a double denial in requestCameraUpload gives the
                    // same storage label twice.
                    val names = it.map { permission -> permissions[permission] ?: "" }.joinToString("、")
                    showPermissionHint(context, names)
                }
            }
        )
    }

    /**
     * The format string takes the joined names twice; the flag is cleared when the dialog is
     * dismissed or the settings button is pressed.
     */
    private fun showPermissionHint(context: Context, permissions: String) {
        if (permissionHintShown) return
        permissionHintShown = true
        DialogHelper.show(contentFactory = {
            setMessage(
                String.format(
                    LocaleUtils.getString(R.string.member_permission_unopen_common_desc),
                    permissions,
                    permissions
                )
            )
            addNeutralButton(LocaleUtils.getString(R.string.member_permission_goto_open)) {
                val intent = Intent()
                // NEW_TASK is needed because context may not be an Activity when starting the
                // app-details settings screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
                permissionHintShown = false
            }
            setOnDismissListener { permissionHintShown = false }
        })
    }

    /**
     * Launches only when an activity resolves the capture intent. It creates a temp .jpg in the
     * app-specific external Pictures directory, records its path in imagePath, and passes it as
     * EXTRA_OUTPUT so the full image lands in that file instead of the result Intent.
     */
    private fun startCamera() {
        WebViewLogger.logger.i(tag,"startCamra:: ")
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (context.packageManager?.let { takePictureIntent.resolveActivity(it) }!=null){
            var photoFile: File?=null
            try {
                // The prefix is the 15-character yyyyMMdd_HHmmss stamp plus "_"; createTempFile
                // adds random digits before ".jpg", so names stay unique within the same second.
                val timeStamp: String =
                    SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                val imageFileName = timeStamp + "_"
                photoFile = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",  /* suffix */
                    context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                ).apply {
                    imagePath = absolutePath
                }
            }catch (e:Exception){
                // If creating the file fails, photoFile stays null and the camera is not started.
                WebViewLogger.logger.e(tag,"startCamra:: "+ e.message)
            }

            if (photoFile!=null){
                //适配7.0
                val uri = getCameraUri(photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,uri)
                fragment.startActivityForResult(takePictureIntent, requestCamera)
            }
        }
    }
}
