/*
 * Rebuilds a zai from a field-tagged parcel, taking an int version from field 1 and a zat from
 * field 2.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

public final class ConsentRequestCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validate = SafeParcelReader.OooOo0(parcel);
    int versionCode = 0;
    zat accountRequest = null;

    while (parcel.dataPosition() < validate) {
      int intHeader = SafeParcelReader.OooOOO(parcel);
      int fieldId = SafeParcelReader.OooO(intHeader);
      if (fieldId == 1) {
        versionCode = SafeParcelReader.OooOOOo(parcel, intHeader);
      } else if (fieldId != 2) {
        SafeParcelReader.OooOo00(parcel, intHeader);
      } else {
        accountRequest = (zat) SafeParcelReader.OooO0OO(parcel, intHeader, zat.CREATOR);
      }
    }

    SafeParcelReader.OooO0oo(parcel, validate);
    return new zai(versionCode, accountRequest);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zai[i];
  }
}
