/*
 * Writes typed values into a Bundle and reads values back with a type check.
 */
package app.measurement2;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class BundleValues {
    
    
    /**
     * Double and Long keep their numeric types, and anything else is stored as its toString under
     * the same "value" key.
     */
    public static void putValue(@NonNull Bundle bundle, @NonNull Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            bundle.putLong("value", ((Long) value).longValue());
        } else {
            bundle.putString("value", value.toString());
        }
    }

    /**
     * A missing or null entry returns defaultValue. For example, a Long stored under name with
     * String.class requested throws, while Object.class accepts any value.
     */
    public static Object getTypedValue(@NonNull Bundle bundle, String name, Class type, Object defaultValue) {
        Object object = bundle.get(name);
        if (object == null) {
            return defaultValue;
        }
        if (!type.isAssignableFrom(object.getClass())) {
            throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", new Object[]{name, type.getCanonicalName(), object.getClass().getCanonicalName()}));
        }
        return object;
    }
}
