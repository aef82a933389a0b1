/*
 * Keeps one shared RxJava subscription; dispose() cancels it if still active and always clears the
 * reference.
 */
package app.data

import io.reactivex.disposables.Disposable

object DisposableHolder {
    var disposable: Disposable? = null

    fun dispose() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        disposable = null
    }
}
