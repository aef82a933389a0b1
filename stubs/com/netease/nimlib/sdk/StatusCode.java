/*
 * Stand-in for the NetEase NIM (IM) SDK, which no registry serves at a usable version: only the members the
 * app calls, written from its callers. NimCore logs in and receives messages through the backend stand-in
 * (stubs/backend/ImEndpoints), at the base URL of the app's own network setting.
 */
package com.netease.nimlib.sdk;

/** The online status of the IM connection. */
public enum StatusCode {
    UNLOGIN(1, "not logged in"),
    NET_BROKEN(2, "network broken"),
    LOGINING(3, "logging in"),
    SYNCING(4, "syncing"),
    LOGINED(5, "logged in"),
    KICKOUT(6, "kicked out by the server"),
    KICK_BY_OTHER_CLIENT(7, "kicked out by another client"),
    FORBIDDEN(8, "account forbidden"),
    VER_ERROR(9, "client version error"),
    PWD_ERROR(10, "wrong account or token"),
    DATA_UPGRADE(11, "local data upgrade");

    private final int value;
    private final String desc;

    StatusCode(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
