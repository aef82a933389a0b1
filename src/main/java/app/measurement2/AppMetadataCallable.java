/*
 * Defers building a z4 labelled "internal.appMetadata" until call() runs, handing it an
 * AppMetadataProvider made from the stored owner and package name.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.z4;

import java.util.concurrent.Callable;

public final class AppMetadataCallable implements Callable {
    public final EventEditorConfigProvider owner;
    public final String packageName;

    public AppMetadataCallable(EventEditorConfigProvider owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public final Object call() {
        // Each call builds a fresh provider and wrapper; nothing is cached between calls.
        return new z4("internal.appMetadata",
                new AppMetadataProvider(this.owner, this.packageName));
    }
}
