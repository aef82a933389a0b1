/*
 * Rebuilds a RootTelemetryConfiguration from a safe-parcel encoded Parcel. The object header gives
 * the end position, and tagged fields are read until then: field ids 1 to 5 hold a version, two
 * flags and two ints. Unknown ids are skipped, and a final check makes sure reading stopped
 * exactly at the end.
 */
package api.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * @brief Creator for {@link RootTelemetryConfiguration}.
 */
public final class RootTelemetryConfigCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults used when a field is absent: 0 for each int and false for each flag.
        int versionCode = 0;
        boolean omitPendingIntent = false;
        boolean omitGoogleToken = false;
        int minimumFrequencyMs = 0;
        int controlInterval = 0;
        // Field order in the parcel does not matter; a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < validate) {
            int parseHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(parseHeader)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, parseHeader);
                    break;
                case 2:
                    omitPendingIntent = SafeParcelReader.readBoolean(parcel, parseHeader);
                    break;
                case 3:
                    omitGoogleToken = SafeParcelReader.readBoolean(parcel, parseHeader);
                    break;
                case 4:
                    minimumFrequencyMs = SafeParcelReader.readInt(parcel, parseHeader);
                    break;
                case 5:
                    controlInterval = SafeParcelReader.readInt(parcel, parseHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, parseHeader);
                    break;
            }
        }
        // Reading must end exactly at the header's end position before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, validate);
        // Constructor arguments follow field ids 1 to 5 in order.
        return new RootTelemetryConfiguration(versionCode, omitPendingIntent, omitGoogleToken, minimumFrequencyMs, controlInterval);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RootTelemetryConfiguration[size];
    }
}
