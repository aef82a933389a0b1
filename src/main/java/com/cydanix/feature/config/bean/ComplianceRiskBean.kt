/*
 * Holds two risk flags, and both stay false unless they are set.
 */
package com.cydanix.feature.config.bean

import com.torrato.mvvm.BaseModel

class ComplianceRiskBean : BaseModel(0) {
    var get_money: Boolean = false
    var report_risk_top: Boolean = false
}
