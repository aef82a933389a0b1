/*
 * Reuses the profile popup fragment with its own inflated binding and swaps the popup's image to a
 * different "more" icon.
 */
package com.torrato.profile.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrato.core.uikit.R
import com.torrato.profile.databinding.MeowFragmentProfilePopupBinding
import com.torrato.profile.fragment.MeowProfilePopupFragment

open class MeowProfileDialogPopupFragment : MeowProfilePopupFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding is assigned here so the image change in onViewCreated acts on this inflated
        // layout.
        mViewBinding = MeowFragmentProfilePopupBinding.inflate(inflater, container, false)

        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewBinding.image.setImageResource(R.drawable.meow_ic_more_2)
    }
}
