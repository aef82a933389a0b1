/*
 * Configures the permission callbacks it receives. It registers CameraPermissionGrantedListener,
 * which opens the fragment's camera, for grants and the denied-toast singleton for denials.
 */
package com.cydanix.msg.msg_api.conversation

import app.permission2.PermissionCallbacks

class TakePhotoPermissionRequest(private val fragment: ConversationDetailFragment) : (PermissionCallbacks) -> Unit {

    override fun invoke(permissionCallback: PermissionCallbacks) {
        permissionCallback.apply {
            onGranted(CameraPermissionGrantedListener(fragment))
            onDenied(CameraPermissionDeniedListener)
        }
    }
}
