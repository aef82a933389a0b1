package com.daltavia.core.router.constant

/**
 * 路由调用各阶段标识
 */
enum class RouteStage {

    /**
     * 等待调度器消费
     */
    PENDING,

    /**
     * 正在解析路由信息
     */
    PARSING,

    /**
     * 正在执行目标
     */
    EXECUTION,

    /**
     * 清理资源
     */
    CLEANUP,
}
