/*
 * Provides a Cocos GL surface view for XML inflation or code; @JvmOverloads adds a context-only
 * constructor for Java, and key presses go straight to the base class.
 */
package com.altaza.cocos

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import org.cocos2dx.lib.Cocos2dxGLSurfaceView

class MeowGLSurfaceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : Cocos2dxGLSurfaceView(context, attrs) {

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
