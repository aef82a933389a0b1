/*
 * Returns the ViewModelStore of the owner produced at call time, so the owner is looked up anew on
 * each invoke.
 */
package com.cydanix.msg.msg_api.conversation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(
    internal val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
