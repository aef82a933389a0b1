package api.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * @brief Query the version of a wrapped object.
 */
public interface VersionWrapper
        extends IInterface {
    /**
     * @return Version of the wrapped object.
     */
    int getVersion() throws RemoteException;

    /**
     * @return Wrapped object.
     */
    IObjectWrapper getWrapper() throws RemoteException;
}
