/*
 * Holds colors and a countdown format string shared by the game invite holders, each resolved from
 * the app context on first access and then cached.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import app.util3.AppContext
import com.torrato.core.uikit.R.color
import com.torrato.language_api.R.string
import locale.LocaleUtils

internal val mDarkBrownColor by lazy { AppContext.getAppContext().resources.getColor(color.uikit_textDarkBrown) }
internal val mLightBrownColor by lazy { AppContext.getAppContext().resources.getColor(color.uikit_textLightBrown) }
internal val mLightGrayColor by lazy { AppContext.getAppContext().resources.getColor(color.uikit_dividerColorGray) }
internal val mWhiteColor by lazy { AppContext.getAppContext().resources.getColor(color.uikit_textWhite) }
/**
 * Filled by String.format with the remaining countdown value to label the join button.
 */
internal val mTextFormat by lazy { LocaleUtils.getString(string.join_count_down) }
