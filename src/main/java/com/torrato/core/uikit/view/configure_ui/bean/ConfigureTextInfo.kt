/*
 * One configurable text, indexed by key in ConfigureUiManager; bold starts as "0", while the other
 * style fields start as null.
 */
package com.torrato.core.uikit.view.configure_ui.bean

import com.torrato.core.common.bean.BaseBean

class ConfigureTextInfo : BaseBean() {
    var key: String? = null
    var content: String? = null
    var bgcolor: String? = null
    var color: String? = null
    var bold: String = "0"
    var fontSize: String? = null
}
