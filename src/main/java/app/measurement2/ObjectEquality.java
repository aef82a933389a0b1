/*
 * Null-tolerant equality: the same reference or both null give true, a null obj1 alone gives
 * false, otherwise obj1.equals decides.
 */
package app.measurement2;

public final class ObjectEquality {
    public static boolean objectsEqual(Object obj1, Object obj2) {
        boolean ret = true;
        if (obj1 == obj2) {
            return true;
        }
        if (obj1 == null || !obj1.equals(obj2)) {
            ret = false;
        }
        return ret;
    }
}
