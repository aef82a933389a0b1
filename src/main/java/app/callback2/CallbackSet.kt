/*
 * Wraps three optional handlers behind one LoginCallback object. Each callback method first runs
 * the interface's empty default, then passes its argument to the matching handler if that handler
 * is set. If the handler is null, the call does nothing.
 */
package app.callback2

// Forwards the callback's results to the optional handlers.
class CallbackSet<T> {
    private var successHandler: ((T?) -> Unit)? = null
    private var failedHandler: ((Int) -> Unit)? = null
    private var exceptionHandler: ((Throwable?) -> Unit)? = null

    val callback: LoginCallback<T> = object : LoginCallback<T> {
        override fun onSuccess(result: T?) {
            super.onSuccess(result)
            successHandler?.invoke(result)
        }

        override fun onFailed(code: Int) {
            super.onFailed(code)
            failedHandler?.invoke(code)
        }

        override fun onException(exception: Throwable?) {
            super.onException(exception)
            exceptionHandler?.invoke(exception)
        }
    }
}
