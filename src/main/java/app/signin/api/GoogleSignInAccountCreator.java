/*
 * Turns a safe-parcel into a GoogleSignInAccount. The header read first gives the end offset. The
 * loop then reads each field header, maps ids 1 to 12 to the account's version, identity, token,
 * profile, expiry and scope values, and skips any other id. After the parcel is checked to end
 * exactly where it declared, every value goes to the constructor.
 */
package app.signin.api;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Parsing must start at the object header, because the returned length bounds the field
        // loop below.
        int parcelLength = SafeParcelReader.validateObjectHeader(parcel);
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String obfuscatedId = null;
        ArrayList<Scope> grantedScopes = null;
        String familyName = null;
        String givenName = null;
        // Absent fields keep their defaults: null for the objects, and 0 for both the expiration
        // time and the version code.
        long expirationTime = 0L;
        int versionCode = 0;
        // Each pass reads one field header, then the matching value; a repeated id simply
        // overwrites the earlier value.
        while (parcel.dataPosition() < parcelLength) {
            int field = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(field)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, field);
                    break;
                case 2:
                    id = SafeParcelReader.createString(parcel, field);
                    break;
                case 3:
                    idToken = SafeParcelReader.createString(parcel, field);
                    break;
                case 4:
                    email = SafeParcelReader.createString(parcel, field);
                    break;
                case 5:
                    displayName = SafeParcelReader.createString(parcel, field);
                    break;
                case 6:
                    // The photo URL is a nested parcelable, decoded with Uri's own creator.
                    photoUrl = SafeParcelReader.createParcelable(parcel, field, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = SafeParcelReader.createString(parcel, field);
                    break;
                case 8:
                    expirationTime = SafeParcelReader.readLong(parcel, field);
                    break;
                case 9:
                    obfuscatedId = SafeParcelReader.createString(parcel, field);
                    break;
                case 10:
                    // Granted scopes arrive as a typed list, and Scope.CREATOR builds each
                    // element.
                    grantedScopes = SafeParcelReader.createTypedList(parcel, field, Scope.CREATOR);
                    break;
                case 11:
                    familyName = SafeParcelReader.createString(parcel, field);
                    break;
                case 12:
                    givenName = SafeParcelReader.createString(parcel, field);
                    break;
                default:
                    // Skipping by the header's size keeps the position aligned for the next field.
                    SafeParcelReader.skipUnknownField(parcel, field);
            }
        }
        // Throws unless reading stopped exactly at the header's end offset.
        SafeParcelReader.ensureAtEnd(parcel, parcelLength);
        // Arguments are passed in field-id order, 1 through 12, so field 8's long sits between two
        // strings.
        return new GoogleSignInAccount(
                versionCode,
                id,
                idToken,
                email,
                displayName,
                photoUrl,
                serverAuthCode,
                expirationTime,
                obfuscatedId,
                grantedScopes,
                familyName,
                givenName
        );
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
