/*
 * Shows a bitmap in a full-screen preview and lets the user publish it through an upload view
 * model shared with the host activity. A caller assigns bitmap before the view is created, and
 * onViewCreated draws it into the image view. The back button calls
 * parentFragmentManager.o0000OOo(). The submit button reads bitmap when it is tapped: when the
 * bitmap is null it shows only a toast, and otherwise it passes the bitmap to publishImage and
 * then shows a toast.
 */
package com.torrato.profile.fragment.take

import com.common.utils.app.context.AppContextHolder
import com.common.utils.ui.toast.ToastUtils
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.profile.MeowProfileUploaderViewModel
import com.torrato.profile.R
import com.torrato.profile.databinding.MeowFragmentPhotoPreviewBinding

class MeowPhotoPreviewFragment : BaseFragment() {

    companion object {
        const val TAG = "MeowTakeShotFragment"

    }

    private lateinit var mViewBinding: MeowFragmentPhotoPreviewBinding
    /**
     * The ownerProducer scopes the view model to the hosting activity, so other fragments of that
     * activity get this same instance.
     */
    private val mUploaderViewModel by viewModels<MeowProfileUploaderViewModel>(ownerProducer = { requireActivity() });

    /**
     * This must be set before onViewCreated runs for the image to appear, because the view reads
     * it only once there.
     */
    public var bitmap:Bitmap? = null
    /**
     * This ignores transit and nextAnim and picks the enter or exit resource from the enter flag
     * alone.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        val resId: Int =
            if (enter) R.anim.nav_fragment_enter else R.anim.nav_fragment_exit
        return AnimationUtils.loadAnimation(AppContextHolder.getContext(), resId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = MeowFragmentPhotoPreviewBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.ivBack.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                parentFragmentManager.o0000OOo()
            }
        })
        mViewBinding.publishSubmitBtn.setOnClickListener(object: NoDoubleClickListener() {
            override fun onNoDoubleClick(p0: View?) {
                // Without a bitmap nothing is published.
                if(bitmap == null) {
                    ToastUtils.toast()
                    return
                }
                mUploaderViewModel.publishImage(bitmap!!);
                ToastUtils.toast()
            }

        })
        // The listeners are already attached above, so with a null bitmap the buttons still work
        // and only the image stays empty.
        if (bitmap == null) {
            return
        }
        mViewBinding.imgPhoto.setImageBitmap(bitmap)
    }
}
