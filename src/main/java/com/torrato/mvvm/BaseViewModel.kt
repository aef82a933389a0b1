/*
 * Base view model that owns an optional model and a CompositeDisposable of Rx subscriptions;
 * onCleared tells the model first, then disposes every subscription added through addDisposable or
 * accept. The lifecycle callbacks are empty hooks for subclasses.
 */
package com.torrato.mvvm

import android.app.Application
import androidx.core.util.Consumer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.torrato.mvvm.event.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * BaseViewModel
 */
open class BaseViewModel<M : BaseModel>(
    application: Application,
    model: M?
) : AndroidViewModel(application), IBaseLifeCycleObserver, Consumer<Disposable> {

    var className = javaClass.name

    /**
     * The model passed in, or null when the view model is built with only the Application;
     * onCleared calls into it only when it is set.
     */
    var model = model

    var disposables: CompositeDisposable? = CompositeDisposable()

    var self: BaseViewModel<M> = this

    constructor(application: Application) : this(application, null) {
        self = this
    }

    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {}

    override fun onCleared() {
        super.onCleared()
        model?.onCleared()
        disposables?.dispose()
    }

    //region Disposable

    override fun accept(disposable: Disposable) {
        // Lets this view model be handed out as a Consumer of Disposable, so subscriptions
        // register themselves here.
        addDisposable(disposable)
    }
    fun addDisposable(disposable: Disposable) {
        var disposables = disposables
        // Rebuilds the composite if it was set to null; once the composite is disposed, RxJava
        // disposes anything added to it immediately.
        if (disposables == null) {
            disposables = CompositeDisposable()
            this.disposables = disposables
        }
        disposables.add(disposable)
    }
    //endregion

    //region 生命周期
    override fun onCreate() {}

    override fun onStart() {}

    override fun onResume() {}

    override fun onPause() {}

    override fun onStop() {}

    override fun onDestroy() {}

    //endregion

    //region UIChangeLiveData
    inner class UIChangeLiveData : SingleLiveEvent<Any>()

    //endregion
}
