/*
 * One configurable image, indexed by key in ConfigureUiManager, with normal and active images and
 * a width and height held as strings.
 */
package com.torrato.core.uikit.view.configure_ui.bean

import com.torrato.core.common.bean.BaseBean

class ConfigureImageInfo : BaseBean() {
    var key: String? = null
    var normalImage: String? = null
    var activeImage: String? = null
    var width: String? = null
    var height: String? = null
}
