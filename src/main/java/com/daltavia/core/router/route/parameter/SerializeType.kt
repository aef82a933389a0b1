package com.daltavia.core.router.route.parameter

/**
 * 路由参数的传递方式
 */
enum class SerializeType {
    /** 按参数值自动判断：基本类型与字符串按 PRIMITIVE，其余按 JSON */
    AUTO,

    /** 基本类型或字符串 */
    PRIMITIVE,

    /** 转为 JSON 文本传递 */
    JSON,

    /** 以 Serializable 传递 */
    SERIALIZABLE,

    /** 以 Parcelable 传递 */
    PARCELABLE,

    /** 以 Parcelable 列表（ArrayList）传递 */
    PARCELABLE_LIST,
}
