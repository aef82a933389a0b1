/*
 * Copies the member_id, msg_id and msg_time route values from a ParameterProvider into a
 * MsgGameMatchFragment. Each value is assigned only when the provider returns non-null and the
 * target really is that fragment. A missing key therefore leaves the field's default of null, null
 * or 0.
 */
package com.misarix.msg.game

import androidx.annotation.Keep
import app.route.param.ParameterProvider
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import com.google.gson.reflect.TypeToken

@Keep
class MsgGameMatchFragmentInjection : AbstractInjection<MsgGameMatchFragment>() {
    override fun getType() = RouteType.FRAGMENT
    override fun inject(target: Any, injector: ParameterProvider) {
        // as? yields null for any other target type, so nothing is assigned.
        val it = target as? MsgGameMatchFragment

        val memberId = injector.getVariable<String, MsgGameMatchFragment>(this, it, "member_id", MemberIdType().type, String::class, SerializeType.AUTO) as String?
        if (memberId != null && it != null) {
            it.memberId = memberId
        }

        val msgId = injector.getVariable<String, MsgGameMatchFragment>(this, it, "msg_id", MsgIdType().type, String::class, SerializeType.AUTO) as String?
        if (msgId != null && it != null) {
            it.msgId = msgId
        }

        val msgTime = injector.getVariable<Long, MsgGameMatchFragment>(this, it, "msg_time", MsgTimeType().type, Long::class, SerializeType.AUTO) as Long?
        if (msgTime != null && it != null) {
            it.msgTime = msgTime
        }
    }

    /**
     * Each TypeToken subclass captures the declared parameter type that is passed to getVariable.
     */
    class MemberIdType : TypeToken<String?>()

    class MsgIdType : TypeToken<String?>()

    class MsgTimeType : TypeToken<Long?>()
}
