package app.uikit.refresh

import base.ui.widget.style.BaseStyle

/**
 * 下拉刷新样式
 */
class PullDownRefreshStyle : BaseStyle("pull_down_refresh")
