/*
 * Base activity for bottom-sheet screens that slides a layout, supplied by the subclass, up on
 * entry and down before it closes. finish and onBackPressed are each intercepted once: the first
 * call starts a 200 ms slide-out and sets startedExitAnimation. When the slide ends, the listener
 * calls the same method again, which now passes through to the superclass. Subclasses call
 * startEnterAnimation themselves, and setNeedExitAnimation(false) turns the interception off.
 */
package com.torrato.core.uikit.component

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatActivity
import app.runtime.getLogger
import com.torrato.base.common.utils.ScreenUtil

abstract class UiKitBottomSheetActivity : AppCompatActivity() {

    private val TAG = UiKitBottomSheetActivity::class.java.simpleName
    private var startedExitAnimation = false
    private var needExitAnimation = true

    // action 1 continues with onBackPressed after the animation, anything else with finish
    private fun startExitAnimation(action: Int): Boolean {
        val baseLayout: View = getBaseLayout() ?: return true
        // The slide distance is the layout's height, or the screen height while the layout is
        // still unmeasured (height 0). For example, a sheet 600 px tall moves down 600 px.
        val toYDelta: Int = baseLayout.height.let {
            if (it > 0) {
                return@let it
            }
            return@let ScreenUtil.screenHeight
        }
        getLogger().i(TAG, "startExitAnimation :: toYDelta = $toYDelta")
        TranslateAnimation(0f, 0f, 0f, toYDelta * 1.0f).run {
            duration = 200L
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    getLogger().i(TAG, "startExitAnimation :: AnimationListener -> onAnimationEnd ::")
                    // The view is hidden at the end so that it doesn't jump back to its starting
                    // place while the activity closes.
                    baseLayout.visibility = View.GONE
                    when (action) {
                        // The flag is now true, so this repeat call goes straight to
                        // super.onBackPressed.
                        1 -> onBackPressed()
                        else -> finish()
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {
                    getLogger().i(TAG, "startExitAnimation :: AnimationListener -> onAnimationRepeat ::")
                }

                override fun onAnimationStart(animation: Animation?) {
                    getLogger().i(TAG, "startExitAnimation :: AnimationListener -> onAnimationStart ::")
                }
            })
            baseLayout.startAnimation(this)
        }
        return true
    }

    abstract fun getBaseLayout(): View?

    override fun finish() {
        getLogger().i(TAG, "finish :: startedExitAnimation = $startedExitAnimation")
        // The first call starts the slide. A later call, or any call when the animation is turned
        // off, finishes at once.
        if (needExitAnimation && !startedExitAnimation) {
            startedExitAnimation = startExitAnimation(0)
        } else {
            super.finish()
        }
    }

    override fun onBackPressed() {
        getLogger().i(TAG, "onBackPressed :: startedExitAnimation = $startedExitAnimation")
        if (needExitAnimation && !startedExitAnimation) {
            startedExitAnimation = startExitAnimation(1)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before super.onCreate sets up the window.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any slide that is still running on the layout.
        getBaseLayout()?.clearAnimation()
    }

    fun setBaseLayoutParams() {
        // -1 is MATCH_PARENT in WindowManager.LayoutParams, so both width and height are set to
        // it.
        window?.attributes?.width = -1
        window?.attributes?.height = -1
    }

    fun setNeedExitAnimation(needExitAnimation: Boolean) {
        this.needExitAnimation = needExitAnimation
    }

    fun startEnterAnimation() {
        val baseLayout: View = getBaseLayout() ?: return
        // The exit slide leaves the layout GONE, so it is made visible before the slide-in.
        baseLayout.visibility = View.VISIBLE
        // This uses the same height fallback as the exit slide, so the sheet starts just below its
        // resting place.
        val fromYDelta: Int = baseLayout.height.let {
            if (it > 0) {
                return@let it
            }
            return@let ScreenUtil.screenHeight
        }
        getLogger().i(TAG, "startEnterAnimation :: fromYDelta = $fromYDelta")
        TranslateAnimation(0f, 0f, fromYDelta * 1.0f, 0f).apply {
            duration = 200L
            baseLayout.startAnimation(this)
        }
    }
}
