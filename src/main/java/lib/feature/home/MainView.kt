package lib.feature.home

import app.context.ContextProvider
import lib.feature.home.tab.BottomTabInfo

/** The main screen as its presenter sees it: the bottom tabs. */
interface MainView : ContextProvider {
    fun updateTab(position: Int, config: BottomTabInfo)
    fun addTabs(tabInfos: List<BottomTabInfo>)
}
