/*
 * Adapts a Retrofit call of ResponseWrapper<T> into a ResponseCall<T> that can run asynchronously
 * or blocking. For enqueue, the caller's block fills a CallbackHolder with result and error
 * handlers, which are then copied into a ResponseCallback handed to Retrofit, so handlers set
 * after the block returns are never seen. Both paths go through parseResponse, which builds an
 * ApiResponse from the body or, on an HTTP failure, from the error body parsed with responseType.
 */
package app.network.adapter

import com.torrato.base.common.utils.JsonUtil
import com.torrato.base.network.legacy.bean.ResponseWrapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Type

internal class CallWrapper<T>(call: Call<ResponseWrapper<T>>, private val responseType: Type) : ResponseCall<T>(call) {
    class CallbackHolder<T> : ResultCallback<T> {
        // isSuccess, response
        var resultHandler: ((Boolean, ApiResponse<T>) -> Unit)? = null

        // throwable
        var errorHandler: ((Throwable) -> Unit)? = null

        override fun onResult(handler: (Boolean, ApiResponse<T>) -> Unit) {
            resultHandler = handler
        }

        override fun onError(handler: (Throwable) -> Unit) {
            errorHandler = handler
        }
    }

    inner class ResponseCallback internal constructor(
        internal val resultHandler: ((Boolean, ApiResponse<T>) -> Unit)?,
        internal val errorHandler: ((Throwable) -> Unit)?
    ) : Callback<ResponseWrapper<T>> {
        override fun onFailure(call: Call<ResponseWrapper<T>>, t: Throwable) {
            // Transport failures reach only the error handler; if none was registered, the failure
            // is dropped silently.
            errorHandler?.invoke(t)
        }

        override fun onResponse(
            call: Call<ResponseWrapper<T>>,
            response: Response<ResponseWrapper<T>>
        ) {
            val apiResponse = parseResponse(response)
            // Success needs both a 2xx status and a wrapper code of 0; a missing wrapper also
            // yields code 0, so a 2xx reply with an empty body counts as success.
            val success = response.isSuccessful && apiResponse.code == 0
            resultHandler?.invoke(success, apiResponse)
        }
    }

    override fun enqueue(block: (ResultCallback<T>) -> Unit) {
        val holder = CallbackHolder<T>()
        block(holder)

        // 创建一个CallbackHolder对象,用于存储成功和失败的处理函数。

        //将CallbackHolder对象的引用传递给block函数，以便在该函数中设置成功和失败的处理函数。

        //创建一个ResponseCallback对象,其中包含成功和失败的处理函数作为参数。

        //调用call对象的enqueue方法,将ResponseCallback对象作为参数传递给该方法。
        call.enqueue(ResponseCallback(holder.resultHandler, holder.errorHandler))
    }
    @Throws(IOException::class)
    override fun execute2(): ApiResponse<T> {
        val response = call.execute()
        return parseResponse(response)
    }


    /**
     * An unsuccessful HTTP response still tries to read a ResponseWrapper from the error body,
     * with the call's own ResponseWrapper<T> type.
     */
    internal fun <R> parseResponse(response: Response<ResponseWrapper<R>>): ApiResponse<R> {
        val wrapper = if (response.isSuccessful) {
            response.body()
        } else {
            // if response failed，try parsing error body
            // The error body string can be read only once.
            JsonUtil.fromJson<ResponseWrapper<R>>(response.errorBody()?.string(), responseType)
        }
        return ApiResponse(
            response.code(),
            wrapper?.code ?: 0,
            wrapper?.error,
            wrapper?.data,
            response
        )
    }
}
