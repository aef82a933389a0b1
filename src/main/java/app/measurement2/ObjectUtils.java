/*
 * Null-safe equality: the same reference, or two nulls, match; otherwise obj.equals decides.
 */
package app.measurement2;

public final class ObjectUtils {
    public static boolean equal(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }
}
