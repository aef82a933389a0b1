/*
 * Holds the two certificate instances, FIRST then SECOND, built once when the class is
 * initialized.
 */
package app.parcel;

import androidx.annotation.VisibleForTesting;

@VisibleForTesting
public final class CertificateSources {
    public static final CertificateBase[] sources;

    static {
      sources = new CertificateBase[] {CertificateSourceHolder.FIRST, CertificateSourceHolder.SECOND};
    }

}
