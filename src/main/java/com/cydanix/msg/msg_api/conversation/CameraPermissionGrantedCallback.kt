/*
 * Handles a granted permission request by opening the camera on the conversation fragment,
 * ignoring which permissions are listed.
 */
package com.cydanix.msg.msg_api.conversation

internal class CameraPermissionGrantedCallback(
    private val conversationFragment: ConversationDetailFragment,
) : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        conversationFragment.openCamera()
    }
}
