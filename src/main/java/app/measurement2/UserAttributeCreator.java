/*
 * Reads and writes zzlo objects as id-tagged parcel fields. createFromParcel walks the fields from
 * the current position up to the end bound taken from the header, fills locals by id and builds a
 * zzlo from them. writeToParcel emits ids 1 to 8 between a begin and an end header call. The ids
 * in both methods must match for an object to survive a round trip.
 */
package app.measurement2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzlo;

import util.parcel.ParcelWriter;

public final class UserAttributeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the bound the loop reads up to; the same value goes to OooO0oo after the loop.
        int end = SafeParcelReader.OooOo0(parcel);
        Long l = null;
        Float f = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        Double d = null;
        // Fields absent from the parcel leave these defaults: null for the boxed and string
        // values, and 0 for j and i.
        long j = 0;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOOO(parcel);
            // Ids 1 to 8 fill the matching local; any other id goes to OooOo00, and its value is
            // not kept.
            switch (SafeParcelReader.OooO(header)) {
                case 1:
                    i = SafeParcelReader.OooOOOo(parcel, header);
                    break;
                case 2:
                    str = SafeParcelReader.OooO0Oo(parcel, header);
                    break;
                case 3:
                    j = SafeParcelReader.OooOOo0(parcel, header);
                    break;
                case 4:
                    l = SafeParcelReader.OooOOo(parcel, header);
                    break;
                case 5:
                    f = SafeParcelReader.OooOOO0(parcel, header);
                    break;
                case 6:
                    str2 = SafeParcelReader.OooO0Oo(parcel, header);
                    break;
                case 7:
                    str3 = SafeParcelReader.OooO0Oo(parcel, header);
                    break;
                case 8:
                    d = SafeParcelReader.OooOO0o(parcel, header);
                    break;
                default:
                    SafeParcelReader.OooOo00(parcel, header);
                    break;
            }
        }
        SafeParcelReader.OooO0oo(parcel, end);
        // Constructor order follows the ids: i is field 1, str is field 2, j is field 3, and so on
        // up to d as field 8.
        return new zzlo(i, str, j, l, f, str2, str3, d);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzlo[i];
    }

    public static void writeToParcel(zzlo zzlo, Parcel parcel, int i) {
        Parcel parcel2 = parcel;
        // The start returned here must be handed to endObjectHeader after the last field.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeIntField(parcel2, 1, zzlo.OooOOO0);
        ParcelWriter.writeStringField(parcel2, 2, zzlo.OooOOO, false);
        ParcelWriter.writeLongField(parcel2, 3, zzlo.OooOOOO);
        ParcelWriter.writeLongObjectField(parcel2, 4, zzlo.OooOOOo, false);
        // field 5 is always written empty
        ParcelWriter.writeFloatObjectField(parcel2, 5, (Float) null, false);
        ParcelWriter.writeStringField(parcel2, 6, zzlo.OooOOo0, false);
        ParcelWriter.writeStringField(parcel2, 7, zzlo.OooOOo, false);
        ParcelWriter.writeDoubleObjectField(parcel2, 8, zzlo.OooOOoo, false);
        ParcelWriter.endObjectHeader(parcel2, start);
    }
}
