/*
 * Rebuilds a zzk from a safe-parcel encoded Parcel. The object header gives the end position, and
 * tagged fields are read until that point: a bundle, a Feature array, an int and a nested
 * ConnectionTelemetryConfiguration. Unknown ids are skipped, and the final position is checked
 * against the end before the four values go to the constructor.
 */
package api.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zzk;

/**
 * @brief Creator for {@link zzk}.
 */
public final class ConnectionTelemetryConfigCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = SafeParcelReader.validateObjectHeader(parcel);
        // A field missing from the parcel leaves its default here: null for the three objects and
        // 0 for the int.
        Bundle extras = null;
        Feature[] availableFeatures = null;
        ConnectionTelemetryConfiguration configurationInfo = null;
        int minAPKVersion = 0;
        while (parcel.dataPosition() < validate) {
            int parseHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(parseHeader)) {
                case 1:
                    extras = SafeParcelReader.createBundle(parcel, parseHeader);
                    break;
                case 2:
                    // Each element of the array is decoded through Feature.CREATOR.
                    availableFeatures = SafeParcelReader.createTypedArray(parcel, parseHeader, Feature.CREATOR);
                    break;
                case 3:
                    minAPKVersion = SafeParcelReader.readInt(parcel, parseHeader);
                    break;
                case 4:
                    // The nested configuration is decoded through its own CREATOR from the bytes
                    // of field 4.
                    configurationInfo = SafeParcelReader.createParcelable(parcel, parseHeader, ConnectionTelemetryConfiguration.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, parseHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validate);
        return new zzk(extras, availableFeatures, minAPKVersion, configurationInfo);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzk[size];
    }

}
