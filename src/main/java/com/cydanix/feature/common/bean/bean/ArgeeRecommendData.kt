/*
 * Holds three nullable Member references for an agreed recommendation, each null until set.
 */
package com.cydanix.feature.common.bean.bean

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member

class ArgeeRecommendData : BaseBean() {
    var Member: Member? = null
    var RecommendMember: Member? = null
    var Target: Member? = null
}
