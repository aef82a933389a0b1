/*
 * Creator that rebuilds a zzd from a parcel holding a single strong binder, passing that binder
 * straight to its constructor.
 */
package app.messenger;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.zzd;

public final class MessengerCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel paramParcel) {
    IBinder i = paramParcel.readStrongBinder();
    return new zzd(i);
  }

  @Override
  public final Object[] newArray(int paramInt) {
    return new zzd[paramInt];
  }
}
