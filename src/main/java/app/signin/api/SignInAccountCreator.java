/*
 * Decodes a SignInAccount from a safe-parcel. It reads field 4 as a string, field 7 as a nested
 * GoogleSignInAccount and field 8 as a second string, and skips all other ids before checking the
 * end offset.
 */
package app.signin.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelLength = SafeParcelReader.validateObjectHeader(parcel);
        // Both strings default to empty rather than null when their fields are absent, while the
        // account defaults to null.
        String status = "";
        GoogleSignInAccount signInAccount = null;
        String statusMessage = "";
        while (parcel.dataPosition() < parcelLength) {
            int i = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(i)) {
                case 4:
                    status = SafeParcelReader.createString(parcel, i);
                    break;
                case 7:
                    // The nested account is decoded by GoogleSignInAccount.CREATOR, so it follows
                    // that creator's own field layout.
                    signInAccount = SafeParcelReader.createParcelable(parcel, i, GoogleSignInAccount.CREATOR);
                    break;
                case 8:
                    statusMessage = SafeParcelReader.createString(parcel, i);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i);
            }
        }
        // Throws unless reading stopped exactly at the header's end offset.
        SafeParcelReader.ensureAtEnd(parcel, parcelLength);
        return new SignInAccount(status, signInAccount, statusMessage);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInAccount[size];
    }
}
