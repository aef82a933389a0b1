/*
 * Holds optional handlers for the two outcomes of a Retrofit call. The properties can be set only
 * through the registration functions, and calling one of them again replaces the earlier handler.
 */
package callbacks

import retrofit2.Call
import retrofit2.Response

/**
 * The handlers of a plain Retrofit call; each stays null until its registration function is called.
 */
class CallCallbacks<T> {
    var onResponse: ((Call<T>, Response<T>) -> Unit)? = null
        private set
    var onFailure: ((Call<T>, Throwable) -> Unit)? = null
        private set

    fun onResponse(onResponse: (Call<T>, Response<T>) -> Unit) {
        this.onResponse = onResponse
    }

    fun onFailure(onFailure: (Call<T>, Throwable) -> Unit) {
        this.onFailure = onFailure
    }
}
