/*
 * Route injector for ProfileTakePhotoFragment. It reports a fragment route type and reads the
 * integer "max" parameter into the fragment's selection limit.
 */
package com.torrato.profile.fragment.take

import androidx.annotation.Keep
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider
import com.google.gson.reflect.TypeToken

@Keep
class ProfileTakePhotoFragmentInjection : AbstractInjection<ProfileTakePhotoFragment>() {

    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: ParameterProvider) {
        val fragment = target as? ProfileTakePhotoFragment
        // A missing parameter or a non-matching target leaves max at its default of 9.
        injector.getVariable<Int, ProfileTakePhotoFragment>(this, fragment, "max", MaxTypeToken().type, Int::class, SerializeType.AUTO)?.let {
            fragment?.max = it
        }
    }

    /**
     * Captures the Int type that getVariable uses to deserialize "max".
     */
    class MaxTypeToken : TypeToken<Int>()
}
