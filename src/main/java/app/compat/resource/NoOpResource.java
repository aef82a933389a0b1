/*
 * Closeable that does nothing on close; of ignores both arguments and returns one shared instance,
 * so every call yields the same object.
 */
package app.compat.resource;

import androidx.annotation.Nullable;

import java.io.Closeable;

public final class NoOpResource implements Closeable {

    public static final NoOpResource empty = new NoOpResource(false, null);

   public NoOpResource(boolean adopted, @Nullable ClosableResource closableResource) {}

    public static NoOpResource of(boolean adopted, @Nullable Placeholder owner) {

        return empty;
    }

    @Override
    public final void close() {}

}
