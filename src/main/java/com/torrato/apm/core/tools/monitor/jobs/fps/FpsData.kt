/*
 * Holds one frame-rate sample with its duration, a stack text, and the activity and fragment
 * showing at the time.
 */
package com.torrato.apm.core.tools.monitor.jobs.fps

import com.torrato.apm.core.tools.monitor.base.BaseData

/**
 * 一次帧率采样
 */
class FpsData : BaseData() {

    var fps: Int = 0

    /**
     * 采样时长，单位：毫秒
     */
    var duration: Float = 0f

    var stackInfo: String? = null

    var currentActivityName: String? = null

    var currentFragmentName: String? = null
}
