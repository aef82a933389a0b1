/*
 * Declares the call type that Retrofit services return through this adapter: subclasses supply
 * enqueue, where a block registers result and error handlers, and execute2, the blocking form
 * returning an ApiResponse.
 */
package app.network.adapter

import com.torrato.base.network.legacy.bean.ResponseWrapper
import retrofit2.Call
import java.io.IOException

abstract class ResponseCall<T>(
    val call: Call<ResponseWrapper<T>>
) {
    interface ResultCallback<T> {
        fun onResult(handler: (isSuccess: Boolean, it: ApiResponse<T>) -> Unit)
        fun onError(handler: (Throwable) -> Unit)
    }

    abstract fun enqueue(block: (ResultCallback<T>) -> Unit)

    /** enqueue with the handlers registered on the callback as receiver. */
    fun async(block: ResultCallback<T>.() -> Unit) = enqueue(block)

    @Throws(IOException::class, RuntimeException::class)
    abstract fun execute2(): ApiResponse<T>
}
