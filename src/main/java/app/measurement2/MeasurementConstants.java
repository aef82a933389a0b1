/*
 * An empty final class with no fields or methods.
 */
package app.measurement2;

public final class MeasurementConstants
{
}
