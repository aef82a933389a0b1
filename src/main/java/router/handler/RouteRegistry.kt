package router.handler

import app.route.RouteCall
import router.base.RouteConsumer

/**
 * RouteRegistry：路由分发注册中心
 *
 */
abstract class RouteRegistry {

    /**
     * 添加路由处理器
     * @param consumers 路由处理器列表
     */
    abstract fun registerConsumers(consumers: Collection<RouteConsumer>)
    /**
     * 添加路由处理器
     * @param consumer 路由处理器
     */
    abstract fun registerConsumer(consumer: RouteConsumer)

    /**
     * 执行不同类型的路由跳转或返回相应组件
     * @param call RouteCall
     */
    abstract fun <T> dispatch(call: RouteCall<T>): T?

}
