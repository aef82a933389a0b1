/*
 * Pairs a name with the wall-clock time read from the service clock at construction; the
 * StubHelper arguments only pick an overload.
 */
package app.measurement2;

public final class NamedTimestamp {
    public final String name;
    public long timestamp;

    public NamedTimestamp(MeasurementService2 measurementService2, String str, StubHelper stubHelper) {
        this(measurementService2, str);
    }

    public NamedTimestamp(MeasurementService2 measurementService2, String str) {
        this.name = str;
        this.timestamp = measurementService2.getClock().currentTimeMillis();
    }

    public NamedTimestamp(MeasurementService2 measurementService2, StubHelper stubHelper) {
        // With no name given, the app id from the app settings becomes the name.
        this(measurementService2, measurementService2.getAppSettings().getAppId());
    }
}
