/*
 * Builds a Client for dependency injection: get() asks the first four providers for fresh values
 * on every call and hands them, together with the name provider itself, to provideClient, which
 * constructs the Client. Nothing is cached, so each get() yields a separate Client built from
 * newly fetched values.
 */
package app.factory2;

import app.executor.Executor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements Factory<Client> {
    public final Provider<Executor> firstProvider;
    public final Provider<Executor> secondProvider;
    public final Provider<Settings> settingsProvider;
    public final Provider<Store> storeProvider;
    public final Provider<String> nameProvider;

    public ClientFactory(Provider<Executor> firstProvider, Provider<Executor> secondProvider,
                         Provider<Settings> settingsProvider, Provider<Store> storeProvider,
                         Provider<String> nameProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
        this.nameProvider = nameProvider;
    }

    public static ClientFactory create(Provider<Executor> firstProvider,
                                       Provider<Executor> secondProvider, Provider<Settings> settingsProvider,
                                       Provider<Store> storeProvider, Provider<String> nameProvider) {
        return new ClientFactory(firstProvider, secondProvider, settingsProvider, storeProvider, nameProvider);
    }

    /**
     * Settings and store arrive as Object and are cast here; an argument of another type throws
     * ClassCastException before any Client is built.
     */
    public static Client provideClient(Executor firstExecutor, Executor secondExecutor,
                                       Object settings, Object store, Provider<String> nameProvider) {
        return new Client(firstExecutor, secondExecutor, (Settings) settings, (Store) store, nameProvider);
    }

    @Override
    public Client get() {
        // The name is passed on as its Provider rather than resolved with get(), so this factory
        // itself never calls nameProvider.get().
        return provideClient(firstProvider.get(), secondProvider.get(), settingsProvider.get(),
                storeProvider.get(), nameProvider);
    }
}
