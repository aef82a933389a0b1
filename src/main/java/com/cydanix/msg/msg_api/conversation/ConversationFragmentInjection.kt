/*
 * Router injection that copies the from_page and target_id variables into a
 * ConversationDetailFragment. Each variable is requested as a String in AUTO mode and assigned
 * only when it is non-null, so a missing variable keeps the fragment's existing value.
 */
package com.cydanix.msg.msg_api.conversation

import com.router.core.api.inject.base.BaseInjection
import com.router.core.api.model.InjectType
import com.router.core.api.variable.mode.InjectMode
import com.router.core.api.inject.injector.Injector
import com.google.gson.reflect.TypeToken

import androidx.annotation.Keep

@Keep
class ConversationFragmentInjection : BaseInjection<ConversationDetailFragment>() {
    override fun getType(): InjectType {
        return InjectType.FRAGMENT
    }

    override fun inject(target: Any, injector: Injector) {
        // A target of another type casts to null; the lookups still run, but nothing is assigned.
        val fragment = target as? ConversationDetailFragment

        // The anonymous TypeToken subclass captures String as a reflective Type for the injector
        // lookup.
        val fromPageType = object : TypeToken<String>() {}.type
        (injector.getVariable(this, fragment, "from_page", fromPageType, String::class, InjectMode.AUTO) as String?)?.let {
            fragment?.fromPage = it
        }

        val targetIdType = object : TypeToken<String>() {}.type
        (injector.getVariable(this, fragment, "target_id", targetIdType, String::class, InjectMode.AUTO) as String?)?.let {
            fragment?.targetId = it
        }
    }
}
