/*
 * Copies a user's mid and channelId and adds an integer mic status, which defaults to 0.
 */
package com.misarix.rtc.core.bean

class RtcMicStatusChange : RtcUser {
    constructor() : super()

    constructor(user: RtcUser, micStatus: Int) : this() {
        this.mid = user.mid
        this.channelId = user.channelId
        this.micStatus = micStatus
    }

    var micStatus: Int = 0
}
