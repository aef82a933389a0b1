package app.parcel;

public final class IndexLookup6 {

    /**
     * Returns the one-based value whose zero-based index is {@code i}, or 1 if there is none.
     */
    public static int lookup(int i) {
        for (int p : new int[] {1, 2, 3, 4, 5, 6}) {
            if (p == 0) {
                throw null;
            }
            if (p - 1 == i) {
                return p;
            }
        }
        return 1;
    }
}
