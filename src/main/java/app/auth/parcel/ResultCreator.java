/*
 * Rebuilds an AuthResult from a tagged-field Parcel. It reads the object's end position, then
 * reads field headers until it reaches that position, filling an int result, a ConnectionResult
 * and an AccountHolder according to each field id.
 */
package app.auth.parcel;

import app.auth.model.AccountHolder;
import app.auth.model.safeparcel.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectStart(parcel);
        // Defaults apply when a field is absent: result stays 0 and both parcelables stay null.
        int result = 0;
        ConnectionResult connectionResult = null;
        AccountHolder accountHolder = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    result = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    connectionResult = ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 3:
                    accountHolder = ParcelReader.readParcelable(parcel, header, AccountHolder.CREATOR);
                    break;
                // Unrecognised ids are skipped rather than rejected, so parcels that carry extra
                // fields still parse.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.readObjectEnd(parcel, end);
        return new AuthResult(result, connectionResult, accountHolder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AuthResult[i];
    }
}
