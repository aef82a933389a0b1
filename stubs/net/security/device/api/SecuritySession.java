// Stand-in for the Aliyun device-security SDK (net.security.device.api), which no registry serves.
package net.security.device.api;

public class SecuritySession {
    public String session;
    public int code;
}
