/*
 * Defines route kinds with fixed integer codes, and maps a code back to its kind, or to null when
 * no kind matches.
 */
package com.daltavia.core.router.constant

/**
 * 路由类型
 */
enum class RouteType(val value: Int) {
    /** 表示跳转到一个activity页面 */
    ACTIVITY(0),

    /** 表示跳转到一个fragment页面 */
    FRAGMENT(1),

    COMPONENT(2);

    companion object {

        /**
         * 根据整型值返回对应的 [RouteType]；未匹配时返回 null。
         *
         * @param value 路由类型对应的整型值
         */
        @JvmStatic
        fun valueOf(value: Int): RouteType? = when (value) {
            // Compares against each constant's own value, so code 2 yields COMPONENT and code 3
            // yields null.
            ACTIVITY.value -> ACTIVITY
            FRAGMENT.value -> FRAGMENT
            COMPONENT.value -> COMPONENT
            else -> null
        }
    }
}
