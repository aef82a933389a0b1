/*
 * Shows a cancelable bottom dialog that shares one image, given as a Uri, to a choice of four
 * apps. newInstance puts the Uri into the fragment arguments, and onCreate reads it back into
 * sharedImageUri. onCreateView inflates the binding, and onViewCreated then wires one click
 * handler per app row. Each handler checks the Uri and looks up a ShareSink through
 * ServiceLocator. It then passes the context, the Uri, a localized caption and the target app's
 * package name.
 */
package com.torrato.friend.dialog

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.torrato.core.uikit.containers.BaseBottomDialogFragment
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.torrato.friend.databinding.MeowInviteShareDialogBinding
import com.torrato.language_api.R
import locale.LocaleUtils
import app.session.SessionManager
import app.util3.ToastUtils
import service.locator.ServiceLocator
import service.share.ShareSink

/**
 * Description: 邀请分享对话框
 */
class MeowInviteShareDialog : BaseBottomDialogFragment() {
    companion object {
        /**
         * Create the dialog through this factory so the Uri is kept in arguments, which the
         * framework restores when it recreates the fragment.
         */
        fun newInstance(uri: Uri): MeowInviteShareDialog {
            return MeowInviteShareDialog().apply {
                val bundle = Bundle().apply {
                    putParcelable(BUNDLE_KEY_IMAGE_PATH, uri)
                }
                arguments = bundle
            }
        }

        /**
         * Key shared by newInstance when writing the Uri and onCreate when reading it, so both
         * must use this constant.
         */
        const val BUNDLE_KEY_IMAGE_PATH = "bundle_key_image_path"
    }

    private val TAG = "MeowInviteShareDialog"
    private var binding: MeowInviteShareDialogBinding? = null
    /**
     * Null when arguments were absent or held nothing under the key; every click handler checks
     * this before sharing.
     */
    private var sharedImageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedImageUri = arguments?.getParcelable(BUNDLE_KEY_IMAGE_PATH)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated only while null, so a later onCreateView call returns the same
        // root instead of inflating again.
        if (binding == null) {
            binding = MeowInviteShareDialogBinding.inflate(inflater, container, false)
        }
        // Lets the back press or a tap outside the sheet close it; if no dialog exists yet,
        // nothing is set.
        dialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    private fun initListener() {
        // All four handlers run the same steps and differ only in the package name passed to
        // ShareSink, which picks the receiving app.
        binding?.layoutFacebook?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                context?.let { context ->
                    val imagePath = sharedImageUri
                    // Without an image there is nothing to share, so the user sees the
                    // generate-failed toast and no share is attempted.
                    if (imagePath == null) {
                        ToastUtils.showToast(LocaleUtils.getString(R.string.friend_invite_share_image_generate_failed))
                        return
                    }
                    // If no ShareSink is registered, the click silently does nothing and shows no
                    // toast.
                    val shareSink = ServiceLocator.getService(ShareSink::class.java) ?: return
                    shareSink.share(context, imagePath, getShareTitle(), "com.facebook.katana")
                }
            }
        })
        binding?.layoutSnapchat?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                context?.let { context ->
                    val imagePath = sharedImageUri
                    if (imagePath == null) {
                        ToastUtils.showToast(LocaleUtils.getString(R.string.friend_invite_share_image_generate_failed))
                        return
                    }
                    val shareSink = ServiceLocator.getService(ShareSink::class.java) ?: return
                    shareSink.share(context, imagePath, getShareTitle(), "com.snapchat.android")
                }
            }
        })
        binding?.layoutWhatsapp?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                context?.let { context ->
                    val imagePath = sharedImageUri
                    if (imagePath == null) {
                        ToastUtils.showToast(LocaleUtils.getString(R.string.friend_invite_share_image_generate_failed))
                        return
                    }
                    val shareSink = ServiceLocator.getService(ShareSink::class.java) ?: return
                    shareSink.share(context, imagePath, getShareTitle(), "com.whatsapp")
                }
            }
        })
        binding?.layoutIns?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                context?.let { context ->
                    val imagePath = sharedImageUri
                    if (imagePath == null) {
                        ToastUtils.showToast(LocaleUtils.getString(R.string.friend_invite_share_image_generate_failed))
                        return
                    }
                    val shareSink = ServiceLocator.getService(ShareSink::class.java) ?: return
                    shareSink.share(context, imagePath, getShareTitle(), "com.instagram.android")
                }
            }
        })
    }

    /**
     * 分享文案
     */
    private fun getShareTitle() : String {
        // The caption fills the localized invite text with the current member's nickname; a null
        // nickname becomes an empty string through orEmpty.
        return LocaleUtils.getFormattedString(R.string.friend_space_invite_desc, SessionManager.getInstance().getCurrentMember().nickname.orEmpty())
    }

    /**
     * Adds the fragment in its own transaction and commits with commitAllowingStateLoss, so
     * calling show after the host saved its state does not throw, though the dialog may not be
     * restored later.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val fragmentTransaction = manager.beginTransaction()
        fragmentTransaction.add(this, tag)
        fragmentTransaction.commitAllowingStateLoss()
    }
}
