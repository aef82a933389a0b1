/*
 * Rebuilds a SignInConfiguration from a safe-parcel. The header gives the object's end offset.
 * Field 2 becomes the consumed package name, field 5 the sign-in options, and both go to the
 * constructor. Either one stays null when absent.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelLength = SafeParcelReader.validateObjectHeader(parcel);

        String consumedPackageName = null;
        GoogleSignInOptions options = null;

        // Fields may arrive in any order, and the loop stops at the end offset from the header.
        while (parcel.dataPosition() < parcelLength) {
            int parcelField = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(parcelField)) {
                case 2:
                    consumedPackageName = SafeParcelReader.createString(parcel, parcelField);
                    break;
                case 5:
                    options = SafeParcelReader.createParcelable(parcel, parcelField, GoogleSignInOptions.CREATOR);
                    break;
                default:
                    // Unknown field ids are skipped, so extra fields do not break parsing.
                    SafeParcelReader.skipUnknownField(parcel, parcelField);
            }
        }

        // Checks that reading stopped exactly at the declared end.
        SafeParcelReader.ensureAtEnd(parcel, parcelLength);
        return new SignInConfiguration(consumedPackageName, options);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInConfiguration[size];
    }
}
