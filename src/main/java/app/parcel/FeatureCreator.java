/*
 * Decodes a Feature from a safe-parcel stream: the name, an int version and a long version are
 * read by field id and passed to the constructor.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Feature creator.
 */
public final class FeatureCreator implements Parcelable.Creator<Feature> {

  @Override
  public final Feature createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String feature = null;
    int intVersion = 0;
    // Defaults to -1 rather than 0, so a parcel without field 3 gives a Feature whose long version
    // is -1.
    long longVersion = -1;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          feature = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          intVersion = SafeParcelReader.readInt(parcel, header);
          break;
        case 3:
          longVersion = SafeParcelReader.readLong(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Checks that reading stopped exactly at the end offset.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new Feature(feature, intVersion, longVersion);
  }

  @Override
  public final Feature[] newArray(int i) {
    return new Feature[i];
  }
}
