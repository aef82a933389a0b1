/*
 * Groups eleven profile option tables, each a nullable String-to-String map on a BaseBean, and
 * every table stays null until it is assigned.
 */
package com.torrato.login.captcha.bean

import com.torrato.core.common.bean.BaseBean

/**
 * Nothing here fills or checks the tables, so a caller must handle a null map before looking up a
 * key.
 */
class ConfigAttrs : BaseBean() {

    /**
     * 是否愿意和父母同过
     */
    var live_with_parent: Map<String, String>? = null

    /**
     * 是否喝酒
     */
    var drinking: Map<String, String>? = null

    /**
     * 是否吸烟
     */
    var smoking: Map<String, String>? = null

    /**
     * 婚姻状态
     */
    var marriage: Map<String, String>? = null

    /**
     * 薪资要求
     */
    var salary: Map<String, String>? = null

    /**
     * 行业
     */
    var profession: Map<String, String>? = null

    /**
     * 是否希望有孩子
     */
    var need_baby: Map<String, String>? = null

    /**
     * 学历
     */
    var education: Map<String, String>? = null

    /**
     * 是否接受两地恋
     */
    var two_place_love: Map<String, String>? = null

    /**
     * 居住情况
     */
    var living_condition: Map<String, String>? = null

    /**
     * 血型
     */
    var blood_type: Map<String, String>? = null
}
