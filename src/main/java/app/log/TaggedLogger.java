/*
 * Logger for one tag that prefixes each formatted message with a bracketed list of labels. It
 * decides the lowest loggable priority once, at construction, and isLoggable compares against that
 * stored level.
 */
package app.log;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

import com.google.android.gms.common.internal.GmsLogger;

public class TaggedLogger {
    public final String prefix;
    public final String tag;
    public final GmsLogger logger;
    public final int level;

    public TaggedLogger(@NonNull String tag, @NonNull String... strArr) {
        String r;
        // Labels "a" and "b" give the prefix "[a,b] "; with no labels the prefix is empty.
        if (strArr.length == 0) {
            r = "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            for (String str : strArr) {
                // Only '[' has been written before the first label, so length 1 skips the comma
                // there.
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(str);
            }
            sb.append("] ");
            r = sb.toString();
        }
        this.prefix = r;
        this.tag = tag;
        this.logger = new GmsLogger(tag);

        // Lowest priority (VERBOSE..ASSERT) that is loggable for this tag
        int r2 = 2;
        // If no priority up to ASSERT (7) is loggable, level ends at 8, so isLoggable returns
        // false for every standard priority.
        while (r2 <= 7 && !Log.isLoggable(this.tag, r2))
            r2++;
        this.level = r2;
    }

    public void debug(@NonNull String fmt, @NonNull Object... args) {
        if (isLoggable(Log.DEBUG))
            formatMessage(fmt, args);
    }

    public void error(@NonNull String fmt, @NonNull Object... args) {
        Log.e(tag, formatMessage(fmt, args));
    }

    @NonNull
    public String formatMessage(@NonNull String fmt, @NonNull Object... args) {
        // String.format runs only when arguments are given, so a message containing % with no
        // arguments passes through unchanged; Locale.US keeps number formatting independent of the
        // device locale.
        return this.prefix.concat(args != null && args.length > 0 ? String.format(Locale.US, fmt, args) : fmt);
    }

    public boolean isLoggable(int level) {
        // With level 3 (DEBUG), DEBUG and higher pass, but VERBOSE (2) does not.
        return this.level <= level;
    }
}
