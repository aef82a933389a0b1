package router.base

import app.route.RouteCall

/**
 * RouteConsumer: 路由调用处理器
 *
 */
abstract class RouteConsumer {

    /**
     * 判断路由是否匹配当前消费者
     *
     * @param call RouteCall
     * @return 是否匹配, True为匹配，否则不匹配
     */
    abstract fun match(call: RouteCall<*>): Boolean

    /**
     * 消费当前路由.
     *
     * @param call RouteCall对象
     * @return 当前消费后的结果
     */
    abstract fun consume(call: RouteCall<*>): Any??

    /**
     * 当前消费者的优先级, 默认为0.
     *
     * @return 优先级
     */
    open fun getPriority(): Int = 0

}
