/*
 * Inflates the main profile content layout and passes its inner content container, rather than the
 * inflated root, to the base content fragment.
 */
package com.torrato.profile.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrato.profile.databinding.MeowFragmentProfileMainContentBinding
import com.torrato.profile.fragment.MeowProfileContentFragment

class MeowProfileMainContentFragment : MeowProfileContentFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding =
            MeowFragmentProfileMainContentBinding.inflate(inflater, container, false)
        // The inherited mViewBinding holds only the meowFlProfileContent container, while the
        // inflated root below becomes this fragment's view.
        mViewBinding = viewBinding.meowFlProfileContent
        return viewBinding.root
    }
}
