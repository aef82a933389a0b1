/* Stand-in for the Zego Express SDK constant (see ZegoExpressEngine). */
package im.zego.zegoexpress.constants;

public enum ZegoPlayerState {
    NO_PLAY, PLAY_REQUESTING, PLAYING
}
