/*
 * Keeps the latest keyboard state in one LiveData. watchKeyboard connects a KeyboardHeightObserver
 * on the given activity to onKeyboardChanged, and detaches it when that activity is destroyed.
 */
package com.altaza.core.uikit.util

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import keyboard.KeyboardHeightObserver

/**
 * The activity-wide UI state its fragments share: the soft keyboard, as (shown, height in px).
 * [watchKeyboard] follows the activity's window; a closed keyboard reports (false, 0).
 */
class MeowUiViewModel : ViewModel() {

    private val keyboard = MutableLiveData<Pair<Boolean, Int>>()

    /**
     * result, getKeyboardState and keyboardLiveData all return this same LiveData, read-only to
     * callers.
     */
    val result: LiveData<Pair<Boolean, Int>> get() = keyboard

    fun getKeyboardState(): LiveData<Pair<Boolean, Int>> = keyboard

    fun keyboardLiveData(): LiveData<Pair<Boolean, Int>> = keyboard

    fun onKeyboardChanged(shown: Boolean, height: Int) {
        // A hidden keyboard always stores height 0, so (false, 300) is stored as (false, 0).
        // LiveData's value setter must run on the main thread.
        keyboard.value = shown to if (shown) height else 0
    }

    fun <A> watchKeyboard(activity: A) where A : Activity, A : LifecycleOwner {
        val observer = KeyboardHeightObserver(activity)
        observer.attachListener(object : KeyboardHeightObserver.KeyboardListener {
            override fun onKeyboardOpened(i: Int) = onKeyboardChanged(true, i)
            override fun onKeyboardClosed(i: Int) = onKeyboardChanged(false, i)
        })
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = observer.detachListener()
        })
    }
}
