/*
 * Supplies the update manager from a wrapped supplier. It casts the result to AppUpdateManagerImpl
 * and rejects null through ProvidesChecks.
 */
package app.update;

import app.update2.ProvidesChecks;
import app.update2.ResultSupplier;

public final class CheckedManagerProvider implements ResultSupplier {
	public final ResultSupplier managerProvider;

	@Override
	public final Object getResult() {
		AppUpdateManagerImpl manager = (AppUpdateManagerImpl) managerProvider.getResult();
		ProvidesChecks.requireNonNullProvided(manager);
		return manager;
	}

	public CheckedManagerProvider(ResultSupplier managerProvider) {
		this.managerProvider = managerProvider;
	}
}
