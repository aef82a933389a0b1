/*
 * Collects the ContextHolder that AppUpdateComponentImpl needs and builds the component; build
 * throws IllegalStateException naming ContextHolder's canonical class name if setModule was never
 * called or was given null.
 */
package app.update;

public final class AppUpdateComponentBuilder {
    public ContextHolder module;

    public AppUpdateComponentBuilder(BuilderMarker marker) {
    }

    public final AppUpdateComponentBuilder setModule(ContextHolder contextHolder) {
        module = contextHolder;
        return this;
    }

    public final AppUpdateManagerProvider build() {
        if (module != null) {
            return new AppUpdateComponentImpl(module, null);
        }
        throw new IllegalStateException(String.valueOf(ContextHolder.class.getCanonicalName()).concat(" must be set"));
    }
}
