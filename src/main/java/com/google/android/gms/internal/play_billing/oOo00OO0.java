/*
 * Client-side proxy for the billing service interface. Each method starts a request through
 * OooO0oO and writes an int, then strings and Bundles, in the fixed order the remote side reads
 * them. It sends the request under that method's transaction code through OooOO0O, then reads an
 * int or a Bundle from the reply and recycles the reply. OooOO0O recycles the request, so these
 * methods recycle only the reply. The argument order and transaction codes must match the remote
 * side exactly, or it reads the wrong fields.
 */
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class oOo00OO0 extends oO00OOO implements oO00OO0O {
    public oOo00OO0(IBinder iBinder) {
        super(iBinder, "com.android.vending.billing.IInAppBillingService");
    }

    @Override
    public final int OooOOOO(int i, String str, String str2) throws RemoteException {
        // Transaction 5: the first int written is the constant 3, not i, followed by the two
        // strings, and the reply holds one int.
        Parcel newRequestParcel = OooO0oO();
        newRequestParcel.writeInt(3);
        newRequestParcel.writeString(str);
        newRequestParcel.writeString(str2);
        Parcel transactAndReadException = OooOO0O(5, newRequestParcel);
        int readInt = transactAndReadException.readInt();
        // The reply is recycled only after readInt, because the value is read out of this parcel.
        transactAndReadException.recycle();
        return readInt;
    }

    @Override
    public final Bundle o00oO0O(int i, String str, String str2, String str3, String str4) throws RemoteException {
        Parcel newRequestParcel = OooO0oO();
        newRequestParcel.writeInt(3);
        newRequestParcel.writeString(str);
        newRequestParcel.writeString(str2);
        newRequestParcel.writeString(str3);
        newRequestParcel.writeString(null);
        Parcel transactAndReadException = OooOO0O(3, newRequestParcel);
        // oO00OOo0.OooO00o reads the reply's Bundle with Bundle.CREATOR, which is why the cast to
        // Bundle holds.
        Bundle bundle = (Bundle) oO00OOo0.OooO00o(transactAndReadException, Bundle.CREATOR);
        transactAndReadException.recycle();
        return bundle;
    }

    @Override
    public final Bundle Oooo0oo(int i, String str, String str2, String str3, String str4, Bundle bundle) throws RemoteException {
        Parcel newRequestParcel = OooO0oO();
        newRequestParcel.writeInt(i);
        newRequestParcel.writeString(str);
        newRequestParcel.writeString(str2);
        newRequestParcel.writeString(str3);
        newRequestParcel.writeString(null);
        oO00OOo0.OooO0O0(newRequestParcel, bundle);
        Parcel transactAndReadException = OooOO0O(8, newRequestParcel);
        Bundle bundle2 = (Bundle) oO00OOo0.OooO00o(transactAndReadException, Bundle.CREATOR);
        transactAndReadException.recycle();
        return bundle2;
    }

    @Override
    public final Bundle OooOooo(int i, String str, String str2, String str3) throws RemoteException {
        Parcel newRequestParcel = OooO0oO();
        newRequestParcel.writeInt(3);
        newRequestParcel.writeString(str);
        newRequestParcel.writeString(str2);
        newRequestParcel.writeString(str3);
        Parcel transactAndReadException = OooOO0O(4, newRequestParcel);
        Bundle bundle = (Bundle) oO00OOo0.OooO00o(transactAndReadException, Bundle.CREATOR);
        transactAndReadException.recycle();
        return bundle;
    }

    @Override
    public final int Ooooooo(int i, String str, String str2) throws RemoteException {
        Parcel newRequestParcel = OooO0oO();
        newRequestParcel.writeInt(i);
        newRequestParcel.writeString(str);
        newRequestParcel.writeString(str2);
        Parcel transactAndReadException = OooOO0O(1, newRequestParcel);
        int readInt = transactAndReadException.readInt();
        transactAndReadException.recycle();
        return readInt;
    }

    @Override
    public final int o00000OO(int i, String str, String str2, Bundle bundle) throws RemoteException {
        Parcel newRequestParcel = OooO0oO();
        newRequestParcel.writeInt(i);
        newRequestParcel.writeString(str);
        newRequestParcel.writeString(str2);
        oO00OOo0.OooO0O0(newRequestParcel, bundle);
        Parcel transactAndReadException = OooOO0O(10, newRequestParcel);
        int readInt = transactAndReadException.readInt();
        transactAndReadException.recycle();
        return readInt;
    }

    @Override
    public final Bundle ooOO(int i, String str, String str2, String str3, Bundle bundle) throws RemoteException {
        Parcel newRequestParcel = OooO0oO();
        newRequestParcel.writeInt(6);
        newRequestParcel.writeString(str);
        newRequestParcel.writeString(str2);
        newRequestParcel.writeString(str3);
        oO00OOo0.OooO0O0(newRequestParcel, bundle);
        Parcel transactAndReadException = OooOO0O(9, newRequestParcel);
        Bundle bundle2 = (Bundle) oO00OOo0.OooO00o(transactAndReadException, Bundle.CREATOR);
        transactAndReadException.recycle();
        return bundle2;
    }

    @Override
    public final Bundle Oooooo0(int i, String str, String str2, Bundle bundle) throws RemoteException {
        Parcel newRequestParcel = OooO0oO();
        newRequestParcel.writeInt(9);
        newRequestParcel.writeString(str);
        newRequestParcel.writeString(str2);
        oO00OOo0.OooO0O0(newRequestParcel, bundle);
        Parcel transactAndReadException = OooOO0O(12, newRequestParcel);
        Bundle bundle2 = (Bundle) oO00OOo0.OooO00o(transactAndReadException, Bundle.CREATOR);
        transactAndReadException.recycle();
        return bundle2;
    }

    @Override
    public final Bundle OoooOOO(int i, String str, String str2, String str3, Bundle bundle) throws RemoteException {
        Parcel newRequestParcel = OooO0oO();
        newRequestParcel.writeInt(i);
        newRequestParcel.writeString(str);
        newRequestParcel.writeString(str2);
        newRequestParcel.writeString(str3);
        oO00OOo0.OooO0O0(newRequestParcel, bundle);
        Parcel transactAndReadException = OooOO0O(11, newRequestParcel);
        Bundle bundle2 = (Bundle) oO00OOo0.OooO00o(transactAndReadException, Bundle.CREATOR);
        transactAndReadException.recycle();
        return bundle2;
    }

    @Override
    public final Bundle Ooooo0o(int i, String str, String str2, Bundle bundle, Bundle bundle2) throws RemoteException {
        Parcel newRequestParcel = OooO0oO();
        newRequestParcel.writeInt(i);
        newRequestParcel.writeString(str);
        newRequestParcel.writeString(str2);
        oO00OOo0.OooO0O0(newRequestParcel, bundle);
        oO00OOo0.OooO0O0(newRequestParcel, bundle2);
        Parcel transactAndReadException = OooOO0O(901, newRequestParcel);
        Bundle bundle3 = (Bundle) oO00OOo0.OooO00o(transactAndReadException, Bundle.CREATOR);
        transactAndReadException.recycle();
        return bundle3;
    }
}
