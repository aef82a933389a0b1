/*
 * Supplies a String by resolving a Context from its provider on each get() and passing it to
 * Defaults.getName.
 */
package app.factory2;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NameFactory implements Factory<String> {
    public final Provider<Context> contextProvider;

    public NameFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NameFactory create(Provider<Context> contextProvider) {
        return new NameFactory(contextProvider);
    }

    public static String provideName(Context context) {
        // checkNotNull turns a null name into a NullPointerException with this message, so callers
        // of provideName never receive null.
        return Preconditions.checkNotNull(Defaults.getName(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideName(contextProvider.get());
    }
}
