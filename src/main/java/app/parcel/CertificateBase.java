/*
 * Base for certificate objects that expose their bytes through an object wrapper and identify
 * themselves by an int hash. Two instances are equal when the other VersionWrapper reports the
 * same hash and unwraps to byte-equal certificate bytes. Subclasses supply those bytes through
 * getCertificateBytes.
 */
package app.parcel;

import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import api.internal.CertDataStub;
import api.internal.Preconditions;
import api.internal.VersionWrapper;

/**
 * {@link CertDataStub} subclass backed by certificate bytes, compared by hash and content.
 */
public abstract class CertificateBase extends CertDataStub {

    /**
     * The hash code of the byte array of this object.
     */
    public final int cachedHash;

    public CertificateBase(byte[] bArr) {
        // Only a 25-byte array is accepted, and the hash is taken over exactly these bytes, which
        // need not be the full array that getCertificateBytes returns.
        Preconditions.checkArgument(bArr.length == 25);
        cachedHash = Arrays.hashCode(bArr);
    }

    public static byte[] toLatin1Bytes(String s) {
        try {
            // ISO-8859-1 is a charset every Java platform must support, so the catch only
            // satisfies the checked exception.
            return s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final int getVersion() {
        return cachedHash;
    }

    @Override
    public final IObjectWrapper getWrapper() {
        return ObjectWrapper.wrap(getCertificateBytes());
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == null || !(obj instanceof VersionWrapper)) {
            return false;
        }
        try {
            // both must have the same hash and the same certificate bytes
            VersionWrapper versionWrapper = (VersionWrapper) obj;
            // The cheap hash check runs first, so the wrapper fetch and the full byte comparison
            // happen only when the hashes match.
            if (versionWrapper.getVersion() != cachedHash) {
                return false;
            }
            IObjectWrapper wrapper = versionWrapper.getWrapper();
            if (wrapper == null) {
                return false;
            }
            return Arrays.equals(
                    getCertificateBytes(), (byte[]) ObjectWrapper.unwrap(wrapper));

        } catch (RemoteException e) {
            // A remote failure while reading the other object counts as not equal rather than
            // propagating.
            Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return cachedHash;
    }

    /**
     * @return the certificate bytes.
     */
    public abstract byte[] getCertificateBytes();
}
