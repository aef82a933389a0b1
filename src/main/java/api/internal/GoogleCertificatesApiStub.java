/*
 * Base for local implementations of GoogleCertificatesApi; asInterface turns a raw binder into
 * that interface.
 */
package api.internal;

import android.os.IBinder;
import android.os.IInterface;

import app.compat.binder.BinderStub;

/**
 * @brief Stub for the Google certificates service.
 */
public abstract class GoogleCertificatesApiStub extends BinderStub implements GoogleCertificatesApi {

    /**
     * Returns null for a null binder. A binder in this process that implements the interface is
     * returned as that local object; any other binder gets a new proxy that sends transactions.
     */
    public static GoogleCertificatesApi asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }

        IInterface target = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        if (target instanceof GoogleCertificatesApi) {
            return (GoogleCertificatesApi) target;
        }

        return new GoogleCertificatesApiProxy(binder);
    }

    protected GoogleCertificatesApiStub() {
        super(null);
    }

}
