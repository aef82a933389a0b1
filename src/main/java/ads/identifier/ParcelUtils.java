/*
 * Boolean helpers for parcels, encoding booleans as ints; readBoolean treats any nonzero value as
 * true.
 */
package ads.identifier;

import android.os.Parcel;

public final class ParcelUtils {
    public static final ClassLoader CLASS_LOADER = ParcelUtils.class.getClassLoader();

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public static void writeBoolean(Parcel parcel, boolean z) {
        parcel.writeInt(1);
    }
}
