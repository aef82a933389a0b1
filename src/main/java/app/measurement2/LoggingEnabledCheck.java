/*
 * Supplier that returns true only when the context reports logging enabled and Log.isLoggable
 * allows level 3, DEBUG, for the logger's tag; isLoggable is skipped when the first check fails.
 */
package app.measurement2;

import android.util.Log;

public final class LoggingEnabledCheck implements BooleanSupplier {
    public final AppContext measurement;

    public LoggingEnabledCheck(ActionTask task, AppContext appContext) {
        this.measurement = appContext;
    }

    @Override
    public final boolean get() {
        return measurement.isLoggingEnabled() && Log.isLoggable(measurement.getLogger().getLogTag(), 3);
    }
}
