/*
 * Lazily returns the host activity's ViewModelStore, so ViewModels kept in it are scoped to the
 * activity, not the fragment.
 */
package com.cydanix.msg.msg_api.conversation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
