package com.cydanix.feature.member.avatar.upload

import app.core.common.base.event.EventBus
import app.core.common.base.event.types.CloseEvent
import app.core.common.base.util.FeatureFlags
import app.base.common.util.feedback.ToastUtils
import app.core.common.dialog.DialogHelper
import app.core.common.dialog.PhotoPicker
import app.core.common.member.MemberManager
import app.core.util.common.thread.UiThread
import app.core.util.common.text.Strings
import app.core.util.image.loader.ImageLoader
import app.core.res.util.ResourceUtils
import app.feature.member.avatar.common.AppLogger
import app.feature.member.avatar.common.data.MemberRepository
import app.feature.member.avatar.common.stat.Analytics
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

    // Read once, on first use, when the presenter is built. If there is no member or no sex value,
    // 0 is passed instead.
    private val gender by lazy { MemberManager.instance.member?.sex ?: 0 }

    private var _binding:MemberFragmentUploadAvatarBinding? = null

    private val binding get() = _binding!!


    internal var mAdapter: SingleImageAdapter?=null

    internal var mAvatarUrl:String?=null
    internal var mAvatarPath:String?=null


    companion object

    private var mOnExitListener: (() -> Unit)? = null

    private fun initView()
    {
        resetAvatar()
        binding.skipButton.setOnClickListener {
            Analytics.track("choose_avatar","skip_step")
            close()
        }

        binding.refreshButton.setOnClickListener {
            presenter?.loadData(false)
        }

        binding.submitButton.setOnClickListener {
            Analytics.track("choose_avatar","next_step")
            // A system avatar URL wins over a local path. selectAvatar sets both fields together,
            // so only one is meant to be set at a time.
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
        // The empty adapter gives the list a valid adapter until loadAvatars replaces it with one
        // built from the fetched URLs.
        binding.avatarRecyclerView.adapter = SingleImageAdapter(listOf())

        setOnBackListener {
            close()
        }
    }

    fun setOnExitListener(pListener :(()->Unit)?=null)
    {
        mOnExitListener = pListener
    }

    // Clears both sources and shows the camera placeholder. It runs from initView after the
    // binding exists, which is why the null-safe binding calls still act here.
    private fun resetAvatar()
    {
        mAvatarUrl = null
        mAvatarPath = null

        _binding?.selectedAvatarIcon?.visibility = View.GONE
        _binding?.cameraLayout?.visibility = View.VISIBLE
        _binding?.cameraIcon?.visibility = View.GONE

        _binding?.cameraLayout?.setOnClickListener {
           showBottomDialog()
        }

    }

    internal fun selectAvatar(avatarUrl: String?,avatarPath:String?)
    {
        mAvatarUrl = avatarUrl
        mAvatarPath = avatarPath
        // Choosing a local photo drops the highlight in the avatar grid, so the grid and the
        // preview never show two different picks.
        if (avatarUrl.isNullOrBlank())
        {
            mAdapter?.clearSelection()
        }
        _binding?.selectedAvatarIcon?.visibility = View.VISIBLE
        _binding?.cameraLayout?.visibility = View.GONE
        _binding?.cameraIcon?.visibility = View.VISIBLE


        _binding?.cameraIcon?.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                showBottomDialog()
            }
        })
        if (!Strings.isEmpty(avatarUrl))
        {
            ImageLoader.loadImage(_binding?.selectedAvatarIcon,avatarUrl, isCircle = true)
        }else
        {
            // The !! is reached only when avatarUrl is empty. Every caller that passes a null URL
            // here passes a non-empty path, from the photo picker or the dialog callback.
            val avatarFile =File(avatarPath!!)
            if (avatarFile.exists())
            {
                ImageLoader.loadFile(_binding?.selectedAvatarIcon,avatarFile, isCircle = true)
            }
        }

    }

    private fun showBottomDialog()
    {
        DialogHelper.show(
            PhotoPicker,
            BottomSelectPhotoDialog.newInstance("choose_avatar") { cancel, path ->
                AppLogger.get().d(TAG, "onSelectFile :: cancel = $cancel, path = $path")
                // A cancelled pick, or a null or empty path, leaves the current selection and the
                // submit button as they were.
                if (!cancel && path != null && path.isNotEmpty()) {
                    selectAvatar(null, path)
                    binding.submitButton.isEnabled = true
                }
            },
            childFragmentManager
        )
    }

    override fun close()
    {
        // The close work is posted to the UI thread because the skip, back and presenter callbacks
        // may call close from other threads. isAdded is checked again inside the posted block,
        // since requireContext throws once the fragment is detached.
        UiThread.post {
            AppLogger.get().v(TAG, "close ::")
            if (isAdded && FeatureFlags.isEnabled())
            {
                PhotoPicker.create(requireContext()).dismiss()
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
            val mImages = newAvatarList.map { SingleImageAdapter.avatarType() to it }

            // A new adapter is built on each load, including a refresh, so the listeners are
            // attached again and any earlier grid selection is lost.
            mAdapter = SingleImageAdapter(mImages)
            mAdapter?.setSelectorClickListener{
                DialogHelper.show(
                    PhotoPicker,
                    BottomSelectPhotoDialog.newInstance("choose_avatar") { cancel, path ->
                        AppLogger.get().d(TAG, "onSelectFile :: cancel = $cancel, path = $path")
                        if (!cancel && path != null && path.isNotEmpty()) {
                            presenter?.uploadLocalAvatar(path)
                        }
                    },
                    childFragmentManager
                )
            }

            mAdapter?.setImageSelectedListener {
                selectAvatar(it, null)
                binding.submitButton.isEnabled = true
            }


            binding.avatarRecyclerView.adapter = mAdapter

            // Submit stays disabled only when nothing is picked. A pick made before the list
            // arrives, such as a camera photo, keeps the button enabled after a refresh.
            if (Strings.isEmpty(mAvatarUrl) && Strings.isEmpty(mAvatarPath))
            {
                binding.submitButton.isEnabled = false
            }
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // The binding is inflated once and then kept, so coming back to this fragment reuses the
        // same views and the same presenter. It does not reload the data.
        if (_binding == null)
        {
            _binding = MemberFragmentUploadAvatarBinding.inflate(inflater, container, false)
            initView()
            presenter = AvatarPresenter(this,MemberRepository(),gender)
            presenter?.loadData(true)
        }
        return _binding?.root
    }

    override fun setAvatarLoading(isLoading: Boolean)
    {
        UiThread.post {
            AppLogger.get().v(TAG, "setAvatarLoading :: isLoading = $isLoading")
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
            AppLogger.get().v(TAG, "setLoading :: isLoading = $isLoading")
            if (isLoading)
            {
                _binding?.loadingView?.show()
            }else
            {
                _binding?.loadingView?.hide()
            }
        }
    }

    override fun showMessage(msg: String)
    {
        ToastUtils.showText(msg)
    }
}
