package network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Enqueues the call: `success` gets every HTTP response, whatever its status; `failed` a call that got
 * no response. Callbacks left unset are skipped.
 */
fun <T> Call<T>.async(block: AsyncCallbacks<T>.() -> Unit) {
    val callbacks = AsyncCallbacks<T>().apply(block)
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            callbacks.onSuccess?.invoke(call, response)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            callbacks.onFailed?.invoke(call, t)
        }
    })
}

class AsyncCallbacks<T> {
    internal var onSuccess: ((Call<T>, Response<T>) -> Unit)? = null
    internal var onFailed: ((Call<T>, Throwable?) -> Unit)? = null

    fun success(block: (Call<T>, Response<T>) -> Unit) {
        onSuccess = block
    }

    fun failed(block: (Call<T>, Throwable?) -> Unit) {
        onFailed = block
    }
}
