/*
 * Decodes a zzo from a safe-parcel stream: a string, four booleans and a binder are read by field
 * id into locals and passed to the constructor in id order, from 1 to 6. newArray supplies typed
 * arrays for Parcel.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzo;

public final class OptionsCreator implements Parcelable.Creator<zzo> {

  @Override
  public final zzo createFromParcel(Parcel parcel) {
    IBinder binder = null;
    boolean thirdFlag = false;
    boolean fourthFlag = false;
    // Locals are declared in a different order from the field ids; only the constructor argument
    // order below matters.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    boolean firstFlag = false;
    String s = null;
    boolean secondFlag = false;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          s = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          firstFlag = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 3:
          secondFlag = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 4:
          binder = SafeParcelReader.readIBinder(parcel, header);
          break;
        case 5:
          thirdFlag = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 6:
          fourthFlag = SafeParcelReader.readBoolean(parcel, header);
          break;
        // Unknown ids are skipped so extra fields do not break decoding; missing flags stay false
        // and a missing binder stays null.
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzo(s, firstFlag, secondFlag, binder, thirdFlag, fourthFlag);
  }

  @Override
  public final zzo[] newArray(int i) {
    return new zzo[i];
  }
}
