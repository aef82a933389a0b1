package com.cydanix.media.constants;

/**
 * The declaration order fixes the ordinal() values.
 */
public enum UserControllerState {
    // 停止  暂停  播放
    IDLE, PAUSE, PLAYING
}
