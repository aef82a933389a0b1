/*
 * Binder callback interface that receives update info and update status results, each delivered as
 * a Bundle.
 */
package app.update2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AppUpdateCallback extends IInterface {

    void onUpdateInfo(Bundle status) throws RemoteException;

    void onUpdateStatus(Bundle info) throws RemoteException;
}
