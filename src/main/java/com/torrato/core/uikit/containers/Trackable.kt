/*
 * The defaults turn off automatic page-view and duration tracking and supply no page name.
 */
package com.torrato.core.uikit.containers

interface Trackable {

    /**
     * 是否自动埋点曝光事件
     */
    fun autoTrackExpose(): Boolean = false

    /**
     * 是否自动埋点曝光时长事件
     */
    fun autoTrackExposeDuration(): Boolean = false

    /**
     * 埋点名称
     */
    fun getName(): String? = null
}
