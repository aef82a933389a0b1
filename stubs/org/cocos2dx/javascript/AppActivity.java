// Stand-in for the Cocos2d-x project template's org.cocos2dx.javascript.AppActivity and the
// Cocos2dxActivity it extends (Cocos2d-x is not served). As there, onCreate lays out a frame layout
// (mFrameLayout, which subclasses add their views to) holding the GL view that onCreateView makes. It is an
// AppCompatActivity, as the app's MainActivity and its container need.
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends AppCompatActivity {

    protected FrameLayout mFrameLayout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        mFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mFrameLayout);
        // Unlike Cocos2dxActivity, no renderer is set on the view, and no native library or helper
        // is initialized.
        mFrameLayout.addView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
}
