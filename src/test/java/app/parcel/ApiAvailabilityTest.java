/*
 * Builds an Activity under Robolectric and checks ApiAvailability's answers with Play services
 * absent: a status other than 0, the missing-service code counted as user-resolvable, an error
 * dialog for that code, and no dialog for code 0.
 */
package app.parcel;

import static org.junit.Assert.assertNotEquals;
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
        // setup() runs the activity through its lifecycle up to resumed and visible, so the dialog
        // is built against a live activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApiAvailability availability = ApiAvailability.getInstance();
        // Not 0, so the screen takes its "not installed" branch.
        assertNotEquals(0, availability.isGooglePlayServicesAvailable(activity));
        // 1: SERVICE_MISSING, resolvable through the store, so the dialog offers the install.
        assertTrue(availability.isUserResolvableError(1));
        Dialog dialog = availability.getErrorDialog(activity, 1, 0, null);
        assertNotNull(dialog);
        // No error, no dialog.
        assertNull(availability.getErrorDialog(activity, 0, 0, null));
    }
}
