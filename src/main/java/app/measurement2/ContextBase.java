/*
 * Base for components that need the shared AppContext: it passes that object's Android Context to
 * BaseComponent and keeps the AppContext itself.
 */
package app.measurement2;

import app.common.Preconditions;

public class ContextBase extends BaseComponent {
    public final AppContext context;

    public ContextBase(AppContext appContext) {
        super(appContext.getContext());
        Preconditions.checkNotNull(appContext);
        this.context = appContext;
    }
}
