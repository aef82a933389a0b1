/*
 * Evaluates single audience-filter conditions and returns true, false, or null when the filter is
 * incomplete, its expected value does not parse, or the input cannot be compared. String inputs go
 * through evaluateStringFilter, which normalises case and then calls matchStringFilter. Long,
 * double and numeric-string inputs are converted to BigDecimal and passed to
 * evaluateNumericFilter; doubles get a tolerance, the others do not. xorBoolean applies an
 * inversion without losing null. Subclasses report their type and flags through the abstract
 * methods, and each instance carries an id, a type, and nullable result and timestamp fields.
 */
package app.measurement2;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.o0O00oO0_2;
import com.google.android.gms.internal.measurement.o0O0OOO0_2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.PatternSyntaxException;

import api.internal.Preconditions;

public abstract class AudienceFilter {
    public final int filterType;
    public final String filterId;
    public Boolean result;
    public Boolean sequenceResult;
    public Long timestamp;
    public Long sequenceTimestamp;

    public AudienceFilter(String filterId, int filterType) {
        this.result = null;
        this.sequenceResult = null;
        this.timestamp = null;
        this.sequenceTimestamp = null;
        this.filterId = filterId;
        this.filterType = filterType;
    }

    /**
     * A value that fails DataUtils.isNumericString gives null rather than false; a numeric string
     * is compared exactly, with no tolerance.
     */
    public static Boolean evaluateNumericString(String value, o0O00oO0_2 filter) {
        if (!DataUtils.isNumericString(value)) {
            return null;
        } else {
            try {
                Boolean matches = evaluateNumericFilter(new BigDecimal(value), filter, 0.0D);
                return matches;
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    /**
     * Returns null when the argument the match type needs is missing: the list for type 7,
     * expectedString for the other types, and also expectedStartsWith for type 2. Upper-casing of
     * the input here must mirror evaluateStringFilter, which upper-cases expectedString and the
     * list under the same condition.
     */
    public static Boolean matchStringFilter(String input, int matchType, boolean caseInsensitiveMatch, String expectedString, List expectedStringList, String expectedStartsWith, AppLogger logger) {
        if (matchType == 7) {
            if (expectedStringList == null || expectedStringList.isEmpty()) {
                return null;
            }
        } else if (expectedString == null) {
            return null;
        }

        // When caseInsensitiveMatch is false, matching ignores case: the input is upper-cased here
        // for every type except 2, and type 2 compiles its pattern with case-insensitive flags
        // instead.
        if (!caseInsensitiveMatch && matchType != 2) {
            input = input.toUpperCase(Locale.ENGLISH);
        }

        // The switch is offset by one. Case 1 is match type 2 (regex) and case 2 is type 3 (starts
        // with); ends with, contains and equals follow; case 6 is type 7 (in list). Unknown types
        // give null.
        switch (matchType - 1) {
            case 1:
                if (expectedStartsWith == null) {
                    return null;
                } else {
                    boolean trimmedExpression = !caseInsensitiveMatch;

                    try {
                        // 66 = CASE_INSENSITIVE | UNICODE_CASE
                        java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(expectedStartsWith, trimmedExpression ? 66 : 0);
                        // matches() requires the whole input to match, so the pattern "ab" does
                        // not match "abc".
                        return pattern.matcher(input).matches();
                    } catch (PatternSyntaxException e) {
                        if (logger != null) {
                            logger.getWarnLogger().log("Invalid regular expression in REGEXP audience filter. expression", expectedStartsWith);
                        }

                        return null;
                    }
                }
            case 2:
                return input.startsWith(expectedString);
            case 3:
                return input.endsWith(expectedString);
            case 4:
                return input.contains(expectedString);
            case 5:
                return input.equals(expectedString);
            case 6:
                return expectedStringList == null ? null : expectedStringList.contains(input);
            default:
                return null;
        }
    }

    /**
     * Checks the filter before matching. The result is null for a null input, when Oooo00O() is
     * false, or when the match type is 1. It is also null for a type 7 filter with an empty list
     * (OooOo() is 0), or for any other type whose Oooo000() is false.
     */
    @VisibleForTesting
    public static Boolean evaluateStringFilter(String input, o0O0OOO0_2 stringFilter, AppLogger logger) {
        Preconditions.checkNotNull(stringFilter);
        if (input == null) {
            return null;
        } else {
            if (stringFilter.Oooo00O() && stringFilter.Oooo00o() != 1) {
                if (stringFilter.Oooo00o() == 7) {
                    if (stringFilter.OooOo() == 0) {
                        return null;
                    }
                } else if (!stringFilter.Oooo000()) {
                    return null;
                }

                int matchType = stringFilter.Oooo00o();
                boolean caseInsensitiveMatch = stringFilter.OooOooO();
                String expectedString;
                // The expected string is upper-cased only when the input will be. Types 2 (regex)
                // and 7 (list, which is upper-cased separately below) keep their text as given.
                if (!caseInsensitiveMatch && matchType != 2 && matchType != 7) {
                    expectedString = stringFilter.OooOoOO().toUpperCase(Locale.ENGLISH);
                } else {
                    expectedString = stringFilter.OooOoOO();
                }

                List expectedStringList;
                if (stringFilter.OooOo() == 0) {
                    expectedStringList = null;
                } else {
                    expectedStringList = stringFilter.OooOoo0();
                    if (!caseInsensitiveMatch) {
                        List upperCaseList = new ArrayList(expectedStringList.size());
                        Iterator iterator = expectedStringList.iterator();

                        while (iterator.hasNext()) {
                            upperCaseList.add(((String) iterator.next()).toUpperCase(Locale.ENGLISH));
                        }

                        // The upper-cased copy is wrapped as unmodifiable; for example, "abc" in
                        // the list becomes "ABC" to match the upper-cased input.
                        expectedStringList = Collections.unmodifiableList(upperCaseList);
                    }
                }

                String regex;
                // Only type 2 passes the expected string as the regex argument; for that type
                // expectedString is non-null too, so it passes matchStringFilter's null check.
                if (matchType == 2) {
                    regex = expectedString;
                } else {
                    regex = null;
                }

                return matchStringFilter(input, matchType, caseInsensitiveMatch, expectedString, expectedStringList, regex, logger);
            } else {
                return null;
            }
        }
    }

    public static Boolean evaluateDoubleFilter(double value, o0O00oO0_2 filter) {
        try {
            // Math.ulp(value) sets the equality tolerance for doubles. new BigDecimal(double)
            // throws NumberFormatException for NaN and infinities, and that yields null.
            double ulp = Math.ulp(value);
            Boolean matches = evaluateNumericFilter(new BigDecimal(value), filter, ulp);
            return matches;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Boolean evaluateLongFilter(long value, o0O00oO0_2 filter) {
        try {
            Boolean matches = evaluateNumericFilter(new BigDecimal(value), filter, 0.0D);
            return matches;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Returns null unless the filter is complete and its strings parse. Comparison type 5 needs
     * both bounds, with OooOoo0 as the minimum and OooOoOO as the maximum; every other type needs
     * OooOoO as the expected value. Type 1 and unknown types also give null.
     */
    @VisibleForTesting
    public static Boolean evaluateNumericFilter(BigDecimal value, o0O00oO0_2 filter, double doubleError) {
        Preconditions.checkNotNull(filter);
        if (filter.OooOooo() && filter.Oooo0O0() != 1) {
            if (filter.Oooo0O0() == 5) {
                if (!filter.Oooo0() || !filter.Oooo00o()) {
                    return null;
                }
            } else if (!filter.Oooo000()) {
                return null;
            }

            int comparisonType = filter.Oooo0O0();
            BigDecimal minValue;
            BigDecimal maxValue;
            BigDecimal expectedValue;
            if (filter.Oooo0O0() == 5) {
                if (!DataUtils.isNumericString(filter.OooOoo0()) || !DataUtils.isNumericString(filter.OooOoOO())) {
                    return null;
                }

                try {
                    minValue = new BigDecimal(filter.OooOoo0());
                    maxValue = new BigDecimal(filter.OooOoOO());
                    expectedValue = null;
                } catch (NumberFormatException e) {
                    return null;
                }
            } else {
                if (!DataUtils.isNumericString(filter.OooOoO())) {
                    return null;
                }

                try {
                    expectedValue = new BigDecimal(filter.OooOoO());
                    maxValue = null;
                    minValue = null;
                } catch (NumberFormatException e) {
                    return null;
                }
            }

            if (comparisonType == 5) {
                if (minValue == null) {
                    return null;
                }
            } else if (expectedValue == null) {
                return null;
            }

            // Comparison types: 2 less than, 3 greater than, 4 equal, 5 between
            switch (comparisonType - 1) {
                case 1:
                    return value.compareTo(expectedValue) == -1;
                case 2:
                    return value.compareTo(expectedValue) == 1;
                case 3:
                    // Double equality accepts values strictly within two ulps of the expected
                    // value. Example: 0.1 as a double is 0.1000000000000000055..., and ulp(0.1) is
                    // about 1.39e-17, so the tolerance is about 2.78e-17. The difference of about
                    // 5.6e-18 falls inside it, giving true.
                    if (doubleError != 0.0D) {
                        BigDecimal tolerance = new BigDecimal(doubleError).multiply(new BigDecimal(2));
                        return value.compareTo(expectedValue.subtract(tolerance)) <= 0 || value.compareTo(expectedValue.add(tolerance)) >= 0 ? Boolean.valueOf(false) : Boolean.valueOf(true);
                    }

                    // compareTo ignores scale, so a value of 2.0 equals an expected "2" here.
                    if (value.compareTo(expectedValue) != 0) {
                        return Boolean.valueOf(false);
                    }

                    return Boolean.valueOf(true);
                case 4:
                    // Between is inclusive at both ends: with bounds 1 and 5, the values 1 and 5
                    // give true and 5.01 gives false.
                    return value.compareTo(minValue) == -1 || value.compareTo(maxValue) == 1 ? Boolean.valueOf(false) : Boolean.valueOf(true);
            }
        }

        return null;
    }

    /**
     * Flips a result when invert is true; a null result stays null, so a condition that cannot be
     * evaluated is never turned into a match.
     */
    @VisibleForTesting
    public static Boolean xorBoolean(Boolean value, boolean invert) {
        return value == null ? null : Boolean.valueOf(value.booleanValue() ^ invert);
    }

    public abstract int getFilterType();

    public abstract boolean isDynamic();

    public abstract boolean isLocal();
}
