/*
 * Turns a safe-parcel into GoogleSignInOptions. After the object header gives the end offset, the
 * loop maps field ids 1 to 10 to the version, requested scopes, account, three request flags,
 * server client id, hosted domain, extensions and consumed package name. It skips any other id.
 * The parcel is then checked to end exactly at the declared offset before every value is handed to
 * the constructor.
 */
package app.signin.api;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned length bounds the field loop, so the header must be read before any field.
        int parcelLength = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList<Scope> scopes = null;
        Account account = null;
        String serverClientId = null;
        String hostedDomain = null;
        ArrayList<GoogleSignInOptionsExtensionParcelable> extensions = null;
        String consumedPackageName = null;
        // Absent fields keep these defaults: 0 for the version, false for each flag, null for
        // every object.
        int versionCode = 0;
        boolean requestIdToken = false;
        boolean requestServerAuthCode = false;
        boolean forceCodeForRefreshToken = false;
        // Fields may appear in any order, and a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < parcelLength) {
            int parcelField = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(parcelField)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, parcelField);
                    break;
                case 2:
                    // Scopes come as a typed list, each element rebuilt by Scope.CREATOR.
                    scopes = SafeParcelReader.createTypedList(parcel, parcelField, Scope.CREATOR);
                    break;
                case 3:
                    // The account is a nested parcelable decoded with Account's own creator.
                    account = SafeParcelReader.createParcelable(parcel, parcelField, Account.CREATOR);
                    break;
                case 4:
                    requestIdToken = SafeParcelReader.readBoolean(parcel, parcelField);
                    break;
                case 5:
                    requestServerAuthCode = SafeParcelReader.readBoolean(parcel, parcelField);
                    break;
                case 6:
                    forceCodeForRefreshToken = SafeParcelReader.readBoolean(parcel, parcelField);
                    break;
                case 7:
                    serverClientId = SafeParcelReader.createString(parcel, parcelField);
                    break;
                case 8:
                    hostedDomain = SafeParcelReader.createString(parcel, parcelField);
                    break;
                case 9:
                    // Extensions are a typed list of extension parcelables, and their own creator
                    // builds each one.
                    extensions = SafeParcelReader.createTypedList(parcel, parcelField, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                case 10:
                    consumedPackageName = SafeParcelReader.createString(parcel, parcelField);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, which keeps the position
                    // aligned.
                    SafeParcelReader.skipUnknownField(parcel, parcelField);
            }
        }
        // Throws unless reading stopped exactly at the header's end offset.
        SafeParcelReader.ensureAtEnd(parcel, parcelLength);
        // Arguments follow field-id order, 1 through 10, matching the switch above.
        return new GoogleSignInOptions(
                versionCode,
                scopes,
                account,
                requestIdToken,
                requestServerAuthCode,
                forceCodeForRefreshToken,
                serverClientId,
                hostedDomain,
                extensions,
                consumedPackageName
        );
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInOptions[size];
    }
}
