/*
 * Base for service-side implementations. Its static asInterface turns a raw binder into the
 * service API: a null binder yields null, a same-process object that already implements the API is
 * returned as is, and any other binder is wrapped in an AppUpdateServiceProxy.
 */
package app.update2;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AppUpdateServiceStub extends CallbackStubBase implements AppUpdateServiceApi {


    protected AppUpdateServiceStub() {
        super(null);
    }

    public static AppUpdateServiceApi asInterface(IBinder binder) {
        IInterface localIInterface;
        if (binder == null) {
            localIInterface = null;
        } else {
            localIInterface = binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
            return (localIInterface instanceof AppUpdateServiceApi) ? (AppUpdateServiceApi) localIInterface : new AppUpdateServiceProxy(binder);
        }
        return (AppUpdateServiceApi) localIInterface;
    }

}
