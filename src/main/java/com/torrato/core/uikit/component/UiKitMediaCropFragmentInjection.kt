/*
 * Copies routing parameters into a UiKitMediaCropFragment, reading each one from the
 * ParameterProvider by a key and a Gson type token. A value is written only when it is non-null
 * and the target really is a UiKitMediaCropFragment, so absent keys leave the fragment's defaults,
 * which its validateArguments later checks. Several keys differ from the property names: input_uri
 * and output_uri feed input and output, and the snake_case keys feed the camelCase limits and
 * flags.
 */
package com.torrato.core.uikit.component

import androidx.annotation.Keep
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider
import com.google.gson.reflect.TypeToken

@Keep
class UiKitMediaCropFragmentInjection :
    AbstractInjection<UiKitMediaCropFragment>() {
    /**
     * Marks the routed target as a fragment.
     */
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: ParameterProvider) {
        // Safe cast: for any other target fragment is null, the lookups still run and nothing is
        // assigned.
        val fragment = target as? UiKitMediaCropFragment

        // Every parameter below uses this same AUTO serialization mode.
        val serializeMethod = SerializeType.AUTO
        // The type token and class state the expected type; a null result skips the assignment and
        // keeps the field's default.
        val format = injector.getVariable<String, UiKitMediaCropFragment>(
            this, fragment, "format", object : TypeToken<String>() {}.type,
            String::class,
            serializeMethod
        ) as String?
        if (format != null && fragment != null) fragment.format = format
        val quality = injector.getVariable<Int, UiKitMediaCropFragment>(
            this, fragment, "quality", object : TypeToken<Int>() {}.type,
            Int::class,
            serializeMethod
        ) as Int?
        if (quality != null && fragment != null) fragment.quality = quality
        val input = injector.getVariable<String, UiKitMediaCropFragment>(
            this, fragment, "input_uri", object : TypeToken<String>() {}.type,
            String::class,
            serializeMethod
        ) as String?
        if (input != null && fragment != null) fragment.input = input
        val output = injector.getVariable<String, UiKitMediaCropFragment>(
            this, fragment, "output_uri", object : TypeToken<String>() {}.type,
            String::class,
            serializeMethod
        ) as String?
        if (output != null && fragment != null) fragment.output = output
        // A missing aspect keeps 4/3; a non-positive one is written here and replaced later in
        // validateArguments.
        val aspect = injector.getVariable<Float, UiKitMediaCropFragment>(
            this, fragment, "aspect", object : TypeToken<Float>() {}.type,
            Float::class,
            serializeMethod
        ) as Float?
        if (aspect != null && fragment != null) fragment.aspect = aspect
        val maxWidth = injector.getVariable<Int, UiKitMediaCropFragment>(
            this, fragment, "max_width", object : TypeToken<Int>() {}.type,
            Int::class,
            serializeMethod
        ) as Int?
        if (maxWidth != null && fragment != null) fragment.maxWidth = maxWidth
        val maxHeight = injector.getVariable<Int, UiKitMediaCropFragment>(
            this, fragment, "max_height", object : TypeToken<Int>() {}.type,
            Int::class,
            serializeMethod
        ) as Int?
        if (maxHeight != null && fragment != null) fragment.maxHeight = maxHeight
        val maxFileSize = injector.getVariable<Int, UiKitMediaCropFragment>(
            this, fragment, "max_file_size", object : TypeToken<Int>() {}.type,
            Int::class,
            serializeMethod
        ) as Int?
        if (maxFileSize != null && fragment != null) fragment.maxFileSize = maxFileSize
        // A missing enable_rotate keeps rotation off, and a missing enable_scale keeps scaling on.
        val enableRotate = injector.getVariable<Boolean, UiKitMediaCropFragment>(
            this, fragment, "enable_rotate", object : TypeToken<Boolean>() {}.type,
            Boolean::class,
            serializeMethod
        ) as Boolean?
        if (enableRotate != null && fragment != null) fragment.enableRotate = enableRotate
        val enableScale = injector.getVariable<Boolean, UiKitMediaCropFragment>(
            this, fragment, "enable_scale", object : TypeToken<Boolean>() {}.type,
            Boolean::class,
            serializeMethod
        ) as Boolean?
        if (enableScale != null && fragment != null) fragment.enableScale = enableScale
    }

}
