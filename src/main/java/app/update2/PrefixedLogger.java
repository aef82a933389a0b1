/*
 * Logging helper that writes under one fixed tag and prefixes every message with the process UID,
 * the PID and a component name. Each level method first checks Log.isLoggable for its level and
 * returns 0 without formatting when that level is off. Otherwise it formats the message and
 * returns the result of the matching Log call.
 */
package app.update2;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.IllegalFormatException;
import java.util.Locale;

public final class PrefixedLogger {
    private static final String TAG = "PlayCore";
    private static final String MESSAGE_FORMAT_EXCEPTION = "Unable to format ";
    private static final String MESSAGE_FORMAT = "%s : %s";
    private static final String UNSIGNED_PACKAGE_WARNING = "Phonesky package is not signed -- possibly self-built package. Could not verify.";


    public final String prefix;

    public PrefixedLogger(String component) {
        // For example, uid 10123, pid 4567 and component "PlayCoreVersion" give "UID: [10123]
        // PID: [4567] PlayCoreVersion", with two spaces after the UID bracket.
        prefix = ("UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] ").concat(component);
    }

    public static String formatMessage(String prefix, String message, @Nullable Object... arguments) {
        String s = message;
        // With no arguments the message is used verbatim, so a literal percent sign in it is never
        // treated as a format specifier.
        if (arguments.length > 0) {
            try {
                // Locale.US keeps number formatting independent of the device locale.
                s = String.format(Locale.US, s, arguments);
            } catch (IllegalFormatException e) {
                // A bad format string or mismatched arguments never reach the caller as an
                // exception. The error is logged and the raw arguments are appended instead, so
                // "count %d" with "x" becomes "count %d [x]".
                Log.e(TAG, MESSAGE_FORMAT_EXCEPTION + s, e);
                s += " [" + TextUtils.join(", ", arguments) + "]";
            }
        }
        // The result is the prefix, then " : ", then the message.
        return String.format(MESSAGE_FORMAT, prefix, s);
    }

    public final int debug(String message, @Nullable Object... arguments) {
        // The framework's default level for a tag is INFO, so debug output stays suppressed unless
        // the tag's level is lowered.
        if (!Log.isLoggable(TAG, Log.DEBUG)) {
            return 0;
        }
        return Log.d(TAG, formatMessage(prefix, message, arguments));
    }

    public final int error(String message, @Nullable Object... arguments) {
        if (!Log.isLoggable(TAG, Log.ERROR)) {
            return 0;
        }
        return Log.e(TAG, formatMessage(prefix, message, arguments));
    }

    public final int errorWithCause(Throwable error, String message, @Nullable Object... arguments) {
        if (!Log.isLoggable(TAG, Log.ERROR)) {
            return 0;
        }
        return Log.e(TAG, formatMessage(prefix, message, arguments), error);
    }

    public final int info(String message, @Nullable Object... arguments) {
        if (!Log.isLoggable(TAG, Log.INFO)) {
            return 0;
        }
        return Log.i(TAG, formatMessage(prefix, message, arguments));
    }

    // The message argument is ignored; the unsigned package warning is always logged.
    public final int warnUnsigned(String message, @Nullable Object... arguments) {
        if (!Log.isLoggable(TAG, Log.WARN)) {
            return 0;
        }
        return Log.w(TAG, formatMessage(prefix, UNSIGNED_PACKAGE_WARNING, arguments));
    }
}
