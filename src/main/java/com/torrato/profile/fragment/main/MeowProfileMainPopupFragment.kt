/*
 * Profile popup whose root fragment is always its parent fragment, and which shows the "more" icon
 * in its image view.
 */
package com.torrato.profile.fragment.main

import android.os.Bundle
import android.view.View
import com.torrato.core.uikit.R
import com.torrato.profile.fragment.MeowProfileContentFragment
import com.torrato.profile.fragment.MeowProfilePopupFragment

open class MeowProfileMainPopupFragment : MeowProfilePopupFragment() {
    override val rootFragment: MeowProfileContentFragment get() {
        // requireParentFragment throws if this popup is not nested in a fragment, and the hard
        // cast throws if the parent is not a MeowProfileContentFragment.
        return requireParentFragment() as MeowProfileContentFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.image.setImageResource(R.drawable.meow_ic_more)
    }
}
