/*
 * Retrofit call adapter that reports the given ResponseWrapper type for body conversion and wraps
 * each call in a CallWrapper holding that same type.
 */
package app.network.adapter

import com.torrato.base.network.legacy.bean.ResponseWrapper
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

internal class WrapperCallAdapter<T>(
    private val responseType: Type
) : CallAdapter<ResponseWrapper<T>, ResponseCall<T>> {

    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<ResponseWrapper<T>>): ResponseCall<T> {
        return CallWrapper(call, responseType)
    }
}
