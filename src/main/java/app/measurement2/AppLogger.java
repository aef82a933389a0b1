/*
 * Formats and routes measurement log messages. LevelLogger objects bound to fixed priorities call
 * logMessage, which writes a line to the Android log and, for warnings and errors, queues a
 * LogTask on the scheduler. Local lines use formatMessage(false, ...), which keeps arguments
 * readable. LogTask uses formatMessage(true, ...), which coarsens numbers, shortens throwables and
 * turns other objects into '-'. lastLevel and quota are state that LogTask reads and sets through
 * the static accessors.
 */
package app.measurement2;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.GuardedBy;

import com.google.android.gms.common.util.VisibleForTesting;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

import api.internal.Preconditions;

public final class AppLogger extends BaseInitializable {
    /**
     * Priorities are the android.util.Log constants (6 ERROR, 5 WARN, 4 INFO, 3 DEBUG, 2 VERBOSE).
     * NoLocal variants skip the logcat write, and NoRemote variants skip the queued LogTask.
     */
    public final LevelLogger errorLogger = new LevelLogger(this, 6, false, false);
    public final LevelLogger errorNoLocalLogger = new LevelLogger(this, 6, true, false);
    public final LevelLogger errorNoRemoteLogger = new LevelLogger(this, 6, false, true);
    public final LevelLogger infoLogger = new LevelLogger(this, 4, false, false);
    /**
     * Zero until the first LogTask run, which sets 'C' or 'c' depending on whether the status
     * reports enabled; every remote line carries this character.
     */
    public char lastLevel = 0;
    /**
     * A negative value means not yet set. When LogTask sees a negative value it calls resetSession
     * and resetQuota, then embeds the number in each remote line.
     */
    public long quota = -1L;
    /**
     * getLogTag fills this lazily while holding this object's lock.
     */
    @GuardedBy("this")
    public String logTag;
    public final LevelLogger verboseLogger = new LevelLogger(this, 2, false, false);
    public final LevelLogger warnLogger = new LevelLogger(this, 5, false, false);
    public final LevelLogger warnNoLocalLogger = new LevelLogger(this, 5, true, false);
    public final LevelLogger warnNoRemoteLogger = new LevelLogger(this, 5, false, true);
    public final LevelLogger debugLogger = new LevelLogger(this, 3, false, false);

    public AppLogger(AppMeasurement measurement) {
        super(measurement);
    }

    @Override
    public final boolean canInitialize() {
        return false;
    }

    public static char getLastLevel(AppLogger logger) {
        return logger.lastLevel;
    }

    public static long getQuota(AppLogger logger) {
        return logger.quota;
    }

    /**
     * Lets a string reach formatArgument's StringHolder branch, which returns the held text even
     * in remote formatting, where a plain String becomes '-'. Null stays null and formats as
     * empty.
     */
    public static Object wrapSensitive(String message) {
        return message == null ? null : new StringHolder(message);
    }

    /**
     * Sets the quota to 64000, the amount LogTask installs when it finds the quota negative.
     */
    public static void resetQuota(AppLogger logger, long value) {
        logger.quota = 64000L;
    }

    /**
     * Joins only the non-empty parts: the message, then ': ' before the first non-empty argument
     * and ', ' between later ones. For example, formatMessage(false, "Upload", 5, null, true)
     * gives "Upload: 5, true". With an empty message, the first argument gets no prefix.
     */
    public static String formatMessage(boolean error, String message, Object arg1, Object arg2, Object arg3) {
        String message2 = message == null ? "" : message;
        String arg1Result = formatArgument(error, arg1);
        String arg2Result = formatArgument(error, arg2);
        String arg3Result = formatArgument(error, arg3);
        StringBuilder sb = new StringBuilder();
        String str = "";
        if (!TextUtils.isEmpty(message2)) {
            sb.append(message2);
            str = ": ";
        }
        if (!TextUtils.isEmpty(arg1Result)) {
            sb.append(str);
            sb.append(arg1Result);
            str = ", ";
        }
        if (!TextUtils.isEmpty(arg2Result)) {
            sb.append(str);
            sb.append(arg2Result);
            str = ", ";
        }
        if (!TextUtils.isEmpty(arg3Result)) {
            sb.append(str);
            sb.append(arg3Result);
        }
        return sb.toString();
    }
    
    public static void setLastLevel(AppLogger logger, char level) {
        logger.lastLevel = level;
    }

    /**
     * withComponent is true for remote lines and coarsens what is kept, and false for the local
     * log. A null argument yields "", so formatMessage drops it.
     */
    @VisibleForTesting
    public static String formatArgument(boolean withComponent, Object arg) {
        if (arg == null) {
            return "";
        }
        if (arg instanceof Integer) {
            arg = Long.valueOf(((Integer) arg).longValue());
        }
        if (arg instanceof Long) {
            if (!withComponent) {
                return arg.toString();
            }
            if (Math.abs(((Long) arg).longValue()) < 100) {
                return arg.toString();
            }
            // Values of 100 or more in magnitude become the range of numbers with the same digit
            // count and sign: 12345 gives "10000...99999" and -250 gives "-100...-999".
            String str = arg.toString().charAt(0) == '-' ? "-" : "";
            String str2 = String.valueOf(Math.abs(((Long) arg).longValue()));
            return str + Math.round(Math.pow(10.0, str2.length() - 1)) + "..." + str + Math.round(Math.pow(10.0, str2.length()) - 1.0);
        } else if (arg instanceof Boolean) {
            return arg.toString();
        } else {
            if (arg instanceof Throwable) {
                // Remote text keeps only the class name, without the message that toString
                // includes. It then appends the first non-native frame whose class is in exactly
                // the same package as AppMeasurement; frames from subpackages are skipped.
                StringBuilder sb = new StringBuilder(withComponent ? ((Throwable) arg).getClass().getName() : ((Throwable) arg).toString());
                String name = AppMeasurement.class.getCanonicalName();
                String prefix = getPackagePrefix(name);
                for (StackTraceElement traceElement : ((Throwable) arg).getStackTrace()) {
                    if (!traceElement.isNativeMethod()) {
                        String className = traceElement.getClassName();
                        if (className != null && getPackagePrefix(className).equals(prefix)) {
                            sb.append(": ");
                            sb.append(traceElement);
                            break;
                        }
                    }
                }
                return sb.toString();
            } else if (arg instanceof StringHolder) {
                return StringHolder.getValue((StringHolder) arg);
            } else {
                // Any other type, including a plain String, becomes '-' remotely and its toString
                // locally.
                return withComponent ? "-" : arg.toString();
            }
        }
    }

    /**
     * Returns the text before the last '.' (char code 46): "a.b.C" gives "a.b". A name without a
     * dot is returned whole, and null or empty gives "".
     */
    public static String getPackagePrefix(String className) {
        if (TextUtils.isEmpty(className)) {
            return "";
        }
        int dotIndex = className.lastIndexOf(46);
        if (dotIndex == -1) {
            return className;
        }
        return className.substring(0, dotIndex);
    }

    @EnsuresNonNull({"logTagDoNotUseDirectly"})
    @VisibleForTesting
    public final String getLogTag() {
        // The lock keeps concurrent callers from resolving the tag twice. A non-null override wins
        // over the status app name, and if both are null checkNotNull throws and the next call
        // retries.
        synchronized (this) {
            if (logTag == null) {
                if (measurement.getLogTagOverride() != null) {
                    logTag = measurement.getLogTagOverride();
                } else {
                    logTag = measurement.getStatus().getAppName();
                }
            }
            Preconditions.checkNotNull(logTag);
            return logTag;
        }
    }

    /**
     * The local and remote paths are decided separately. skipLocal and Log.isLoggable gate the
     * logcat line, while skipRemote or a priority below 5 ends the call before anything is queued.
     */
    public final void logMessage(int priority, boolean skipLocal, boolean skipRemote, String message, Object arg1, Object arg2, Object arg3) {
        if (!skipLocal && Log.isLoggable(getLogTag(), priority)) {
            Log.println(priority, getLogTag(), formatMessage(false, message, arg1, arg2, arg3));
        }
        if (skipRemote || priority < 5) {
            return;
        }
        // Only messages that go remote must be non-null; the local path formats a null message as
        // empty.
        Preconditions.checkNotNull(message);
        MeasurementSettings scheduler = measurement.getScheduler();
        if (scheduler == null) {
            Log.println(6, getLogTag(), "Scheduler not set. Not logging error/warn");
        } else if (!scheduler.isInitialized()) {
            Log.println(6, getLogTag(), "Scheduler not initialized. Not logging error/warn");
        } else {
            // LogTask indexes a nine-character level table with this value, so capping at 8 keeps
            // the index in range; 8 maps to '?'.
            if (priority >= 9) {
                priority = 8;
            }
            scheduler.execute(new LogTask(this, priority, message, arg1, arg2, arg3));
        }
    }

    public final LevelLogger getErrorLogger() {
        return this.errorLogger;
    }

    public final LevelLogger getErrorNoLocalLogger() {
        return this.errorNoLocalLogger;
    }

    public final LevelLogger getErrorNoRemoteLogger() {
        return this.errorNoRemoteLogger;
    }

    public final LevelLogger getWarnLogger() {
        return this.warnLogger;
    }

    public final LevelLogger getWarnNoLocalLogger() {
        return this.warnNoLocalLogger;
    }

    public final LevelLogger getWarnNoRemoteLogger() {
        return this.warnNoRemoteLogger;
    }

    public final LevelLogger getInfoLogger() {
        return this.infoLogger;
    }

    public final LevelLogger getDebugLogger() {
        return this.debugLogger;
    }

    public final LevelLogger getVerboseLogger() {
        return this.verboseLogger;
    }
}
