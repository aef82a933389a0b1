/*
 * Lets the member pick an avatar, either a system avatar URL from the grid or a local photo from
 * the bottom photo dialog, and submit it through the presenter. onCreateView inflates the binding
 * once, wires the views, builds the presenter with the member's gender and calls loadData(true).
 * The presenter answers through the AvatarView callbacks, which post their work to the main
 * handler (except showMessage). The current choice lives in mAvatarUrl and mAvatarPath, and
 * selectAvatar keeps the preview in step with them. close() dismisses the dialog if the fragment
 * is attached, then calls the exit listener and posts a CloseEvent.
 */
package com.cydanix.feature.member.avatar.upload

import event2.EventBus
import app.core.common.base.event.types.CloseEvent
import app.base.common.util.feedback.ToastUtils
import navigation.NavigatorHolder
import app.session.SessionManager
import app.thread2.ThreadUtils.mainHandler as UiThread
import text.utils.StringUtils as Strings
import app.image.GlideImageLoader as ImageLoader
import locale.LocaleUtils as ResourceUtils
import logger.LogHolder
import app.feature.member.avatar.common.data.MemberRepository
import app.apm.ApmSdk
import app.avatar.presenter.AvatarPresenter
import app.avatar.presenter.AvatarView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.containers.BaseFragment
import com.cydanix.feature.member.avatar.R
import com.cydanix.feature.member.avatar.databinding.MemberFragmentUploadAvatarBinding
import com.cydanix.feature.member.avatar.select.BottomSelectPhotoDialog

import java.io.File

class UploadAvatarFragment : BaseFragment(), AvatarView
{
    private val TAG = UploadAvatarFragment::class.java.simpleName

    internal var presenter: AvatarPresenter? = null

    // Lazy, so the session member is read on first use, which is when onCreateView builds the
    // presenter.
    private val gender by lazy { SessionManager.getCurrentMember().sex }

    private var _binding:MemberFragmentUploadAvatarBinding? = null

    // Throws if the view is not inflated; code that may run without a view uses _binding with safe
    // calls instead.
    private val binding get() = _binding!!


    internal var mAdapter: SingleImageAdapter?=null

    internal var mAvatarUrl:String?=null
    internal var mAvatarPath:String?=null


    companion object

    // Called by close() after the dialog is dismissed; null means no callback.
    private var mOnExitListener: (() -> Unit)? = null

    private fun initView()
    {
        resetAvatar()
        binding.skipBtn.setOnClickListener {
            ApmSdk.tracker.millenniumEvent("choose_avatar", "action" to "skip_step")
            close()
        }

        binding.refreshBtn.setOnClickListener {
            presenter?.loadData(false)
        }

        binding.submitBtn.setOnClickListener {
            ApmSdk.tracker.millenniumEvent("choose_avatar", "action" to "next_step")
            // A URL takes priority over a path; selectAvatar sets both fields, so normally only
            // one is non-empty.
            if (!Strings.isEmpty(mAvatarUrl))
            {
                mAvatarUrl?.let { presenter?.uploadSystemAvatar(it) }
            }else if (!Strings.isEmpty(mAvatarPath))
            {
                mAvatarPath?.let { presenter?.uploadLocalAvatar(it) }
            }else
            {
                ToastUtils.showText(ResourceUtils.getString(R.string.member_please_choose_avatar))
            }
        }
        // Empty placeholder until loadAvatars installs the real adapter.
        binding.avatarRecyclerView.adapter = SingleImageAdapter(listOf())

        setOnBackListener {
            close()
        }
    }

    fun setOnExitListener(pListener :(()->Unit)?=null)
    {
        mOnExitListener = pListener
    }

    // Clears both choices and shows the camera placeholder, whose tap opens the photo dialog.
    private fun resetAvatar()
    {
        mAvatarUrl = null
        mAvatarPath = null

        _binding?.ivSelectedAvatar?.visibility = View.GONE
        _binding?.layoutCamera?.visibility = View.VISIBLE
        _binding?.ivCamera?.visibility = View.GONE

        _binding?.layoutCamera?.setOnClickListener {
           showBottomDialog()
        }

    }

    internal fun selectAvatar(avatarUrl: String?,avatarPath:String?)
    {
        mAvatarUrl = avatarUrl
        mAvatarPath = avatarPath
        // A local photo was chosen (no URL), so the grid highlight is cleared to avoid showing two
        // selections.
        if (avatarUrl.isNullOrBlank())
        {
            mAdapter?.clearSelection()
        }
        _binding?.ivSelectedAvatar?.visibility = View.VISIBLE
        _binding?.layoutCamera?.visibility = View.GONE
        _binding?.ivCamera?.visibility = View.VISIBLE


        _binding?.ivCamera?.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                showBottomDialog()
            }
        })
        // Both callers pass exactly one value: the grid passes a URL with a null path, and the
        // dialog passes a null URL with a non-empty path.
        if (!Strings.isEmpty(avatarUrl))
        {
            ImageLoader.loadUrlWithOptions(_binding?.ivSelectedAvatar,avatarUrl, circle = true)
        }else
        {
            val avatarFile =File(avatarPath!!)
            // If the file is missing, the previous image stays in the preview.
            if (avatarFile.exists())
            {
                ImageLoader.loadFile(_binding?.ivSelectedAvatar,avatarFile, circle = true)
            }
        }

    }

    private fun showBottomDialog()
    {
        NavigatorHolder.showDialog(
            BottomSelectPhotoDialog.newInstance("choose_avatar") { cancel, path ->
                LogHolder.logger.d(TAG, "onSelectFile :: cancel = $cancel, path = $path")
                // A cancelled or empty result leaves the current choice unchanged.
                if (!cancel && path != null && path.isNotEmpty()) {
                    selectAvatar(null, path)
                    binding.submitBtn.isEnabled = true
                }
            },
            childFragmentManager
        )
    }

    override fun close()
    {
        // Posted to the main thread; dismissDialog runs only while the fragment is attached, but
        // the listener and CloseEvent fire either way.
        UiThread.post {
            LogHolder.logger.v(TAG, "close ::")
            if (isAdded)
            {
                NavigatorHolder.dismissDialog()
            }

            mOnExitListener?.invoke()
            EventBus.post(CloseEvent())
        }
    }

    override fun loadAvatars(avatars: List<String>)
    {
        UiThread.post {
            // Show at most eight system avatars
            val newAvatarList = if (avatars.size < 8)
            {
                avatars
            }else
            {
                avatars.subList(0,8)
            }
            // Each URL is paired with the avatar type tag; for example, 10 URLs give 8 pairs and 5
            // URLs give 5.
            val mImages = newAvatarList.map { SingleImageAdapter.getTypeAvatar() to it }

            mAdapter = SingleImageAdapter(mImages)
            // The selector tile uploads the chosen photo at once, unlike showBottomDialog, which
            // only previews it until submit.
            mAdapter?.setOnSelectorClickListener{
                NavigatorHolder.showDialog(
                    BottomSelectPhotoDialog.newInstance("choose_avatar") { cancel, path ->
                        LogHolder.logger.d(TAG, "onSelectFile :: cancel = $cancel, path = $path")
                        if (!cancel && path != null && path.isNotEmpty()) {
                            presenter?.uploadLocalAvatar(path)
                        }
                    },
                    childFragmentManager
                )
            }

            mAdapter?.setOnImageSelectedListener {
                selectAvatar(it, null)
                binding.submitBtn.isEnabled = true
            }


            binding.avatarRecyclerView.adapter = mAdapter

            // Submit stays disabled until something is chosen; a choice kept from before a reload
            // keeps its current enabled state.
            if (Strings.isEmpty(mAvatarUrl) && Strings.isEmpty(mAvatarPath))
            {
                binding.submitBtn.isEnabled = false
            }
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Reuses an existing binding, so recreating the view does not rebuild the presenter or
        // reload the data.
        if (_binding == null)
        {
            _binding = MemberFragmentUploadAvatarBinding.inflate(inflater, container, false)
            initView()
            presenter = AvatarPresenter(this,MemberRepository(),gender)
            presenter?.loadData(true)
        }
        return _binding?.root
    }

    // Drives avatarLoadingView, a separate indicator from the loadingView used by setLoading.
    override fun setAvatarLoading(isLoading: Boolean)
    {
        UiThread.post {
            LogHolder.logger.v(TAG, "setAvatarLoading :: isLoading = $isLoading")
            if (isLoading)
            {
                _binding?.avatarLoadingView?.show()
            }else
            {
                _binding?.avatarLoadingView?.hide()
            }
        }
    }

    override fun setLoading(isLoading: Boolean)
    {
        UiThread.post {
            LogHolder.logger.v(TAG, "setLoading :: isLoading = $isLoading")
            if (isLoading)
            {
                _binding?.loadingView?.show()
            }else
            {
                _binding?.loadingView?.hide()
            }
        }
    }

    override fun showMessage(msg: String?)
    {
        // Unlike the other callbacks, this runs on the caller's thread without posting.
        ToastUtils.showText(msg)
    }
}
