/*
 * Stand-in for the NetEase NIM (IM) SDK, which no registry serves at a usable version: only the members the
 * app calls, written from its callers. NimCore logs in and receives messages through the backend stand-in
 * (stubs/backend/ImEndpoints), at the base URL of the app's own network setting.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/** A received message. */
public interface IMMessage {
    MsgTypeEnum getMsgType();

    /** The attachment as a string: the custom parser's attachment serialised, or the raw one without parser. */
    String getAttachStr();
}
