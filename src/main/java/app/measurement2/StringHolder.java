/*
 * Wraps one String. Static getValue throws NullPointerException for a null holder.
 */
package app.measurement2;

public final class StringHolder {
    public final String value;

    public StringHolder(String str) {
        this.value = str;
    }

    public static String getValue(StringHolder stringHolder) {
        return stringHolder.value;
    }
}
