/* Stand-in for the Zego Express SDK constant (see ZegoExpressEngine). */
package im.zego.zegoexpress.constants;

public enum ZegoPublisherState {
    NO_PUBLISH, PUBLISH_REQUESTING, PUBLISHING
}
