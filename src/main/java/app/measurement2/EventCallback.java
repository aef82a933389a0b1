/*
 * Receives an event as two strings plus a Bundle.
 */
package app.measurement2;

import android.os.Bundle;

public interface EventCallback {
    void onEventReceived(String str, String str2, Bundle bundle);
}
