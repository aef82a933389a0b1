/*
 * Rebuilds a zag from a field-tagged parcel holding a list of strings in field 1 and a string in
 * field 2; unlike the other creators, it reads no version field.
 */
package signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class ServerAuthCodeRequestCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validate = SafeParcelReader.validateObjectHeader(parcel);
    ArrayList<String> arrayList = null;
    String str = null;

    // Fields may come in any order, and absent ones stay null, so zag may receive a null list or
    // string.
    while (parcel.dataPosition() < validate) {
      int intHeader = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(intHeader);
      if (fieldId == 1) {
        arrayList = SafeParcelReader.createStringList(parcel, intHeader);
      } else if (fieldId != 2) {
        SafeParcelReader.skipUnknownField(parcel, intHeader);
      } else {
        str = SafeParcelReader.createString(parcel, intHeader);
      }
    }

    SafeParcelReader.ensureAtEnd(parcel, validate);
    return new zag(arrayList, str);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zag[i];
  }
}
