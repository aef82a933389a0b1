/*
 * Stand-in for the NetEase NIM (IM) SDK, which no registry serves at a usable version: only the members the
 * app calls, written from its callers. NimCore logs in and receives messages through the backend stand-in
 * (stubs/backend/ImEndpoints), at the base URL of the app's own network setting.
 */
package com.netease.nimlib.sdk;

/** The outcome of an asynchronous SDK request, reported on the main thread. */
public interface RequestCallback<T> {
    void onSuccess(T result);

    /** code: the server's response code (302: wrong account or token). */
    void onFailed(int code);

    void onException(Throwable exception);
}
