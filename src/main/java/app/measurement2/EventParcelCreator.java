/*
 * Rebuilds a zzac from a SafeParcel stream: it reads field headers up to the object's end, stores
 * each known field id in a local, then passes all eleven locals to the zzac constructor. Fields
 * absent from the parcel keep null, 0 or false, and a repeated id overwrites the earlier value.
 */
package app.measurement2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlo;

public final class EventParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String secondString = null;
        String firstString = null;
        zzlo property = null;
        String thirdString = null;
        zzaw firstEvent = null;
        zzaw secondEvent = null;
        zzaw thirdEvent = null;
        long thirdLong = 0;
        long secondLong = 0;
        long firstLong = 0;

        // Reads the object header and returns the position where this object's data ends, which
        // bounds the loop below.
        int samepos = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        while (parcel.dataPosition() < samepos) {
            int header = SafeParcelReader.readHeader(parcel);
            // Each header packs a field id and a size; the id picks the local, e.g. id 5 reads a
            // long into firstLong, passed fourth to the zzac constructor.
            switch (SafeParcelReader.getFieldId(header)) {
                case 12:
                    thirdEvent = SafeParcelReader.createParcelable(parcel, header, zzaw.CREATOR);
                    break;

                case 2:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;

                case 3:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;

                case 4:
                    property = SafeParcelReader.createParcelable(parcel, header, zzlo.CREATOR);
                    break;

                case 5:
                    firstLong = SafeParcelReader.readLong(parcel, header);
                    break;

                case 6:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;

                case 7:
                    thirdString = SafeParcelReader.createString(parcel, header);
                    break;

                case 8:
                    firstEvent = SafeParcelReader.createParcelable(parcel, header, zzaw.CREATOR);
                    break;

                case 9:
                    secondLong = SafeParcelReader.readLong(parcel, header);
                    break;

                case 10:
                    secondEvent = SafeParcelReader.createParcelable(parcel, header, zzaw.CREATOR);
                    break;

                case 11:
                    thirdLong = SafeParcelReader.readLong(parcel, header);
                    break;

                // Unknown ids, including id 1, are skipped by their size so later fields still
                // parse.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the object's end, catching a field that
        // overran its bounds.
        SafeParcelReader.ensureAtEnd(parcel, samepos);
        // Argument order follows the ids 2 to 12, so id 12 is the last argument.
        return new zzac(firstString, secondString, property, firstLong, flag, thirdString, firstEvent, secondLong, secondEvent, thirdLong, thirdEvent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzac[size];
    }
}
