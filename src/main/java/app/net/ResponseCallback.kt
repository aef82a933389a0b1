/*
 * Splits a Retrofit response of ResponseBaseBean into three outcomes: onSuccess for a 2xx body
 * whose code is 0, onApiError for any other body or a non-2xx response, and onThrowable for a
 * transport failure.
 */
package app.net

import com.torrato.base.common.utils.JsonUtil
import com.torrato.core.common.api.ApiResult
import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ResponseCallback<T> : Callback<ResponseBaseBean<T>> {
    override fun onFailure(call: Call<ResponseBaseBean<T>>, t: Throwable) {
        onThrowable(call, t)
    }

    override fun onResponse(call: Call<ResponseBaseBean<T>>, response: Response<ResponseBaseBean<T>>) {
        if (response.isSuccessful) {
            val bean = response.body()
            if (bean != null && bean.code == 0) {
                onSuccess(call, bean.data as T)
            } else {
                // The bean is turned into JSON and back, so fields it shares by name with
                // ApiResult carry over, e.g. a 2xx body with code 5 becomes an ApiResult with code
                // 5.
                onApiError(call, result = JsonUtil.fromJson(JsonUtil.toJson(bean), ApiResult::class.java))
            }
        } else {
            onApiError(call, result = ApiErrorHandler.parseErrorResponse(response))
        }
    }

    abstract fun onApiError(call: Call<ResponseBaseBean<T>>, result: ApiResult?)
    abstract fun onThrowable(call: Call<ResponseBaseBean<T>>, throwable: Throwable)
    abstract fun onSuccess(call: Call<ResponseBaseBean<T>>, data: T)
}
