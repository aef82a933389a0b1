// Stand-in for Cocos2d-x's org.cocos2dx.lib.Cocos2dxGLSurfaceView (Cocos2d-x is not served): the game's
// GLSurfaceView. No renderer is set, so it starts no GL thread and draws nothing.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    public Cocos2dxGLSurfaceView(Context context) {
        // Unlike Cocos2d-x, this sets no GLES 2 context version or static instance.
        super(context);
    }

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
