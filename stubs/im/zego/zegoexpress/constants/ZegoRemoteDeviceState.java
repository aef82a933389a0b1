/* Stand-in for the Zego Express SDK constant (see ZegoExpressEngine). */
package im.zego.zegoexpress.constants;

public enum ZegoRemoteDeviceState {
    OPEN, GENERIC_ERROR, NO_AUTHORIZATION, CANNOT_SUPPORT, OCCUPIED, IN_USE, MUTE, DISABLE, NOT_SUPPORT
}
