/*
 * Describes a web page's navigation bar: title, background, left and right icons and texts, normal
 * and changed colors, and a script string for each side's text. Every field except isLeftBack is
 * nullable, and isLeftBack defaults to true.
 */
package com.torrato.feature.webview.bean

import com.torrato.core.common.bean.BaseBean

class WebNavData : BaseBean() {
    var title: String? = null

    var titleColor: String? = null

    var leftIconNormalColor: String? = null

    var leftIconChangeColor: String? = null

    var rightIconNormalColor: String? = null

    var rightIconChangeColor: String? = null

    var leftTextNormalColor: String? = null

    var leftTextChangeColor: String? = null

    var rightTextNormalColor: String? = null

    var rightTextChangeColor: String? = null

    var bgColor: String? = null

    var leftIcon: String? = null

    var leftText: String? = null

    var leftTextJs: String? = null

    var rightIcon: String? = null

    var rightText: String? = null

    var rightTextJs: String? = null

    var isLeftBack: Boolean = true
}
