/*
 * Resolves the ViewModelStore from whatever owner the producer returns. The producer is called
 * again on each invoke.
 */
package com.cydanix.msg.msg_api.conversation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Fragment 作用域的 ViewModelStore 提供者。
 */
class OwnerStoreFallbackProducer(
    internal val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
