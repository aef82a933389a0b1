/*
 * Logger whose methods all ignore their tag and message and produce no output.
 */
package app.util2

class DefaultLogger : Logger{
    override fun v(TAG: String, msg: String) {
    }

    override fun d(TAG: String, msg: String) {
    }

    override fun i(TAG: String, msg: String) {
    }

    override fun w(TAG: String, msg: String) {
    }

    override fun e(TAG: String, msg: String) {
    }
}
