package com.cydanix.feature.config.bean

import com.core.base.data.bean.BaseModel

/**
 * Both flags default to false when the payload leaves them out.
 */
class ComplianceRiskBean : BaseModel() {
    var get_money: Boolean = false
    var report_risk_top: Boolean = false
}
