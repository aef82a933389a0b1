/*
 * Builds an Intent that opens a Fragment inside one of several container activities, then starts
 * it. startRoute reads the launch mode, status and window colors and the immersive and
 * light-status flags from a route's parameters, copies all parameters into a Bundle, and calls
 * launch with Router.context. launch calls createIntent, which picks the activity class from the
 * launch mode and writes the fragment class name, display settings and arguments as extras. A
 * missing fragment class only logs an error.
 */
package app.container

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torrato.core.uikit.container.activity.AutoRotateContainerActivity
import com.torrato.core.uikit.container.activity.SingleInstanceContainerActivity
import com.torrato.core.uikit.container.activity.SingleTaskContainerActivity
import com.torrato.core.uikit.container.activity.SingleTopContainerActivity
import com.torrato.core.uikit.container.activity.StandardContainerActivity
import com.torrato.core.uikit.container.activity.TranslucentContainerActivity
import app.log3.LogFacade
import app.router.Router
import app.router.route.Route2
import app.route.bundle.fillBundle
import app.runtime.getLogger

/**
 * 容器启动器
 */
object ContainerLauncher {
    private val TAG: String = ContainerLauncher::class.java.simpleName

    // 模式定义
    const val MODE_STANDARD = 0

    const val MODE_SINGLE_TASK = 1

    const val MODE_SINGLE_TOP = 2

    const val MODE_SINGLE_INSTANCE = 3

    const val MODE_AUTO_ROTATE = 16

    const val MODE_TRANSLUCENT = 17

    // KEY
    const val KEY_LAUNCH_MODE = "container_launch_mode"


    /**
     * Starts the container activity for fragmentClass in context. Intent building is left to
     * createIntent.
     */
    @JvmStatic
    fun launch(
        context: Context?,
        fragmentClass: Class<out Fragment?>?,
        arguments: Bundle?,
        config: ContainerConfig?
    ) {
        val fragIntent = createIntent(context, fragmentClass, arguments, config)
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an Application, because there is no current task to join.
        if (context is Activity) {
            context.startActivity(fragIntent)
        } else {
            fragIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(fragIntent)
        }
    }

    /**
     * 启动路由
     */
    @JvmStatic
    fun startRoute(route: Route2): Any? {
        // A route with no info, or with info whose componentClass is null, gives null here and
        // takes the error branch.
        var fragmentClass = route.info?.componentClass as Class<out Fragment?>?
        if (fragmentClass != null) {
            val routeInfoType = route.getInfoType()
            val routeType = route.getInfoType()
            // A route without container_launch_mode gets MODE_STANDARD. For example, a value of 2
            // later selects SingleTopContainerActivity.
            val launchMode = route.getInt(KEY_LAUNCH_MODE, MODE_STANDARD)
            val statusColor = route.getInt("container_status_color", Color.WHITE)
            // The parameter must already be a Boolean. Any other type, such as the string "true",
            // falls back to false.
            val immersive: Boolean = (route.getParameter("container_immersive") as? Boolean) ?: false
            val lightStatus: Boolean = (route.getParameter("container_light_status") as? Boolean) ?: false
            val windowColor = route.getInt("container_window_color", Color.WHITE)
            // Every route parameter, including the container_ keys read above, goes into the
            // Bundle that becomes the fragment's arguments.
            val bundle: Bundle = Bundle().fillBundle(route.parameters)
            launch(
                context = Router.context,
                fragmentClass = fragmentClass,
                arguments = bundle,
                config = ContainerConfig(
                    launchMode = launchMode, immersive = immersive, statusColor = statusColor, lightStatus = lightStatus,
                    windowColor = windowColor
                )
            )
        } else {
            getLogger().e(
                TAG,
                "startFragment :: fragment class not found for route $route"
            )
        }
        // The return value is null whether or not a launch happened.
        return null
    }

    /**
     * Returns null when fragmentClass is null. Otherwise it returns an Intent with the fragment
     * class name and display extras set.
     */
    fun createIntent(
        context: Context?,
        fragmentClass: Class<out Fragment?>?,
        arguments: Bundle?,
        config: ContainerConfig?
    ): Intent? {
        var intent: Intent? = null

        // 获取类名
        val className = fragmentClass?.getName()
        // 检查类名是否为空
        if (className != null) {
            LogFacade.info(TAG, "start :: launching fragment $className")
            val launchMode = config?.launchMode

            // 判断模式
            var activityClass: Class<*> = StandardContainerActivity::class.java
            // A null config, or a null launch mode, picks the standard container. An unlisted mode
            // such as 5 matches no branch and keeps the standard default set just above.
            if (launchMode == null || launchMode == MODE_STANDARD) {
                activityClass = StandardContainerActivity::class.java
            } else if (launchMode != null && launchMode == MODE_AUTO_ROTATE) {
                activityClass = AutoRotateContainerActivity::class.java
            } else if (launchMode != null && launchMode == MODE_TRANSLUCENT) {
                activityClass = TranslucentContainerActivity::class.java
            } else if (launchMode != null && launchMode == MODE_SINGLE_TASK) {
                activityClass = SingleTaskContainerActivity::class.java
            } else if (launchMode != null && launchMode == MODE_SINGLE_TOP) {
                activityClass = SingleTopContainerActivity::class.java
            } else if (launchMode != null && launchMode == MODE_SINGLE_INSTANCE) {
                activityClass = SingleInstanceContainerActivity::class.java
            }

            // 创建Intent
            intent = Intent(context, activityClass)
            // The extra keys use the same container_ names that startRoute reads from route
            // parameters.
            intent.putExtra("container_fragment_class", className)
            // With a null config, both colors become white and both flags become false, the same
            // defaults startRoute applies.
            intent.putExtra("container_status_color", config?.statusColor ?: Color.WHITE)
            intent.putExtra("container_immersive", config?.immersive ?: false)
            intent.putExtra("container_light_status", config?.lightStatus ?: false)
            intent.putExtra("container_window_color", config?.windowColor ?: Color.WHITE)
            // The arguments extra is left out entirely when arguments is null.
            if (arguments != null) {
                intent.putExtra("container_fragment_arguments", arguments)
            }
        } else {
            getLogger().e(TAG, "start :: fragmentClass is empty")
        }
        return intent
    }
}
