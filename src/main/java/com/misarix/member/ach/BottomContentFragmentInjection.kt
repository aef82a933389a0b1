/*
 * Router injector for BottomContentFragment that reads the "target_member" parameter as a
 * serializable Member, with the Gson TypeToken giving its type, and assigns it to mTargetMember.
 */
package com.misarix.member.ach

import androidx.annotation.Keep
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import com.google.gson.reflect.TypeToken
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider

@Keep
class BottomContentFragmentInjection: AbstractInjection<BottomContentFragment>() {

    private class MemberTypeToken : TypeToken<Member>()

    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: ParameterProvider) {
        val real = target as? BottomContentFragment

        val targetMember = injector.getVariable<Member, BottomContentFragment>(
            this,
            real,
            "target_member",
            MemberTypeToken().type,
            Member::class,
            SerializeType.SERIALIZABLE
        ) as Member?
        if (targetMember != null) {
            // Set only when the parameter is present, so a value the caller already set stays in
            // place.
            real?.mTargetMember = targetMember
        }
    }
}
