/*
 * Shows and edits the logged-in member's profile: avatar, nickname, gender, birthday, a
 * self-introduction text and interest tags, sending changes through MeowEditProfilePresenter. The
 * screen is first filled from SessionManager, then redrawn when the "MEMBER_INFO",
 * "KEY_MODIFY_AGE" and "KEY_USER_NAME" events arrive. Changing the avatar runs picker, then
 * afterChoosePhoto, which saves dstFilePath and starts the cropper, then onActivityResult, then
 * convertImage, which compresses and converts webp or heic to jpg before uploading. The
 * self-introduction is saved only in onDestroyView, and only when it differs from the stored
 * pledge.
 */
package com.torrato.profile.fragment.edit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.altaza.core.uikit.util.QMUIKeyboardHelper
import com.google.android.flexbox.FlexboxLayoutManager
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.ucrop.UCropUtil
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.CommonUtil
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import com.torrato.core.uikit.R.drawable
import com.torrato.core.uikit.containers.BaseImmersiveFragment
import com.torrato.core.uikit.picker.PickerDelegateFragment
import com.torrato.language_api.R.string
import com.torrato.profile.R as ProfileR
import com.torrato.profile.databinding.MeowFragmentProfileEditBinding
import com.torrato.profile.fragment.adapter.MeowProfileTagsAdapter
import com.torrato.profile.presenter.MeowEditProfilePresenter
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.yalantis.ucrop.UCrop as UCropMulti
import com.yalantis.ucrop.model.AspectRatio
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import compress.CompressTask.Factory as CompressTaskFactory
import compress.Compressor
import app.listener.EditProfileView
import app.image.GlideImageLoader
import locale.LocaleUtils
import navigation.NavigatorHolder
import app.router.Router
import com.cydanix.DensityUtil
import statusbar.StatusBarHelper
import app.session.SessionManager
import app.runtime.applyStyle
import text.utils.EditTextUtils
import textutils.isNullLiteral
import textwatcher.SimpleTextWatcher
import app.util3.ToastUtils

/**
 * Acts as the EditProfileView for its presenter, which reports results back through onEditFailed
 * and onEditSuccess.
 */
class MeowEditProfileFragment : BaseImmersiveFragment(), EditProfileView {

    private lateinit var binding: MeowFragmentProfileEditBinding

    /**
     * Created in onCreate and told to drop this view in onDetach; nullable, so every call uses a
     * safe call.
     */
    private var presenter: MeowEditProfilePresenter? = null
    /**
     * Set from the session in initView, replaced by onUpdateMemberInfo and given a new birthday by
     * updateBirthDay; onDestroyView compares its pledge with the edited text.
     */
    var mCurrentMember: Member? = null

    /**
     * Crop output path, written by afterChoosePhoto before the cropper starts and read in
     * onActivityResult; while it is null a crop result is ignored.
     */
    var dstFilePath: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject3(this)
        presenter = MeowEditProfilePresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MeowFragmentProfileEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlideImageLoader.setBackgroundRes(binding.root, drawable.meow_common_background)
        initView()
        initListener()

        LifecycleEventBus.getOrCreateEvent<Member>("MEMBER_INFO").observe(viewLifecycleOwner) { member ->
            member ?: return@observe
            updateMemberInfo(member)
        }
        LifecycleEventBus.getOrCreateEvent<String>("KEY_MODIFY_AGE").observe(viewLifecycleOwner) { age ->
            age ?: return@observe
            // Age changes apply only while the displayed member's id equals the session user id.
            if (mCurrentMember?.id != SessionManager.getUserId()) return@observe

            updateBirthDay(age)
        }
    }

    private fun initListener() {

        setOnBackListener {
            NavigatorHolder.dismissDialog()
        }

        binding.ivHeaderBack.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                NavigatorHolder.dismissDialog()
            }
        })

        binding.etProfile.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // When the text wraps past MAX_LINES, one character is removed. With no selection
                // and the cursor inside the text (for example cursor 10 in 40 characters), the
                // character at index 9 goes; otherwise the last character goes.
                if (binding.etProfile.lineCount > MAX_LINES) {
                    var newContent = editable.toString()
                    val cursor = binding.etProfile.selectionStart
                    // Too many lines: drop the character before the cursor, or else the last one
                    newContent = if (cursor == binding.etProfile.selectionEnd && cursor < newContent.length && cursor >= 1) {
                        newContent.substring(0, cursor - 1) + newContent.substring(cursor)
                    } else {
                        newContent.substring(0, (editable?.length ?: 0) - 1)
                    }
                    // setText notifies this watcher again, so the line check runs once more on the
                    // shortened text.
                    binding.etProfile.setText(newContent)
                    // Puts the cursor at the end of the replaced text.
                    EditTextUtils.setSafeSelection(binding.etProfile, binding.etProfile.text?.length ?: 0)
                }
                // The counter shows the current length against MAX_COUNT; this watcher only
                // displays the limit and does not enforce it.
                val str = binding.etProfile.text?.length ?: 0
                binding.tvInputWordCount.text = LocaleUtils.getFormattedString(
                    string.member_common_pic_format, str, MAX_COUNT
                )
            }
        })

        val changePhotoListener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The picker allows one image; an empty or missing result list is ignored before
                // afterChoosePhoto.
                PickerDelegateFragment.PickerBuilder()
                    .setMaxSelectCount(1)
                    .setResultListener F@{ key, bundle ->
                        val list = bundle.getStringArrayList(key)
                        if (list.isNullOrEmpty()) return@F

                        afterChoosePhoto(list)
                    }
                    .show(this@MeowEditProfileFragment, ProfileR.id.cl_root)
            }
        }
        // Tapping the avatar and tapping the camera icon open the same picker.
        binding.ivAvatar.setOnClickListener(changePhotoListener)
        binding.ivEditCamera.setOnClickListener(changePhotoListener)

        binding.llUserName.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The new name comes back through the "KEY_USER_NAME" event observed in
                // updateMemberInfo.
                Router.build3("/profile/rename")
                    .addParameterWithType("type", EDIT_TYPE_NICKNAME)
                    .addParameterWithType("scene", "card_page")
                    .go()
            }
        })
        binding.llBirthday.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Hides the keyboard, which the self-introduction field may have opened, before
                // leaving for the age screen.
                QMUIKeyboardHelper.hideKeyboard(binding.llBirthday)

                // Passes the current birthday; the chosen value returns through the
                // "KEY_MODIFY_AGE" event.
                Router.build3("/member/age")
                    .addParameterWithType("EXTRAS_COMMON", mCurrentMember?.birthday)
                    .addParameterWithType("prev_support_hide", false)
                    .go()
            }
        })

        binding.llInterestTag.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router.build3("/tags/select/main")
                    .go()
            }
        })
    }

    private fun initView() {
        val member = SessionManager.getCurrentMember()
        mCurrentMember = member
        updateMemberInfo(member)

    }
    /**
     * Redraws every profile field from member; it returns early when the fragment has no context.
     * It runs from initView, on each "MEMBER_INFO" event and from onUpdateMemberInfo.
     */
    private fun updateMemberInfo(member: Member) {
        val ctx = context ?: return

        (binding.ivHeaderBack.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.setMargins(
                0,
                StatusBarHelper.getStatusBarHeight(ctx) + DensityUtil.dp2px(20),
                0,
                0
            )

            binding.ivHeaderBack.layoutParams = params
        }

        applyStyle(binding.tvEditProfileTitle)
        GlideImageLoader.loadUrlWithOptions(binding.ivAvatar, member.avatar, circle = true)
        binding.tvUserName.text = member.nickname
        LifecycleEventBus.getOrCreateEvent<String>("KEY_USER_NAME").observe(viewLifecycleOwner) {
            binding.tvUserName.text = it
        }
        // A member matching none of the three gender checks gets an empty label.
        val sex = when {
            member.isMale -> LocaleUtils.getString(string.member_gender_male)
            member.isFemale -> LocaleUtils.getString(string.member_gender_female)
            member.isNatureSex -> LocaleUtils.getString(string.register_neutral)
            else -> ""
        }

        binding.tvGender.text = sex
        binding.tvBirthday.text = member.birthday

        // A blank or missing pledge becomes null, which shows the hint instead of setting text;
        // text already in the field is then left as it is.
        val presentContent = if ((member.love?.pledge ?: "").isBlank()) null else member.love?.pledge ?: ""
        if (presentContent == null) {
            binding.etProfile.setHint(LocaleUtils.getString(string.profile_edit_hint_self_introduction))
        } else {
            binding.etProfile.setText(presentContent)
        }
        binding.tvInputWordCount.text =
            LocaleUtils.getFormattedString(string.member_common_pic_format, binding.etProfile.text?.length ?: 0, MAX_COUNT)

        binding.rvInterestTag.apply {
            // Flexbox wraps the tags across lines; a null tag list gives no tags and a null tag
            // name shows as an empty string.
            layoutManager = FlexboxLayoutManager(context)
            adapter = MeowProfileTagsAdapter().apply {
                setTags(member.tags?.map { it.tag_name ?: "" } ?: listOf())
            }
        }
    }

    /**
     * Updates the local member and the label at once, then sends only the birthday key to the
     * presenter.
     */
    private fun updateBirthDay(birthday: String) {
        mCurrentMember?.birthday = birthday
        binding.tvBirthday.text = birthday

        presenter?.updateInfo(mapOf("birthday" to birthday))
    }

    fun onUpdateMemberInfo(member: Member?) {
        // The field is stored even when member is null; only a non-null member is drawn.
        mCurrentMember = member
        member ?: return

        updateMemberInfo(member)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result arrives here only if data is non-null, the request code is CODE_CROP_PHOTO and
        // the result is RESULT_OK.
        data ?: return
        if (requestCode == CODE_CROP_PHOTO && resultCode == Activity.RESULT_OK) {
            convertImage(dstFilePath ?: return)
        }
    }

    internal fun afterChoosePhoto(list: MutableList<String>?) {
        // An empty list, or a first file that is missing or zero bytes, shows the cancel toast and
        // starts no crop.
        if (list.isNullOrEmpty()) {
            ToastUtils.showShortToastText(LocaleUtils.getString(string.moment_cancel))
            return
        }

        val originFile = File(list[0] ?: "")
        if (!originFile.exists() || originFile.length() == 0L) {
            ToastUtils.showShortToastText(LocaleUtils.getString(string.moment_cancel))
            return
        }

        // The crop target is a new file in the cache directory, named from the current
        // milliseconds and the source image extension.
        val cameraOutFile = File(
            context?.cacheDir,
            System.currentTimeMillis().toString() + "_crop_photo." + UCropUtil.getImgExtension(originFile.absolutePath)
        )
        if (cameraOutFile.parentFile == null || !cameraOutFile.parentFile!!.exists()) {
            cameraOutFile.parentFile?.mkdirs()
        }

        val destinationUri = Uri.fromFile(cameraOutFile)
        // Saved in a field because onActivityResult gets the cropped file from here.
        dstFilePath = cameraOutFile.path

        val orignalUri = Uri.fromFile(originFile)

        // The cropper shows a circular dimmed overlay with a fixed 1:1 ratio, no rotation, no
        // bottom controls and JPEG quality 90.
        val options = UCropMulti.Options()
        options.setCircleDimmedLayer(true)
        options.setShowCropFrame(true)
        options.setDragFrameEnabled(false)
        options.setShowCropGrid(true)
        options.setScaleEnabled(true)
        options.setRotateEnabled(false)
        options.setHideBottomControls(true)
        options.setFreeStyleCropEnabled(false)
        options.setCompressionQuality(90)
        // Every picked path is wrapped as LocalMedia for the cropper, though only the first is the
        // crop source.
        options.setCutListData(ArrayList(list.map { LocalMedia.parseLocalMedia(it, 0, 0) }))
        options.setAspectRatioOptions(0, AspectRatio(null, 1f, 1f))
        UCropMulti.of(orignalUri, destinationUri)
            .withOptions(options)
            .start(requireContext(), this@MeowEditProfileFragment, CODE_CROP_PHOTO)
    }

    private fun convertImage(originImagePath: String) {
        val processedImagePath = compressImage(originImagePath)
        if (processedImagePath.isNullLiteral()) return

        // The suffix check ignores case, so "a.HEIC" is converted too.
        val processedFile = when {
            processedImagePath!!.lowercase().endsWith("webp") || processedImagePath.lowercase()
                .endsWith("heic") -> {
                jpgConverter(processedImagePath)
            }

            else -> {
                File(processedImagePath)
            }

        }
        // Uploads only when the final file exists, so a failed jpg conversion skips the upload.
        if (processedFile.exists()) presenter?.uploadAvatar(processedFile)
    }

    /**
     * 将webp 转换成 jpg
     */
    private fun jpgConverter(webpPath: String): File {
        // Replaces the last four characters with "jpg": "x/a.webp" and "x/a.heic" both become
        // "x/a.jpg". If decoding fails the path is still returned with no file written.
        val bitmap = BitmapFactory.decodeFile(webpPath)
        val jpgPath = webpPath.substring(0, webpPath.length - 4) + "jpg"
        val jpgImg = File(jpgPath)
        bitmap ?: return jpgImg
        try {
            val fos = FileOutputStream(jpgImg)
            val bs =
                BufferedOutputStream(fos)
            // Writes at JPEG quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bs)
            bs.flush()
            bs.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return jpgImg
    }


    private fun compressImage(originImagePath: String?): String? {
        // Empty input returns an empty string, while an exception returns null.
        if (originImagePath.isNullOrEmpty()) return ""

        return try {
            val bitmap = BitmapFactory.decodeFile(originImagePath, BitmapFactory.Options())
            // Warns when the decoded bitmap exceeds 10,000,000 bytes; a 2000×1500 image at 4 bytes
            // per pixel is 12,000,000 and triggers it. The toast is posted to the main thread.
            if (CommonUtil.isFragmentAlive(this) && bitmap != null && bitmap.byteCount > 10000000) {
                AsyncExecutor.postOnMain {
                    ToastUtils.showToastRes(string.moment_publish_create_moment_toast_image_compression)
                }
            }

            // Compressed output goes into a "compress" folder under the cache directory, created
            // when missing.
            val compressDir = File(context?.cacheDir, "compress").apply {
                if (!exists()) mkdirs()
            }

            val compressTask = CompressTaskFactory.createImageTask(
                requireContext(),
                originImagePath
            ).apply {
                outputDir = compressDir.absolutePath
            }

            // The path returned by Compressor.compress is this method's result; the callback does
            // nothing.
            Compressor.compress(compressTask) { }
        } catch (e: Exception) {
            // Any failure shows a toast only if the fragment is still alive, and returns null.
            AsyncExecutor.postOnMain {
                if (CommonUtil.isFragmentAlive(this)) {
                    ToastUtils.showShortToastText(
                        LocaleUtils.getString(string.moment_publish_get_video_info_error)
                    )
                }
            }
            null
        }
    }

    override fun onDetach() {
        super.onDetach()
        presenter?.clearView()
    }

    override fun onDestroyView() {
        // The trimmed text is compared with the stored pledge; if they are equal no request is
        // sent, otherwise the pledge is sent with opt_type 1. A null stored pledge never equals
        // the text, so even empty text is sent.
        val content = binding.etProfile.text.toString().trim()
        if (mCurrentMember?.love?.pledge == content) {
            super.onDestroyView()
            return
        }
        presenter?.updateInfo(mapOf("pledge" to content, "opt_type" to 1))
        super.onDestroyView()
    }

    override fun onEditFailed(error: String, editType: Int) {
        ToastUtils.showShortToastText(error)
    }

    /**
     * Whatever the edit type, the avatar is reloaded from the session member after a success.
     */
    override fun onEditSuccess(editType: Int) {
        ToastUtils.showShortToastText(LocaleUtils.getString(
            string.member_modify_success,
        ))

        val currentMember = SessionManager.getCurrentMember()
        val imageUrl = currentMember.avatar
        GlideImageLoader.loadUrlWithOptions(binding.ivAvatar, imageUrl, circle = true)
    }

    companion object {
        /**
         * Line limit enforced by the self-introduction watcher.
         */
        const val MAX_LINES = 5
        /**
         * Shown in the word counter only.
         */
        const val MAX_COUNT = 70
        /**
         * Request code given to the cropper and matched in onActivityResult.
         */
        const val CODE_CROP_PHOTO = 643
        const val CODE_SELECT_PHOTO = 642
        /**
         * Sent as "type" to the rename route.
         */
        const val EDIT_TYPE_NICKNAME = 1
    }

}
