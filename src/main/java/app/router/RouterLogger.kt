/*
 * Adapts a LogPrinter to the Logger interface by forwarding each of the five levels unchanged to
 * impl; impl is a var, so the target printer can be replaced.
 */
package app.router

import app.log3.LogPrinter
import app.util2.Logger

internal class RouterLogger(var impl: LogPrinter) : Logger {
    override fun d(TAG: String, msg: String) {
        impl.d(TAG, msg)
    }

    override fun e(TAG: String, msg: String) {
        impl.e(TAG, msg)
    }

    override fun i(TAG: String, msg: String) {
        impl.i(TAG, msg)
    }

    override fun v(TAG: String, msg: String) {
        impl.v(TAG, msg)
    }

    override fun w(TAG: String, msg: String) {
        impl.w(TAG, msg)
    }
}
