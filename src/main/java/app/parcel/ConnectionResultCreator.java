/*
 * Decodes a ConnectionResult from a safe-parcel stream by reading four tagged fields into locals
 * and passing them to the constructor in id order; newArray supplies typed arrays for Parcel.
 */
package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionResultCreator implements Parcelable.Creator<ConnectionResult> {

  @Override
  public final ConnectionResult createFromParcel(Parcel parcel) {
    PendingIntent pendingIntent = null;
    String s = null;
    int firstInt = 0;
    // End offset of this object's payload; reading continues until the parcel position reaches it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int secondInt = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          firstInt = SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          secondInt = SafeParcelReader.readInt(parcel, header);
          break;
        case 3:
          pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
          break;
        case 4:
          s = SafeParcelReader.createString(parcel, header);
          break;
        // Unrecognized ids are skipped, and a field never written keeps its default, such as 0 for
        // both ints or null for the intent and the string.
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ConnectionResult(firstInt, secondInt, pendingIntent, s);
  }

  @Override
  public final ConnectionResult[] newArray(int i) {
    return new ConnectionResult[i];
  }
}
