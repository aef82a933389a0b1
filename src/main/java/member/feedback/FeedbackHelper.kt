/*
 * Singleton exposing a run method whose body is empty.
 */
package member.feedback

/**
 * 反馈辅助类
 *
 */
object FeedbackHelper {

    fun run() {

    }

}
