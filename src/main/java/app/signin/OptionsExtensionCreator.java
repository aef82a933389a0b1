/*
 * Rebuilds a GoogleSignInOptionsExtensionParcelable from a Parcel. It walks the numbered fields
 * until the end position returned by OooOo0, keeps the last value seen for fields 1 to 3, then
 * passes that end to OooO0oo before constructing the object.
 */
package app.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for a sign-in options extension parcelable.
 */
public final class OptionsExtensionCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int headerPosition = SafeParcelReader.OooOo0(parcel);
    // Fields missing from the parcel keep these defaults: 0 for both ints and a null bundle.
    int id = 0;
    int versionCode = 0;
    Bundle bundle = null;
    while (parcel.dataPosition() < headerPosition) {
      int header = SafeParcelReader.OooOOO(parcel);
      switch (SafeParcelReader.OooO(header)) {
        case 1:
          versionCode = SafeParcelReader.OooOOOo(parcel, header);
          break;
        case 2:
          id = SafeParcelReader.OooOOOo(parcel, header);
          break;
        case 3:
          bundle = SafeParcelReader.OooO00o(parcel, header);
          break;
        default:
          // Field numbers other than 1, 2 and 3 are handed to OooOo00, and their values are
          // dropped.
          SafeParcelReader.OooOo00(parcel, header);
          break;
      }
    }
    SafeParcelReader.OooO0oo(parcel, headerPosition);
    // Field 1 fills the first constructor argument and field 2 the second, so swapping the two
    // cases would swap version code and id.
    return new GoogleSignInOptionsExtensionParcelable(versionCode, id, bundle);
  }

  @Override
  public final Object[] newArray(int size) {
    return new GoogleSignInOptionsExtensionParcelable[size];
  }
}
