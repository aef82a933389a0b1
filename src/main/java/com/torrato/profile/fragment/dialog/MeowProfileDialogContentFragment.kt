/*
 * Adapts the profile content screen for display inside a dialog. It reports itself as a dialog,
 * hides the info title text and icon, and removes the top margins of the info block and its body.
 */
package com.torrato.profile.fragment.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.torrato.profile.fragment.MeowProfileContentFragment
import com.cydanix.gone

class MeowProfileDialogContentFragment : MeowProfileContentFragment() {

    companion object {
        const val TAG = "MeowProfileContentFragment"
    }

    /**
     * Returns true so the inherited content fragment can apply its dialog behaviour.
     */
    override fun isDialog(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Title text and icon are hidden because the hosting dialog shows its own title.
        mViewBinding.profileFlInfo.meowTvInfoTitle.gone()
        mViewBinding.profileFlInfo.meowIvInfoTitle.gone()

        // If the root's params are not margin params, the method returns here, so the body margin
        // below is also left unchanged.
        val infoRootLayoutParams: ViewGroup.MarginLayoutParams =
            (mViewBinding.profileFlInfo.root.layoutParams as? ViewGroup.MarginLayoutParams) ?: return
        infoRootLayoutParams.topMargin = 0
        // The params are assigned back so the view picks up the changed margin.
        mViewBinding.profileFlInfo.root.layoutParams = infoRootLayoutParams

        val infoBodyRootLayoutParams: ViewGroup.MarginLayoutParams =
            (mViewBinding.profileFlInfo.meowFlInfoBody.root.layoutParams as? ViewGroup.MarginLayoutParams) ?: return
        infoBodyRootLayoutParams.topMargin = 0
        mViewBinding.profileFlInfo.meowFlInfoBody.root.layoutParams = infoBodyRootLayoutParams
    }
}
