/*
 * Rebuilds a zak from a parcel in the field-tagged layout read by SafeParcelReader: field 1 is an
 * int version, field 2 a ConnectionResult and field 3 a zav.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

public final class AuthResultCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validate = SafeParcelReader.OooOo0(parcel);
    int versionCode = 0;
    ConnectionResult con = null;
    zav accountResponse = null;

    // The loop runs until the end position from OooOo0 and dispatches on field id, so fields may
    // arrive in any order; a repeated id overwrites the earlier value and an absent one leaves 0
    // or null.
    while (parcel.dataPosition() < validate) {
      int intHeader = SafeParcelReader.OooOOO(parcel);
      int fieldId = SafeParcelReader.OooO(intHeader);
      if (fieldId == 1) {
        versionCode = SafeParcelReader.OooOOOo(parcel, intHeader);
      } else if (fieldId == 2) {
        con =
            (ConnectionResult)
                SafeParcelReader.OooO0OO(
                    parcel, intHeader, ConnectionResult.CREATOR);
      } else if (fieldId != 3) {
        SafeParcelReader.OooOo00(parcel, intHeader);
      } else {
        accountResponse = (zav) SafeParcelReader.OooO0OO(parcel, intHeader, zav.CREATOR);
      }
    }

    SafeParcelReader.OooO0oo(parcel, validate);
    return new zak(versionCode, con, accountResponse);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zak[i];
  }
}
