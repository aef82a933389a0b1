/*
 * Wires the update component's object graph once, at construction. A ContextProvider built from
 * the ContextHolder feeds factories for the size calculator, the service built on it, an install
 * helper and the manager, each wrapped by SingletonProvider.of. get casts the last supplier's
 * result to AppUpdateManager.
 */
package app.update;

import app.update2.ResultSupplier;
import app.update2.SingletonProvider;

public final class AppUpdateComponentImpl implements AppUpdateManagerProvider {
    public final AppUpdateComponentImpl self;
    public final ResultSupplier appContextProvider;
    public final ResultSupplier assetPackSizeCalculatorProvider;
    public final ResultSupplier assetPackManagerProvider;
    public final ResultSupplier contextScopedProvider;
    public final ResultSupplier appUpdateManagerImplProvider;
    public final ResultSupplier appUpdateManagerProvider;

    public AppUpdateComponentImpl(ContextHolder contextHolder, ComponentMarker componentMarker) {
        self = this;
        // Kept as a bare ContextProvider because AssetPackSizeCalculatorFactory and
        // AssetPackManagerFactory cast the supplier they receive to ContextProvider.
        appContextProvider = new ContextProvider(contextHolder);
        // Fields are assigned in dependency order; reading one before its assignment would pass
        // null.
        assetPackSizeCalculatorProvider = SingletonProvider.of(new AssetPackSizeCalculatorFactory(appContextProvider));
        assetPackManagerProvider = SingletonProvider.of(new AssetPackManagerFactory(appContextProvider, assetPackSizeCalculatorProvider));
        contextScopedProvider = SingletonProvider.of(new InstallHelperFactory(appContextProvider));
        appUpdateManagerImplProvider = SingletonProvider.of(new AppUpdateManagerFactory2(assetPackManagerProvider, contextScopedProvider, appContextProvider));
        appUpdateManagerProvider = SingletonProvider.of(new CheckedManagerProvider(appUpdateManagerImplProvider));
    }

    @Override
    public final AppUpdateManager get() {
        return (AppUpdateManager) appUpdateManagerProvider.getResult();
    }
}
