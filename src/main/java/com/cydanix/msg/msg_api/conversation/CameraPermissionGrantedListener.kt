/*
 * A permission-granted callback that ignores the permission list and calls the fragment's
 * openCamera.
 */
package com.cydanix.msg.msg_api.conversation

/**
 * 相机权限已授予的回调
 */
class CameraPermissionGrantedListener(private val fragment: ConversationDetailFragment) : (List<String>) -> Unit {

    override fun invoke(permissions: List<String>) {
        fragment.openCamera()
    }
}
