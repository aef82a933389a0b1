/*
 * Rebuilds a zaa from a field-tagged parcel: field 1 is an int version, field 2 an int result code
 * and field 3 an Intent.
 */
package signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zaa;

public final class ResolveAccountResponseCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validate = SafeParcelReader.OooOo0(parcel);
    int versionCode = 0;
    int resultCode = 0;
    Intent resultData = null;

    // Reads until the end position from OooOo0, and ids other than 1 to 3 are handed to OooOo00.
    // Example: a parcel holding only field 2 = 5 yields zaa(0, 5, null).
    while (parcel.dataPosition() < validate) {
      int intHeader = SafeParcelReader.OooOOO(parcel);
      int fieldId = SafeParcelReader.OooO(intHeader);
      if (fieldId == 1) {
        versionCode = SafeParcelReader.OooOOOo(parcel, intHeader);
      } else if (fieldId == 2) {
        resultCode = SafeParcelReader.OooOOOo(parcel, intHeader);
      } else if (fieldId != 3) {
        SafeParcelReader.OooOo00(parcel, intHeader);
      } else {
        resultData =
            (Intent) SafeParcelReader.OooO0OO(parcel, intHeader, Intent.CREATOR);
      }
    }

    SafeParcelReader.OooO0oo(parcel, validate);
    return new zaa(versionCode, resultCode, resultData);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zaa[i];
  }
}
