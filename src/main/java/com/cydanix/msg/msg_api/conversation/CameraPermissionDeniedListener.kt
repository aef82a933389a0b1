/*
 * A permission-denied callback that ignores the denied list and shows the camera-denied toast
 * string resource.
 */
package com.cydanix.msg.msg_api.conversation

import com.torrato.language_api.R
import app.util3.ToastUtils

object CameraPermissionDeniedListener : (List<String>) -> Unit {

    override fun invoke(permissions: List<String>) {
        ToastUtils.showToastRes(R.string.upload_avatar_denied_camera_permission)
    }
}
