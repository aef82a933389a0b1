/*
 * Supplies the held Context through getResult or the typed getContext. Both read the ContextHolder
 * and reject a null context through ProvidesChecks.
 */
package app.update;

import android.content.Context;

import app.update2.ProvidesChecks;
import app.update2.ResultSupplier;

public final class ContextProvider implements ResultSupplier {
	public final ContextHolder contextHolder;

	@Override
	public final Object getResult() {
		Context context = contextHolder.getContext();
		ProvidesChecks.requireNonNullProvided(context);
		return context;
	}

	/**
	 * Typed form for factories that cast their supplier to ContextProvider.
	 */
	public final Context getContext() {
		Context context = contextHolder.getContext();
		ProvidesChecks.requireNonNullProvided(context);
		return context;
	}

	public ContextProvider(ContextHolder contextHolder) {
		this.contextHolder = contextHolder;
	}
}
