/*
 * Builds the target of a route call from the type in its route info: an activity is started with
 * an Intent, while a fragment or any other component is created reflectively through its
 * no-argument constructor. consume brackets the chosen branch between enterExecution and
 * enterCleanup on the call. Each branch reports failure by calling setStatus(2, message) on the
 * call and returning null, and reports success by calling resetPriority. Because match accepts
 * everything, this consumer takes any call it is offered, and its result depends only on the route
 * type.
 */
package router.handler

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.route.bundle.fillBundle
import app.route.bundle.fillIntent
import app.router.getRouterLogger
import com.daltavia.core.router.constant.RouteType
import app.route.RouteCall
import router.base.RouteConsumer
import router.result.RouteNotSupported

/**
 * RouteCall的目标创建策略类
 *
 * 目标创建策略为:
 * 1. Activity, 创建Intent，跳转到该Activity;
 * 2. Fragment, 使用反射，尝试创建Fragment实例;
 * 3. Component, 使用反射，尝试创建实例对象;
 */
class RouteTargetConsumer(private val context: Context?): RouteConsumer() {

    private val TAG = javaClass.simpleName

    /**
     * Every call is accepted here; routes with a missing or unknown type are rejected inside
     * consume instead.
     */
    override fun match(call: RouteCall<*>): Boolean = true

    /**
     * 跳转至相应Activity
     * @param call 路由调用对象
     */
    fun startActivity(call: RouteCall<*>) {
        val logger = getRouterLogger()
        logger.i(TAG, "startActivity(path = ${call.route?.path})")
        val route = call.requireRoute()
        // 未提供上下文
        if (context == null) {
            logger.e(TAG, "startActivity :: mContext is NULL!")
            call.setStatus(2, "context shouldn't be null")
            return
        }
        if (route.info?.componentClass != null) {
            val intent = Intent(context, route.info?.componentClass).fillIntent(route.parameters)
            route.getInfoType()
            logger.d(TAG, "startActivity :: startActivity")
            // NEW_TASK is needed because the context may not be an Activity, and Android refuses
            // to start an activity from a non-Activity context without this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            call.resetPriority()
        } else {
            call.setStatus(2, "activity component not found")
        }
    }

    /**
     * 获取Fragment
     * @param call 路由调用对象
     */
    fun getFragment(call: RouteCall<*>): Fragment? {
        val logger = getRouterLogger()
        logger.i(TAG, "getFragment(path = ${call.route?.path})")
        val route = call.requireRoute()
        // 未提供上下文
        if (context == null) {
            logger.e(TAG, "getFragment :: mContext is NULL!")
            call.setStatus(2, "getFragment failed, context shouldn't be null")
            return null
        }
        var fragment: Fragment? = null
        try {
            // A class that is not a Fragment becomes null through the safe cast and takes the
            // failure branch below instead of throwing; constructor errors go to the catch block.
            fragment = route.info?.componentClass?.newInstance() as? Fragment
            fragment?.arguments = Bundle().fillBundle(route.parameters)
            if (fragment != null) {
                call.resetPriority()
            } else {
                logger.e(TAG, "getFragment :: unable to create fragment instance")
                call.setStatus(2, "getFragment failed, unable to create fragment instance")
            }
        }
        catch (exp: Exception) {
            call.setStatus(2, "getFragment exception, ${exp.message}")
            logger.e(TAG, "getFragment :: exp = ${exp.message}")
            exp.printStackTrace()
            return null
        }
        return fragment
    }

    /**
     * 创建组件对象
     * @param call 路由调用对象
     */
    fun getComponent(call: RouteCall<*>): Any? {
        val logger = getRouterLogger()
        logger.i(TAG, "getComponent(path = ${call.route?.path})")
        val route = call.requireRoute()
        // 未提供上下文
        if (context == null) {
            logger.d(TAG, "getComponent :: mContext is NULL!")
            call.setStatus(2, "getComponent failed, context shouldn't be null")
            return null
        }
        var component: Any? = null
        try {
            // Any type of instance is accepted here; when the info or its componentClass is null,
            // the result is null and resetPriority is still called.
            component = route.info?.componentClass?.newInstance()
            call.resetPriority()
        } catch (exp: Exception) {
            call.setStatus(2, "getComponent exception, ${exp.message}")
            getRouterLogger().e(TAG, "getComponent :: exp = ${exp.message}")
            exp.printStackTrace()
            return null
        }
        return component
    }


    /**
     * An activity route returns null, while fragment and component routes return the created
     * instance or null. A missing or unknown type returns the RouteNotSupported marker, which
     * keeps it apart from a component that failed to be created.
     */
    override fun consume(call: RouteCall<*>): Any? {
        getRouterLogger().i(TAG, "consume : route = $call")
        val route = call.route
        call.enterExecution()
        var result: Any? = null
        when(route?.info?.type) {
            RouteType.ACTIVITY -> {
                startActivity(call)
            }
            RouteType.FRAGMENT -> {
                result = getFragment(call)
            }
            RouteType.COMPONENT -> {
                result = getComponent(call)
            }
            else -> {
                call.setStatus(2, null)
                call.setStatus(2, "Route Info is null or type not support, info = ${route?.info}")
                result = RouteNotSupported
            }
        }
        call.enterCleanup()
        return result
    }

    override fun getPriority(): Int = 0

}
