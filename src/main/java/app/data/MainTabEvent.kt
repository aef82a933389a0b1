package app.data

/** The main-screen tab to show, posted by MainTabRouter for the "/main/main_tab" route. */
data class MainTabEvent(val firstTabIndex: Int, val secondTabIndex: Int)
