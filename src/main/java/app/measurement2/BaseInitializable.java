/*
 * A base component whose flag records, once only, that it is initialized; a second initialize or
 * forceInitialize call throws.
 */
package app.measurement2;

public abstract class BaseInitializable extends BaseComponent {
    public boolean initialized;

    public BaseInitializable(AppContext appContext) {
        super(appContext);
        this.measurement.onInitialize();
    }

    public void onInitialize() {
    }

    public abstract boolean canInitialize();

    public final void ensureInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * Sets the flag only when canInitialize returns false, after a flush. When it returns true,
     * the flag stays false.
     */
    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (canInitialize()) {
        } else {
            this.measurement.flush();
            this.initialized = true;
        }
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Unlike initialize, skips canInitialize and runs this object's onInitialize hook before
     * flushing.
     */
    public final void forceInitialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        this.measurement.flush();
        this.initialized = true;
    }
}
