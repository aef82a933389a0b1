package app.tasks.result;

import app.lib.core.common.tasks.Dependency;

import androidx.annotation.NonNull;

/**
 * Thrown when a required dependency is missing.
 *
 * @see Dependency
 */
public final class MissingDependencyException extends UnsupportedOperationException {
    public final Dependency dependency;

    /**
     * @param dependency Missing dependency.
     */
    public MissingDependencyException(@NonNull Dependency dependency) {
        this.dependency = dependency;
    }

    @NonNull
    @Override
    public String getMessage() {
        // The message is built on each call from the dependency's toString, so the constructor
        // passes no message to the superclass.
        return "Missing " + dependency;
    }
}
