/*
 * Stand-in for the NetEase NIM (IM) SDK, which no registry serves at a usable version: only the members the
 * app calls, written from its callers. NimCore logs in and receives messages through the backend stand-in
 * (stubs/backend/ImEndpoints), at the base URL of the app's own network setting.
 */
package com.netease.nimlib.sdk;

/** A request in flight; its callback gets the outcome. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
