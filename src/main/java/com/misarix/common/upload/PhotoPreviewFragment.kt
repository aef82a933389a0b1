/*
 * Shows a captured bitmap and lets the user go back to the camera or submit the image for upload.
 * The host TakePhotoFragment sets the bitmap field and then adds this fragment to its own child
 * back stack. Back pops that stack. Submit hands the bitmap to the parent's upload view model and
 * closes the dialog through NavigatorHolder.
 */
package com.misarix.common.upload

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.misarix.common.upload.databinding.MeowFragmentPhotoPreviewBinding
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.navigation.R
import navigation.NavigatorHolder
import app.util3.AppContext

class PhotoPreviewFragment : Fragment() {

    private lateinit var mViewBinding: MeowFragmentPhotoPreviewBinding

    /**
     * This is only set by the host before the fragment is added, and it is not kept in arguments
     * or saved state. A fragment rebuilt by the system therefore shows no image, and its submit
     * button only dismisses the dialog.
     */
    var bitmap: Bitmap? = null

    /**
     * This always uses the navigation enter or exit animation and ignores transit and nextAnim.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return AnimationUtils.loadAnimation(
            AppContext.appContext,
            if (enter) R.anim.nav_fragment_enter else R.anim.nav_fragment_exit
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = MeowFragmentPhotoPreviewBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.ivBack.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // For a child fragment, parentFragmentManager is the host's childFragmentManager.
                // Emptying that stack fires TakePhotoFragment's listener, which checks permission
                // again and rebinds the camera.
                parentFragmentManager.popBackStack()
            }
        })

        mViewBinding.publishSubmitBtn.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val bitmap = this@PhotoPreviewFragment.bitmap
                if (bitmap == null) {
                    NavigatorHolder.dismissDialog()
                    return
                }
                (parentFragment as TakePhotoFragment).mUploaderViewModel.uploadCapture(bitmap)
                NavigatorHolder.dismissDialog()
            }
        })
        // The click listeners are set before this early return, so back and submit still work when
        // no bitmap was given.
        val original = bitmap ?: return
        mViewBinding.imgPhoto.setImageBitmap(original)
    }

    companion object {
        const val TAG = "MeowPhotoPreviewFragment"
    }
}
