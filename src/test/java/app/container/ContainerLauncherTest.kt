/*
 * Launches a fragment class through ContainerLauncher and checks the intent it starts. The checks
 * cover which container activity each launch mode targets and when NEW_TASK is added. They also
 * check that the container built from that intent hosts exactly one instance of the fragment, with
 * its arguments. Containers are built by Robolectric from the captured or created intent, so the
 * fragment class and arguments must travel in the intent alone.
 */
package app.container

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torrato.core.uikit.R
import com.torrato.core.uikit.container.activity.SingleTopContainerActivity
import com.torrato.core.uikit.container.activity.StandardContainerActivity
import com.torrato.core.uikit.container.activity.TranslucentContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A fragment launched through ContainerLauncher is hosted in its container activity. */
@RunWith(RobolectricTestRunner::class)
class ContainerLauncherTest {

    /**
     * An empty fragment, so only its class and its arguments matter to the checks.
     */
    class HostedFragment : Fragment()

    /**
     * Standard mode, not immersive, with white bars and light status icons; shared by the tests
     * that need no particular mode.
     */
    private val config = ContainerConfig(
        launchMode = ContainerLauncher.MODE_STANDARD, immersive = false,
        statusColor = Color.WHITE, lightStatus = true, windowColor = Color.WHITE
    )

    @Test
    fun launchedFragmentIsHostedInStandardContainer() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val args = Bundle().apply { putString("member_id", "42") }
        ContainerLauncher.launch(caller, HostedFragment::class.java, args, config)

        /**
         * The shadow records the started intent without starting anything, and the container is
         * built from it below.
         */
        val started = shadowOf(caller).nextStartedActivity
        assertEquals(StandardContainerActivity::class.java.name, started.component?.className)
        // An Activity context starts the container without NEW_TASK.
        assertEquals(0, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)

        /**
         * Building the container from that intent shows that the fragment class and arguments
         * reached it through the extras.
         */
        val container = Robolectric.buildActivity(StandardContainerActivity::class.java, started).setup().get()
        /**
         * The container's layout slot holds the hosted fragment, so looking it up by id finds the
         * launched one.
         */
        val hosted = container.supportFragmentManager.findFragmentById(R.id.uiKit_fragment_container_layout)
        assertTrue(hosted is HostedFragment)
        assertEquals("42", hosted!!.requireArguments().getString("member_id"))
    }

    @Test
    fun recreatedContainerKeepsOneHostedFragment() {
        val intent = ContainerLauncher.createIntent(RuntimeEnvironment.getApplication(), HostedFragment::class.java, null, config)
        val controller = Robolectric.buildActivity(StandardContainerActivity::class.java, intent).setup()
        // recreate destroys the activity and rebuilds it from its saved state. The restored
        // fragment must not be joined by a second copy added again from the intent.
        controller.recreate()
        val hosted = controller.get().supportFragmentManager.fragments.filter { it is HostedFragment }
        assertEquals(1, hosted.size)
    }

    @Test
    fun modesChooseTheirContainerAndUnknownFallsBackToStandard() {
        val context = RuntimeEnvironment.getApplication()
        // The config arguments are positional: mode, immersive, status colour, light status and
        // window colour.
        fun target(mode: Int) = ContainerLauncher.createIntent(
            context, HostedFragment::class.java, null,
            ContainerConfig(mode, false, Color.WHITE, false, Color.WHITE)
        )?.component?.className
        assertEquals(SingleTopContainerActivity::class.java.name, target(ContainerLauncher.MODE_SINGLE_TOP))
        assertEquals(TranslucentContainerActivity::class.java.name, target(ContainerLauncher.MODE_TRANSLUCENT))
        // 5 is none of the modes, so it falls back to the standard container.
        assertEquals(StandardContainerActivity::class.java.name, target(5))
        // A null fragment class gives no intent at all.
        assertNull(ContainerLauncher.createIntent(context, null, null, config))
    }

    @Test
    fun launchFromApplicationContextAddsNewTask() {
        val app = RuntimeEnvironment.getApplication()
        // A null config is accepted. Because the application context is not an activity, the
        // started intent must carry NEW_TASK.
        ContainerLauncher.launch(app, HostedFragment::class.java, null, null)
        val started = shadowOf(app).nextStartedActivity
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun unknownFragmentClassLeavesContainerEmpty() {
        // The intent is built by hand with the extra that names the fragment class, here a class
        // that cannot be loaded. The container must still come up, only without a fragment.
        val intent = Intent(RuntimeEnvironment.getApplication(), StandardContainerActivity::class.java)
            .putExtra("container_fragment_class", "no.such.Fragment")
        val container = Robolectric.buildActivity(StandardContainerActivity::class.java, intent).setup().get()
        assertNull(container.supportFragmentManager.findFragmentById(R.id.uiKit_fragment_container_layout))
    }
}
