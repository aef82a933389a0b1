/*
 * Turns device tilt readings into screen orientation changes for a player held only through a weak
 * reference. The constructor builds an OrientationEventListener on the player view's context, and
 * start and updateSensorState switch it on or off. When system auto-rotate is on and the player
 * follows the system, each reading maps to a screen type. Only a change from the previous type
 * posts a ScreenChangeTask, which calls screenChangeWithRotation.
 */
package com.cydanix.media.base;

import android.provider.Settings;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

/**
 * @description: 处理手机方向的帮助类
 */
public class OrientationHelper {

    public WeakReference<PlayerEventListener> playerRef;
    public OrientationEventListener orientationListener;
    /**
     * Starts at portrait (1) while lastScreenType starts at -1, so the first reading inside any
     * range always posts a task.
     */
    public int screenType = 1;
    public int lastScreenType = -1;

    public OrientationHelper(PlayerEventListener playerEventListener) {
        playerRef = new WeakReference<>(playerEventListener);
        initOrientationListener();
    }

    public void updateSensorState(boolean hasWindowFocus) {
        PlayerEventListener playerEventListener = playerRef.get();
        if (null == playerEventListener) {
            return;
        }
        // The sensor runs only while the player allows sensor rotation and its window has focus.
        if (playerEventListener.supportSensorRotate()) {
            if (hasWindowFocus) {
                orientationListener.enable();
            } else {
                orientationListener.disable();
            }
        } else {
            orientationListener.disable();
        }
    }

    public void start() {
        PlayerEventListener playerEventListener = playerRef.get();
        if (null == playerEventListener) {
            return;
        }
        new StringBuilder().append("start supportSensorRotate = ").append(playerEventListener
                .supportSensorRotate());
        if (playerEventListener.supportSensorRotate()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    public final void initOrientationListener() {
        final PlayerEventListener playerEventListener = playerRef.get();
        if (null == playerEventListener) {
            return;
        }
        // Built only if the player is reachable now; otherwise orientationListener stays null, and
        // since a cleared weak reference never refills, start and updateSensorState return before
        // using it.
        orientationListener = new OrientationEventListener(playerEventListener.getPlayView().getContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                PlayerEventListener playerEventListener = playerRef.get();
                if (null == playerEventListener) {
                    return;
                }
                // 判断系统是否开启了自动旋转
                boolean isLock = Settings.System.getInt(playerEventListener.getPlayView().getContext().getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) == 1;

                new StringBuilder().append("autoRotateOn = ").append(isLock);
                // isLock is true when the ACCELEROMETER_ROTATION setting reads 1 (auto-rotate on);
                // a missing setting counts as 0, so no reading is handled.
                if (isLock && playerEventListener.rotateWithSystem()) {
                    new StringBuilder().append("rotation = ").append(rotation).append(", lastScreenType = ").append(lastScreenType).append(", screenType = ").append(screenType);
                    // 根据旋转角度区间确定屏幕方向：8 反向横屏，0 横屏，1 竖屏
                    if (rotation >= 75 && rotation < 90) {
                        screenType = 8;
                    } else if (rotation >= 255 && rotation <= 270) {
                        screenType = 0;
                    } else if ((rotation >= 350 && rotation < 360) || ((rotation > 10 && rotation < 20))) {
                        screenType = 1;
                    }
                    // Angles outside the three ranges, such as 45 or the -1 reported when lying
                    // flat, leave screenType as it was and stop here; e.g. 80 sets 8 and posts,
                    // then 85 keeps 8 and returns.
                    if (lastScreenType == screenType) {
                        return;
                    }
                    lastScreenType = screenType;
                    // Posting hands the callback to the view's message queue instead of running it
                    // inside the sensor callback.
                    playerEventListener.getPlayView().post(new ScreenChangeTask(playerEventListener, screenType));
                }
            }
        };
    }

    public static class ScreenChangeTask implements Runnable {
        /**
         * Weak, so a queued task does not keep the player reachable; run does nothing if it was
         * collected.
         */
        public WeakReference<PlayerEventListener> playerRef;
        public int screenType;

        private ScreenChangeTask(PlayerEventListener playerEventListener, int screenType) {
            this.playerRef = new WeakReference<>(playerEventListener);
            this.screenType = screenType;
        }

        @Override
        public void run() {
            PlayerEventListener playerEventListener = playerRef.get();
            if (null == playerEventListener) {
                return;
            }
            new StringBuilder().append("isLandScreenType = ").append(isLandScreen());
            playerEventListener.screenChangeWithRotation(screenType);
        }

        public final boolean isLandScreen() {
            return screenType == 0 || screenType == 8;
        }
    }
}
