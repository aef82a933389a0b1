package com.obrovan.core.analysis.constant

/**
 * SDK的服务模式
 */
enum class SdkMode {
    /**
     * Two modes only; code branching on this enum must handle both.
     */
    FULL, // 完全接入模式
    COMPAT // 兼容模式
}
