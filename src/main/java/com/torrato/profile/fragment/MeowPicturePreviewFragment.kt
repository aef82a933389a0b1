/*
 * Shows a list of pictures in a full-screen pager where the user can page through them, delete one
 * through the profile view model, or save the current one to the device gallery. onViewCreated
 * wires the pager, buttons and result observer together. A delete first records the picture as
 * pending and asks the view model, and the picture leaves the adapter only when a Success result
 * arrives. Removed pictures collect in a set that is posted on the event bus under
 * "KEY_DEL_PICTURES" when the view is destroyed. Saving loads the image as a bitmap and inserts it
 * into MediaStore, falling back to a storage permission request if insertion throws.
 */
package com.torrato.profile.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.image.BitmapCallback
import app.image.GlideImageLoader
import app.net.Resource2
import app.permission.PermissionModule
import app.permission2.PermissionListCheck
import app.router.Router
import app.util3.AppContext
import app.util3.ToastUtils
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.torrato.language_api.R
import com.torrato.profile.ProfileFeature
import com.torrato.profile.databinding.MeowFragmentPicturePreviewBinding
import com.torrato.profile.fragment.adapter.PicturePreviewAdapter
import com.torrato.profile.presenter.MeowProfileViewModel
import com.cydanix.core.common.data.member.Picture
import com.cydanix.gone
import com.cydanix.visible
import java.util.Calendar
import locale.LocaleUtils
import navigation.NavigatorHolder

/**
 * 预览照片
 */
class MeowPicturePreviewFragment : BaseFragment() {
    private lateinit var mViewBinding: MeowFragmentPicturePreviewBinding
    private val mProfileViewModel by viewModels<MeowProfileViewModel>()
    /**
     * Page to open at. With -1 there is no starting page and the page-change callback is never
     * registered. These three public fields are read only in onViewCreated, so they must be set
     * before the view is created.
     */
    var index = -1
    var list: ArrayList<Picture>? = null
    var isSupportTitle = false
    /**
     * Pictures confirmed deleted while this screen is open. Being a set, the same picture is
     * reported once.
     */
    private val mDelSet = mutableSetOf<Picture>()
    /**
     * Picture awaiting the view model's answer. Holding the picture rather than an index lets the
     * observer find its current position even if the list has shifted.
     */
    private var mPendingDel: Picture? = null

    private val mPreviewAdapter by lazy { PicturePreviewAdapter(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = MeowFragmentPicturePreviewBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    private val mPageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The counter is built from the pager's current item, so position 2 of 5 pictures
            // reads "3 / 5".
            mViewBinding.titleText.text = (mViewBinding.previewPager.currentItem+1).toString() + " / " + mPreviewAdapter.getItemCount().toString()
            val picture = mPreviewAdapter.getPictureList().getOrNull(position)
            if (picture != null) {
                // Each picture decides separately whether delete and save are offered.
                mViewBinding.deleteIcon.visibility = if (picture.isCanDelete) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                mViewBinding.saveIcon.visibility = if (picture.isCanSave) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewBinding.previewPager.unregisterOnPageChangeCallback(mPageChangeListener)
        // Deletions are reported once, as a batch, and only when at least one succeeded.
        if (!mDelSet.isEmpty()) {
            LifecycleEventBus.getOrCreateEvent<MutableSet<Picture>>("KEY_DEL_PICTURES").postValue(mDelSet)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setImmersive(true)
        mViewBinding.backIcon.setOnClickListener {
            NavigatorHolder.dismissDialog()
        }
        if (isSupportTitle) {
            mViewBinding.titleText.visible()
        } else {
            mViewBinding.titleText.gone()
        }

        mViewBinding.deleteIcon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The picture under the pager is remembered before the request so the result can
                // be matched back to it.
                val currentIndex = mViewBinding.previewPager.currentItem
                val resDel = mPreviewAdapter.getPictureList().get(currentIndex)
                mPendingDel = resDel
                mProfileViewModel.requestPicture(resDel)
            }
        })

        mViewBinding.saveIcon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val picture = mPreviewAdapter.getPictureList().getOrNull(mViewBinding.previewPager.currentItem)
                // With no picture at the current position, the loader gets an empty string.
                val url: String = picture?.path ?: ""
                GlideImageLoader.customLoad2(AppContext.appContext, url, callback = SaveImageCallback(url))
            }
        })
        mViewBinding.previewPager.adapter = mPreviewAdapter
        mPreviewAdapter.setPictures(list ?: emptyList())
        if (index != -1) {
            mViewBinding.previewPager.apply {
                // Keeps one neighbouring page on each side built.
                offscreenPageLimit = 1
                registerOnPageChangeCallback(mPageChangeListener)
                // The jump waits 100 ms after the pictures are handed to the adapter and is made
                // without animation.
                postDelayed({
                    setCurrentItem(index, false)
                }, 100)
            }

        }


        mProfileViewModel.picture.observe(viewLifecycleOwner) {
            when (it) {
                is Resource2.Success -> {
                    // A Success with nothing pending is ignored. Clearing the pending picture
                    // before anything else means one result consumes one deletion.
                    val pending = mPendingDel ?: return@observe
                    mPendingDel = null
                    ToastUtils.showToast(LocaleUtils.getString(R.string.profile_success_to_delete_picture))
                    // The index is looked up again because the list may differ from when delete
                    // was pressed. A picture no longer present is skipped.
                    val pendingIndex = mPreviewAdapter.getPictureList().indexOf(pending)
                    if (pendingIndex < 0) return@observe
                    val resDelete = mPreviewAdapter.removePicture(pendingIndex)
                        ?: return@observe
                    mDelSet.add(resDelete)
                    // After a removal the counter is refreshed, and removing the last picture
                    // closes the preview.
                    if (mPreviewAdapter.itemCount != 0) {
                        mViewBinding.titleText.text = (mViewBinding.previewPager.currentItem+1).toString() + " / " + mPreviewAdapter.getItemCount().toString()
                    } else {
                        NavigatorHolder.dismissDialog()
                    }
                }
                is Resource2.Error -> {
                    ToastUtils.showToast(LocaleUtils.getString(R.string.profile_failed_to_delete_picture))
                }
                else -> {}
            }
        }

        GlideImageLoader.loadResource(mViewBinding.deleteIcon, com.cydanix.member.common.R.drawable.picture_ic_delete)
        GlideImageLoader.loadResource(mViewBinding.saveIcon, com.torrato.core.uikit.R.drawable.meow_ic_save)

    }

    /**
     * Receives the bitmap loaded for url. A null bitmap shows the failure toast; otherwise the
     * bitmap goes into the shared image collection. The url is kept so a retry can load it again.
     */
    class SaveImageCallback(val url: String) : BitmapCallback {
        override fun onBitmapLoaded(resource: Bitmap?) {
            if (resource != null) {
                try {
                    AppContext.appContext.apply {
                        grantUriPermission(packageName, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        grantUriPermission(packageName, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    }
                    // The title is "IMG" followed by the current date's text form. A null return
                    // means no row was created and gets the failure toast.
                    val savedUrl = MediaStore.Images.Media.insertImage(
                        AppContext.appContext.contentResolver, resource,
                        "IMG" + Calendar.getInstance().time, null
                    )
                    if (savedUrl == null) {
                        ToastUtils.showToast(LocaleUtils.getString(R.string.friend_invite_img_save_failed))
                        return
                    }
                    ToastUtils.showToast(
                        LocaleUtils.getString(R.string.friend_invite_img_save_success)
                    )
                } catch (e: Exception) {
                    ProfileFeature.logger.logThrowable("MeowProfile", e, "save image failed")
                    // Any exception during insertion is logged and answered by asking for read and
                    // write storage permissions, handing the url on so the save can be attempted
                    // again.
                    PermissionModule.permissionManager.requestPermissionsWithCallback(
                        AppContext.appContext, arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), ImagePermissionCallback(url)
                    )
                }
            } else {
                ToastUtils.showToast(LocaleUtils.getString(R.string.friend_invite_img_save_failed))
            }
        }
    }

    class ImagePermissionCallback(val url: String) :PermissionListCheck{
        /**
         * Only shows the no-write-permission toast and returns true.
         */
        override fun isRequestPermission(permissions: List<String>?): Boolean {
            ToastUtils.showToast(LocaleUtils.getString(R.string.friend_permission_no_write_permission))
            return true
        }

        override fun shouldShowRationale(permissions: List<String>?): Boolean {
            // Loads the url again with a fresh SaveImageCallback, so the whole insert runs once
            // more.
            GlideImageLoader.customLoad2(AppContext.appContext, url, callback = SaveImageCallback(url))
            return true
        }
    }

}
