/*
 * Null-tolerant equality: true for the same reference or two nulls, false when only the first is
 * null, otherwise the first argument's equals decides.
 */
package app.measurement2;

public final class EqualityUtil {
    public static boolean areEqual(Object obj, Object obj2) {
        if (obj == obj2) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj.equals(obj2)) {
            return true;
        }
        return false;
    }
}
