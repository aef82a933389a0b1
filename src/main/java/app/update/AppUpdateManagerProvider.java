/*
 * Source of an AppUpdateManager; AppUpdateComponentImpl implements it and AppUpdateManagerHolder
 * caches one.
 */
package app.update;

public interface AppUpdateManagerProvider {
    AppUpdateManager get();
}
