/*
 * Pairs a user with their AllRelation record in one BaseBean.
 */
package com.cydanix.core.common.data.bosom

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member

class AllRelationWrapper :BaseBean() {
    var user: Member? = null
    var relation_ship: AllRelation? = null
}
