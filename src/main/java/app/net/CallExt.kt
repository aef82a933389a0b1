/*
 * Adds two Retrofit enqueue helpers that let a caller declare callbacks in a builder block and,
 * when handleErrors is set, pass failures through ApiErrorHandler before those callbacks run.
 * enqueue works on any Call and treats only transport failures and non-2xx responses as errors,
 * while enqueueResponseBean goes through ResponseCallback, so a 2xx body with a non-zero code is
 * also an API error.
 */
package app.net

import app.util3.AppContext
import callbacks.CallCallbacks
import com.torrato.core.common.api.ApiResult
import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

inline fun <T> Call<T>.enqueue(handleErrors: Boolean, block: CallCallbacks<T>.() -> Unit) {
    CallCallbacks<T>().also(block).run {
        this@enqueue.enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable) {
                // The handler always uses the app-wide context and runs before the caller's
                // onFailure, so both a toast and the caller's own handling happen.
                if (handleErrors) {
                    ApiErrorHandler.handleException(context = AppContext.appContext, t)
                }
                onFailure?.invoke(call, t)
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                // A 2xx response never reaches the handler even if its body describes an error;
                // onResponse still gets every response.
                if (handleErrors && !response.isSuccessful) {
                    ApiErrorHandler.handleResponseError(context = AppContext.appContext, response)
                }
                onResponse?.invoke(call, response)
            }
        })
    }
}

inline fun <T> Call<ResponseBaseBean<T>>.enqueueResponseBean(
    handleErrors: Boolean = true,
    block: ApiCallbacks<T>.() -> Unit,
) {
    ApiCallbacks<T>().also(block).run {
        this@enqueueResponseBean.enqueue(object : ResponseCallback<T>() {
            override fun onApiError(call: Call<ResponseBaseBean<T>>, result: ApiResult?) {
                if (handleErrors) {
                    ApiErrorHandler.handleApiError(context = AppContext.appContext, result)
                }
                onError?.invoke(call, result)
            }

            override fun onThrowable(call: Call<ResponseBaseBean<T>>, throwable: Throwable) {
                // The stack trace is printed even when handleErrors is false.
                throwable.printStackTrace()
                if (handleErrors) {
                    ApiErrorHandler.handleException(context = AppContext.appContext, throwable)
                }
                onFailure?.invoke(call, throwable)
            }

            override fun onSuccess(call: Call<ResponseBaseBean<T>>, data: T) {
                onSuccess?.invoke(call, data)
            }
        })
    }
}
