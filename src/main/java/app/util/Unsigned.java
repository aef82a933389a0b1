/*
 * Converts between signed Java integers and unsigned values; checkedToInt throws
 * ArithmeticException outside 0..Integer.MAX_VALUE, while the narrowing methods keep only the low
 * bits.
 */
package app.util;

public class Unsigned {
    public static int checkedToInt(long j) {
        if (j >= 0 && j <= 2147483647L) {
            return (int) j;
        }
        throw new ArithmeticException("unsigned integer overflow");
    }

    public static long toUnsignedLong(int i) {
        // The mask undoes sign extension, so -1 becomes 4294967295.
        return ((long) i) & 4294967295L;
    }

    public static short toUnsignedShort(byte b) {
        return (short) (b & 255);
    }

    public static byte toByte(short s) {
        return (byte) s;
    }

    public static short toShort(int i) {
        return (short) i;
    }

    public static int truncateToInt(long j) {
        return (int) j;
    }
}
