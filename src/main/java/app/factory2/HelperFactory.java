/*
 * Supplies Settings from Defaults.getSettings() through one shared factory instance kept in the
 * nested Holder class, and rejects a null result.
 */
package app.factory2;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class HelperFactory implements Factory<Settings> {
    public static HelperFactory create() {
        return Holder.getInstance();
    }

    public static Settings provideHelper() {
        // A null from Defaults.getSettings() makes checkNotNull throw NullPointerException with
        // this message instead of returning null.
        return Preconditions.checkNotNull(Defaults.getSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Settings get() {
        return provideHelper();
    }

    public static final class Holder {
        public static final HelperFactory INSTANCE = new HelperFactory();

        public static HelperFactory getInstance() {
            return INSTANCE;
        }
    }
}
