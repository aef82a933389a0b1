/*
 * Reports whether the device has a connected active network. A missing connectivity service, or a
 * SecurityException such as when the network-state permission is absent, is treated as offline.
 */
package app.measurement2;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkChecker extends InitializableComponent {

    public NetworkChecker(MeasurementService2 component) {
        super(component);
    }

    @Override
    public final boolean onInitialize() {
        return false;
    }

    public final boolean isNetworkConnected() {
        checkInitialized();
        // "connectivity" is the Context.CONNECTIVITY_SERVICE name.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.measurement.getContext().getSystemService("connectivity");
        NetworkInfo networkInfo = null;
        try {
            if (connectivityManager!=null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }
        } catch (SecurityException e) {
        }
        return networkInfo != null && networkInfo.isConnected();
    }
}
