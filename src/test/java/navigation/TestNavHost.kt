/*
 * Builds a NavHostActivity with an AppCompat theme and a fresh root container, points the static
 * NavigatorHolder at its navigator, and returns the activity for a test to drive.
 */
package navigation

import android.view.View
import android.widget.FrameLayout
import com.torrato.core.navigation.container.NavHostActivity
import org.robolectric.Robolectric

/** The app's NavHostActivity with a root container, made NavigatorHolder's navigator, as the screens' tests host them. */
object TestNavHost {
    fun start(): NavHostActivity {
        val controller = Robolectric.buildActivity(NavHostActivity::class.java)
        // Set before setup() creates the activity, as an AppCompat activity requires.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        activity.setNavRoot(container.id)
        NavigatorHolder.setNavigator(activity.navigator)
        return activity
    }
}
