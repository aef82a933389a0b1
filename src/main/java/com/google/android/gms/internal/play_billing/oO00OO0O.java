/*
 * Declares the calls made to the remote billing service, each throwing RemoteException when the
 * binder call fails; the oOo00OO0 proxy maps each method to a fixed transaction code and argument
 * order.
 */
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface oO00OO0O extends IInterface {
    /**
     * The proxy sends this as transaction 1, passing the int and both strings through, and the
     * reply is one int.
     */
    int Ooooooo(int n, String s, String s2) throws RemoteException;

    Bundle OooOooo(int n, String s, String s2, String s3) throws RemoteException;

    /**
     * The proxy sends this as transaction 5 and writes the constant 3 where apiVersion would go.
     */
    int OooOOOO(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    Bundle o00oO0O(int apiVersion, String packageName, String sku, String s3,
            String extraData) throws RemoteException;

    Bundle ooOO(int apiVersion, String packageName, String sku, String s3,
            Bundle extras) throws RemoteException;

    Bundle Oooo0oo(int apiVersion, String packageName, String sku, String s3, String extraData,
                                  Bundle extras) throws RemoteException;

    Bundle OoooOOO(int apiVersion, String packageName, String s3, String extraData,
            Bundle extras) throws RemoteException;

    Bundle Oooooo0(int apiVersion, String packageName, String s3,
            Bundle extras) throws RemoteException;

    /**
     * Transaction 901 in the proxy, with the two Bundles written in the order s4, then extras.
     */
    Bundle Ooooo0o(int apiVersion, String packageName, String s3, Bundle s4,
            Bundle extras) throws RemoteException;

    int o00000OO(int apiVersion, String packageName,
                                  String purchaseToken, Bundle extras) throws RemoteException;
}
