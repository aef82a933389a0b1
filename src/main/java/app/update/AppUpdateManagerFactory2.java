/*
 * Builds a new AppUpdateManagerImpl on each getResult call from three injected suppliers: one for
 * the update service, one for the install-state listener registry and one for the Context.
 */
package app.update;

import android.content.Context;

import app.update2.ResultSupplier;

public final class AppUpdateManagerFactory2 implements ResultSupplier {
	public final ResultSupplier updateServiceProvider;
	public final ResultSupplier listenerRegistryProvider;
	public final ResultSupplier contextProvider;

	@Override
	public final Object getResult() {
		Object service = updateServiceProvider.getResult();
		InstallStateListenerRegistry registry = (InstallStateListenerRegistry) listenerRegistryProvider.getResult();
		// The context supplier must be a ContextProvider, whose getContext checks for null; any
		// other supplier type throws ClassCastException here.
		Context context = ((ContextProvider) contextProvider).getContext();
		return new AppUpdateManagerImpl((AppUpdateService) service, registry, context);
	}

	public AppUpdateManagerFactory2(ResultSupplier updateServiceProvider, ResultSupplier listenerRegistryProvider, ResultSupplier contextProvider) {
		this.updateServiceProvider = updateServiceProvider;
		this.listenerRegistryProvider = listenerRegistryProvider;
		this.contextProvider = contextProvider;
	}
}
