/*
 * Models request state for observers: Success with data, Error with a code and message, and the
 * Loading and Idle singletons. An Error comes from a throwable with code -1, or from a Response by
 * asking ApiErrorHandler first and then falling back to the body's own fields. Factory repeats
 * these builders with a Resource2<T> return type.
 */
package app.net

import app.util3.AppContext
import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.Response

sealed class Resource2<out T> {
    open class Success<T>(val data: T) : Resource2<T>()
    class Error(val code: Int, val error: String) : Resource2<Nothing>()
    object Loading : Resource2<Nothing>()
    object Idle : Resource2<Nothing>()

    companion object {
        fun <T> success(data: T): Success<T> = Success(data)

        fun error(code: Int, error: String): Error = Error(code, error)
        fun fromThrowable(throwable: Throwable): Error = Error(
            -1,
            ApiErrorHandler.getErrorMessage(AppContext.appContext, throwable)
        )

        fun <T> fromResponse(response: Response<T>): Error {
            val apiError = ApiErrorHandler.parseErrorResponse(response)
            var errorMessage = apiError?.error ?: "unknown"
            var code = apiError?.errcode ?: -1
            // A missing or non-positive parsed code is replaced by the body's code and message,
            // dropping the parsed message. For example, no errcode and body code 1001 gives
            // Error(1001, body error or "unknown"). A body that is not a ResponseBaseBean keeps
            // -1.
            if (code <= 0) {
                (response.body() as? ResponseBaseBean<*>)?.let { resp ->
                    code = resp.code
                    errorMessage = resp.error ?: "unknown"
                }
            }
            return Error(code, errorMessage)
        }

        /** The builders as the callers name them: error from a throwable or a response, success with data. */
        val factory = Factory
    }

    object Factory {
        fun <T> error(throwable: Throwable): Resource2<T> = fromThrowable(throwable)
        fun <T> error(response: Response<*>): Resource2<T> = fromResponse(response)
        fun <T> success(data: T): Resource2<T> = Success(data)
    }
}
