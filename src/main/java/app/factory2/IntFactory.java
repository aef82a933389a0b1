/*
 * Supplies the int from Defaults.getInt() through a single shared instance held in Holder.
 */
package app.factory2;

import dagger.internal.Factory;

public final class IntFactory implements Factory<Integer> {
    public static IntFactory create() {
        return Holder.getInstance();
    }

    public static int provideInt() {
        return Defaults.getInt();
    }

    @Override
    public Integer get() {
        // The primitive from provideInt is autoboxed to Integer here.
        return provideInt();
    }

    public static final class Holder {
        public static final IntFactory INSTANCE = new IntFactory();

        public static IntFactory getInstance() {
            return INSTANCE;
        }
    }
}
