/*
 * Copies two route parameters onto MeowScreenShotShareDialog: "screen_shot_path" into
 * screenShotPath and "type" into type. Each one is assigned only when the provider returns a
 * non-null value, so a missing parameter leaves the fragment's default in place.
 */
package com.torrato.friend.dialog

import androidx.annotation.Keep
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider
import com.google.gson.reflect.TypeToken

@Keep
class MeowScreenShotShareDialogInjection : AbstractInjection<MeowScreenShotShareDialog>() {
    /**
     * These TypeToken subclasses capture the generic types passed to getVariable for
     * deserialization.
     */
    internal class StringTypeToken : TypeToken<String?>()
    internal class IntegerTypeToken : TypeToken<Int>()

    override fun getType(): RouteType = RouteType.FRAGMENT

    override fun inject(target: Any, injector: ParameterProvider) {
        // For a target of any other class, mTarget is null. The lookups still run, but nothing is
        // assigned.
        val mTarget = target as? MeowScreenShotShareDialog
        val attributeValue: String? =
            injector.getVariable<String, MeowScreenShotShareDialog>(
                this,
                mTarget,
                "screen_shot_path",
                StringTypeToken().type,
                String::class,
                SerializeType.AUTO
            ) as String?
        attributeValue?.let {
            mTarget?.screenShotPath = it
        }
        val typeValue: Int? =
            injector.getVariable<Int, MeowScreenShotShareDialog>(this, mTarget, "type", IntegerTypeToken().type, Int::class, SerializeType.AUTO) as Int?
        typeValue?.let {
            mTarget?.type = it
        }
    }
}
