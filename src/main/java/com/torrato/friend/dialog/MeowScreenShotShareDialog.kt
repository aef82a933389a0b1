/*
 * Shows a dialog fragment that displays a screenshot file framed with the current member's avatar,
 * nickname and id. The user can save the composed view to the system gallery or share it. Both
 * actions start in generateScreenShotImage, which renders rootLayout into a Bitmap. Saving then
 * inserts that bitmap through MediaStore; sharing writes it as a PNG in app-specific storage and
 * hands a FileProvider URI to MeowInviteShareDialog. type and screenShotPath are read when the
 * view is first built, so they must be set before onCreateView. type also chooses the "$title" of
 * every mutual_click_template event.
 */
package com.torrato.friend.dialog

import app.event.handler.EventHandler
import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.FileProvider
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.torrato.base.media.imageloader.ImageScaleType
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.friend.R
import com.torrato.friend.databinding.MeowFriendScreenShotInviteBinding
import com.torrato.language_api.R as LanguageR
import com.cydanix.dpToPx
import com.cydanix.gone
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.view.loadBottomAnimation
import com.cydanix.visible
import app.image.GlideImageLoader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import locale.LocaleUtils
import navigation.NavigatorHolder
import app.permission.PermissionModule
import app.router.Router
import service.locator.ServiceLocator
import app.session.SessionManager
import app.util3.AppContext
import app.util3.ToastUtils

class MeowScreenShotShareDialog : BaseFragment() {
    /**
     * Inflated once and kept for the fragment's lifetime. A later onCreateView returns the same
     * root with its listeners and images, and initView does not run again.
     */
    private var mBinding: MeowFriendScreenShotInviteBinding? = null
    /**
     * Holds the most recently created share dialog, which onDestroy dismisses. Each share replaces
     * this reference with a new dialog.
     */
    private var inviteDialog: MeowInviteShareDialog? = null

    /**
     * Set to 1 for the compact "photograph" layout and events. Any other value, including the
     * default 0, gives the invite card with "friend_space" events.
     */
    var type: Int = 0

    /**
     * Filesystem path of the image shown in screenShot. If it is null, the image view stays empty.
     */
    var screenShotPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateView, so any values it assigns to type and screenShotPath are
        // in place when initView reads them.
        Router.inject(this)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Returns null, meaning no animation, while no binding exists. Otherwise it returns what
        // loadBottomAnimation builds for entering or leaving.
        return mBinding?.root?.let { it.loadBottomAnimation(enter) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = MeowFriendScreenShotInviteBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initView() {
        // Returning here leaves the inflated views unbound. Because mBinding is already non-null,
        // initView is not tried again for this instance.
        if (context == null) return
        mBinding?.apply {
            // A tap on the root area itself dismisses the dialog, just as the close button does.
            root.setOnClickListener {
                NavigatorHolder.dismissDialog()
            }
            close.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    NavigatorHolder.dismissDialog()
                }
            })
            screenShotPath?.let {
                val file = File(it)
                // A missing or non-file path leaves screenShot empty rather than failing.
                if (file.isFile && file.exists()) {
                    GlideImageLoader.loadFile(
                        screenShot, file, scaleType = ImageScaleType.CENTER_CROP
                    )
                }
            }
            // The avatar is loaded for both types, even though type 1 hides it right after.
            val member = SessionManager.getInstance().getCurrentMember()
            member.apply {
                GlideImageLoader.loadUrlWithOptions(
                    mBinding?.avatar, avatar
                )
                if (type == 1) {
                    mBinding?.avatar?.gone()
                    inviteText.gone()
                    idText.gone()

                    // With the avatar and text hidden for type 1, the screenshot gets a 20dp top
                    // margin. Assigning layoutParams back requests a new layout; params without
                    // margins are left unchanged.
                    screenShot.layoutParams.apply {
                        if (this is ViewGroup.MarginLayoutParams) {
                            topMargin = 20.dpToPx()
                            screenShot.layoutParams = this
                        }
                    }

                    googlePlay.gone()
                    iosStore.gone()

                    // The height is changed in place without reassigning layoutParams, so it takes
                    // effect on the next layout pass.
                    altaZaIcon.layoutParams.apply {
                        height = 36.dpToPx()
                    }

                    GlideImageLoader.loadResource(
                        altaZaIcon, R.drawable.meow_ic_friend_invite_ai_meow_long
                    )
                } else {
                    GlideImageLoader.loadResource(
                        altaZaIcon, R.drawable.meow_ic_friend_invite_ai_meow
                    )
                    // A null nickname or member_id is shown as an empty string inside the
                    // formatted text.
                    inviteText.text =
                        LocaleUtils.getFormattedString(
                            LanguageR.string.friend_space_invite_desc, nickname.orEmpty()
                        )
                    idText.text =
                        LocaleUtils.getFormattedString(
                            LanguageR.string.friend_space_invite_id, member_id.orEmpty()
                        )
                }
            }
            // The screenshot ratio is applied to the background ConstraintLayout after the branch above
            // has hidden or shown views. type 1 uses 750:1334 (a tall phone screen); the card uses
            // 510:670.
            val constraintLayout: ConstraintLayout = background
            val constraintSet = ConstraintSet()
            // Cloning copies all current constraints of background, so only the ratio below
            // changes when the set is applied back.
            constraintSet.clone(constraintLayout)
            if (type == 1) {
                // The ratio is width:height. For a 300px-wide view, 750:1334 gives about 534px of
                // height, while 510:670 below gives about 394px.
                constraintSet.setDimensionRatio(R.id.iv_screen_shot, "750:1334")
            } else {
                constraintSet.setDimensionRatio(R.id.iv_screen_shot, "510:670")
            }
            constraintSet.applyTo(constraintLayout)

            saveToAlbum.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    saveImgToAlbum()
                }
            })
            share.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    shareImage()
                }
            })
        }
    }

    /**
     * Returns null only when the binding is missing. The bitmap has rootLayout's current size,
     * because gone() on the buttons does not re-lay them out before draw; the hidden buttons are
     * skipped while drawing and their space stays blank. The rootLayout background cleared below
     * is not restored afterwards.
     */
    private fun generateScreenShotImage(): Bitmap? {
        val binding = mBinding ?: return null
        binding.share.gone()
        binding.saveToAlbum.gone()
        binding.close.gone()

        //设置父布局背景色透明
        binding.rootLayout.setBackgroundColor(Color.TRANSPARENT)

        // Needs rootLayout to be laid out. A zero width or height makes createBitmap throw, and
        // saveImgToAlbum's catch treats that as a permission problem.
        val bitmap = Bitmap.createBitmap(
            binding.rootLayout.width, binding.rootLayout.height, Bitmap.Config.ARGB_8888
        )
        //设置bitmap有透明色
        bitmap.setHasAlpha(true)
        val canvas = Canvas(bitmap)
        // The white fill means every area left transparent by rootLayout comes out white, even
        // though the bitmap is marked as having alpha.
        canvas.drawColor(Color.WHITE)
        binding.rootLayout.draw(canvas)

        // Restoring the buttons right after drawing keeps them on screen for the user while
        // leaving them out of the image.
        binding.share.visible()
        binding.saveToAlbum.visible()
        binding.close.visible()
        return bitmap
    }

    /**
     * Shows the failure toast and logs a failed save_photo event. The only difference between the
     * two branches is the "$title" value.
     */
    private fun onSaveFailed() {
        ToastUtils.showShortToastText(
            LocaleUtils.getString(LanguageR.string.friend_invite_img_save_failed)
        )
        if (type == 1) {
            // If the locator returns no service, the event is dropped without an error.
            val loginService: EventHandler? =
                ServiceLocator.getService<LoginService>(LoginService::class.java)
            loginService?.handleEvent(Event("mutual_click_template").apply {
                put("\$title", "photograph")
                put("\$element_content", "save_photo")
                put("mutual_click_is_success", false)
                // The object and attachment ids are always empty strings in these events.
                put("mutual_object_id", "")
                put("attachment_id", "")
            })
        } else {
            val loginService: EventHandler? =
                ServiceLocator.getService<LoginService>(LoginService::class.java)
            loginService?.handleEvent(Event("mutual_click_template").apply {
                put("\$title", "friend_space")
                put("\$element_content", "save_photo")
                put("mutual_click_is_success", false)
                put("mutual_object_id", "")
                put("attachment_id", "")
            })
        }
    }

    private fun onShareImgFailed() {
        ToastUtils.showShortToastText(
            LocaleUtils.getString(LanguageR.string.friend_invite_share_image_generate_failed)
        )
        if (type == 1) {
            val loginService: EventHandler? =
                ServiceLocator.getService<LoginService>(LoginService::class.java)
            loginService?.handleEvent(Event("mutual_click_template").apply {
                put("\$title", "photograph")
                put("\$element_content", "share_photo")
                put("mutual_click_is_success", false)
                put("mutual_object_id", "")
                put("attachment_id", "")
            })
        } else {
            val loginService: EventHandler? =
                ServiceLocator.getService<LoginService>(LoginService::class.java)
            loginService?.handleEvent(Event("mutual_click_template").apply {
                put("\$title", "friend_space")
                put("\$element_content", "share_photo")
                put("mutual_click_is_success", false)
                put("mutual_object_id", "")
                put("attachment_id", "")
            })
        }
    }

    /**
     * Always writes to the same file name, so each share overwrites the previous image. PNG is
     * lossless, so the quality value 100 has no effect. Only IOException becomes a null return;
     * other exceptions reach shareImage's catch.
     */
    private fun saveImage(bitmap: Bitmap): File? {
        val fileDir = File(AppContext.getAppContext().getExternalFilesDir(null), "/pictures")
        val fileName = "meow_share_screen_shot.png"
        val imageFile = File(fileDir, fileName)

        try {
            if (!fileDir.exists()) {
                fileDir.mkdirs()
            }
            if (!imageFile.exists()) {
                imageFile.createNewFile()
            }
            // The stream is flushed and closed before the File is returned, so the PNG is complete
            // before FileProvider exposes it.
            val outputStream = FileOutputStream(imageFile)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            return imageFile
        } catch (e: IOException) {
            Log.e("saveImage", Log.getStackTraceString(e))
        }

        return null
    }

    /**
     * Captures the view, then inserts the bitmap into the shared image collection. A null bitmap
     * or a null insert result counts as a save failure. A Throwable from the MediaStore steps
     * leads to a storage permission request instead.
     */
    private fun saveImgToAlbum() {
        val mContext = context ?: return
        // This runs before the try below, so anything it throws does not reach the permission
        // fallback.
        val bitmap = generateScreenShotImage()
        if (bitmap == null) {
            onSaveFailed()
            return
        }

        try {
            // Both grants target the app's own package on the image collection URI and run before
            // the insert. If either throws, the catch handles it.
            mContext.grantUriPermission(
                mContext.packageName,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            mContext.grantUriPermission(
                mContext.packageName,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            // insertImage returns the new row's URL as a string, or null when the insert fails.
            // The title is "IMG" followed by the current date's toString form, and no description
            // is given.
            val savedUrl = MediaStore.Images.Media.insertImage(
                mContext.contentResolver, bitmap,
                "IMG" + Calendar.getInstance().time, null
            )
            if (savedUrl == null) {
                onSaveFailed()
                return
            }


            // 保存图片成功提示
            ToastUtils.showShortToastText(
                LocaleUtils.getString(LanguageR.string.friend_invite_img_save_success)
            )
            if (type == 1) {
                val loginService: EventHandler? =
                    ServiceLocator.getService<LoginService>(LoginService::class.java)
                loginService?.handleEvent(Event("mutual_click_template").apply {
                    put("\$title", "photograph")
                    put("\$element_content", "save_photo")
                    put("mutual_click_is_success", true)
                    put("mutual_object_id", "")
                    put("attachment_id", "")
                })
            } else {
                val loginService: EventHandler? =
                    ServiceLocator.getService<LoginService>(LoginService::class.java)
                loginService?.handleEvent(Event("mutual_click_template").apply {
                    put("\$title", "friend_space")
                    put("\$element_content", "save_photo")
                    put("mutual_click_is_success", true)
                    put("mutual_object_id", "")
                    put("attachment_id", "")
                })
            }
        } catch (t: Throwable) {
            // On grant, the whole flow runs again, including a fresh capture of the view. On
            // denial, the failure toast and event are followed by a second toast about the missing
            // write permission.
            PermissionModule.permissionManager.requestPermissions(
                requireContext(),
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                onGranted {
                    saveImgToAlbum()
                }
                onDenied {
                    onSaveFailed()
                    ToastUtils.showShortToastText(
                        LocaleUtils.getString(LanguageR.string.friend_permission_no_write_permission)
                    )
                }
            }
        }
    }

    /**
     * Capture, then write the PNG, then wrap it in a content URI, then open the share dialog. Any
     * step that returns null or throws ends in onShareImgFailed, which shows one toast and logs
     * one failure event.
     */
    private fun shareImage() {
        val mContext: Context = context ?: return
        val bitmap = generateScreenShotImage()
        if (bitmap == null) {
            onShareImgFailed()
            return
        }
        try {
            val imageFile = saveImage(bitmap)

            if (imageFile == null) {
                onShareImgFailed()
                return
            }

            // The authority is the package name plus ".fileprovider" and must match the provider
            // declared for the app. getUriForFile throws IllegalArgumentException if the file is
            // outside the provider's configured paths, which the catch below handles.
            val contentUri = FileProvider.getUriForFile(
                mContext, mContext.packageName + ".fileprovider", imageFile
            )
            startShareImage(contentUri)
        } catch (t: Throwable) {
            Log.e("shareImage", Log.getStackTraceString(t))
            onShareImgFailed()
        }
    }

    private fun startShareImage(imgPathUri: Uri) {
        // The success event below is logged even when the fragment is no longer added and the
        // dialog is not shown.
        inviteDialog = MeowInviteShareDialog.newInstance(imgPathUri)
        if (isAdded) {
            inviteDialog?.show(childFragmentManager, "inviteDialog")
        }
        if (type == 1) {
            val loginService: EventHandler? =
                ServiceLocator.getService<LoginService>(LoginService::class.java)
            loginService?.handleEvent(Event("mutual_click_template").apply {
                put("\$title", "photograph")
                put("\$element_content", "share_photo")
                put("mutual_click_is_success", true)
                put("mutual_object_id", "")
                put("attachment_id", "")
            })
        } else {
            val loginService: EventHandler? =
                ServiceLocator.getService<LoginService>(LoginService::class.java)
            loginService?.handleEvent(Event("mutual_click_template").apply {
                put("\$title", "friend_space")
                put("\$element_content", "share_photo")
                put("mutual_click_is_success", true)
                put("mutual_object_id", "")
                put("attachment_id", "")
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss raises after
        // the state has been saved.
        inviteDialog?.dismissAllowingStateLoss()
    }
}
