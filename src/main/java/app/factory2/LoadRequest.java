/*
 * Abstract holder of a time in milliseconds, an AnalyticsTracker key and a Loader; create builds
 * the AutoLoadRequest subclass from those three values.
 */
package app.factory2;

import app.model.AnalyticsTracker;

import app.model.Loader;

public abstract class LoadRequest {
    public abstract long getTimeMillis();

    public abstract AnalyticsTracker getKey();

    public abstract Loader getLoader();

    public static LoadRequest create(long timeMillis, AnalyticsTracker key, Loader loader) {
        return new AutoLoadRequest(timeMillis, key, loader);
    }
}
