/*
 * Stand-in for the NetEase NIM (IM) SDK, which no registry serves at a usable version: only the members the
 * app calls, written from its callers. NimCore logs in and receives messages through the backend stand-in
 * (stubs/backend/ImEndpoints), at the base URL of the app's own network setting.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/** Options handed to NIMClient.init. */
public class SDKOptions {
    public String appKey;
    public boolean disableAwake;
    public String sdkStorageRootPath;
    public boolean preloadAttach;
    public int thumbnailSize;
    /** The hosts of the real service; the stand-in reaches the backend stand-in instead. */
    public ServerAddresses serverConfig;
    public UserInfoProvider userInfoProvider;
}
