/*
 * Copies routed parameters into a MeowProfileDialogFragment. For each of five keys, it asks the
 * provider for a String value and assigns it to the matching field. Absent values leave fields
 * unchanged.
 */
package com.torrato.profile.fragment.dialog

import androidx.annotation.Keep
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider

@Keep
class MeowProfileDialogFragmentInjection : AbstractInjection<MeowProfileDialogFragment>() {

    /**
     * Marks this route target as a fragment.
     */
    override fun getType(): RouteType = RouteType.FRAGMENT

    override fun inject(target: Any, injector: ParameterProvider) {

        // If the target is some other type, instance is null. Values are still requested but
        // nothing is assigned.
        val instance = target as? MeowProfileDialogFragment

        // A null result skips assignment, so the field keeps its previous value.
        injector.getVariable<String, MeowProfileDialogFragment>(this, instance, "uid", UidTypeToken().type, String::class, SerializeType.AUTO)
            ?.let {
                (it as String).let {
                    instance?.uid = it
                }
            }

        // The routed key "member_id" maps to the memberId field.
        injector.getVariable<String, MeowProfileDialogFragment>(this, instance, "member_id", MemberIdTypeToken().type, String::class, SerializeType.AUTO)
            ?.let {
                (it as String).let {
                    instance?.memberId = it
                }
            }

        injector.getVariable<String, MeowProfileDialogFragment>(this, instance, "scene", SceneTypeToken().type, String::class, SerializeType.AUTO)
            ?.let {
                (it as String).let {
                    instance?.scene = it
                }
            }

        injector.getVariable<String, MeowProfileDialogFragment>(this, instance, "chat_source", ChatSourceTypeToken().type, String::class, SerializeType.AUTO)
            ?.let {
                (it as String).let {
                    // If "chat_source" is absent, chatSource keeps its empty-string default rather
                    // than becoming null.
                    instance?.chatSource = it
                }
            }

        injector.getVariable<String, MeowProfileDialogFragment>(this, instance, "click_type", ClickTypeTypeToken().type, String::class, SerializeType.AUTO)
            ?.let {
                (it as String).let {
                    instance?.clickType = it
                }
            }
    }
}
