/*
 * Empty type used only as an extra parameter that selects NamedTimestamp constructors.
 */
package app.measurement2;

public final class StubHelper {
}
