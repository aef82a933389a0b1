/*
 * Turns a MutableLiveData of Resource2 into a Retrofit callback: each response or failure becomes
 * a Success or Error written into the LiveData, then an optional hook runs. The two builders
 * differ in what counts as success. The first needs a successful HTTP status and non-null data.
 * The second needs a successful HTTP status and body code 0, and accepts null data.
 * postValueSafely makes the write work on whichever thread the callback arrives.
 */
package app.net

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * setValue updates at once but must run on the main thread; from any other thread postValue queues
 * the update, so observers may see only the last of several quick posts.
 */
private fun postValueSafely(data: MutableLiveData<Resource2<Any?>>, resource: Resource2<Any?>): Unit {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        data.setValue(resource)
    } else {
        data.postValue(resource)
    }
}

/**
 * The Runnable hooks run after the LiveData write, so an observer has already been given the new
 * value when they fire.
 */
fun <T> MutableLiveData<Resource2<Any?>>.asLiveDataCallback(onSuccess: Runnable? = null, onFailure: Runnable? = null, transform: ((T?) -> Any?)? = null): Callback<ResponseBaseBean<T>> {
    return object : Callback<ResponseBaseBean<T>> {
        override fun onResponse(call: Call<ResponseBaseBean<T>>, response: Response<ResponseBaseBean<T>>) {
            if (response.isSuccessful()) {
                val body = response.body()
                if (body != null) {
                    val data = body.data
                    // A null data field falls through to the error path even on HTTP 200, so an
                    // empty success body is reported as an Error built by fromResponse.
                    if (data != null) {
                        // Here transform is only ever called with non-null data.
                        postValueSafely(this@asLiveDataCallback, if ((transform != null)) Resource2.Success(transform.invoke(data)) else Resource2.Success(data))
                        if (onSuccess != null) {
                            onSuccess.run()
                        }
                        return
                    }
                }
            }
            postValueSafely(this@asLiveDataCallback, Resource2.fromResponse(response))
            if (onFailure != null) {
                onFailure.run()
            }
        }

        override fun onFailure(call: Call<ResponseBaseBean<T>>, t: Throwable) {
            postValueSafely(this@asLiveDataCallback, Resource2.fromThrowable(t))
            if (onFailure != null) {
                onFailure.run()
            }
        }
    }
}

fun <T> MutableLiveData<Resource2<Any?>>.asCallbackWithHandlers(
    onSuccess: ((Resource2.Success<Any?>) -> Unit)? = null,
    onError: ((Resource2.Error) -> Unit)? = null,
    transform: ((T?) -> Any?)? = null
): Callback<ResponseBaseBean<T>> {
    return object : Callback<ResponseBaseBean<T>> {
        override fun onResponse(call: Call<ResponseBaseBean<T>>, response: Response<ResponseBaseBean<T>>) {
            // A 200 response whose body code is 1, or whose body is missing so the code is null,
            // goes to the error branch.
            if (response.isSuccessful && response.body()?.code == 0) {
                val data = response.body()?.data
                // Unlike asLiveDataCallback, transform can receive null here when the body has
                // code 0 but no data.
                val resource: Resource2.Success<Any?> = if (transform != null) {
                    Resource2.Success(transform.invoke(data))
                } else {
                    Resource2.Success(data)
                }
                postValueSafely(this@asCallbackWithHandlers, resource)
                onSuccess?.invoke(resource)
            } else {
                val errorResource = Resource2.fromResponse(response)
                postValueSafely(this@asCallbackWithHandlers, errorResource)
                onError?.invoke(errorResource)
            }
        }

        /**
         * Thrown failures, where no HTTP response was parsed, become an Error with code -1 from
         * fromThrowable.
         */
        override fun onFailure(call: Call<ResponseBaseBean<T>>, t: Throwable) {
            val errorResource = Resource2.fromThrowable(t)
            postValueSafely(this@asCallbackWithHandlers, errorResource)
            onError?.invoke(errorResource)
        }
    }
}
