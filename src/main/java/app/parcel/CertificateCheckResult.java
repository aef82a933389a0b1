/*
 * Holds the immutable outcome of a certificate check: a success flag, a result code, and an
 * optional message and cause. The shared SUCCESS and the static factories build the common cases.
 * logResult returns early for a success, or when the GoogleCertificatesRslt tag is not loggable at
 * level 3.
 */
package app.parcel;

import android.util.Log;

import androidx.annotation.NonNull;

import javax.annotation.Nullable;

public class CertificateCheckResult {
  /**
   * Shared success with result code 3; successWithCode builds successes with other codes.
   */
  public static final CertificateCheckResult SUCCESS =
      new CertificateCheckResult(true, 3, /*unused=*/ 1, null /* message */, null /* cause */);

  public final boolean success;
  public final int resultCode;
  @Nullable public final String message;
  @Nullable public final Throwable throwable;

  public CertificateCheckResult(
      boolean success,
      int resultCode,
      int unused,
      @Nullable String message,
      @Nullable Throwable throwable) {
    this.success = success;
    this.resultCode = resultCode;
    this.message = message;
    this.throwable = throwable;
  }

  @Deprecated
  public static CertificateCheckResult getSuccess() {
    return SUCCESS;
  }

  /**
   * Failures from failure and failureWithCause both carry result code 1.
   */
  public static CertificateCheckResult failure(@NonNull String message) {
    return new CertificateCheckResult(false, 1, 5, message, null /* cause */);
  }

  public static CertificateCheckResult failureWithCause(
      @NonNull String message, @NonNull Throwable cause) {
    return new CertificateCheckResult(false, 1, 5, message, cause);
  }

  public static CertificateCheckResult successWithCode(int successCode) {
    return new CertificateCheckResult(true, successCode, 1, null /* message */, null /* cause */);
  }

  /**
   * Always builds a failure, whatever codes are passed; resultCode is stored as given.
   */
  public static CertificateCheckResult create(
      int resultCode, int code, @NonNull String message, @Nullable Throwable throwable) {
    return new CertificateCheckResult(false, resultCode, code, message, throwable);
  }

  @Nullable
  public String getMessage() {
    return this.message;
  }

  public final void logResult() {
    if (success) {
      return;
    }
    if (!Log.isLoggable("GoogleCertificatesRslt", 3)) {
      return;
    }
    if (throwable != null) {
      getMessage();
    } else {
      getMessage();
    }
  }

  // Ignores its arguments and builds a generic failure result.
  public CertificateCheckResult(
      boolean success, int resultCode, int unused, String message, Throwable throwable, EmptyHolder emptyHolder) {
    this(false, /*resultCode=*/ 1, /*unused=*/ 5, null /* message */, null /* throwable */);
  }
}
