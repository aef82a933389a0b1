/*
 * Decodes a zzq from a safe-parcel stream, reading a boolean, a string and two ints by field id
 * and passing them to the constructor in that id order.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzq;

public final class QueryParamsCreator implements Parcelable.Creator<zzq> {

  @Override
  public final zzq createFromParcel(Parcel parcel) {
    boolean b = false;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String s = null;
    int firstInt = 0;
    int secondInt = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          b = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 2:
          s = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          firstInt = SafeParcelReader.readInt(parcel, header);
          break;
        case 4:
          secondInt = SafeParcelReader.readInt(parcel, header);
          break;
        // Skipping unknown ids lets the loop reach end even with extra fields; absent fields stay
        // false, null or 0.
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Checks that the read position matches end before building the result.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzq(b, s, firstInt, secondInt);
  }

  @Override
  public final zzq[] newArray(int i) {
    return new zzq[i];
  }
}
