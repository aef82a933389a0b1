package app.util.text2;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

/**
 * Provides util to parse text with placeholders.
 */
public class PlaceholderUtils {
    /**
     * What should be used as a placeholder (identifier)
     */
    public static final Pattern placeholderPattern = Pattern.compile("\\$\\{(.*?)\\}");

    /**
     * Checks if string is null or blank.
     *
     * @param string {@link String} to check
     * @return whether string is <i>null</i> or contains only whitespace.
     */
    @EnsuresNonNullIf(expression = "#1", result = false)
    public static boolean isBlank(@Nullable String string) {
        if (null == string)
            return true;

        // trim strips every character at or below U+0020, so tabs and newlines count as blank, but
        // other Unicode spaces do not.
        return string.trim().isEmpty();
    }
}
