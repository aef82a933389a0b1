/*
 * Logging contract of five methods, each taking a tag and a message.
 */
package app.util2

interface Logger {
    fun v(TAG: String, msg: String)
    fun d(TAG: String, msg: String)
    fun i(TAG: String, msg: String)
    fun w(TAG: String, msg: String)
    fun e(TAG: String, msg: String)

}
