/*
 * Envelope whose result holds a list of ConfigurePageInfo, the same shape that updateCache
 * accepts.
 */
package com.torrato.core.uikit.view.configure_ui.bean

import com.torrato.core.common.bean.BaseBean

class ConfigureWrapper : BaseBean() {
    var result: MutableList<ConfigurePageInfo>? = null
}
