/*
 * Builds an ActionData from a name, an optional type and a JSON value, and passes it to
 * MonitorManager.arrangeData. The two-argument overload reads ActionType.DEFAULT at call time.
 */
package com.torrato.apm.core.tools.monitor.jobs.useraction

import com.torrato.apm.core.tools.monitor.MonitorManager

import org.json.JSONObject

object ActionTracker {

    private fun track(data: ActionData) {
        MonitorManager.arrangeData(data)
    }

    fun track(actionName: String, actionValue: JSONObject) {
        track(actionName, ActionData.ActionType.DEFAULT, actionValue)
    }

    fun track(actionName: String, actionType: String, actionValue: JSONObject) {
        val data = ActionData()
        data.actionType = actionType
        data.actionName = actionName
        data.actionValue = actionValue
        track(data)
    }
}
