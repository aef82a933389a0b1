/* Stand-in for the Zego Express SDK's engine profile (see ZegoExpressEngine). */
package im.zego.zegoexpress.entity;

public class ZegoEngineProfile {
    public long appID;
    public String appSign;
}
