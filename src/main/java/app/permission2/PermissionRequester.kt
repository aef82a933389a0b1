/*
 * Checks PermissionConfigs synchronously, and requests permissions by keeping only the ungranted
 * ones and then either reporting at once or launching PermissionActivity. The caller's
 * PermissionListCheck gets denial through isRequestPermission, which also covers a blocked
 * location request, and gets grant or nothing-to-request through shouldShowRationale; denials are
 * posted to the main looper after 100 ms.
 */
package app.permission2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import app.location.LocationCheck
import app.permission.PermissionLogger
import app.permission3.PermissionConfig
import com.torrato.base.common.utils.JsonUtil
import com.torrato.core.permission.ui.PermissionActivity

internal class PermissionRequester: PermissionDispatcher {
    private val tag = PermissionRequester::class.java.simpleName

    override fun checkPermissions(
        context: Context,
        permissions: List<PermissionConfig>,
        callback: (HashMap<PermissionConfig, Boolean>) -> Unit
    ) {
        // Keys are the configs themselves, so configs that compare equal share one entry; the
        // callback runs before this method returns.
        val result = HashMap<PermissionConfig, Boolean>()
        for (permission in permissions) {
            val isGranted = with(PermissionConfig) { permission.hasAllPermissions(context) }
            result[permission] = isGranted
        }
        callback.invoke(result)
    }

    override fun requestPermissionsWithCallback(
        context: Context,
        permissions: Array<String>?,
        callback: PermissionListCheck?
    ) {
        // A null array yields an empty list, which falls to the final branch and reports an empty
        // list. Example: [CAMERA, ACCESS_FINE_LOCATION] with CAMERA already granted leaves
        // [ACCESS_FINE_LOCATION].
        val notGrantedPermission = permissions?.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        } ?: emptyList()

        val permissionList = notGrantedPermission.toList()

        if (permissionList.isNotEmpty()) {
            PermissionLogger.logger.d(tag, "requestPermission :: performing request permissions = ${permissionList.joinToString()}")

            // 定位权限特殊处理
            if (permissionList.contains(Manifest.permission.ACCESS_FINE_LOCATION) ||
                permissionList.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // 检测当前是否可以申请定位权限
                if (!LocationCheck.instance.canRequest()) {
                    PermissionLogger.logger.w(tag, "requestPermission :: location permission can't request now")
                    // The whole requested array is reported, so in the example above the callback
                    // gets both CAMERA and ACCESS_FINE_LOCATION; returning here keeps the activity
                    // from launching.
                    callback?.isRequestPermission(permissions?.toList() ?: emptyList())
                    return
                }
                PermissionLogger.logger.d(tag, "requestPermission :: location permission can be request")
            }

            // 执行权限请求
            if (permissionList.isNotEmpty()) {
                // Only ungranted permissions go to the activity; its listener relays results to
                // the caller's callback and returns false.
                PermissionActivity.start(
                    context,
                    permissions = permissionList.toTypedArray(),
                    listener = object: PermissionListCheck {
                        // The 100 ms main-looper post makes the denial reach the caller later, on
                        // the main thread.
                        override fun isRequestPermission(permissions: List<String>?): Boolean {
                            PermissionLogger.logger.i(tag, "requestPermission:: onDenied=${JsonUtil.toJson(permissions)}")
                            // 延迟 100ms 回调拒绝结果
                            Handler(Looper.getMainLooper()).postDelayed({ onDenied(callback, permissions) }, 100)
                            return false
                        }

                        override fun shouldShowRationale(permissions: List<String>?): Boolean {
                            PermissionLogger.logger.i(tag, "requestPermission:: onGranted=${JsonUtil.toJson(permissions)}")
                            callback?.shouldShowRationale(permissions)
                            return false
                        }
                    }
                )
            } else {
                PermissionLogger.logger.w(tag, "requestPermission :: not permission can be request now")
                callback?.shouldShowRationale(permissions?.toList() ?: emptyList())
            }
        } else {
            // 权限已经授予，继续执行
            PermissionLogger.logger.d(tag, "requestPermission :: all permission has been granted, no need to request}")
            // Nothing is left to request, so the full original array is reported through the grant
            // path.
            callback?.shouldShowRationale(permissions?.toList() ?: emptyList())
        }
    }

    companion object {
        /**
         * Forwards the delayed denial; with a null callback it does nothing.
         */
        private fun onDenied(callback: PermissionListCheck?, permissions: List<String>?) { callback?.isRequestPermission(permissions) }
    }
}
