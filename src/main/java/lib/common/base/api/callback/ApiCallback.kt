package lib.common.base.api.callback

import com.torrato.core.common.api.ApiResult
import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A callback on the app's answer form: a successful answer (code 0) gives its data to [onSuccess];
 * every answer is also told to [onResponse] as an [ApiResult] (code and error).
 */
abstract class ApiCallback<T> : Callback<ResponseBaseBean<T>> {
    abstract fun onResponse(call: Call<ResponseBaseBean<T>>, result: ApiResult?)
    abstract fun onSuccess(call: Call<ResponseBaseBean<T>>, response1: T?)

    override fun onResponse(call: Call<ResponseBaseBean<T>>, response: Response<ResponseBaseBean<T>>) {
        val body = response.body()
        onResponse(call, ApiResult().apply { code = body?.code ?: response.code(); error = body?.error })
        if (body != null && body.code == 0) onSuccess(call, body.data)
    }
}
