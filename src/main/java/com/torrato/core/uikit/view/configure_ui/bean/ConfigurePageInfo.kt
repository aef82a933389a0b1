/*
 * One page of UI configuration; ConfigureUiManager flattens its text, image and button lists into
 * key-indexed maps, skips null lists and never reads page_name.
 */
package com.torrato.core.uikit.view.configure_ui.bean

import com.torrato.core.common.bean.BaseBean

class ConfigurePageInfo : BaseBean() {
    var page_name: String? = null
    var texts: MutableList<ConfigureTextInfo>? = null
    var images: MutableList<ConfigureImageInfo>? = null
    var buttons: MutableList<ConfigureButtonInfo>? = null
}
