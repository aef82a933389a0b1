/*
 * Wraps a binder handle as an IObjectWrapper proxy, passing that interface descriptor string to
 * the RemoteProxy base.
 */
package com.google.android.gms.dynamic;

import android.os.IBinder;

import app.compat.binder.RemoteProxy;

public final class OooO0OO extends RemoteProxy implements IObjectWrapper {

    public OooO0OO(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
