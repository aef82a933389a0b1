/*
 * Gives the message input fragment its concrete layout by inflating a binding and handing its two
 * views to the base class.
 */
package com.altaza.core.uikit.input

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.altaza.core.uikit.input.databinding.MeowFragmentMsgInputBinding

open class MeowMsgInputFragment : MeowInputFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = MeowFragmentMsgInputBinding.inflate(inflater, container, false)
        // This must happen here, because the base class's onViewCreated attaches listeners to
        // these views right after.
        meowInputEditText = binding.meowInputEditText
        meowInputBtnSend = binding.meowInputBtnSend
        return binding.root
    }

}
