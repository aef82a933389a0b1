/*
 * Closeable whose close does nothing and throws nothing; subclasses may override it.
 */
package app.compat.resource;

import java.io.Closeable;
import java.io.IOException;

public class ClosableBase implements Closeable{

    @Override
    public void close() throws IOException {
    }
}
