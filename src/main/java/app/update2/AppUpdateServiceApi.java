/*
 * Contract for the remote update service: each call passes a package name and extras and names the
 * callback that will receive the answer.
 */
package app.update2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AppUpdateServiceApi extends IInterface {
    void requestInfo(String packageName, Bundle extras, AppUpdateCallback callback) throws RemoteException;

    void requestUpdate(String packageName, Bundle extras, AppUpdateCallback callback) throws RemoteException;
}
