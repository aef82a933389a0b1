/*
 * One configurable button; ConfigureUiManager indexes it by key, and its label and colors are
 * plain strings.
 */
package com.torrato.core.uikit.view.configure_ui.bean

import com.torrato.core.common.bean.BaseBean

class ConfigureButtonInfo : BaseBean() {
    var key: String? = null
    var content: String? = null
    var bgcolor: String? = null
    var color: String? = null
}
