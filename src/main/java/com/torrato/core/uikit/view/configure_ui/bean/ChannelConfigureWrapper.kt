/*
 * Envelope whose result field carries a ChannelConfigInfo, which stays null when absent.
 */
package com.torrato.core.uikit.view.configure_ui.bean

import androidx.annotation.Keep
import com.torrato.core.common.bean.BaseBean

@Keep
class ChannelConfigureWrapper : BaseBean() {
    var result: ChannelConfigInfo? = null
}
