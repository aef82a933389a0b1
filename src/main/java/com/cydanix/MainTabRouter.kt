/*
 * Reads two tab indexes from a route and posts them as a MainTabEvent on EventBus, so whichever
 * screen subscribes does the actual tab change.
 */
package com.cydanix

import app.data.MainTabEvent
import app.log3.LogFacade
import app.router.route.Route2
import event2.EventBus

object MainTabRouter {

    fun changeMainTab(requireRoute: Route2) {
        // Both indexes are read under fixed keys and passed on unchecked, so the subscriber has to
        // handle any value a route carries.
        val firstTabIndex = requireRoute.getInt("first_tab_index")
        val secondTabIndex = requireRoute.getInt("second_tab_index")
        LogFacade.info(
                "MainModule",
                "changeMainTab :: firstTabIndex=$firstTabIndex, secondTabIndex=$secondTabIndex"
        )

        EventBus.post(
                MainTabEvent(
                        firstTabIndex,
                        secondTabIndex
                )
        )
    }
}
