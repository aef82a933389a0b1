package tab

/**
 * One action of a popup menu: its label, the action id the menu switches on, and its icon.
 */
data class MenuItem(val title: String, val id: Int, val icon: Int)
