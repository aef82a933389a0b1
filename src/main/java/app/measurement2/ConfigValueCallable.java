/*
 * Produces a new y4 built from the owner's configValue field on each call.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.y4;

import java.util.concurrent.Callable;

public final class ConfigValueCallable implements Callable {
    public final EventEditorConfigProvider owner;

    public ConfigValueCallable(EventEditorConfigProvider owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        // configValue is read when call() runs, not at construction, so later changes to the owner
        // are picked up.
        return new y4(this.owner.configValue);
    }
}
