/*
 * Joins channel and member ids into stream ids with a fixed separator, parses them back, and
 * carries a token.
 */
package com.misarix.rtc.zego.bean

import com.misarix.rtc.core.bean.RtcUser

class ZegoRtcUser : RtcUser {
    companion object {
        const val SPLIT = "_MEOWME_"

        @JvmStatic
        fun parseStreamId(streamId: String): RtcUser? {
            // Needs exactly two parts: "7_MEOWME_ab" gives channel "7" and member "ab"; any other
            // split returns null.
            return streamId.split(SPLIT).takeIf {
                it.size == 2
            }?.let {
                ZegoRtcUser().apply {
                    channelId = it[0]
                    mid = it[1]
                }
            }
        }
    }

    var token: String? = null

    /**
     * Fixed at first read; later changes to channelId or mid aren't reflected.
     */
    val streamId: String by lazy {
        channelId + SPLIT + mid
    }

    constructor()

    constructor(
        channelId: Int,
        memberId: String,
        token: String
    ) {
        this.channelId = channelId.toString()
        this.mid = memberId
        this.token = token
    }
}
