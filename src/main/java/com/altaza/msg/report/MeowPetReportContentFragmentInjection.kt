/*
 * Fills a MeowPetReportContentFragment's pageParams from the route parameter stored under
 * "EXTRAS_COMMON", read as a parcelable PetMsgRouteParams; getType reports the target as a
 * fragment route.
 */
package com.altaza.msg.report

import androidx.annotation.Keep
import com.cydanix.msg.msg_common.bean.PetMsgRouteParams
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider
import com.google.gson.reflect.TypeToken

@Keep
internal class MeowPetReportContentFragmentInjection : AbstractInjection<MeowPetReportContentFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: ParameterProvider) {
        var variable: PetMsgRouteParams?
        val paramType = object : TypeToken<PetMsgRouteParams>() {}.type
        // Any other target gives a null fragment: the lookup still runs but nothing is assigned.
        val fragment = target as? MeowPetReportContentFragment
        variable = injector.getVariable<PetMsgRouteParams, MeowPetReportContentFragment>(this, fragment, "EXTRAS_COMMON", paramType, PetMsgRouteParams::class, SerializeType.PARCELABLE) as PetMsgRouteParams?
        if (variable != null) {
            fragment?.apply {
                this.pageParams = variable
            }
        }
    }
}
