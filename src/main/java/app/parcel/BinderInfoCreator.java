/*
 * Rebuilds a zzs from a safe-parcel stream: createFromParcel reads tagged fields into locals, then
 * calls the constructor with them in field-id order, and newArray supplies the typed arrays
 * Parcelable.Creator requires.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzs;

/**
 * BinderInfo creator.
 */
public final class BinderInfoCreator implements Parcelable.Creator<zzs> {

  @Override
  public final zzs createFromParcel(Parcel parcel) {
    boolean packageManagerProcessed = false;
    // The returned end offset bounds the loop; fields absent from the parcel keep their defaults,
    // so a missing field 1 yields a null package name.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String packageName = null;
    boolean usePackageCert  = false;
    IBinder packageManager = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          packageName = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          packageManager = SafeParcelReader.readIBinder(parcel, header);
          break;
        case 3:
          usePackageCert = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 4:
          packageManagerProcessed = SafeParcelReader.readBoolean(parcel, header);
          break;
        // Unknown ids are skipped rather than rejected, and if an id repeats, the last value read
        // wins.
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzs(packageName, packageManager, usePackageCert, packageManagerProcessed);
  }

  @Override
  public final zzs[] newArray(int i) {
    return new zzs[i];
  }
}
