/*
 * Settings bundle for a player. The nested Builder's public fields are set directly, then the
 * VideoOptions constructor copies them through static getters. Seven values (mode, renderMode,
 * loop, mute, player, fullScreen and speed) are final after build, while the other flags stay
 * public and mutable. AbstractVideoPlayer reads fullScreen in isFullScreen, and reads mirror
 * before its audio-focus calls.
 */
package com.cydanix.media.base;

public class VideoOptions {
    public final int mode;
    public final int renderMode;
    public final boolean loop;
    public final boolean mute;
    public final AbstractVideoPlayer player;
    public final boolean fullScreen;
    public final float speed;
    /**
     * From here down the fields are not final, so code holding the options can change them after
     * build without a new Builder.
     */
    public boolean autoPlay;
    public boolean hideControls;
    public boolean showProgress;
    public boolean sensorRotate;
    public boolean rotateWithSystem;
    public boolean cacheEnabled;
    public boolean lockOrientation;
    public boolean allowBackground;
    /**
     * When true, AbstractVideoPlayer skips requesting and abandoning audio focus in play, stop and
     * onCompletion.
     */
    public boolean mirror;

    /**
     * Copies every Builder field once; later edits to the Builder do not reach an options object
     * already built.
     */
    public VideoOptions(Builder builder) {
        this.mode = Builder.getMode(builder);
        this.renderMode = Builder.getRenderMode(builder);
        this.loop = Builder.getLoop(builder);
        this.mute = Builder.getMute(builder);
        this.player = Builder.getPlayer(builder);
        this.fullScreen = Builder.getFullScreen(builder);
        this.speed = Builder.getSpeed(builder);
        this.autoPlay = Builder.getAutoPlay(builder);
        this.hideControls = Builder.getHideControls(builder);
        this.showProgress = Builder.getShowProgress(builder);
        this.sensorRotate = Builder.getSensorRotate(builder);
        this.rotateWithSystem = Builder.getRotateWithSystem(builder);
        this.cacheEnabled = Builder.getCacheEnabled(builder);
        this.allowBackground = Builder.getAllowBackground(builder);
        this.lockOrientation = Builder.getLockOrientation(builder);
        this.mirror = Builder.getMirror(builder);
    }

    /**
     * Only setPlayer is a chained setter; every other field is assigned directly before build.
     */
    public static class Builder {
        /**
         * Unset fields take Java defaults: 0 for mode, 0f for speed and false for the booleans,
         * the same values as the explicit initializers below.
         */
        public int mode;
        public int renderMode = 0;
        public boolean loop;
        public boolean mute;
        public AbstractVideoPlayer player;
        public boolean fullScreen;
        public float speed;
        public boolean autoPlay = false;
        public boolean hideControls = false;
        public boolean showProgress = false;
        public boolean sensorRotate = false;
        public boolean rotateWithSystem;
        public boolean cacheEnabled;
        public boolean lockOrientation;
        public boolean allowBackground;
        public boolean mirror;

        public Builder setPlayer(AbstractVideoPlayer player) {
            this.player = player;
            return this;
        }

        /**
         * Each call makes a new, independent VideoOptions snapshot of the current fields.
         */
        public VideoOptions build() {
            return new VideoOptions(this);
        }
        /**
         * The VideoOptions constructor reads through these static getters, and each one returns
         * its field unchanged.
         */
        public static int getMode(Builder builder) {
            return builder.mode;
        }

        public static int getRenderMode(Builder builder) {
            return builder.renderMode;
        }

        public static boolean getLoop(Builder builder) {
            return builder.loop;
        }

        public static boolean getMute(Builder builder) {
            return builder.mute;
        }

        public static AbstractVideoPlayer getPlayer(Builder builder) {
            return builder.player;
        }

        public static boolean getFullScreen(Builder builder) {
            return builder.fullScreen;
        }

        public static float getSpeed(Builder builder) {
            return builder.speed;
        }

        public static boolean getAutoPlay(Builder builder) {
            return builder.autoPlay;
        }

        public static boolean getShowProgress(Builder builder) {
            return builder.showProgress;
        }

        public static boolean getSensorRotate(Builder builder) {
            return builder.sensorRotate;
        }

        public static boolean getHideControls(Builder builder) {
            return builder.hideControls;
        }

        public static boolean getRotateWithSystem(Builder builder) {
            return builder.rotateWithSystem;
        }

        public static boolean getCacheEnabled(Builder builder) {
            return builder.cacheEnabled;
        }

        public static boolean getLockOrientation(Builder builder) {
            return builder.lockOrientation;
        }

        public static boolean getAllowBackground(Builder builder) {
            return builder.allowBackground;
        }

        public static boolean getMirror(Builder builder) {
            return builder.mirror;
        }
    }
}
