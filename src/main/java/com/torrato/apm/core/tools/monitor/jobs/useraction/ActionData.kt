/*
 * Carries a user action's type, name and JSON value; ActionType.DEFAULT supplies a reassignable
 * fallback type.
 */
package com.torrato.apm.core.tools.monitor.jobs.useraction

import com.torrato.apm.core.tools.monitor.base.BaseData

import org.json.JSONObject

class ActionData : BaseData() {
    var actionType: String? = null
    var actionName: String? = null
    var actionValue: JSONObject? = null


    object ActionType {
        var DEFAULT = "\$default"

    }

}
