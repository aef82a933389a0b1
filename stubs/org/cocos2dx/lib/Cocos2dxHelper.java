// Stand-in for Cocos2d-x's org.cocos2dx.lib.Cocos2dxHelper (Cocos2d-x is not served): only runOnGLThread,
// which the app calls. The real one queues the runnable on the GL view's render thread; here no GL thread
// renders, so one worker thread named "GLThread" runs the runnables in the order they are posted.
package org.cocos2dx.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxHelper {

    private static final ExecutorService sGLThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "GLThread");
        thread.setDaemon(true);
        return thread;
    });

    public static void runOnGLThread(final Runnable r) {
        sGLThread.execute(r);
    }
}
