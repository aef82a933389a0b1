/*
 * Rebuilds a zzq from a Parcel in SafeParcel format. createFromParcel reads the object header to
 * find where the object ends. It then loops over tagged fields, storing each by numeric id into a
 * local, and passes the locals in order to the zzq constructor. Absent fields keep their defaults,
 * unknown ids are skipped, and ensureAtEnd checks that reading stopped exactly at the end.
 * newArray supplies typed arrays for the Parcelable machinery.
 */
package app.measurement2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;

public final class ConfigParcelCreator implements Parcelable.Creator<zzq> {
    @Override // android.os.Parcelable.Creator
    public final zzq createFromParcel(Parcel parcel) {
        // end is the parcel position just past this object, taken from its header; field reading
        // starts right after the header.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        String string8 = null;
        String string12 = null;
        String string19 = null;
        String string24 = null;
        // Unlike the other strings, fields 25 and 26 default to an empty string rather than null
        // when absent.
        String string25 = "";
        Boolean nullableFlag21 = null;
        ArrayList<String> list23 = null;
        String string26 = "";
        String string27 = null;
        long long6 = 0;
        long long7 = 0;
        long long13 = 0;
        long long14 = 0;
        long long22 = 0;
        // Field 11 defaults to -2147483648 rather than zero when the parcel omits it.
        long long11 = -2147483648L;
        // Fields 9 and 16 default to true; the other primitive flags and numbers default to false
        // or zero.
        boolean flag9 = true;
        boolean flag10 = false;
        int number15 = 0;
        boolean flag16 = true;
        boolean flag18 = false;
        // fields are keyed by id; unknown ids are skipped
        while (parcel.dataPosition() < end) {
            // The header carries the field id and the length needed to read or skip the field.
            int header = SafeParcelReader.readHeader(parcel);
            // Ids 1, 17 and 20 have no case and go to the default branch like any other unknown
            // id; a repeated id overwrites the earlier value.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    string2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    string3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    string4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    string5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    long6 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    long7 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 8:
                    string8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    flag9 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    flag10 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    long11 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    string12 = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    long13 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 14:
                    long14 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 15:
                    number15 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    flag16 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    flag18 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    string19 = SafeParcelReader.createString(parcel, header);
                    break;
                case 21:
                    // Field 21 is read as a Boolean object, so when it is absent it stays null,
                    // which is distinct from false.
                    nullableFlag21 = SafeParcelReader.readBooleanObject(parcel, header);
                    break;
                case 22:
                    long22 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 23:
                    list23 = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 24:
                    string24 = SafeParcelReader.createString(parcel, header);
                    break;
                case 25:
                    string25 = SafeParcelReader.createString(parcel, header);
                    break;
                case 26:
                    string26 = SafeParcelReader.createString(parcel, header);
                    break;
                case 27:
                    string27 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd fails when parsing did not finish exactly at end, which rejects a misaligned
        // or malformed parcel.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow ascending field ids, with 17 and 20 absent, so adding a field needs
        // both a new case and a constructor parameter in the matching slot.
        return new zzq(string2, string3, string4, string5, long6, long7, string8, flag9, flag10, long11, string12, long13, long14, number15, flag16, flag18, string19, nullableFlag21, long22, list23, string24, string25, string26, string27);
    }

    @Override // android.os.Parcelable.Creator
    public final zzq[] newArray(int size) {
        return new zzq[size];
    }
}
