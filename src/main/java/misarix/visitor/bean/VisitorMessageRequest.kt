/*
 * Request body for posting a visitor message; targetId is serialized as "target_id".
 */
package misarix.visitor.bean

import com.google.gson.annotations.SerializedName
import com.torrato.core.common.bean.BaseBean

class VisitorMessageRequest : BaseBean() {
    @SerializedName("target_id")
    var targetId = 0

    var content: String? = null
}
