/*
 * Reads and writes zzaw objects in the SafeParcel format. writeToParcel puts four fields, with ids
 * 2 to 5, inside an object header. createFromParcel reads those fields back by id, in whatever
 * order they arrive, and then builds a new zzaw. The field ids and their types must match between
 * the two methods.
 */
package app.measurement2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzaw;

import util.parcel.ParcelWriter;

public final class ConditionalPropertyCreator implements Parcelable.Creator {

  public static void writeToParcel(zzaw conditionalProperty, Parcel parcel, int flags) {
    // The returned header position must be passed to endObjectHeader after the last field is
    // written.
    int objectHeader = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeStringField(
        parcel, 2, conditionalProperty.OooOOO0, false);
    ParcelWriter.writeParcelableField(
        parcel, 3, conditionalProperty.OooOOO, flags, false);
    ParcelWriter.writeStringField(
        parcel, 4, conditionalProperty.OooOOOO, false);
    ParcelWriter.writeLongField(
        parcel, 5, conditionalProperty.OooOOOo);
    ParcelWriter.endObjectHeader(parcel, objectHeader);
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    String firstString = null;
    zzau conditionProperty = null;
    // validateObjectHeader returns the data position where this object ends, and the loop reads
    // fields up to that point.
    int endOfObject = SafeParcelReader.validateObjectHeader(parcel);
    String secondString = null;
    // Any field missing from the parcel keeps its null or 0 default here.
    long longField = 0;
    while (parcel.dataPosition() < endOfObject) {
      int next = SafeParcelReader.readHeader(parcel);
      // Each field header carries the field id that picks the case; unknown ids are skipped so
      // extra fields do not break parsing.
      switch (SafeParcelReader.getFieldId(next)) {
        case 2:
          firstString = SafeParcelReader.createString(parcel, next);
          break;
        case 3:
          conditionProperty = SafeParcelReader.createParcelable(parcel, next, zzau.CREATOR);
          break;
        case 4:
          secondString = SafeParcelReader.createString(parcel, next);
          break;
        case 5:
          longField = SafeParcelReader.readLong(parcel, next);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, next);
          break;
      }
    }
    // This checks that reading stopped exactly at the object's end position.
    SafeParcelReader.ensureAtEnd(parcel, endOfObject);
    return new zzaw(firstString, conditionProperty, secondString, longField);
  }

  @Override
  public final Object[] newArray(int i) {
    return new zzaw[i];
  }
}
