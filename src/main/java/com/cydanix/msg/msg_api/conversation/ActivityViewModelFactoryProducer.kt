/*
 * Lazily hands out the host activity's default ViewModel factory; invoking it before the fragment
 * is attached to an activity throws.
 */
package com.cydanix.msg.msg_api.conversation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
