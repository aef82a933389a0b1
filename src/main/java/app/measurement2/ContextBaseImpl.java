/*
 * Concrete, otherwise empty ContextBase that can be instantiated wherever only the shared
 * AppContext is needed.
 */
package app.measurement2;

public final class ContextBaseImpl extends ContextBase {
    public ContextBaseImpl(AppContext appContext) {
        super(appContext);
    }
}
