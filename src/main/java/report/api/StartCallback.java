/*
 * Callback interface with one no-argument method, onStart, for implementers to provide.
 */
package report.api;

public interface StartCallback<T> {
    void onStart();
}
