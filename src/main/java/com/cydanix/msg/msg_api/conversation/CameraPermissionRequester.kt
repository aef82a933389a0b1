/*
 * Sets up a camera permission request: a grant opens the fragment's camera through a new granted
 * callback, and a denial shows a toast through the shared denied object.
 */
package com.cydanix.msg.msg_api.conversation

import common.core.util.permission.request.PermissionRequestBuilder

internal class CameraPermissionRequester(
    private val conversationFragment: ConversationDetailFragment,
) : Function1<PermissionRequestBuilder, Unit> {
    override fun invoke(request: PermissionRequestBuilder) {
        request.onGranted(CameraPermissionGrantedCallback(conversationFragment))
        request.onDenied(CameraPermissionDeniedCallback)
    }
}
