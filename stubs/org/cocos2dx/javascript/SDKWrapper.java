// Stand-in for the Cocos2d-x project template's org.cocos2dx.javascript.SDKWrapper (Cocos2d-x is not
// served): the members the app calls. It keeps the GL view and the activity context it is given; no SDK
// classes are loaded.
package org.cocos2dx.javascript;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class SDKWrapper {

    private static final SDKWrapper sInstance = new SDKWrapper();

    private GLSurfaceView mGLSurfaceView;
    private Context mainActive;

    public static SDKWrapper getInstance() {
        return sInstance;
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        this.mGLSurfaceView = view;
        this.mainActive = context;
    }
}
