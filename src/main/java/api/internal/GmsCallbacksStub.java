/*
 * Decodes incoming transactions on the IGmsCallbacks binder interface and dispatches them to
 * abstract callback methods that a subclass such as GmsCallbacksImpl implements. Code 1 reads a
 * status, a binder and an optional bundle for onPostInitComplete. Code 2 reads a status and a
 * bundle for onAccountValidationComplete. Code 3 reads a status, a binder and a zzk for
 * onPostInitCompleteWithConnectionInfo.
 */
package api.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.zzk;

import app.compat.binder.BinderStub;
import app.compat.binder.ParcelableHelper;

/**
 * @brief Stub for the callback interface used by the Google Play Services broker.
 */
public abstract class GmsCallbacksStub extends BinderStub implements ServiceCallbacks {

    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                // Arguments are read in the exact order the sender wrote them; reordering these
                // reads would misparse every following value.
                final int parseInt = data.readInt();
                final IBinder parseStrongBinder = data.readStrongBinder();
                final Bundle parseBundle = ParcelableHelper.createParcelable(data, Bundle.CREATOR);
                // Runs after all arguments for the call are read and before dispatch.
                ParcelableHelper.enforceNoDataAvail(data);
                onPostInitComplete(parseInt, parseStrongBinder, parseBundle);
                break;
            }
            case 2: {
                final int parseInt2 = data.readInt();
                final Bundle parseBundle2 = ParcelableHelper.createParcelable(data, Bundle.CREATOR);
                ParcelableHelper.enforceNoDataAvail(data);
                onAccountValidationComplete(parseInt2, parseBundle2);
                break;
            }
            case 3: {
                final int parseInt3 = data.readInt();
                final IBinder parseStrongBinder2 = data.readStrongBinder();
                final zzk parseConnectionInfo =
                    ParcelableHelper.createParcelable(data, zzk.CREATOR);
                ParcelableHelper.enforceNoDataAvail(data);
                onPostInitCompleteWithConnectionInfo(parseInt3, parseStrongBinder2, parseConnectionInfo);
                break;
            }
            // Unknown codes return false without writing a reply, so the transaction is reported
            // as unhandled.
            default: return false;
        }
        // The empty reply is written only after the callback returns normally; if the callback
        // throws, this step is skipped.
        reply.writeNoException();
        return true;
    }
}
