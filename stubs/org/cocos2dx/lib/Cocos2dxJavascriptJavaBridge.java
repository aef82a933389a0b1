// Stand-in for Cocos2d-x's org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge (Cocos2d-x is not served; its
// evalString is native and runs the script in the game's JS engine). Here no game runs: evalString keeps
// each script it is sent, in order, so a test can read what Android sent to the game.
package org.cocos2dx.lib;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Cocos2dxJavascriptJavaBridge {

    /** Every script evaluated so far, oldest first. */
    public static final BlockingQueue<String> evaluated = new LinkedBlockingQueue<>();

    public static int evalString(String value) {
        evaluated.add(value);
        return 0;
    }
}
