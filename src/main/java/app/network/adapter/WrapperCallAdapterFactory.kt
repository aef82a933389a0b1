/*
 * Factory registered with Retrofit that claims only service methods returning ResponseCall<T>. It
 * reads T from the return type, builds the ResponseWrapper<T> type with Gson's TypeToken and
 * returns an adapter for it; any other return type gets null, so Retrofit moves on to its other
 * factories.
 */
package app.network.adapter

import com.torrato.base.network.legacy.bean.ResponseWrapper
import retrofit2.CallAdapter
import retrofit2.Retrofit
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class WrapperCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType == ResponseCall::class.java) {
            check(returnType is ParameterizedType)

            // get T
            val responseType = getParameterUpperBound(0, returnType)

            // ResponseWrapper<T>
            val responseWrapperType = TypeToken.getParameterized(ResponseWrapper::class.java, responseType).type

            return WrapperCallAdapter<Any>(responseWrapperType)
        }

        return null
    }

    companion object {
        fun create() = WrapperCallAdapterFactory()
    }
}
