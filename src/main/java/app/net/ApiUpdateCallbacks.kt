/*
 * Adapts Resource2<Any> LiveData to the Resource2<Any?> callback builders through unchecked casts,
 * which the file-wide suppression covers and which hold at runtime because generics are erased. In
 * asCallbackWithHandlers a null answer skips transform and posts null, whereas asUpdateCallback
 * hands the null itself to transform.
 */
@file:Suppress("UNCHECKED_CAST")
@file:JvmName("ApiUpdateCallbacks")

package app.net

import androidx.lifecycle.MutableLiveData
import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.Callback

/*
 * The callback builders in the forms the profile and upload view models call them: with the LiveData as
 * argument, and on LiveData typed Resource2<Any> (Resource2 is covariant, so the values posted fit it).
 */

/** Posts the answer's data, given to [transform] when it is not null, as Success; an error as Error. */
fun <T> asCallbackWithHandlers(
    data: MutableLiveData<Resource2<Any>>,
    transform: ((T & Any) -> Any?)? = null
): Callback<ResponseBaseBean<T>> = (data as MutableLiveData<Resource2<Any?>>)
    .asCallbackWithHandlers<T>(transform = transform?.let { f -> { d: T? -> d?.let(f) } })

/** For an update: on success posts what [transform] gives (the value sent), or the answer's data. */
fun <T> asUpdateCallback(
    data: MutableLiveData<Resource2<Any>>,
    transform: ((T?) -> Any?)? = null
): Callback<ResponseBaseBean<T>> = (data as MutableLiveData<Resource2<Any?>>).asCallbackWithHandlers<T>(transform = transform)

/**
 * Given its own JVM name because, after erasure, its signature matches the Resource2<Any?>
 * overload that it calls through the cast.
 */
@JvmName("asLiveDataCallbackOfAny")
fun <T> MutableLiveData<Resource2<Any>>.asLiveDataCallback(): Callback<ResponseBaseBean<T>> =
    (this as MutableLiveData<Resource2<Any?>>).asLiveDataCallback<T>()
