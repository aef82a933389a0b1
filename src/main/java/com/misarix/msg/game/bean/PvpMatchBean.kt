/*
 * Wraps a PvP match message: its type, unique id and nested MatchData. All three are nullable, so
 * any of the keys may be absent from the JSON.
 */
package com.misarix.msg.game.bean

import com.torrato.core.common.bean.BaseBean

import com.google.gson.annotations.SerializedName

class PvpMatchBean : BaseBean() {
    @SerializedName(value = "msg_type")
    var msgType: String? = null

    @SerializedName(value = "unique_id")
    var uniqueId: String? = null

    @SerializedName(value = "match_data")
    var matchData: MatchData? = null

}
