/*
 * Copies route parameters into a BigPictureFragment: "currentPosition" as an Int,
 * "open_delete_func" into useDeleteFunc, and "picture_urls" as a serializable ArrayList<String>
 * into pictureUrls. Each value is assigned only when the provider returns non-null, so a missing
 * parameter keeps the fragment's default. @Keep stops code shrinking from removing or renaming the
 * class.
 */
package com.cydanix.member.common.ui

import androidx.annotation.Keep
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import com.google.gson.reflect.TypeToken
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider

/**
 * BigPictureFragment 注入类
 */
@Keep
class BigPictureFragmentInjection : AbstractInjection<BigPictureFragment>() {

    override fun getType() = RouteType.FRAGMENT

    override fun inject(target: Any, injector: ParameterProvider) {
        // If the target is not a BigPictureFragment, the cast yields null: getVariable is still
        // called, but nothing is assigned.
        val fragment = target as? BigPictureFragment
        (injector.getVariable<Int, BigPictureFragment>(
                this,
                fragment,
                "currentPosition",
                object : TypeToken<Int>() {}.type,
                Int::class,
                SerializeType.AUTO
        ) as Int?)?.also { fragment?.currentPosition = it }

        (injector.getVariable<Boolean, BigPictureFragment>(
                this,
                fragment,
                "open_delete_func",
                object : TypeToken<Boolean>() {}.type,
                Boolean::class,
                SerializeType.AUTO
        ) as Boolean?)?.also { fragment?.useDeleteFunc = it }

        (injector.getVariable<ArrayList<String>, BigPictureFragment>(
                this,
                fragment,
                "picture_urls",
                object : TypeToken<ArrayList<String>>() {}.type,
                ArrayList::class,
                SerializeType.SERIALIZABLE
        ) as ArrayList<String>?)?.also { fragment?.pictureUrls = it }
    }
}
