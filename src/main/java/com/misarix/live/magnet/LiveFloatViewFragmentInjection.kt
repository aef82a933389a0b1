/*
 * Copies route parameters into a LiveFloatViewFragment. For each of room_id and mic_seq it asks
 * the provider for an Int and assigns it only when a value comes back, so a missing parameter
 * leaves the fragment's current value unchanged.
 */
package com.misarix.live.magnet

import androidx.annotation.Keep
import app.route.param.ParameterProvider
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import com.google.gson.reflect.TypeToken
import app.route.inject.AbstractInjection

@Keep
class LiveFloatViewFragmentInjection : AbstractInjection<LiveFloatViewFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: ParameterProvider) {
        // If target is not a LiveFloatViewFragment, this cast gives null and neither assignment
        // below takes effect.
        val injectTarget = target as? LiveFloatViewFragment

        injector.getVariable<Int, LiveFloatViewFragment>(this, injectTarget,
            "room_id", object :TypeToken<Int>(){}.type, Int::class, SerializeType.AUTO)?.apply {
            injectTarget?.roomId = this
        }


        injector.getVariable<Int, LiveFloatViewFragment>(this, injectTarget,
            "mic_seq", object :TypeToken<Int>(){}.type, Int::class, SerializeType.AUTO)?.apply {
            injectTarget?.micSeq = this
        }

    }

}
