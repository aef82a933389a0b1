/* Stand-in for the Zego Express SDK's room config (see ZegoExpressEngine): the token a login carries. */
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    public String token = "";
}
