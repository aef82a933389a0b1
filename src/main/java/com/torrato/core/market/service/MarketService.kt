/*
 * Declares reporting an app-activation event tagged with a report scene.
 */
package com.torrato.core.market.service

import com.torrato.core.market.analysis.ReportScene

interface MarketService {
    fun reportAppActive(scene: ReportScene)
}
