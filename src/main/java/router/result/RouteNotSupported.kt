package router.result

/**
 * 路由无法处理时返回的结果：目标信息缺失或类型不支持
 */
object RouteNotSupported
