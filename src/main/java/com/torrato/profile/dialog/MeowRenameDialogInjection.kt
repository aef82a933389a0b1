/*
 * Copies three route parameters from a ParameterProvider onto a MeowRenameDialog and reports the
 * target as a fragment route. Each value is fetched with a Gson type token plus its Int or String
 * class. Only non-null results are assigned, so a missing parameter leaves the dialog's current
 * value in place.
 */
package com.torrato.profile.dialog

import androidx.annotation.Keep
import app.route.param.ParameterProvider
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import com.google.gson.reflect.TypeToken

/**
 * Description : 路由自动注入 MeowRenameDialog 的 type/scene/name 字段
 */
@Keep
class MeowRenameDialogInjection : AbstractInjection<MeowRenameDialog>() {

    override fun getType(): RouteType = RouteType.FRAGMENT

    override fun inject(target: Any, injector: ParameterProvider) {
        // If target is not a MeowRenameDialog, dialog is null: the lookups below still run, but
        // nothing is assigned.
        val dialog = target as? MeowRenameDialog

        injector
            .getVariable<Int, MeowRenameDialog>(
                this, dialog, "type",
                object : TypeToken<Int>() {}.type,
                Int::class, SerializeType.AUTO
            )?.let { dialog?.type = it }

        injector
            .getVariable<String, MeowRenameDialog>(
                this, dialog, "scene",
                object : TypeToken<String>() {}.type,
                String::class, SerializeType.AUTO
            )?.let { dialog?.scene = it }

        // The route key "name" is written into oldName, not into a field called name.
        injector
            .getVariable<String, MeowRenameDialog>(
                this, dialog, "name",
                object : TypeToken<String>() {}.type,
                String::class, SerializeType.AUTO
            )?.let { dialog?.oldName = it }
    }
}
