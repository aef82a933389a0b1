package app.parcel;

import java.util.Arrays;

/**
 * CertificateBase subclass that has the EXACT bytes of the certificate.
 */
public final class CertificateWithBytes extends CertificateBase {

  /**
   * The actual bytes of the certificate backing this CertificateBase.
   */
  public final byte[] certificateBytes;

  public CertificateWithBytes(byte[] certificateBytes) {
    super(
        Arrays.copyOfRange(
            certificateBytes,
            0,
            25));
    this.certificateBytes = certificateBytes;
  }

  @Override
  public final byte[] getCertificateBytes() {
    return certificateBytes;
  }
}
