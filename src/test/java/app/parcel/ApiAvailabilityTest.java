package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings screen's update check asks ApiAvailability whether Play services are there
 * (0 = available); without them it shows a toast. Robolectric has no Play services.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiAvailabilityTest {

    @Test
    public void missingPlayServicesIsReportedAndResolvableByDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApiAvailability availability = ApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(activity);
        // 1: SERVICE_MISSING
        assertEquals(1, status);
        assertTrue(availability.isUserResolvableError(status));
        Dialog dialog = availability.getErrorDialog(activity, status, 0, null);
        assertNotNull(dialog);
        // No error, no dialog.
        assertNull(availability.getErrorDialog(activity, 0, 0, null));
    }
}
