/*
 * Holds one AppContext reference in a final field set at construction.
 */
package app.measurement2;

public final class ServiceHolder {
    public final AppContext service;

    public ServiceHolder(AppContext service) {
        this.service = service;
    }
}
