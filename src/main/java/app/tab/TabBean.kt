package app.tab

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

/** One tab of the main screen: its id, title and icons, and the page it opens (none for a placeholder). */
data class TabBean(
    val id: Int,
    val title: String,
    @DrawableRes val icon: Int,
    @DrawableRes val selectedIcon: Int,
    val fragment: Class<out Fragment>?,
    val isPlaceholder: Boolean = false
)
