/*
 * Null guard that throws NullPointerException carrying the given message and otherwise returns the
 * object.
 */
package app.update2;

public final class NullChecks {

    public static Object requireNonNullWithMessage(Object obj, Object messageString) {
        if (obj == null) {
            throw new NullPointerException((String) messageString);
        }
        return obj;
    }
}
