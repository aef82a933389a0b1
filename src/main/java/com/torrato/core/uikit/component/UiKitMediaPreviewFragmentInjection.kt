/*
 * Fills a UiKitMediaPreviewFragment's fields from routed parameters. inject casts the target, then
 * asks the ParameterProvider for each value by key, passing its full generic type. It writes a
 * value only when both the value and the fragment are non-null. getType marks the route as a
 * fragment. A key that yields null leaves that field at whatever the fragment already holds, so
 * callers may supply any subset of the keys.
 */
package com.torrato.core.uikit.component

import android.net.Uri
import androidx.annotation.Keep
import com.daltavia.core.router.constant.RouteType
import com.daltavia.core.router.route.parameter.SerializeType
import app.route.inject.AbstractInjection
import app.route.param.ParameterProvider
import com.google.gson.reflect.TypeToken

@Keep
class UiKitMediaPreviewFragmentInjection : AbstractInjection<UiKitMediaPreviewFragment>() {

    override fun inject(target: Any, injector: ParameterProvider) {
        // This is a safe cast: a target of another type becomes null, every lookup below still
        // runs, and no field is written.
        val t = (target as? UiKitMediaPreviewFragment)
        // The key "imgurl" feeds oldImageUrl, while "images" below feeds imageUrl; each anonymous
        // TypeToken subclass captures the requested type, generics included, for the provider.
        val oldImageUrl = injector.getVariable<String, UiKitMediaPreviewFragment>(this, t, "imgurl", object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO) as String?
        if (oldImageUrl != null && t != null) t.oldImageUrl = oldImageUrl
        val imageUrl = injector.getVariable<String, UiKitMediaPreviewFragment>(this, t, "images", object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO) as String?
        if (imageUrl != null && t != null) t.imageUrl = imageUrl
        val imgList = injector.getVariable<List<String>, UiKitMediaPreviewFragment>(this, t, "imgList", object : TypeToken<List<String>>() {}.type, List::class, SerializeType.AUTO) as List<String>?
        if (imgList != null && t != null) t.imgList = imgList.toMutableList()
        // Unlike every other key here, the Uri list is requested with
        // SerializeType.PARCELABLE_LIST instead of AUTO.
        val imageUriList = injector.getVariable<List<Uri>, UiKitMediaPreviewFragment>(this, t, "imgUriList", object : TypeToken<List<out Uri>>() {}.type, List::class, SerializeType.PARCELABLE_LIST) as List<Uri>?
        if (imageUriList != null && t != null) t.imageUriList = imageUriList
        val position = injector.getVariable<Int, UiKitMediaPreviewFragment>(this, t, "position", object : TypeToken<Int>() {}.type, Int::class, SerializeType.AUTO) as Int?
        if (position != null && t != null) t.position = position
        val videoPath = injector.getVariable<String, UiKitMediaPreviewFragment>(this, t, "video_path", object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO) as String?
        if (videoPath != null && t != null) t.videoPath = videoPath
        val from = injector.getVariable<Int, UiKitMediaPreviewFragment>(this, t, "from", object : TypeToken<Int>() {}.type, Int::class, SerializeType.AUTO) as Int?
        if (from != null && t != null) t.from = from
        val videoImageBgUrl = injector.getVariable<String, UiKitMediaPreviewFragment>(this, t, "videoImageBgUrl", object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO) as String?
        if (videoImageBgUrl != null && t != null) t.videoImageBgUrl = videoImageBgUrl
    }

    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

}
