/*
 * Handles a denied permission request by showing a toast about the camera permission, whatever
 * permission list it receives.
 */
package com.cydanix.msg.msg_api.conversation

import app.base.common.util.feedback.ToastUtils
import com.cydanix.msg.msg_api.R

internal object CameraPermissionDeniedCallback : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        ToastUtils.show(R.string.upload_avatar_denied_camera_permission)
    }
}
