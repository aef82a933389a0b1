package app.callback2

import com.netease.nimlib.sdk.RequestCallback

// Request callback whose methods all default to doing nothing.
interface LoginCallback<T> : RequestCallback<T> {

    /**
     * Implementers override only the outcomes they care about. The rest stay no-ops.
     */
    override fun onException(exception: Throwable?) {
    }

    override fun onFailed(code: Int) {
    }

    override fun onSuccess(result: T?) {
    }
}
