/*
 * Holds three optional handlers for a call whose body is a ResponseBaseBean<T>: success with the
 * unwrapped data, failure with a throwable, and error with an ApiResult. The property setters are
 * private, so callers set handlers only through the three functions, and a repeated call replaces
 * the earlier handler.
 */
package app.net

import com.torrato.core.common.api.ApiResult
import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 请求回调：分别保存成功、失败和错误时的处理
 */
class ApiCallbacks<T> {
    var onSuccess: ((Call<ResponseBaseBean<T>>, T) -> Unit)? = null
        private set
    var onFailure: ((Call<ResponseBaseBean<T>>, Throwable?) -> Unit)? = null
        private set
    var onError: ((Call<ResponseBaseBean<T>>, ApiResult?) -> Unit)? = null
        private set

    fun onError(onError: (Call<ResponseBaseBean<T>>, ApiResult?) -> Unit) {
        this.onError = onError
    }

    /**
     * Despite its name, this stores the success handler that receives the unwrapped data.
     */
    fun response(response: (Call<ResponseBaseBean<T>>, T) -> Unit) {
        this.onSuccess = response
    }

    fun onFailure(onFailure: (Call<ResponseBaseBean<T>>, Throwable?) -> Unit) {
        this.onFailure = onFailure
    }
}
