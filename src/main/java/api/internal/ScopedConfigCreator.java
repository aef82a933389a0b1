/*
 * Rebuilds a zax from a SafeParcel by reading tagged fields until the end position given by the
 * object header. Ids 1 to 3 are ints, id 4 is a Scope array built with Scope.CREATOR, and any
 * other id is skipped.
 */
package api.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zax;

/**
 * Llegeix un {@link zax} des de un Parcel.
 */
public final class ScopedConfigCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        Scope[] scopeArr = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                i2 = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                i3 = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                scopeArr = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Missing fields stay at 0 or null, so a parcel holding only field 4 yields zax(0, 0, 0,
        // scopes).
        return new zax(i, i2, i3, scopeArr);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zax[i];
    }
}
