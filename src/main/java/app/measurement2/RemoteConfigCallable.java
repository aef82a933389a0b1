/*
 * Defers building an n1 labelled "internal.remoteConfig" until call() runs, passing it a
 * RemoteConfigFetcher made from the stored owner and package name.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.n1;

import java.util.concurrent.Callable;

public final class RemoteConfigCallable implements Callable {
    public final EventEditorConfigProvider owner;
    public final String packageName;

    public RemoteConfigCallable(EventEditorConfigProvider owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public final Object call() {
        // Each call builds a fresh fetcher and wrapper; nothing is cached.
        return new n1("internal.remoteConfig",
                new RemoteConfigFetcher(this.owner, this.packageName));
    }
}
