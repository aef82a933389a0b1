/*
 * Reads the string list stored under the request key itself and hands it to the fragment's
 * afterChoosePhoto.
 */
package com.cydanix.msg.msg_api.conversation

import android.os.Bundle

class ChooseImageListener(private val fragment: ConversationDetailFragment) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        val images = bundle.getStringArrayList(requestKey)
        // A null or empty list returns early.
        if (images.isNullOrEmpty()) return
        fragment.afterChoosePhoto(images)
    }
}
