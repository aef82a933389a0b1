/*
 * Gives a component a one-time initialize step tracked by a flag. Construction registers the
 * component with the AppContext, and initialize reports completion back to it.
 */
package app.measurement2;

public abstract class InitializableComponent extends ContextBase {
    public boolean initialized;

    public InitializableComponent(AppContext appContext) {
        super(appContext);
        this.context.registerComponent();
    }

    public final void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        this.context.markComponentInitialized();
        // The flag is set only after onInitialize returns, so if that call throws the component
        // stays uninitialized; its boolean result is ignored.
        this.initialized = true;
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public abstract boolean onInitialize();
}
