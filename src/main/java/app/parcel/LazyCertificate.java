package app.parcel;

import java.lang.ref.WeakReference;

/**
 * CertificateBase subclass where the certificate bytes are lazily computed.
 */
public abstract class LazyCertificate extends CertificateBase {

    public static final WeakReference EMPTY_REF = new WeakReference(null);
    /**
     * Weak reference to bytes of the certificate, computing them lazily.
     */
    public WeakReference cachedBytes = EMPTY_REF;

    public LazyCertificate(byte[] certificateBytes) {
        super(certificateBytes);
    }

    @Override
    public final byte[] getCertificateBytes() {
        synchronized (this) {
            byte[] bytes = (byte[]) cachedBytes.get();
            if (bytes == null) {
                bytes = computeBytes();
                cachedBytes = new WeakReference(bytes);
            }
            return bytes;
        }
    }

    /**
     * @return the bytes of the certificate backing this CertificateBase.
     */
    public abstract byte[] computeBytes();
}
