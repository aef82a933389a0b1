/*
 * Rebuilds a ConnectionTelemetryConfiguration from a SafeParcel. The object header gives the
 * position where the object ends, and tagged fields are read in any order until that position. The
 * values are then passed to the constructor in field-id order, 1 to 6.
 */
package api.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator that reads a {@link ConnectionTelemetryConfiguration} from a Parcel.
 */
public final class ConnectionTelemetryConfigCreator2 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        RootTelemetryConfiguration root_telemetry_configuration = null;
        boolean z = false;
        boolean z2 = false;
        int[] intArray = null;
        int i = 0;
        int[] intArray2 = null;
        // Fields never seen keep their defaults. For a parcel carrying only field 5, the result
        // has a null root configuration, both booleans false, both arrays null and the read int.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    root_telemetry_configuration = SafeParcelReader.createParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    z2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    intArray = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 5:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    intArray2 = SafeParcelReader.createIntArray(parcel, header);
                    break;
                default:
                    // Skipping by the header's size keeps the loop aligned when the parcel carries
                    // field ids this reader does not handle.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading stopped anywhere other than the recorded end, which catches a field
        // length that does not match the object size.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionTelemetryConfiguration(root_telemetry_configuration, z, z2, intArray, i, intArray2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionTelemetryConfiguration[i];
    }
}
