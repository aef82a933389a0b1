/*
 * Rebuilds a zzau from a parcel. It reads an end offset, walks the field headers until
 * dataPosition reaches it, keeps the Bundle stored under field id 2, and hands every other field
 * to OooOo00. It then checks the end position before wrapping the Bundle.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzau;

public final class BundleParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.OooOo0(parcel);
        Bundle bundle = null;
        // If field 2 is absent, zzau gets a null Bundle. If field 2 repeats, the last one read
        // wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOOO(parcel);
            if (SafeParcelReader.getFieldId(header) != 2) {
                // OooOo00 must move dataPosition past the field, or this loop never ends.
                SafeParcelReader.OooOo00(parcel, header);
            } else {
                bundle = SafeParcelReader.OooO00o(parcel, header);
            }
        }
        SafeParcelReader.OooO0oo(parcel, end);
        return new zzau(bundle);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzau[i];
    }
}
