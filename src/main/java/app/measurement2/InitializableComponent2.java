/*
 * Base for components with a single initialization step. The constructor registers with
 * AppContext, and initialize or initializeIfNeeded then reports completion and sets the flag that
 * checkInitialized enforces.
 */
package app.measurement2;

import androidx.annotation.WorkerThread;

public abstract class InitializableComponent2 extends AppComponent {
    public boolean initialized;

    public InitializableComponent2(AppContext appContext) {
        super(appContext);
        this.appContext.registerComponent();
    }

    public final void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * This path skips onInitialize. If isAlreadyInitialized returns true, it neither notifies
     * appContext nor sets the flag, so checkInitialized still throws afterwards.
     */
    public final void initializeIfNeeded() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!isAlreadyInitialized()) {
            appContext.onComponentInitialized();
            this.initialized = true;
        }
    }

    /**
     * If onInitialize throws, the flag stays false and initialize can be retried.
     */
    public final void initialize() {
        if (!this.initialized) {
            onInitialize();
            appContext.onComponentInitialized();
            this.initialized = true;
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }

    @WorkerThread
    public void onInitialize() {
    }

    public abstract boolean isAlreadyInitialized();

    public final boolean isInitialized() {
        return this.initialized;
    }
}
