/*
 * Returns the wrapped fragment unchanged on every invoke, for use as an owner producer.
 */
package com.cydanix.msg.msg_api.conversation

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
