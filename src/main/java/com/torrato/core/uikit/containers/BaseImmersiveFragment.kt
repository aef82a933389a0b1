/*
 * Fragment base that turns immersive mode on for the inherited theme controller in onCreate, after
 * BaseFragment has bound the delegate and attached the theme.
 */
package com.torrato.core.uikit.containers

import android.os.Bundle
import androidx.annotation.CallSuper
import app.runtime.RefreshManager

/**
 * 沉浸式页面
 */
abstract class BaseImmersiveFragment : BaseFragment() {

    private val TAG = "BaseImmersiveFragment[${this::class.java.simpleName}]"

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersive(true)
        RefreshManager.logger.v(TAG, "onCreate :: save theme")
    }
}
