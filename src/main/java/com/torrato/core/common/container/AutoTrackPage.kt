package com.torrato.core.common.container

/**
 * 定义页面的接口，供 SDK 的打点使用进行默认采集
 */
interface AutoTrackPage {

    /**
     * 是否支持自动打点展示事件
     * */
    fun autoTrackExpose(): Boolean = false

    /**
     * 是否支持自动打点展示事件停留时长
     * */
    fun autoTrackExposeDuration(): Boolean = false

    /**
     * 对应的模块，例如 AppPageViewActivity 类就是对应 app.ui.activity
     * */
    val moduleName: String?
        get() = null

    /**
     * 页面名称，对应于 AppPageViewActivity 类的就是 AppPageView
     * */
    val name: String?
        get() = null
}
