/* Stand-in for the Zego Express SDK's stream entity (see ZegoExpressEngine). */
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public ZegoUser user;
    public String streamID;
    public String extraInfo;
}
