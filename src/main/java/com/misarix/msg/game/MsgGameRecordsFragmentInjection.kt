/*
 * Copies the route parameter "target_member" into MsgGameRecordsFragment.targetMember when the
 * router injects the fragment.
 */
package com.misarix.msg.game

import androidx.annotation.Keep
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider
import com.google.gson.reflect.TypeToken

@Keep
class MsgGameRecordsFragmentInjection : AbstractInjection<MsgGameRecordsFragment>() {

    /**
     * Captures the full Member type as a Gson TypeToken for getVariable.
     */
    class MemberTypeToken:TypeToken<Member>()

    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: ParameterProvider) {
        val fragment = target as? MsgGameRecordsFragment
        val variable = injector.getVariable<Member, MsgGameRecordsFragment>(
            this, fragment, "target_member", MemberTypeToken().type, Member::class, SerializeType.SERIALIZABLE
        ) as Member?
        if (variable != null && fragment != null) {
            // A missing value, or a target that is not this fragment, leaves targetMember
            // untouched.
            fragment.targetMember = variable
        }
    }
}
