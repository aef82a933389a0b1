/*
 * Rebuilds a zav from a safe-parcel encoded Parcel for Android's Parcelable machinery.
 * createFromParcel reads the object header to learn where the object ends. It then reads tagged
 * fields until that end, keeping each value by field id and skipping ids it does not know. Finally
 * it checks that the position sits exactly at the end before building the result.
 */
package api.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;

/**
 * @brief Creator for {@link zav}.
 */
public final class ConnectionResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults used when a field is absent: version 0, a null binder and result, and both
        // flags false.
        int versionCode = 0;
        IBinder binder = null;
        ConnectionResult result = null;
        boolean omitPendingIntent = false;
        boolean isExpired = false;
        // Fields may arrive in any order, and a repeated id overwrites the value read earlier.
        while (parcel.dataPosition() < validate) {
            int parseHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(parseHeader)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, parseHeader);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, parseHeader);
                    break;
                case 3:
                    result = SafeParcelReader.createParcelable(parcel, parseHeader, ConnectionResult.CREATOR);
                    break;
                case 4:
                    omitPendingIntent = SafeParcelReader.readBoolean(parcel, parseHeader);
                    break;
                case 5:
                    isExpired = SafeParcelReader.readBoolean(parcel, parseHeader);
                    break;
                default:
                    // Skipping unknown ids lets a parcel written with extra fields still be read.
                    SafeParcelReader.skipUnknownField(parcel, parseHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validate);
        return new zav(versionCode, binder, result, omitPendingIntent, isExpired);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zav[size];
    }

}
