/*
 * Receives an operation name and an optional value without acting on them.
 */
package com.torrato.apm.core.tools.monitor.jobs.activity

object AsmConsumer {
    fun post(op: String, o: Any?) {

    }
}
