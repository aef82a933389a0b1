/*
 * Lets PermissionPresenter drive the permission screen: it issues the system request, shows the
 * descriptions and closes the screen.
 */
package com.torrato.core.permission.ui

import app.permission3.PermissionConfig

internal interface PermissionView {

    /**
     * 请求系统权限
     */
    fun requestPermissionsCompat(permissions: Array<out String>?)

    /**
     * 显示权限描述
     */
    fun showDesc(configs: List<PermissionConfig?>?)

    /**
     * 关闭界面
     */
    fun close()
}
