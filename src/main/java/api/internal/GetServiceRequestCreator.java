/*
 * Converts GetServiceRequest objects to and from the SafeParcel layout, where each value is stored
 * under a numbered field inside one object header. writeToParcel records where the header starts,
 * writes fields 1 to 8 and 10 to 15, and then has finishObjectHeader complete the header from that
 * start position. createFromParcel reads the header to learn where the object ends and loops over
 * field headers until that position. It switches on each field number and skips any number it does
 * not know. Because the reader keys on numbers, both methods must agree on every field number;
 * number 9 is used by neither.
 */
package api.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import util.parcel.ParcelWriter;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(GetServiceRequest request, Parcel parcel, int flags) {
        // The returned start position must be passed to finishObjectHeader at the end, or the
        // header cannot be completed.
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, request.OooOOO0);
        ParcelWriter.writeInt(parcel, 2, request.OooOOO);
        ParcelWriter.writeInt(parcel, 3, request.OooOOOO);
        ParcelWriter.writeString(parcel, 4, request.OooOOOo, false);
        ParcelWriter.writeIBinder(parcel, 5, request.OooOOo0, false);
        ParcelWriter.writeTypedArray(parcel, 6, request.OooOOo, flags, false);
        ParcelWriter.writeBundle(parcel, 7, request.OooOOoo, false);
        ParcelWriter.writeParcelable(parcel, 8, request.OooOo00, flags, false);
        ParcelWriter.writeTypedArray(parcel, 10, request.OooOo0, flags, false);
        ParcelWriter.writeTypedArray(parcel, 11, request.OooOo0O, flags, false);
        ParcelWriter.writeBoolean(parcel, 12, request.OooOo0o);
        ParcelWriter.writeInt(parcel, 13, request.OooOo);
        ParcelWriter.writeBoolean(parcel, 14, request.OooOoO0);
        // Field 15 comes from an accessor call, not a direct field read like the others.
        ParcelWriter.writeString(parcel, 15, request.OooO0o(), false);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    @Override
    public final Object[] newArray(int size) {
        // Required by Parcelable.Creator for unparcelling arrays of requests.
        return new GetServiceRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the parcel position where this object ends, which bounds the read loop below.
        int end = SafeParcelReader.OooOo0(parcel);
        // Scopes, both feature arrays and the bundle start from defaults, so a parcel that lacks
        // one of those fields still yields non-default-free values.
        Scope[] scopes = GetServiceRequest.OooOoOO;
        Feature[] defaultFeatures = GetServiceRequest.OooOoo0;
        Bundle bundle = new Bundle();
        // Both feature arrays begin as the same static default array until field 10 or 11 replaces
        // one of them.
        Feature[] apiFeatures = defaultFeatures;
        Account account = null;
        String callingPackage = null;
        IBinder binder = null;
        String attributionTag = null;
        boolean requestingTelemetry = false;
        int invocationId = 0;
        boolean requestingConnectionInfo = false;
        int version = 0;
        int serviceId = 0;
        int clientVersion = 0;
        while (parcel.dataPosition() < end) {
            // Each field begins with its own header; the switch key is the field number taken from
            // it.
            int header = SafeParcelReader.OooOOO(parcel);
            switch (SafeParcelReader.OooO(header)) {
                case 1:
                    version = SafeParcelReader.OooOOOo(parcel, header);
                    break;
                case 2:
                    serviceId = SafeParcelReader.OooOOOo(parcel, header);
                    break;
                case 3:
                    clientVersion = SafeParcelReader.OooOOOo(parcel, header);
                    break;
                case 4:
                    callingPackage = SafeParcelReader.OooO0Oo(parcel, header);
                    break;
                case 5:
                    binder = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 6:
                    scopes = SafeParcelReader.OooO0o(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    bundle = SafeParcelReader.OooO00o(parcel, header);
                    break;
                case 8:
                    account = SafeParcelReader.OooO0OO(parcel, header, Account.CREATOR);
                    break;
                case 10:
                    defaultFeatures = SafeParcelReader.OooO0o(parcel, header, Feature.CREATOR);
                    break;
                case 11:
                    apiFeatures = SafeParcelReader.OooO0o(parcel, header, Feature.CREATOR);
                    break;
                case 12:
                    requestingTelemetry = SafeParcelReader.OooOO0(parcel, header);
                    break;
                case 13:
                    invocationId = SafeParcelReader.OooOOOo(parcel, header);
                    break;
                case 14:
                    requestingConnectionInfo = SafeParcelReader.OooOO0(parcel, header);
                    break;
                case 15:
                    attributionTag = SafeParcelReader.OooO0Oo(parcel, header);
                    break;
                default:
                    // Unknown field numbers, 9 included, are skipped, so parcels carrying extra
                    // fields still decode.
                    SafeParcelReader.OooOo00(parcel, header);
                    break;
            }
        }
        SafeParcelReader.OooO0oo(parcel, end);
        // Arguments follow field-number order, which the GetServiceRequest constructor parameters
        // must match.
        return new GetServiceRequest(version, serviceId, clientVersion, callingPackage, binder, scopes, bundle, account, defaultFeatures, apiFeatures, requestingTelemetry, invocationId, requestingConnectionInfo, attributionTag);
    }
}
