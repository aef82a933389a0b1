/*
 * Decides which permissions still need asking, requests them through the view, and reports the
 * outcome to a PermissionListCheck listener. requestPermissions drops granted or disallowed
 * permissions, schedules the description list and triggers the system dialog.
 * handlePermissionResult splits the answer into granted and denied, then closes the view.
 * deniedPermissions is shared state: it is set on request, replaced on result, and read by the
 * delayed description task.
 */
package com.torrato.core.permission.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.permission.PermissionLogger
import app.permission.PermissionModule
import app.permission2.PermissionCheck
import app.permission2.PermissionListCheck
import app.permission3.PermissionConfig
import app.storage.StorageManager2
import app.util3.AppContext
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.JsonUtil

internal class PermissionPresenter(private val view: PermissionView,
                                   private val strategy: PermissionCheck) {

    private val logTag = PermissionPresenter::class.java.simpleName
    private var deniedPermissions: List<String>? = null
    private var callback: PermissionListCheck? = null

    /**
     * 通过系统请求权限请求结果回调
     */
    fun requestPermissions(permissions: Array<String>?,
                       listener: PermissionListCheck?) {
        PermissionLogger.logger.i(logTag, "requestPermissions:: permissions=${JsonUtil.toJson(permissions)}")
        this.callback = listener
        if (permissions.isNullOrEmpty()) {
            view.close()
            return
        }
        // Keeps a permission only if it is not granted yet and the strategy approves requesting
        // it, e.g. CAMERA granted plus LOCATION not granted leaves only LOCATION.
        this.deniedPermissions = permissions.filter {
            return@filter (ContextCompat.checkSelfPermission(AppContext.appContext, it) != PackageManager.PERMISSION_GRANTED
                && strategy.isRequestPermission(it))
        }
        PermissionLogger.logger.i(logTag, "requestPermissions:: deniedPermissions = $deniedPermissions")
        // 如果没有可以申请的权限列表
        if (deniedPermissions.isNullOrEmpty()) {
            // 直接通过回调返回
            view.close()
            // With nothing left to ask, the listener receives the full original list, not the
            // filtered one.
            listener?.shouldShowRationale(permissions.toList())
            return
        }
        // 不允许申请的权限，当前始终为空
        val refusedPermissions = ArrayList<String>()
        if(!refusedPermissions.isNullOrEmpty()){
            // 直接通过回调返回
            PermissionLogger.logger.w(logTag, "requestPermissions:: all permissions can't request, permissions = $refusedPermissions, treat as denied")
            view.close()
            listener?.isRequestPermission(refusedPermissions)
            return
        }
        PermissionLogger.logger.i(logTag, "requestPermissions:: following permissions can request, start request for permissions = $refusedPermissions")
        // 延迟下显示权限描述
        AsyncExecutor.postOnMain(500) {
            showDescriptions()
        }
        // 应用尚未开启定位权限，记录请求时间
        if (deniedPermissions?.contains(Manifest.permission.ACCESS_FINE_LOCATION) == true ||
            deniedPermissions?.contains(Manifest.permission.ACCESS_COARSE_LOCATION) == true) {
            PermissionLogger.logger.i(logTag, "requestPermissions :: record request location permission time")
            // Stores the current time in milliseconds under a fixed cache key.
            StorageManager2.defaultCache.putLong("perf_permission_location_last_request_time", System.currentTimeMillis())
        }
        view.requestPermissionsCompat(deniedPermissions?.toTypedArray())
    }

    /**
     * 处理权限请求后的结果
     */
    fun handlePermissionResult(permissions: Array<String>, grantResults: IntArray){
        PermissionLogger.logger.i(logTag, "onRequestPermissionsResult:: permissions=${JsonUtil.toJson(permissions)}, grantResults=${JsonUtil.toJson(grantResults)}")
        // Keeps the names whose matching grant result is not granted; grantResults must be at
        // least as long as permissions, or indexing throws.
        this.deniedPermissions = permissions.filterIndexed { index, s ->
            val isGranted = grantResults[index] == PackageManager.PERMISSION_GRANTED
            markRefused(s)
            !isGranted
        }
        // An empty result pair, as the system returns for an interrupted request, also takes this
        // branch, with an empty list.
        if (deniedPermissions.isNullOrEmpty()) {
            this.callback?.shouldShowRationale(permissions.toList())
        }else {
            PermissionLogger.logger.i(logTag, "onRequestPermissionsResult:: deniedPermissions =${JsonUtil.toJson(deniedPermissions)}")
            this.callback?.isRequestPermission(deniedPermissions)
        }
        view.close()
    }

    /**
     * 标记过一次权限
     */
    private fun markRefused(permission: String){
        // The key is the permission name plus "_refuse", e.g. "android.permission.CAMERA_refuse".
        StorageManager2.defaultCache.putBoolean("${permission}_refuse", true)
    }

    private fun showDescriptions() {
        // Keeps the permissions the strategy marks for a rationale and maps each to its config,
        // which may be null. It then sorts them by priority and drops later entries that share a
        // title, so the lowest priority value wins for each title.
        val descList = deniedPermissions
            ?.filter {
                return@filter strategy.shouldShowRationale(it)
            }
            ?.map {
                return@map PermissionModule.getPermissionConfig(it)
            }
            ?.sortedWith(PriorityComparator())
            ?.distinctBy { it?.title }
        view.showDesc(descList)
    }

    class PriorityComparator : Comparator<PermissionConfig?> {
        override fun compare(o1: PermissionConfig?, o2: PermissionConfig?): Int {
            // compareValues orders null before any value, so null configs and configs without a
            // priority come first.
            return compareValues(o1?.priority, o2?.priority)
        }
    }
}
