/*
 * Parcelable creator that rebuilds a CloudMessage from a safe-parcel encoded object, reading field
 * 1 as its Intent and skipping every other field.
 */
package app.messenger;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CloudMessageCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel source) {
    int i = SafeParcelReader.validateObjectHeader(source);
    Intent intent = null;
    while (source.dataPosition() < i) {
      int j = SafeParcelReader.readHeader(source);
      // Unknown field ids are skipped rather than rejected. If field 1 appears twice the later
      // value wins, and if it is absent the intent stays null.
      if (SafeParcelReader.getFieldId(j) != 1) {
        SafeParcelReader.skipUnknownField(source, j);
        continue;
      }
      intent = SafeParcelReader.createParcelable(source, j, Intent.CREATOR);
    }
    SafeParcelReader.ensureAtEnd(source, i);
    return new CloudMessage(intent);
  }

  @Override
  public final Object[] newArray(int size) {
    return new CloudMessage[size];
  }
}
