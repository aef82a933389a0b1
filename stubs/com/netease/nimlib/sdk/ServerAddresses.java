/*
 * Stand-in for the NetEase NIM (IM) SDK, which no registry serves at a usable version: only the members the
 * app calls, written from its callers. NimCore logs in and receives messages through the backend stand-in
 * (stubs/backend/ImEndpoints), at the base URL of the app's own network setting.
 */
package com.netease.nimlib.sdk;

/** Service hosts the app names; kept, never called (NimCore talks to the backend stand-in). */
public class ServerAddresses {
    public String defaultLink;
    public String lbs;
    public String nosUpload;
    public String nosUploadLbs;
    public String nosUploadDefaultLink;
    public String nosDownloadUrlFormat;
    public boolean nosSupportHttps;
}
