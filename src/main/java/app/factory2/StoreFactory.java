/*
 * Builds a new Store on each get() from a Context, a String and an int, each fetched from its own
 * provider at call time, so nothing is cached between calls.
 */
package app.factory2;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFactory implements Factory<Store> {
    public final Provider<Context> contextProvider;
    public final Provider<String> stringProvider;
    public final Provider<Integer> intProvider;

    public StoreFactory(Provider<Context> contextProvider,
                        Provider<String> stringProvider,
                        Provider<Integer> intProvider) {
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
        this.intProvider = intProvider;
    }

    public static StoreFactory create(Provider<Context> contextProvider,
                                      Provider<String> stringProvider,
                                      Provider<Integer> intProvider) {
        return new StoreFactory(contextProvider, stringProvider, intProvider);
    }

    /**
     * provideStore does no checking of its own and passes all three values straight to the Store
     * constructor.
     */
    public static Store provideStore(Context context, String string, int i) {
        return new Store(context, string, i);
    }

    @Override
    public Store get() {
        // Providers are called in argument order: context, string, then int; the Integer from
        // intProvider is unboxed to int, so a null from it throws NullPointerException.
        return provideStore(contextProvider.get(), stringProvider.get(), intProvider.get());
    }
}
