/*
 * Holds one character test result; matched reuses this same class, so a result can carry a nested
 * list of other results.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class CharacterTestResult : BaseBean() {
    @JvmField
    var type: CharacterType? = null
    @JvmField
    var name: String? = null
    @JvmField
    var text: Array<String?>? = null
    /**
     * The two rates start at 0.0, and like_you and finished start at 0, so absent JSON keys leave
     * zeros rather than nulls.
     */
    @JvmField
    var like_rate = 0.0
    @JvmField
    var rate = 0.0
    @JvmField
    var view_url: String? = null
    @JvmField
    var matched: List<CharacterTestResult?>? = null
    @JvmField
    var like_you = 0
    @JvmField
    var finished = 0
    @JvmField
    var icon: String? = null

    /**
     * Gson reads the JSON strings INT, ENT and so on through SerializedName; value only holds the
     * display label and takes no part in mapping.
     */
    enum class CharacterType(val value: String) {
        @SerializedName("INT")
        INT("出类拔萃的权谋家"),
        @SerializedName("ENT")
        ENT("英明果断的指挥官"),
        @SerializedName("INF")
        INF("德高望重的大作家"),
        @SerializedName("ENF")
        ENF("德艺双馨的主持人"),
        @SerializedName("ISJ")
        ISJ("恪尽职守的公务员"),
        @SerializedName("ESJ")
        ESJ("披荆斩棘的大Boss"),
        @SerializedName("ISP")
        ISP("独具匠心的手艺人"),
        @SerializedName("ESP")
        ESP("闪闪发光的大明星");
    }
}
