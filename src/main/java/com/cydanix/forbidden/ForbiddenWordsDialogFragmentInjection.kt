/*
 * Copies the route parameters "text" and "ts" into a ForbiddenWordsDialogFragment's content and
 * time fields. Each value is read through the ParameterProvider with AUTO serialization, as a
 * String and as a Long.
 */
package com.cydanix.forbidden

import androidx.annotation.Keep
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider
import com.google.gson.reflect.TypeToken

@Keep
class ForbiddenWordsDialogFragmentInjection : AbstractInjection<ForbiddenWordsDialogFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: ParameterProvider) {
        val self = target as? ForbiddenWordsDialogFragment?
        val content = injector.getVariable<String, ForbiddenWordsDialogFragment>(
            this,
            self,
            "text",
            object : TypeToken<String>() {}.type,
            String::class,
            SerializeType.AUTO
        )

        // A missing parameter, or a target that is not this fragment type, leaves the field
        // unchanged, so any earlier value stays.
        if (content != null && self != null) {
            self.content = content
        }

        val time = injector.getVariable<Long, ForbiddenWordsDialogFragment>(
            this,
            self,
            "ts",
            object : TypeToken<Long>() {}.type,
            Long::class,
            SerializeType.AUTO
        )

        // This "ts" value drives the dialog's countdown, which subtracts the current epoch seconds
        // from it.
        if (time != null && self != null) {
            self.time = time
        }
    }
}
