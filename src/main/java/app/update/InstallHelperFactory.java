/*
 * Creates a new InstallStateListenerRegistry for the Context on each getResult call. The supplier
 * must be a ContextProvider, or the cast throws ClassCastException.
 */
package app.update;

import app.update2.ResultSupplier;
import android.content.Context;

public final class InstallHelperFactory implements ResultSupplier {
	public final ResultSupplier contextProvider;

	@Override
	public final Object getResult() {
		Context context = ((ContextProvider) contextProvider).getContext();
		return new InstallStateListenerRegistry(context);
	}

	public InstallHelperFactory(ResultSupplier contextProvider) {
		this.contextProvider = contextProvider;
	}
}
