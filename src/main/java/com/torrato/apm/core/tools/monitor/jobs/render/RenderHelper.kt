/*
 * Offers two no-argument record calls, and each has an empty body.
 */
package com.torrato.apm.core.tools.monitor.jobs.render

@Suppress("UNUSED_PARAMETER", "unused")
object RenderHelper {

    fun recordLayoutInflate() {
    }


    fun recordActivityLoad() {
    }
}
